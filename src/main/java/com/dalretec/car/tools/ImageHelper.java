/*
 * Loads images into ImageViews through Glide with placeholder, crop, rounding and sizing options,
 * turns picker and crop Uris into file paths, and uploads local image files to UpYun. Each Glide
 * loader builds RequestOptions and starts a request bound to the application context from x.app(),
 * so requests follow the application lifecycle rather than a screen's. Uploads go through
 * uploadImages, which sends each local path to uploadFile and gathers results in the static
 * uploadResults list and uploadCount counter. Those two fields are reset at the start of every
 * uploadImages call and shared by all of its completion listeners.
 */
package com.dalretec.car.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.dalretec.car.contants.AppConstants;
import com.dalretec.car.ui.base.BaseActivity;
import com.upyun.library.common.ResumeUploader;
import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;
import com.upyun.library.utils.UpYunUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.x;

public class ImageHelper {
    /**
     * Uses the same drawable for placeholder and error, so a failed load leaves the loading image
     * in place.
     */
    public static void loadCropped(int loadingResId, Object object, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(loadingResId)
                .error(loadingResId);
        Glide.with(x.app()).load(object).apply(requestOptions).into(imageView);
    }

    public static void loadPlaceholder(int resourceId, Object object, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(resourceId)
                .error(resourceId);
        Glide.with(x.app()).load(object).apply(requestOptions).into(imageView);
    }

