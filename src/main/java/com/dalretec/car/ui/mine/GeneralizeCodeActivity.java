/*
 * Shows a QR code built from the "linkUrl" Intent extra and lets the user save it to the device
 * gallery. initData creates the bitmap and, if creation throws, shows a toast and a bundled
 * placeholder image instead. The save button writes the bitmap as a JPEG under DCIM, inserts it
 * into MediaStore and broadcasts a media scan. qrBitmap is shared by the save path and onDestroy,
 * which recycles it.
 */
package com.dalretec.car.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalretec.car.R;
import com.dalretec.car.bean.EventBean;
import com.dalretec.car.tools.AppUtils;
import com.dalretec.car.tools.ImageHelper;
import com.dalretec.car.tools.QrCodeUtils;
import com.dalretec.car.ui.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 推广二维码
 */
public class GeneralizeCodeActivity extends BaseActivity {

    @BindView(R.id.tv_menu)
    TextView tv_menu;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_code)
    ImageView iv_code;

    /**
     * Remains null if creation fails, so a save after the fallback image shows the not-found toast
     * rather than saving the placeholder.
     */
    Bitmap qrBitmap;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_mine_code);
    }

    @Override
    protected void initData() {
        this.tv_menu.setVisibility(View.INVISIBLE);

        this.tv_title.setText("二维码");

        try {
            String linkUrl = getIntent().getStringExtra("linkUrl");
            // Exceptions from QrCodeUtils, including those from a missing extra, land in the catch
            // below.
            qrBitmap = QrCodeUtils.createQrCode(linkUrl);
            iv_code.setImageBitmap(qrBitmap);
        }catch (Exception e){
            e.printStackTrace();
            AppUtils.showToast("二维码生成失败");
            ImageHelper.loadCropped(R.mipmap.qr_code_pic, R.mipmap.qr_code_pic, iv_code);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                try {
                    // A null or recycled bitmap cannot be compressed, so it shows the not-found
                    // toast instead.
                    if(qrBitmap != null && !qrBitmap.isRecycled()){
                        try{
                            // saveToGallery turns I/O errors into RuntimeException, which the
                            // inner catch shows as a failure toast. On success, saveToGallery's
                            // own toast and the one below are both shown.
                            saveToGallery(qrBitmap);
                            //保存成功
                            AppUtils.showToast("二维码保存成功");
                        }catch (Exception exp){
                            //保存失败
                            AppUtils.showToast("二维码保存失败");
                        }
                    }else{
                        AppUtils.showToast("未获取到二维码");
                    }
                }catch (Exception e){
                    AppUtils.showToast("未获取到二维码");
                }
                break;
        }
    }

    @Override
    protected void handleEvent(EventBean event) {

    }

    public void saveToGallery(Bitmap bitmap) {
        // 首先保存图片
        String fileName = System.currentTimeMillis() + ".jpg";
        String bitmapPath = "";
        String brand = Build.BRAND;
        if (brand.equals("Xiaomi")) { // 小米手机
            bitmapPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        } else  {
            bitmapPath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName;
        }

        File file = new File(bitmapPath);

        try {
            // A leftover file with the same name is deleted so the new JPEG replaces it.
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 90. The stream is flushed and closed, and the file is inserted into
            // MediaStore, only when compress reports success.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
                // 其次把文件插入到系统图库
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            }
            // 最后通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + bitmapPath)));
            AppUtils.showToast("保存成功，请在相册中查看");
        } catch (FileNotFoundException e) {
            // Checked I/O exceptions are rethrown unchecked so that onClick's catch can report
            // them.
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The bitmap is recycled only if it still exists, and the field is cleared so nothing
            // touches the recycled pixels.
            if (qrBitmap != null && !qrBitmap.isRecycled()) {
                qrBitmap.recycle();
                qrBitmap = null;
            }
        } catch (Exception e) {
        }
    }
}
