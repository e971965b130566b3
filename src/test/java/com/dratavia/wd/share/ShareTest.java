/*
 * Opens ChildQRCodeActivity for child 20001 and exercises its share popup. A WeChat share closes
 * the popup and fails with a toast. Copy-url puts a link on the clipboard, and page fetches that
 * link from the StandInServer to check the child's page.
 */
package com.dratavia.wd.share;

import static com.dratavia.wd.guidance.SignedInTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.dratavia.standin.StandInServer;
import com.dratavia.wd.R;
import com.dratavia.wd.model.ChildInfo;
import com.dratavia.wd.paibot.manage.ui.activity.ChildQRCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing a child's QR card: the share SDKs' stand-ins send nothing; the copied link is the child's share page. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareFromChildQRCard() throws Exception {
        // The server must be running so the copied link can be fetched by page below.
        StandInServer.start();
        ChildInfo child = new ChildInfo();
        child.setCid("20001");
        child.setChild_user_name("xiaoming");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildQRCodeActivity.class);
        // The cid and child_user_name set here reappear as cid and nick_name in the copied link.
        intent.putExtra("bundle_child_info", child);
        ChildQRCodeActivity card = Robolectric.buildActivity(ChildQRCodeActivity.class, intent).setup().get();

        card.findViewById(R.id.iv_share).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(View.GONE, popup.getContentView().findViewById(R.id.share_collection).getVisibility());
        popup.getContentView().findViewById(R.id.share_wechat).performClick();
        // Choosing a target dismisses the popup before the share is tried.
        assertFalse(popup.isShowing());
        assertEquals("分享失败，请先安装客户端", ShadowToast.getTextOfLatestToast());

        // Idles the main looper so the dismissal and toast work finish before the popup opens
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.iv_share).performClick();
        popup.getContentView().findViewById(R.id.share_copy_url).performClick();
        // The clipboard holds the link as text right after the click, with no wait.
        String link = ((ClipboardManager) card.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString();
        assertTrue(link, link.contains("cid=20001") && link.contains("nick_name=xiaoming"));
        // The page served for the link is the one for child 20001, with the heading checked here.
        assertTrue(page(link).contains("<h1>加入小明的家庭</h1>"));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
