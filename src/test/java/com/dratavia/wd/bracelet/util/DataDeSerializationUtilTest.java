/*
 * Checks DataDeSerializationUtil.deSerializeData on hand-built reply frames. Battery replies
 * become a percentage, firmware replies an int array and step records a MotionDataBean. Frames
 * shorter than their type needs come back as -1, zeros or null.
 */
package com.dratavia.wd.bracelet.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dratavia.wd.bracelet.model.bean.UploadDataBean;

import org.junit.Test;

/** The band's reply frames as the band sync decodes them: type at byte 4, fields from byte 5. */
public class DataDeSerializationUtilTest {

    private static byte[] frame(int type, int length, int... fields) {
        byte[] b = new byte[length];
        // Bytes 0 to 3 stay zero, and any length beyond the given fields is zero padding.
        b[4] = (byte) type;
        for (int i = 0; i < fields.length; i++) {
            b[5 + i] = (byte) fields[i];
        }
        return b;
    }

    @Test
    public void batteryReplyGivesAPercentage() {
        // 0xA268 = 41576 -> 4157 mV -> 99 %
        assertEquals(99, DataDeSerializationUtil.deSerializeData(frame(0x0A, 9, 0x68, 0xA2)));
        // above the table's top: full; at its bottom: empty
        assertEquals(100, DataDeSerializationUtil.deSerializeData(frame(0x0A, 9, 0xFF, 0xFF)));
        assertEquals(0, DataDeSerializationUtil.deSerializeData(frame(0x0A, 9, 0x00, 0x00)));
    }

    @Test
    public void firmwareVersionReadsByteTenAndEleven() {
        byte[] reply = frame(0x0B, 14);
        reply[10] = (byte) 0x83;
        reply[11] = 0x07;
        // The version bytes sit at 10 and 11, apart from the fields frame fills, so they are set
        // by hand.
        assertArrayEquals(new int[]{1, 3, 7}, (int[]) DataDeSerializationUtil.deSerializeData(reply));
    }

    @Test
    public void stepRecordGivesTimeStepsAndStatus() {
        // time 0x5A000000 little-endian, 1234 steps, status 2
        UploadDataBean.MotionDataBean motion = (UploadDataBean.MotionDataBean) DataDeSerializationUtil
                .deSerializeData(frame(0x02, 16, 0x00, 0x00, 0x00, 0x5A, 0xD2, 0x04, 0x00, 0x00, 0x02));
        // 28800 seconds is eight hours; the expected time is the little-endian value with that
        // amount taken off.
        assertEquals(0x5A000000L - 28800, motion.getMotion_time());
        // Bytes D2 04 read little-endian give 0x04D2 = 1234.
        assertEquals(1234, motion.getSteps());
        assertEquals(2, motion.getStatus());
    }

    @Test
    public void repliesTooShortForTheirTypeAreMarked() {
        // Each frame is one byte shorter than the length used for its type above: 8 instead of 9,
        // 13 instead of 14, 15 instead of 16.
        assertEquals(-1, DataDeSerializationUtil.deSerializeData(frame(0x0A, 8, 0x68, 0xA2)));
        assertArrayEquals(new int[]{0, 0, 0}, (int[]) DataDeSerializationUtil.deSerializeData(frame(0x0B, 13)));
        assertNull(DataDeSerializationUtil.deSerializeData(frame(0x02, 15)));
    }
}
