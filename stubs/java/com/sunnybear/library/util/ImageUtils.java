// Stand-in for com.sunnybear.library (not served by any registry): bitmap and image-URL helpers.
package com.sunnybear.library.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtils {

    /** Size variants of a stored picture, asked for by a query on its URL. */
    public enum ImageSizeURL {
        SIZE_120x120("?imageView2/1/w/120/h/120"),
        SIZE_1200x600("?imageView2/1/w/1200/h/600");

        private final String suffix;

        ImageSizeURL(String suffix) {
            this.suffix = suffix;
        }
    }

    private ImageUtils() {
    }

    public static String getImageSizeUrl(String url, ImageSizeURL size) {
        return url + size.suffix;
    }

    /** Decoded at the largest power-of-two reduction that stays at least width x height. */
    public static Bitmap getSmallBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Writes the bitmap to path as a JPEG, replacing the file. */
    public static void bitmapOutSdCard(Bitmap bitmap, String path) {
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger.e("ImageUtils", e);
        }
    }

    /** The file path behind a picked picture: a file URI's path, or the media store's record. */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] columns = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Draws the view into a bitmap, laying it out at its own size first if it has none yet. */
    public static Bitmap cutOutViewToBitmap(View view) {
        if (view.getWidth() == 0) {
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(unspecified, unspecified);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
