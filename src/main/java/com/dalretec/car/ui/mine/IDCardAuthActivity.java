/*
 * Collects an ID card number, a real name and photos of both card sides, then uploads the photos
 * and submits all four values. Tapping a side makes two fresh paths for it and opens a chooser
 * with a gallery and a camera request code. onActivityResult resolves the chosen file into the
 * temp path, compresses it into the upload path and previews it. Submit checks the number, the
 * name and that both compressed files exist, uploads the images tagged 正面 and 反面, maps the
 * returned URLs back by tag and calls uploadIdCard. Success posts IDCARDCHANGE and closes; an
 * error shows the server message.
 */
package com.dalretec.car.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.dalretec.car.tools.DialogHelper;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.tools.ImageUtils;
import com.dalretec.car.tools.StringUtils;
import com.dalretec.car.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IDCardAuthActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_id_no)
    EditText et_id_no;
    @BindView(R.id.iv_front_pic)
    ImageView iv_front_pic;
    @BindView(R.id.iv_reverse_pic)
    ImageView iv_reverse_pic;
    @BindView(R.id.et_real_name)
    EditText et_real_name;

    /**
     * These four codes tell the pick and camera results for each card side apart in
     * onActivityResult.
     */
    final int REQUEST_FRONT = 1001;
    final int REQUEST_FRONT_CAMERA = 1002;
    final int REQUEST_REVERSE = 1003;
    final int REQUEST_REVERSE_CAMERA = 1004;

    /**
     * Temp paths hold the picked or captured source image; PicPath holds the compressed copy that
     * gets uploaded.
     */
    String frontTempPath = "";
    String reverseTempPath = "";

    /**
     * Empty until a side is tapped; submit treats an empty path or a missing file as no photo.
     */
    String frontPicPath = "";
    String reversePicPath = "";

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_idcard);
    }

    @Override
    protected void initData() {
        tv_title.setText("身份认证");
    }

    @OnClick({R.id.iv_back, R.id.rllt_font, R.id.rllt_reverse, R.id.tv_submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.rllt_font) {
            // 修个正面
            frontPicPath = AppConstants.PIC_DIR + System.currentTimeMillis() + "_idcard_font.jpg";
            // Both paths are rebuilt on every tap, so if a side is tapped again and the chooser is
            // cancelled, the new frontPicPath points to no file and submit rejects it. The
            // different suffixes keep the two names apart even if both calls read the same
            // millisecond.
            frontTempPath = AppConstants.PIC_DIR + System.currentTimeMillis() + "_font.jpg";
            // These two request codes decide which onActivityResult branch handles the result; the
            // camera branch reads frontTempPath.
            DialogHelper.showPicChooser(this, REQUEST_FRONT, REQUEST_FRONT_CAMERA, frontTempPath, 1);
        } else if (id == R.id.rllt_reverse) {
            // 修改背面
            reversePicPath = AppConstants.PIC_DIR + System.currentTimeMillis() + "_idcard_reverse.jpg";
            reverseTempPath = AppConstants.PIC_DIR + System.currentTimeMillis() + "_reverse.jpg";
            DialogHelper.showPicChooser(this, REQUEST_REVERSE, REQUEST_REVERSE_CAMERA, reverseTempPath, 1);
        } else if (id == R.id.tv_submit) {
            // 提交
            final String realName = et_real_name.getText().toString();
            final String idNo = et_id_no.getText().toString();
            // Checks run in the order number, name, front, back and return at the first failure,
            // so only one toast is shown.
            if (!StringUtils.isIdCardNo(idNo)) {
                AppUtils.showToast("请输入正确的身份证号码");
                return;
            }
            if (TextUtils.isEmpty(realName)) {
                AppUtils.showToast("请输入您的真实姓名");
                return;
            }
            // The compressed copy is checked, not the temp source, so a failed compression blocks
            // submit.
            if (TextUtils.isEmpty(frontPicPath) || !new File(frontPicPath).exists()) {
                AppUtils.showToast("请选择身份证正面");
                return;
            }
            if (TextUtils.isEmpty(reversePicPath) || !new File(reversePicPath).exists()) {
                AppUtils.showToast("请选择身份证反面");
                return;
            }

            // The dialog stays up until uploadIdCard's callback dismisses it.
            DialogHelper.showLoading(this, "上传中", false);

            List<ImageHelper.ImageItem> imageItems = new ArrayList<>();
            // The tags are how onUploaded tells the two URLs apart, since it matches by name and
            // not by list position.
            imageItems.add(new ImageHelper.ImageItem(frontPicPath, "正面"));
            imageItems.add(new ImageHelper.ImageItem(reversePicPath, "反面"));

            ImageHelper.uploadImages(imageItems, AppConstants.IDCARD_UPLOAD_PATH, new ImageHelper.UploadCallback() {
                @Override
                public void onUploaded(List<ImageHelper.ImageItem> imageItems) {
                    // Both stay empty if the list is null or a tag is absent, and uploadIdCard is
                    // still called with them.
                    String str_front_url = "";
                    String str_reverse_url = "";

                    if (imageItems != null) {
                        for (int i = 0; i < imageItems.size(); i++) {
                            ImageHelper.ImageItem imageItem = imageItems.get(i);
                            if (TextUtils.equals(imageItem.name, "正面")) {
                                str_front_url = imageItem.url;
                            } else if (TextUtils.equals(imageItem.name, "反面")) {
                                str_reverse_url = imageItem.url;
                            }
                        }
                    }
                    // realName and idNo were read before the upload started, so edits typed during
                    // the upload are not sent.
                    uploadIdCard(idNo, str_front_url, str_reverse_url, realName);
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception that escapes the cases below ends in a read-failure toast.
        try {
            switch (requestCode) {
                case REQUEST_FRONT:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            // A gallery pick replaces the temp path with the chosen file's path,
                            // while frontPicPath keeps the name made on tap.
                            frontTempPath = ImageHelper.getFilePath(uri);
                            if (!new File(frontTempPath).exists()) {
                                AppUtils.showToast("图片读取失败");
                                // break leaves the switch without compressing or previewing, so
                                // frontPicPath stays without a file.
                                break;
                            }

                            try {
                                // The preview below loads even when compression fails; frontPicPath
                                // may then not exist, and submit will reject it.
                                ImageUtils.compressImageFile(frontTempPath, frontPicPath, 500, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showToast("图片出错");
                            }
                            ImageHelper.loadFitWidth(R.mipmap.banner_default_pic, frontPicPath, iv_front_pic);
                        }
                    }
                    break;
                case REQUEST_FRONT_CAMERA:
                    // A camera capture writes into the temp path chosen on tap, so only that file's
                    // existence is checked here.
                    if (frontTempPath != null) {
                        // If the capture wrote nothing, no preview is loaded and the toast is the
                        // only result.
                        if (new File(frontTempPath).exists()) {
                            try {
                                ImageUtils.compressImageFile(frontTempPath, frontPicPath, 500, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showToast("图片读取失败");
                            }
                            ImageHelper.loadFitWidth(R.mipmap.banner_default_pic, frontPicPath, iv_front_pic);
                        } else {
                            AppUtils.showToast("图片读取失败");
                        }
                    }
                    break;
                // Same steps as REQUEST_FRONT, using reverseTempPath, reversePicPath and
                // iv_reverse_pic.
                case REQUEST_REVERSE:
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            reverseTempPath = ImageHelper.getFilePath(uri);
                            if (!new File(reverseTempPath).exists()) {
                                AppUtils.showToast("图片读取失败");
                                break;
                            }
                            try {
                                // Compression failure is only reported; the preview below still
                                // runs with whatever reversePicPath holds.
                                ImageUtils.compressImageFile(reverseTempPath, reversePicPath, 500, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                                AppUtils.showToast("图片出错");
                            }
                            ImageHelper.loadFitWidth(R.mipmap.banner_default_pic, reversePicPath, iv_reverse_pic);
                        }
                    }
                    break;
                case REQUEST_REVERSE_CAMERA:
                    // Unlike the front camera case there is no null check, but reverseTempPath is
                    // never assigned null in this class.
                    if (new File(reverseTempPath).exists()) {
                        try {
                            ImageUtils.compressImageFile(reverseTempPath, reversePicPath, 500, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.showToast("图片出错");
                        }
                        ImageHelper.loadFitWidth(R.mipmap.banner_default_pic, reversePicPath, iv_reverse_pic);
                    } else {
                        AppUtils.showToast("图片读取失败");
                    }
                    break;
            }
        } catch (Exception ee) {
            // The outer catch shows the same toast as a missing file.
            AppUtils.showToast("图片读取失败");
        }
    }

    /**
     * Parameters arrive as number, URLs, name, but submitIdCard takes the name second, so the call
     * reorders them.
     */
    private void uploadIdCard(String str_card_no, String str_front_url, String str_back_url, String str_name) {
        RequestApi.submitIdCard(this, str_card_no, str_name, str_front_url, str_back_url, new ResultCallback<BaseResBean>() {
            @Override
            public void onResult(BaseResBean resBean) {
                DialogHelper.dismissLoading();
                // IDCARDCHANGE is posted with no payload before the screen closes.
                AppUtils.postEvent("IDCARDCHANGE", null);
                finish();
            }

            @Override
            public void onError(String msg, BaseResBean resBean) {
                DialogHelper.dismissLoading();
                // The screen stays open and the compressed files stay in place, so tapping submit
                // again repeats the upload.
                AppUtils.showToast(msg);
            }
        });
    }

    @Override
    protected void handleEvent(EventBean eventBean) {

    }
}
