/*
 * Bitmap helpers for loading an image file downsampled and scaled to a target size, stretching a
 * bitmap, saving it as JPEG and decoding Base64 image data. loadScaledBitmap first reads only the
 * image bounds in computeSampleSize to pick a power-of-two sample size. It then decodes the file
 * with that size and passes the result to scaleBitmap.
 */
package com.pgyersdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Base64;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    public static Bitmap loadScaledBitmap(Context context, String path, int maxDstWidth, int maxDstHeight) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // The sample size depends only on the width; the height bound is applied later, by
        // scaleBitmap.
        opt.inSampleSize = computeSampleSize(context, path, maxDstWidth);
        Bitmap decoded = BitmapFactory.decodeFile(path, opt);
        return scaleBitmap(decoded, maxDstWidth, maxDstHeight);
    }

    // Doubles the sample size while the decoded width would still reach dstWidth
    private static int computeSampleSize(Context context, String path, int dstWidth) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opt);
        int rawWidth = opt.outWidth;

        // For example, a 1000 px wide image with dstWidth 300 tests 1000, then 500, then 250 and
        // returns 4. The decode is then 250 px wide, and scaleBitmap enlarges it to the target.
        for(opt.inSampleSize = 1; rawWidth / opt.inSampleSize >= dstWidth; opt.inSampleSize *= 2) {
            ;
        }

        return opt.inSampleSize;
    }

    public static Bitmap scaleBitmap(Bitmap src, int maxWidth, int maxHeight) {
        if(src != null) {
            float beforeWidth = src.getWidth();
            float beforeHeight = src.getHeight();
            // Width and height are scaled separately, so the output is exactly maxWidth by
            // maxHeight and the aspect ratio is not kept; 200x100 into 400x400 uses factors 2 and
            // 4.
            float scaleWidth = maxWidth / beforeWidth;
            float scaleHeight = maxHeight / beforeHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        } else {
            return null;
        }
    }

    public static Boolean saveBitmapToFile(Bitmap srcBitmap, String imagePath) {
        if(srcBitmap == null) {
            return false;
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(imagePath);
            // Saved as JPEG at quality 100, a format that keeps no alpha channel.
            srcBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            return true;
        } catch (Exception e) {
            // Any failure is logged and the stream is closed, and the caller only sees false.
            Log.e("PgyerSDK", "Could not save screenshot.", e);
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            }

            return false;
        }
    }

    public static Bitmap decodeBase64(String imageStrBase64) {
        Bitmap bitmap = null;

        try {
            // Bad input is caught below and returns null, as does undecodable image data.
            byte[] bytes = Base64.decode(imageStrBase64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