    public static void loadNoAnimate(int resourceId, Object object, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(resourceId)
                .error(resourceId)
                .dontAnimate();
        Glide.with(x.app()).load(object).apply(requestOptions).into(imageView);
    }
    /**
     * Width and height are pixel sizes passed to override, so Glide decodes at that size before
     * center-cropping and rounding the corners by 5dp converted to pixels.
     */
    public static void loadSizedRounded(int resourceId, Object object, ImageView imageView, int width, int height) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(resourceId)
                .error(resourceId)
                .override(width, height)
                .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),new RoundedCorners(DensityUtil.dip2px(5)));
        Glide.with(x.app())
                .load(object)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadRounded(int resourceId, Object object, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(resourceId)
                .error(resourceId)
                .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),new RoundedCorners(DensityUtil.dip2px(5)));
        Glide.with(x.app())
                .load(object)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadBitmap(Object object, com.bumptech.glide.request.target.Target<Bitmap> bitmapSimpleTarget) {
        Glide.with(x.app()).asBitmap().load(object).into(bitmapSimpleTarget);
    }

    /**
     * Decodes the full bitmap first to learn its aspect ratio, then stretches the view to the
     * screen width and scales its height to match.
     */
    public static void loadFitWidth(int resourceId, Object object, ImageView imageView) {
        loadBitmap(object, new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                try {
                    int w = resource.getWidth();
                    int h = resource.getHeight();
                    // For example, a 1080-wide screen and a 400x300 bitmap give 1080 * 300 / 400 =
                    // 810; a zero width throws, and the catch below ignores it.
                    int imgHeight = DensityUtil.getScreenWidth() * h / w;
                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                    lp.height = imgHeight;
                    lp.width = DensityUtil.getScreenWidth();
                    imageView.setImageBitmap(resource);
                    // After the resize, the same source is requested again through
                    // loadPlaceholder, which starts a second Glide request into the view.
                    ImageHelper.loadPlaceholder(resourceId, object, imageView);
                } catch (Exception e) {
                }
            }
        });
    }



    //-----------------------------upyun file upload-----------------------------------
    static List<ImageItem> uploadResults = new ArrayList<>();
    static int uploadCount;

    /**
     * Returns the raw path for Uris with no scheme or a file scheme, looks up the media DATA
     * column for content Uris, and returns null for null input, any other scheme, a null cursor or
     * an empty result.
     */
    public static String getFilePath(Uri data) {
        if (data==null)return null;
        String path = null;
        String scheme = data.getScheme();
        if (scheme == null)
            path = data.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            path = data.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = x.app().getContentResolver().query(data, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    // prefer the _data column, fall back to the external cache column
                    int idx = cursor.getColumnIndex("mq_external_cache");
                    int imgIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (imgIdx>-1){
                        path = cursor.getString(imgIdx);
                    }else if (idx>-1){
                        path = cursor.getString(idx);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * The crop result is written to outPath as a 1:1 image rather than returned in the Intent,
     * because return-data is false; it arrives in the activity's onActivityResult under
     * requestCode.
     */
    public static void startCrop(Context context, Uri inUri, String outPath, int requestCode) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            // From Android N the crop app needs an explicit read grant to open the content Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setDataAndType(inUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(outPath)));
            intent.putExtra("return-data", false);
            ((BaseActivity)context).startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // Any failure lands here, including a missing crop activity or a context that is not a
            // BaseActivity.
            AppUtils.showToast("图片不能被访问");
        }
    }


    public interface UploadCallback {
        void onUploaded(List<ImageItem> imgs);
    }

    /**
     * Fields default to empty strings, so uploadImages can call startsWith on url without a null
     * check.
     */
    public static class ImageItem {
        public String url = "";
        public String name = "";

        public ImageItem() {}

        public ImageItem(String url) {
            this.url = url;
        }

        public ImageItem(String url, String name) {
            this.url = url;
            this.name = name;
        }
    }

    /**
     * An empty or null list returns without calling the callback. Otherwise the callback fires
     * once, when uploadCount reaches the list size, and failed uploads count toward that total.
     * For example, with one remote URL and two local files where one upload fails, the callback
     * gets two items after three completions.
     */
    public static void uploadImages(List<ImageItem> paths, String parenName, UploadCallback callback) {
        if (paths == null || paths.size() <= 0) {
            return;
        }
        uploadCount = 0;
        uploadResults.clear();
        // remote urls are kept as they are, local files are uploaded first
        for (int i=0;i<paths.size();i++){
            ImageItem item = paths.get(i);
            // Any url beginning with "http", including https, is treated as already remote and
            // copied without uploading.
            if (!item.url.startsWith("http")){
                File file = new File(item.url);
                // The remote key is parenName followed by the file name, and the same string is
                // appended to IMAGE_HOST to build the result URL.
                uploadFile(file, parenName + file.getName(), new UpCompleteListener() {
                    @Override
                    public void onComplete(boolean result, String error) {
                        uploadCount++;
                        if (result) {
                            String imgPath = AppConstants.IMAGE_HOST + parenName + file.getName();
                            ImageItem resultItem = new ImageItem();
                            resultItem.url = imgPath;
                            resultItem.name = item.name;
                            uploadResults.add(resultItem);
                        } else {
                            AppUtils.showToast(file.getName() + "文件上传错误");
                        }
                        if (uploadCount == paths.size()) {
                            callback.onUploaded(uploadResults);
                        }
                    }
                });
            }else {
                // Remote items are added during the loop, so they come before local results that
                // complete asynchronously.
                uploadCount++;
                ImageItem resultItem = new ImageItem();
                resultItem.url = item.url;
                resultItem.name = item.name;
                uploadResults.add(resultItem);
                if (uploadCount == paths.size()) {
                    callback.onUploaded(uploadResults);
                }
            }


        }
    }


    /**
     * Creates a fresh uploader for each file, with MD5 checking on and progress events ignored.
     */
    public static void uploadFile(File file, String fileName, UpCompleteListener callback) {
        ResumeUploader upYun = new ResumeUploader("YOUR_BUCKET", "YOUR_OPERATOR",
                UpYunUtils.md5("YOUR_PASSWORD"));
        upYun.setCheckMD5(true);
        upYun.setOnProgressListener(new UpProgressListener() {
            @Override
            public void onRequestProgress(long current, long total) {
            }
        });
        if (file != null && file.exists()) {
            upYun.upload(file, fileName, null, callback);
        } else {
            // A missing or null file is reported as a failure, so no URL is built for it.
            callback.onComplete(false, "线上地址");
        }
    }
}
