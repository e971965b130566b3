// Stand-in for com.sunnybear.library (not served by any registry): gzip with Base64.
package com.sunnybear.library.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

public final class ZipUtils {

    private ZipUtils() {
    }

    /** The text's UTF-8 bytes, gzip-compressed, in standard Base64 on one line. */
    public static String gzipCompress2Base64(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}
