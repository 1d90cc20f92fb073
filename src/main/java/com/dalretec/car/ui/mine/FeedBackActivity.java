/*
 * Collects a feedback report: the user picks a problem type from tags loaded from the server,
 * writes a description, attaches photos and enters a phone number, then the photos are uploaded
 * and their URLs are sent along with the text. imagePaths is shared by the photo grid, the
 * per-photo delete buttons and UploadImageTask; it starts with the "add_pic" placeholder at index
 * 0, which is dropped once the list reaches five entries. Picker results travel from
 * onActivityResult through a 200 ms delayed Handler message to UploadImageTask, which compresses
 * the files, appends their paths and refreshes the grid. Submitting checks the fields in order,
 * uploads the photos, then calls submitFeedBack with the comma-joined URLs.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.api.RequestApi;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.bean.base.BaseResBean;
import com.dalretec.car.bean.res.FeedBackDataBean;
import com.dalretec.car.bean.res.FeedBackResBean;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * 意见反馈
 */
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.flow_layout)
    TagFlowLayout flow_layout;
    @BindView(R.id.gv_grid)
    GridView gv_grid;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content_size)
    TextView tv_content_size;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Displays imagePaths; after each change the same list instance is handed back through
     * setItems before notifying.
     */
    FeedBackImageAdapter imageAdapter;
    /**
     * Local paths of compressed photos plus the "add_pic" placeholder; the submit check, the
     * upload loop and the grid adapter all treat that entry specially.
     */
    List<String> imagePaths = new ArrayList<>();
    /**
     * Set to a new timestamped file just before the chooser opens, and read back by
     * UploadImageTask when a camera result arrives.
     */
    String cameraImagePath = "";

    /**
     * Created only when loadFeedBackTypes succeeds, so it stays null before the types arrive or if
     * the request fails.
     */
    FeedBackTagAdapter tagAdapter;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void initData() {
        this.tv_title.setText("意见反馈");

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    tv_content_size.setText("0/200");
                } else {
                    tv_content_size.setText(s.toString().length() + "/200");
                }
            }
        });

        // The placeholder goes first because the item click handler opens the chooser only for
        // position 0.
        imagePaths.add("add_pic");
        imageAdapter = new FeedBackImageAdapter(FeedBackActivity.this, imagePaths, R.layout.img_layout);
        gv_grid.setAdapter(imageAdapter);
        gv_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0 && imageAdapter.getItems() != null) {
                    // The "add_pic" placeholder counts as one item, so maxImageCount of 5 allows 4
                    // real photos. For example, 3 photos plus the placeholder gives 5 - 4 = 1 more
                    // pick allowed. Without the placeholder the grid is full and position 0 is a photo.
                    int count = maxImageCount - imageAdapter.getItems().size();
                    if (count == 0 || !imageAdapter.getItems().contains("add_pic")) {
                        AppUtils.showToast("最多只能选择4张图片");
                        return;
                    }
                    // A fresh timestamped name for each opening means a new capture never
                    // overwrites the file of an earlier one.
                    cameraImagePath = AppConstants.tempDir + System.currentTimeMillis() + "temp1.jpg";
                    // The remaining slot count from above is passed along with both request codes,
                    // which come back later in onActivityResult.
                    DialogHelper.showPicChooser(FeedBackActivity.this, albumRequestCode, cameraRequestCode, cameraImagePath, count);
                }
            }
        });

        flow_layout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                List<FeedBackDataBean> list = tagAdapter.getDataList();
                // A position beyond the loaded list leaves the previous selection in place.
                if (list != null && list.size() > position) {
                    selectedType = tagAdapter.getDataList().get(position);
                }
                tagAdapter.notifyDataChanged();
                return false;
            }
        });

        // The types load asynchronously; until the response arrives the flow layout has no
        // adapter, and submit stops at its type check because selectedType is null.
        loadFeedBackTypes();
    }

    @Override
    protected void handleEvent(EventBean event) {

    }

    /**
     * Draws each feedback type as a tag. The selection is matched by note text rather than by
     * object, so two types with the same note would both appear selected.
     */
    public class FeedBackTagAdapter extends TagAdapter<FeedBackDataBean> {
        Context context;
        List<FeedBackDataBean> dataList;

        public FeedBackTagAdapter(Context context, List<FeedBackDataBean> list) {
            super(list);
            this.dataList = list;
            this.context = context;
        }

        public List<FeedBackDataBean> getDataList() {
            return dataList;
        }

        @Override
        public View getView(FlowLayout parent, int position, FeedBackDataBean dataBean) {
            // Inflated with the application context from x.app() and no parent; the colors come
            // from the activity's resources.
            RelativeLayout item = (RelativeLayout) LayoutInflater.from(x.app()).inflate(R.layout.flow_item, null);
            TextView tv_item = item.findViewById(R.id.tv_flow_item);
            if (selectedType != null && TextUtils.equals(dataBean.note, selectedType.note)) {
                tv_item.setBackgroundResource(R.drawable.bg_gv_choose_corners);
                tv_item.setTextColor(getResources().getColor(R.color.colorwhite));
            } else {
                tv_item.setBackgroundResource(R.drawable.bg_gv_unchoose_corners);
                tv_item.setTextColor(getResources().getColor(R.color.colorgray));
            }

            tv_item.setText(dataBean.note);
            return item;
        }
    }

    /**
     * Grid adapter over imagePaths: the "add_pic" entry shows the add icon with its delete button
     * hidden, and every other entry shows the photo with delete visible.
     */
    private class FeedBackImageAdapter extends BaseListAdapter<String> {
        public FeedBackImageAdapter(Context context, List<String> items, int layoutRedId) {
            super(context, items, layoutRedId);
        }

        @Override
        public void convert(ViewHolder holder, int position, final String path) {
            ImageView image = holder.findView(R.id.iv_photo);
            ImageView iv_delete = holder.findView(R.id.iv_delete);
            if (TextUtils.equals(path, "add_pic")) {
                ImageHelper.loadRounded(R.mipmap.add_pic, R.mipmap.add_pic, image);
                iv_delete.setVisibility(View.GONE);
            } else {
                ImageHelper.loadRounded(R.mipmap.default_code, path, image);
                iv_delete.setVisibility(View.VISIBLE);
            }

            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClickThrottle.throttleClick(v);
                    imagePaths.remove(path);
                    if(!imagePaths.contains("add_pic")){
                        imagePaths.add(0, "add_pic");
                    }
                    imageAdapter.setItems(imagePaths);
                    imageAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                // The checks run in this order: type, text, at least one photo, phone. The first
                // one that fails shows a toast and stops the submit.
                if (selectedType == null || TextUtils.isEmpty(selectedType.note)) {
                    AppUtils.showToast("请选择您遇到的问题类型");
                    return;
                }
                String content = et_content.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    AppUtils.showToast("请文字描述您的问题");
                    return;
                }

                // A size of 1 means only the placeholder is left, so no photo has been attached; a
                // full grid of four photos has no placeholder and a size of 4.
                if (imagePaths.size() == 1) {
                    AppUtils.showToast("请选择图片");
                    return;
                }

                String contact = et_phone.getText().toString();
                if (TextUtils.isEmpty(contact)) {
                    AppUtils.showToast("请输入您的手机号");
                    return;
                }

                DialogHelper.showLoading(FeedBackActivity.this, "上传中", false);

                // The placeholder is skipped, so only real photo files are uploaded.
                List<ImageHelper.ImageItem> photos = new ArrayList<>();
                for (String path : imagePaths) {
                    if (!TextUtils.equals(path, "add_pic")) {
                        photos.add(new ImageHelper.ImageItem(path));
                    }
                }
                // Joins the returned URLs in order with commas, so three uploads give "u1,u2,u3",
                // and a null list gives an empty string. The joined value is then submitted along
                // with the note of the type selected at that moment.
                ImageHelper.uploadImages(photos, AppConstants.uploadDir, new ImageHelper.UploadCallback() {
                    @Override
                    public void onUploaded(List<ImageHelper.ImageItem> images) {
                        String imageUrl = "";
                        if (images != null) {
                            for (int i = 0; i < images.size(); i++) {
                                ImageHelper.ImageItem newImage = images.get(i);
                                if (TextUtils.isEmpty(imageUrl)) {
                                    imageUrl = newImage.url;
                                } else {
                                    imageUrl = imageUrl + "," + newImage.url;
                                }
                            }
                        }
                        //提交反馈
                        DialogHelper.showLoading(FeedBackActivity.this, "", true);
                        submitFeedBack(content, contact, imageUrl, selectedType.note);
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, including a cancelled one, shows the loading dialog and posts its
        // requestCode as what and the Intent as obj. Only the camera and album codes start an
        // UploadImageTask, whose onPostExecute dismisses the dialog.
        super.onActivityResult(requestCode, resultCode, data);
        DialogHelper.showLoading(FeedBackActivity.this, getResources().getString(R.string.loading), true);
        Message msg = Message.obtain();
        msg.obj = data;
        msg.what = requestCode;
        handler.sendMessageDelayed(msg, 200);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending delayed result message, so no UploadImageTask starts after the
        // activity is destroyed.
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * On success this dismisses the loading dialog, toasts and finishes the screen. On error it
     * shows the server message and keeps the form as entered.
     */
    private void submitFeedBack(String content, String mobile, String picture, String keyWord) {
        RequestApi.submitFeedBack(FeedBackActivity.this, content, mobile, picture, keyWord, new ResultCallback<BaseResBean>() {
            @Override
            public void onResult(BaseResBean bean) {
                DialogHelper.dismissLoading();
                AppUtils.showToast("上传成功");
                finish();
            }

            @Override
            public void onError(String result, BaseResBean keyedResult) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(result);
            }
        });
    }

    /**
     * A successful response builds the tag adapter from bean.data. An error only shows a toast,
     * which leaves the tag area empty.
     */
    private void loadFeedBackTypes() {
        RequestApi.loadFeedBack(FeedBackActivity.this, new ResultCallback<FeedBackResBean>() {
            @Override
            public void onResult(FeedBackResBean bean) {
                DialogHelper.dismissLoading();
                tagAdapter = new FeedBackTagAdapter(FeedBackActivity.this, bean.data);
                flow_layout.setAdapter(tagAdapter);
            }

            @Override
            public void onError(String result, FeedBackResBean keyedResult) {
                DialogHelper.dismissLoading();
                AppUtils.showToast(result);
            }
        });
    }

    /**
     * The tapped type; it stays null until a tag is tapped, and its note is sent as the keyWord
     * parameter.
     */
    FeedBackDataBean selectedType;
    /**
     * Upper bound on imagePaths entries, placeholder included; both the chooser count and the
     * trimming in UploadImageTask use it.
     */
    final int maxImageCount = 5;
    /**
     * Both request codes double as Handler message what values.
     */
    final int cameraRequestCode = 10001;
    final int albumRequestCode = 20001;

    /**
     * Created during construction on the main thread, so its messages and the AsyncTask starts run
     * there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent data = (Intent) msg.obj;
            switch (msg.what) {
                case cameraRequestCode:
                    // The camera's own result Intent is ignored. A marker Intent with the "CAMERA"
                    // extra tells the task to read cameraImagePath instead.
                    Intent camera = new Intent();
                    camera.putExtra("CAMERA", "CAMERA");
                    new UploadImageTask().execute(camera);
                    break;
                case albumRequestCode:
                    // The picker's result Intent is passed through so Matisse can extract the
                    // chosen Uris from it.
                    new UploadImageTask().execute(data);
                    break;
            }
        }
    };

    /**
     * Compresses the picked images away from the main thread and appends their paths to
     * imagePaths. onPostExecute refreshes the grid and shows a failure toast when false is
     * returned.
     */
    class UploadImageTask extends AsyncTask<Intent, Integer, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DialogHelper.showLoading(FeedBackActivity.this, "图片加载中...", false);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            DialogHelper.dismissLoading();
            imageAdapter.setItems(imagePaths);
            imageAdapter.notifyDataSetChanged();

            if (!aBoolean) {
                AppUtils.showToast("图片解析失败，请重新选择");
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Boolean doInBackground(Intent... intents) {
            // Returns false only when the camera file does not exist, for example after a
            // cancelled capture. If compression throws, the exception is printed, nothing is added
            // and the result is still true.
            if (intents != null) {
                Intent data = intents[0];
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("CAMERA"))) {
                    if (cameraImagePath != null) {
                        File cameraFile = new File(cameraImagePath);
                        if (cameraFile.exists()) {
                            try {
                                String path = AppConstants.imageDir + "/" + System.currentTimeMillis() + ".png";
                                ImageUtils.compressImageFile(cameraImagePath, path, 200, false);
                                imagePaths.add(path);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Reaching five entries means four photos plus the placeholder, so
                            // index 0 (the placeholder) is removed to leave four photos.
                            if (imagePaths != null && imagePaths.size() >= maxImageCount) {
                                imagePaths.remove(0);
                            }
                        } else {
                            return false;
                        }
                    }
                } else if (data != null) {
                    // Each Uri is resolved to a file path and recompressed to a new file named
                    // with the timestamp plus the loop index, so picks made within the same
                    // millisecond get distinct names; if that fails, the original path is kept.
                    List<Uri> imagePathUris = com.zhihu.matisse.Matisse.obtainResult(data);
                    if (imagePathUris != null && imagePathUris.size() > 0) {
                        for (int i = 0; i < imagePathUris.size(); i++) {
                            String path = ImageHelper.getFilePath(imagePathUris.get(i));
                            try {
                                //再压缩一次
                                String savePath = AppConstants.imageDir + "/" + System.currentTimeMillis() + i + ".png";
                                ImageUtils.saveCompressedJpeg(ImageUtils.decodeBitmapFile(path), savePath, 200);
                                path = savePath;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            imagePaths.add(path);
                        }

                        // Same trimming as the camera branch. A null album Intent adds nothing and
                        // returns true.
                        if (imagePaths != null && imagePaths.size() >= maxImageCount) {
                            imagePaths.remove(0);
                        }
                    }
                }
            }
            return true;
        }
    }
}
