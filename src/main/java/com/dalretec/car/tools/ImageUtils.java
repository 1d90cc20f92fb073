/*
 * Decodes, rotates, crops and JPEG-compresses bitmaps for storage or upload. compressImageFile
 * runs the file path in order: decode at full size in RGB_565, rotate by the EXIF orientation,
 * compress under a size limit, write, then optionally delete the source. compressToBytes does the
 * same size-limited compression in memory after cropping to a square.
 */
package com.dalretec.car.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    public static Bitmap rotateByExif(String path, Bitmap bitmap) {
        int orientation = getExifRotation(path);
        return rotateBitmap(orientation, bitmap);
    }

    /**
     * Reads the EXIF tag and maps only the three plain rotations to degrees; an unreadable file, a
     * normal orientation or a mirrored one all give 0.
     */
    public static int getExifRotation(String path) {
        int orientation = ExifInterface.ORIENTATION_NORMAL;
        try {
            ExifInterface exif = new ExifInterface(path);
            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int rotation = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotation = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotation = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotation = 270;
                break;
        }
        return rotation;
    }

    /**
     * Copies the top-left square whose side is the shorter edge, without scaling; a 400x600 bitmap
     * keeps its top 400x400 pixels.
     */
    public static byte[] compressToBytes(Bitmap bitmap, int maxByte, boolean isRecycle) {
        Bitmap squareBitmap;
        if (bitmap.getHeight() > bitmap.getWidth()) {
            squareBitmap = Bitmap.createBitmap(
                    bitmap.getWidth(),
                    bitmap.getWidth(), Bitmap.Config.RGB_565);
        } else {
            squareBitmap = Bitmap.createBitmap(
                    bitmap.getHeight(),
                    bitmap.getHeight(), Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(squareBitmap);
        canvas.drawBitmap(bitmap, new Rect(0, 0, squareBitmap.getWidth(), squareBitmap.getHeight()),
                new Rect(0, 0, squareBitmap.getWidth(), squareBitmap.getHeight()), null);

        if (isRecycle) {
            // 释放Bitmap
            bitmap.recycle();
        }
        /**
         * 压缩处理
         */
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        /**
         * 压缩只对保存有效果bitmap还是原来的大小
         */
        squareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        /**
         * 循环判断压缩后图片是否大于maxByte kb,大于继续压缩
         */
        while (baos.toByteArray().length / 1024 > maxByte && quality > 10) {
            baos.reset();
            quality -= 10;
            // 清空baos
            squareBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // 释放Bitmap
        squareBitmap.recycle();
        byte[] bytes = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            if (bitmap.getHeight() > bitmap.getWidth()) {
                squareBitmap = Bitmap.createBitmap(
                        bitmap.getWidth(),
                        bitmap.getWidth(), Bitmap.Config.RGB_565);
            } else {
                squareBitmap = Bitmap.createBitmap(
                        bitmap.getHeight(),
                        bitmap.getHeight(), Bitmap.Config.RGB_565);
            }
        }
        return bytes;
    }

    /**
     * Recycles the input whenever a new bitmap is produced, so callers must use only the returned
     * bitmap. On OutOfMemoryError the unrotated input comes back unchanged.
     */
    public static Bitmap rotateBitmap(int orientationDegree, Bitmap bmp) {
        Matrix matrix = new Matrix();
        matrix.postRotate(orientationDegree);
        Bitmap resultBitmap = null;
        try {
            resultBitmap = Bitmap.createBitmap(bmp, 0, 0,
                    bmp.getWidth(), bmp.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (resultBitmap == null) {
            resultBitmap = bmp;
        }
        if (bmp != resultBitmap) {
            bmp.recycle();
        }
        return resultBitmap;
    }

    /**
     * Decodes at full resolution in RGB_565, which uses 2 bytes per pixel and drops alpha; returns
     * null if the file cannot be decoded.
     */
    public static Bitmap decodeBitmapFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inSampleSize = 1;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Applies the same stepped-quality loop as compressToBytes without cropping, then writes the
     * final bytes to outPath, replacing any existing file.
     */
    public static void saveCompressedJpeg(Bitmap src, String outPath, int maxByte) throws IOException {
        /**
         * 压缩处理
         */
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        /**
         * 压缩只对保存有效果bitmap还是原来的大小
         */
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 100;
        /**
         * 循环判断压缩后图片是否大于maxByte kb,大于继续压缩
         */
        while (baos.toByteArray().length / 1024 > maxByte && quality > 10) {
            baos.reset();
            quality -= 10;
            // 清空baos
            src.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }

        FileOutputStream fout = new FileOutputStream(outPath);
        fout.write(baos.toByteArray());
        fout.flush();
        fout.close();
    }

    public static void compressImageFile(String srcPath, String outPath, int maxByte, boolean delSrc) throws IOException {
        // decodeFile returns null for an unreadable file or one that is not an image.
        Bitmap src = decodeBitmapFile(srcPath);
        if (src == null) {
            throw new IOException("cannot decode " + srcPath);
        }
        src = rotateByExif(srcPath, src);
        saveCompressedJpeg(src, outPath, maxByte);
        // The source is deleted only after saveCompressedJpeg returns, since any earlier
        // IOException leaves this method before this point.
        if (delSrc) {
            File file = new File(srcPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
