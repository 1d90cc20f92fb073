/*
 * Renders text as a QR code bitmap: ZXing encodes it into a bit matrix about QR_SIZE pixels
 * square, and each cell is copied as black or white into an ARGB pixel array that fills the
 * bitmap.
 */
package com.dalretec.car.tools;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码工具
 */
public class QrCodeUtils {

    private static final int QR_SIZE = 500;

    /**
     * 生成二维码图片，内容为空时抛出异常
     */
    public static Bitmap createQrCode(String content) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets scanners read Chinese text; MARGIN 1 narrows the quiet border to one module
        // instead of the writer's default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        // The size is read back from the matrix rather than assumed to be QR_SIZE, so the pixel
        // array always fits it.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: in a 500-wide matrix, cell x=3, y=2 lands at 2*500+3 = 1003,
                // matching the stride width passed to setPixels.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
