// Stand-in for com.sunnybear.library (not served by any registry): work done on a loaded picture's bitmap before it is shown.
package com.sunnybear.library.view.image.processor;

import android.content.Context;
import android.graphics.Bitmap;

public interface ProcessorInterface {

    /**
     * Changes the bitmap in place.
     */
    void process(Context context, Bitmap bitmap);
}
