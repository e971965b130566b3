package com.dratavia.wd.bracelet.dfu;

import android.app.Activity;
import android.os.Bundle;

/**
 * Target of the DFU notification; closes itself right away.
 */
public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set, because the activity only needs to exist as a target.
        finish();
    }
}
