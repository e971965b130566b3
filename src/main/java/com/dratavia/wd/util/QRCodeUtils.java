/*
 * Two shortcuts fill in the size and margin and call the full method. That method asks ZXing's
 * QRCodeWriter for a bit matrix at the requested size and copies it pixel by pixel into an
 * ARGB_8888 bitmap. A WriterException is logged and turns into null instead of being thrown.
 */
package com.dratavia.wd.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sunnybear.library.util.Logger;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code pictures, black on white; null when the text cannot be encoded.
 */
public class QRCodeUtils {
    /**
     * Used for both sides by the one-argument form, which also drops the margin, giving a 360x360
     * code.
     */
    private static final int DEFAULT_SIZE = 360;

    public static Bitmap createQRCode(String content) {
        return createQRCode(content, DEFAULT_SIZE, DEFAULT_SIZE, true);
    }

    public static Bitmap createQRCode(String content, int size, boolean noMargin) {
        return createQRCode(content, size, size, noMargin);
    }

    /** noMargin: the code reaches the picture's edges instead of keeping the usual white border. */
    public static Bitmap createQRCode(String content, int width, int height, boolean noMargin) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // MARGIN is counted in modules; 4 is the QR standard's quiet zone.
        hints.put(EncodeHintType.MARGIN, noMargin ? 0 : 4);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            Logger.e("QRCodeUtils", e);
            return null;
        }
        // Row-major layout: pixel (x, y) is at y * width + x, so with width 360 the pixel (10, 2)
        // sits at 730.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride is width because each row of pixels is exactly width entries long.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
