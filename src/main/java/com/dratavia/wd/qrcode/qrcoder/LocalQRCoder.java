package com.dratavia.wd.qrcode.qrcoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Finds the QR code in a picture file (an album pick) with zxing, off the main thread; the outcome
 * comes back on the main thread: onQRStart, onQRStop, then onQRSuccess(text) or onQRFailed.
 */
public class LocalQRCoder {
    /** Pictures are read at most about this many pixels on their longer side. */
    private static final int MAX_SIDE = 1024;
    private LocalQRCallback callback;
    private Subscription decoding;

    public void setOnQRCallback(LocalQRCallback callback) {
        this.callback = callback;
    }

    public void startWithFile(final String path) {
        callback.onQRStart();
        decoding = Observable.fromCallable(() -> decodeFile(path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    callback.onQRStop();
                    callback.onQRSuccess(text);
                }, e -> {
                    callback.onQRStop();
                    callback.onQRFailed("未识别到二维码");
                });
    }

    public void release() {
        if (decoding != null) decoding.unsubscribe();
    }

    private static String decodeFile(String path) throws Exception {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / MAX_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
    }

    /** The QR code's text; throws when the picture holds none. */
    static String decode(LuminanceSource source) throws Exception {
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
