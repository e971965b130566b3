/*
 * Robolectric test that opens ChildQRCodeActivity for a child, reads back the QR image it draws
 * with zxing, and checks that the encoded url carries the child's uid, nick name and type=child.
 */
package com.dratavia.wd.paibot.manage;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.dratavia.wd.R;
import com.dratavia.wd.paibot.manage.ui.activity.ChildQRCodeActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The child's QR card, as the companion tab and "my children" open it (its sharing: ShareTest). */
@RunWith(RobolectricTestRunner.class)
public class ChildQRCodeActivityTest extends ManageTestBase {

    @Test
    public void cardShowsTheChildsCode() throws Exception {
        Bundle extras = new Bundle();
        extras.putSerializable("bundle_child_info", xiaoming());
        ChildQRCodeActivity card = start(ChildQRCodeActivity.class, extras);

        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_child_qrcode)).getDrawable()).getBitmap();
        assertEquals("http://store.example/ad/13?uid=20001&nick_name=xiaoming&type=child", decode(code));
    }

    /** The code fills its picture edge to edge: a white border is added back before reading it. */
    private static String decode(Bitmap code) throws Exception {
        // Copies the bitmap into the middle of an all-white array that is m = 40 px wider on each
        // side. The offset m*(w+2m)+m puts the first pixel at row m, column m, and the stride w+2m
        // keeps later rows aligned. For a 200 by 200 code, the array is 280 wide and the copy
        // starts at index 11240. QRCodeReader then binarises and decodes it.
        int w = code.getWidth(), h = code.getHeight(), m = 40;
        int[] pixels = new int[(w + 2 * m) * (h + 2 * m)];
        java.util.Arrays.fill(pixels, 0xFFFFFFFF);
        code.getPixels(pixels, m * (w + 2 * m) + m, w + 2 * m, 0, 0, w, h);
        RGBLuminanceSource source = new RGBLuminanceSource(w + 2 * m, h + 2 * m, pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
