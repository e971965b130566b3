package com.dratavia.wd.qrcode.qrcoder;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.sunnybear.library.util.Logger;

import java.io.IOException;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Scans with the back camera: its preview fills the preview frame, and preview frames are decoded
 * with zxing off the main thread, one after another, until one holds a QR code; then scanning
 * stops and onQRSuccess gets the text. The crop view only shows where to aim: the whole frame is
 * read. Without the camera permission it asks for it once; scanning starts on the next start().
 */
public class CameraQRCoder implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private final Activity activity;
    private CameraQRCallback callback;
    private Camera camera;
    private Camera.Size frameSize;
    private SurfaceHolder surface;
    private boolean scanning;
    private boolean permissionAsked;
    private Subscription decoding;

    public CameraQRCoder(Activity activity, FrameLayout preview, ImageView cropView) {
        this.activity = activity;
        SurfaceView surfaceView = new SurfaceView(activity);
        surfaceView.getHolder().addCallback(this);
        preview.addView(surfaceView);
    }

    public void setOnQRCallback(CameraQRCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (!permissionAsked) {
                permissionAsked = true;
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 0);
            }
            return;
        }
        if (camera == null) {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            frameSize = camera.getParameters().getPreviewSize();
        }
        scanning = true;
        startPreview();
        callback.onQRStart();
    }

    public void stop() {
        scanning = false;
        if (decoding != null) decoding.unsubscribe();
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        }
        callback.onQRStop();
    }

    public void release() {
        if (decoding != null) decoding.unsubscribe();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /** Starts the preview once both the camera and the surface are there, and asks for a frame. */
    private void startPreview() {
        if (camera == null || surface == null || !scanning) return;
        try {
            camera.setPreviewDisplay(surface);
        } catch (IOException e) {
            Logger.e("CameraQRCoder", e);
            return;
        }
        camera.startPreview();
        camera.setOneShotPreviewCallback(this);
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        decoding = Observable.fromCallable(() -> LocalQRCoder.decode(new PlanarYUVLuminanceSource(data,
                frameSize.width, frameSize.height, 0, 0, frameSize.width, frameSize.height, false)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(text -> {
                    stop();
                    callback.onQRSuccess(text);
                }, e -> {
                    if (scanning) camera.setOneShotPreviewCallback(this);
                });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
    }
}
