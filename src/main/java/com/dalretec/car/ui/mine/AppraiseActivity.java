/*
 * Lets a user write a review of one ordered product, attach photos and submit it. A grid shows the
 * chosen photos, with an "add_pic" placeholder at index 0 while there is room. Tapping the
 * placeholder opens a camera/album chooser. The result goes from onActivityResult through a
 * delayed Handler message into ImageParseTask, which compresses the files off the main thread and
 * appends their paths to selectedImages; the grid is then refreshed. On submit the photos are
 * uploaded first, their returned URLs are joined with commas, and praiseOrder sends the text, the
 * URLs and the Intent's order identifiers.
 */
package com.dalretec.car.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.inter.ResultCallback;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ClickThrottle;
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.tools.ImageUtils;
import com.dalretec.car.ui.base.BaseActivity;
import com.dalretec.car.ui.base.BaseListAdapter;
import com.dalretec.car.ui.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppraiseActivity extends BaseActivity {
    /**
     * Read from the launching Intent's "orderId", "cType" and "psId" extras in initData and passed
     * unchanged to praiseOrder. getStringExtra returns null for a missing extra, which replaces
     * these empty defaults.
     */
    String orderId = "";
    String cType = "";
    String productSetId = "";
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_content_size)
    TextView tv_content_size;
    @BindView(R.id.gv_grid)
    GridView gv_grid;
    @BindView(R.id.iv_good_pic)
    ImageView iv_good_pic;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;

    /**
     * Shared by the grid adapter, the parse task and the delete buttons. It holds photo paths,
     * plus the "add_pic" marker at index 0 while more photos can be added. Its size decides how
     * many more may be picked and whether submit is allowed.
     */
    List<String> selectedImages = new ArrayList<>();
    ImageAdapter imageAdapter;
    /**
     * Target file for a camera shot. It is set just before the chooser opens and read back by
     * parseImages when the camera result arrives, because that branch ignores the result Intent.
     */
    String cameraImagePath = "";
    final int maxImageCount = 4;//图片张数
    /**
     * Request codes given to the chooser. onActivityResult forwards them as msg.what so the
     * handler can tell a camera result from an album result.
     */
    final int cameraRequestCode = 10001;
    final int albumRequestCode = 20001;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_apraise);
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        cType = getIntent().getStringExtra("cType");
        productSetId = getIntent().getStringExtra("psId");
        String goodPic = getIntent().getStringExtra("IMG");
        String goodName = getIntent().getStringExtra("NAME");

        ImageHelper.loadCropped(R.mipmap.default_code, goodPic, iv_good_pic);
        tv_good_name.setText(goodName);

        //设置头部
        tv_title.setText("评论");
        // Keeps the counter under the box in step with the text: typing "abc" shows "3/150" and
        // clearing it shows "0/150". Only the display changes; the length is not limited here.
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable str) {
                if (str != null && !TextUtils.isEmpty(str.toString())) {
                    tv_content_size.setText(str.toString().length() + "/150");
                } else {
                    tv_content_size.setText("0/150");
                }
            }
        });

        selectedImages.add("add_pic");
        imageAdapter = new ImageAdapter(this, selectedImages, R.layout.img_layout);
        gv_grid.setAdapter(imageAdapter);
        gv_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first cell opens the chooser. Taps on photo cells do nothing here;
                // deletion goes through each cell's own delete icon.
                if (position == 0 && imageAdapter.getItems() != null) {
                    // Items minus the placeholder. With one photo chosen, 4 - 2 = 2 more may be
                    // picked. Without the placeholder the grid is full and position 0 is a photo.
                    int choiceNum = maxImageCount - imageAdapter.getItems().size();
                    if (choiceNum == 0 || !imageAdapter.getItems().contains("add_pic")) {
                        AppUtils.showToast("最多只能选择3张图片");
                    } else {
                        //处理选择图片
                        cameraImagePath = AppConstants.CAMERA_PATH + System.currentTimeMillis() + "temp1.jpg";
                        DialogHelper.showPicChooser(AppraiseActivity.this, albumRequestCode, cameraRequestCode, cameraImagePath, choiceNum);
                    }
                }
            }
        });
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                final String content = et_content.getText().toString();
                // Both checks run before any upload. Empty text is rejected, and a list of size
                // one holds only the placeholder, so at least one photo is required.
                if (TextUtils.isEmpty(content)) {
                    AppUtils.showToast("请输入您的评论");
                    return;
                }
                if (selectedImages.size() == 1) {
                    AppUtils.showToast("请选择图片");
                    return;
                }
                DialogHelper.showLoading(this, "上传中", false);
                // Copies every real path into upload items, skipping the placeholder; for example
                // ["add_pic", a.png, b.png] uploads two files.
                List<ImageHelper.ImageItem> imageList = new ArrayList<>();
                for (String image : selectedImages) {
                    if (!TextUtils.equals(image, "add_pic")) {
                        imageList.add(new ImageHelper.ImageItem(image));
                    }
                }
                ImageHelper.uploadImages(imageList, AppConstants.UPLOAD_URL, new ImageHelper.UploadCallback() {
                    @Override
                    public void onUploaded(List<ImageHelper.ImageItem> imageList) {
                        // Joins the returned URLs in list order with commas, so u1 and u2 give
                        // "u1,u2". A null list leaves an empty string, which is still submitted.
                        String fileValue = "";
                        if (imageList != null) {
                            for (int i = 0; i < imageList.size(); i++) {
                                ImageHelper.ImageItem item = imageList.get(i);
                                if (TextUtils.isEmpty(fileValue)) {
                                    fileValue = item.url;
                                } else {
                                    fileValue = fileValue + "," + item.url;
                                }
                            }
                        }
                        DialogHelper.showLoading(AppraiseActivity.this, "", true);
                        submitAppraise(content, fileValue);
                    }

                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result shows a loading dialog and is handed to messageHandler 200 ms later. The
        // request code travels in what and the result Intent in obj.
        DialogHelper.showLoading(this, getResources().getString(R.string.loading), true);
        Message msg = Message.obtain();
        msg.obj = data;
        msg.what = requestCode;
        messageHandler.sendMessageDelayed(msg, 200);
    }

    @Override
    protected void onDestroy() {
        // Drops any result message still queued, so no parse task starts after the activity is
        // destroyed.
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Created while the activity is constructed, so it handles messages on that thread's looper
     * and starts one ImageParseTask per result. Unknown request codes are ignored.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent data = (Intent) msg.obj;
            switch (msg.what) {
                case cameraRequestCode:
                    // The camera branch does not use the result Intent. A new Intent marked with a
                    // "CAMERA" extra steers parseImages to read cameraImagePath instead.
                    Intent intent = new Intent();
                    intent.putExtra("CAMERA", "CAMERA");
                    new ImageParseTask().execute(intent);
                    break;
                case albumRequestCode:
                    new ImageParseTask().execute(data);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * doInBackground delegates to parseImages on a background thread. onPostExecute, back on the
     * main thread, hands the updated selectedImages to the grid.
     */
    class ImageParseTask extends AsyncTask<Intent, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogHelper.showLoading(AppraiseActivity.this, "图片加载中...", false);
        }

        @Override
        protected void onPostExecute(Boolean success) {
            handleResult(success);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            handleProgress(values);
        }

        @Override
        protected Boolean doInBackground(Intent... values) {
            return parseImages(values);
        }


        /**
         * Dismisses the dialog and rebinds the grid whatever the outcome, so photos added before a
         * failure still appear; a false result only adds the retry toast.
         */
        protected void handleResult(Boolean success) {
            super.onPostExecute(success);
            DialogHelper.dismissLoading();
            imageAdapter.setItems(selectedImages);
            imageAdapter.notifyDataSetChanged();
            if (!success) {
                AppUtils.showToast("图片解析失败，请重新选择");
            }

        }

        protected void handleProgress(Integer... values) {
            super.onProgressUpdate(values);

        }

        /**
         * Returns false only when no Intent array is given or the camera file is missing.
         * Compression failures are logged and still return true. values[0] is the single Intent
         * that execute passes.
         */
        protected Boolean parseImages(Intent... values) {
            if (values != null) {
                final Intent intent = values[0];

                if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("CAMERA"))) {
                    //处理拍照
                    if (cameraImagePath != null) {
                        // No file at the path means no shot was saved, so nothing is added and the
                        // caller shows the retry toast.
                        if (!new File(cameraImagePath).exists()) {
                            return false;
                        }
                        //对图片进行压缩
                        try {
                            // The compressed copy, not the camera file, is what gets shown and
                            // uploaded. If compression throws, the shot is skipped.
                            String path = AppConstants.IMAGE_DIR + "/" + System.currentTimeMillis() + ".png";
                            ImageUtils.compressImageFile(cameraImagePath, path, 200, false);
                            selectedImages.add(path);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Placeholder plus three photos makes four entries, and removing index 0
                        // drops the placeholder: ["add_pic", a, b, c] becomes [a, b, c] and the
                        // grid has no add cell.
                        if (selectedImages != null && selectedImages.size() >= 4) {
                            selectedImages.remove(0);
                        }
                    }
                } else if (intent != null) {
                    // Matisse returns the content URIs of the album picks. Each is resolved to a
                    // file path and compressed in turn.
                    List<Uri> result = com.zhihu.matisse.Matisse.obtainResult(intent);
                    if (result != null && result.size() > 0) {
                        for (int i = 0; i < result.size(); i++) {
                            Uri uri = result.get(i);
                            String path = ImageHelper.getFilePath(uri);
                            try {
                                // The loop index is appended to the timestamp so picks handled in
                                // the same millisecond get distinct names; stamp T gives T0.png
                                // and T1.png. If compression fails, the original path is kept and
                                // added instead.
                                String compressedPath = AppConstants.IMAGE_DIR + "/" + System.currentTimeMillis() + i + ".png";
                                ImageUtils.saveCompressedJpeg(ImageUtils.decodeBitmapFile(path), compressedPath, 200);
                                path = compressedPath;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            selectedImages.add(path);
                        }

                        // Same trimming as the camera branch, applied once after all picked images
                        // are appended.
                        if (selectedImages != null && selectedImages.size() >= 4) {
                            selectedImages.remove(0);
                        }
                    }
                }
            } else {
                return false;
            }
            return true;
        }
    }

    private class ImageAdapter extends BaseListAdapter<String> {

        public ImageAdapter(Context mContext, List<String> item, int layoutId) {
            super(mContext, item, layoutId);
        }

        /**
         * Binds one cell. The placeholder shows the add icon with no delete button, and a path
         * loads as a rounded image with its delete button visible.
         */
        @Override
        public void convert(ViewHolder viewHolder, final int position, final String item) {
            final ImageView imageView = viewHolder.findView(R.id.iv_photo);
            ImageView iv_delete = viewHolder.findView(R.id.iv_delete);
            if (TextUtils.equals(item, "add_pic")) {
                ImageHelper.loadRounded(R.mipmap.add_pic, R.mipmap.add_pic, imageView);
                iv_delete.setVisibility(View.GONE);
            } else {
                ImageHelper.loadRounded(R.mipmap.default_code, item, imageView);
                iv_delete.setVisibility(View.VISIBLE);
            }

            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first entry equal to this path, then puts the placeholder back
                    // at index 0 if a full grid had dropped it: [a, b, c] minus b becomes
                    // ["add_pic", a, c].
                    ClickThrottle.throttleClick(v);
                    selectedImages.remove(item);
                    if (!selectedImages.contains("add_pic")) {
                        selectedImages.add(0, "add_pic");
                    }
                    imageAdapter.setItems(selectedImages);
                    imageAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Sends the review with pic as the comma-joined URL string. On success it posts an
     * "ORDERCHANGE" event and closes. On error it dismisses the dialog and shows the returned code
     * as the toast text.
     */
    private void submitAppraise(String content, String pic) {
        RequestApi.praiseOrder(this, orderId, cType, content, pic, productSetId, new ResultCallback<BaseResBean>() {
            @Override
            public void onResult(BaseResBean resp) {
                DialogHelper.dismissLoading();
                AppUtils.showToast("感谢您的评论");
                //通知订单变化并关闭界面
                AppUtils.postEvent("ORDERCHANGE", null);
                finish();
            }

            @Override
            public void onError(String code, BaseResBean resp) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(code);
            }
        });
    }

    @Override
    protected void handleEvent(EventBean message) {

    }
}
