// Stand-in for com.sunnybear.library (not served by any registry): a Fresco SimpleDraweeView that loads pictures by URL ("http...", "res://<any>/<resource id>", "file://..."), optionally resized and processed.
package com.sunnybear.library.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.sunnybear.library.view.image.processor.ProcessorInterface;

import java.util.ArrayList;
import java.util.List;

public class ImageDraweeView extends SimpleDraweeView {
    private final List<ProcessorInterface> mProcessors = new ArrayList<>();
    private int mWidth, mHeight;

    public ImageDraweeView(Context context) {
        super(context);
    }

    public ImageDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pictures loaded after this are decoded at about this size.
     */
    public ImageDraweeView resize(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    public void setImageURL(String url) {
        setImageURL(url, false);
    }

    /**
     * @param isProcess whether the processors (addProcessor) work on the loaded bitmap
     */
    public void setImageURL(String url, boolean isProcess) {
        if (url == null) {
            setImageURI((Uri) null);
            return;
        }
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (mWidth > 0 && mHeight > 0)
            request.setResizeOptions(new ResizeOptions(mWidth, mHeight));
        if (isProcess) {
            request.setPostprocessor(new BasePostprocessor() {
                @Override
                public void process(Bitmap dest, Bitmap source) {
                    new Canvas(dest).drawBitmap(source, 0, 0, null);
                    for (ProcessorInterface processor : mProcessors)
                        processor.process(getContext(), dest);
                }
            });
        }
        setController(Fresco.newDraweeControllerBuilder()
                .setOldController(getController())
                .setImageRequest(request.build())
                .build());
    }

    public void addProcessor(ProcessorInterface processor) {
        mProcessors.add(processor);
    }

    /**
     * Shows a drawable or colour resource in place of any loaded picture.
     */
    public void setDefaultImage(int resId) {
        getHierarchy().setPlaceholderImage(resId);
        setController(null);
    }

    public void setDefaultImage(Bitmap bitmap) {
        getHierarchy().setPlaceholderImage(new BitmapDrawable(getResources(), bitmap));
        setController(null);
    }
}
