/*
 * Writes the list as one JSON text to child_list.json in the app's cache directory, replacing the
 * file's previous content. Reading parses that text back into ChildInfo objects. An IOException on
 * either side is only logged: a read then returns null, and a write reports nothing to the caller.
 */
package com.dratavia.wd.util;

import com.alibaba.fastjson.JSON;
import com.dratavia.wd.model.ChildInfo;
import com.sunnybear.library.BasicApplication;
import com.sunnybear.library.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * The child list last loaded, kept in a file so that screens can read it without a request.
 */
public class DiscCacheUtils {
    private static final String TAG = DiscCacheUtils.class.getSimpleName();

    public static void cacheChildList(List<ChildInfo> children) {
        // try-with-resources closes the sink, which flushes its buffer; without the close,
        // buffered text may never reach the file.
        try (BufferedSink sink = Okio.buffer(Okio.sink(childListFile()))) {
            sink.writeUtf8(JSON.toJSONString(children));
        } catch (IOException e) {
            Logger.e(TAG, e);
        }
    }

    /** null when none was kept. */
    public static List<ChildInfo> getCachedChildList() {
        // Checked first so that a read before any write returns null without logging an exception.
        if (!childListFile().exists()) {
            return null;
        }
        try (BufferedSource source = Okio.buffer(Okio.source(childListFile()))) {
            return JSON.parseArray(source.readUtf8(), ChildInfo.class);
        } catch (IOException e) {
            Logger.e(TAG, e);
            return null;
        }
    }

    private static File childListFile() {
        // The path is rebuilt on each call from the application context, so no activity is needed.
        return new File(BasicApplication.getAppContext().getCacheDir(), "child_list.json");
    }
}
