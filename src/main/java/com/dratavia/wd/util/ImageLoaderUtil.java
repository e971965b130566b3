/*
 * Lazily sets up one shared Universal Image Loader with a fixed configuration and hands it out. On
 * the first call, getInstance builds that configuration through initImageLoader. Later calls
 * return the stored instance and ignore their Context.
 */
package com.dratavia.wd.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

public class ImageLoaderUtil {
    /**
     * Null until initImageLoader runs; getInstance tests it to decide whether setup is still
     * needed.
     */
    private static ImageLoader imageLoader;
    public static ImageLoader getInstance(Context context) {

        if (imageLoader == null) {
            initImageLoader(context);
            return imageLoader;
        } else {
            return imageLoader;
        }
    }

    public static void initImageLoader(Context pContext){
        // Default options for display calls: images are cached in memory and on disk, decoded as
        // RGB_565 (2 bytes per pixel), and shown with a zero-length fade.
        DisplayImageOptions defaultDisplayImageOptions= new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(0)
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(0)).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(pContext)
                .memoryCacheExtraOptions(480, 480)
                .threadPoolSize(4)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCacheSize(2 * 1024 * 1024 * 8)
                .discCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .discCacheFileCount(100)
                .defaultDisplayImageOptions(defaultDisplayImageOptions)
                .imageDownloader(new BaseImageDownloader(pContext, 5 * 1000, 30 * 1000)).build();

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(config);
    }
}
