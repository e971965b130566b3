/*
 * Decodes response frames from the bracelet. The frame type is read from byte 4, and each decoder
 * reads its fields from byte 5 onward. Multi-byte numbers are little-endian:
 * reverseByteArray2String turns the bytes into a big-endian hex string, which Integer.valueOf or
 * Long.valueOf then parses in base 16. Decoders return Boolean success flags, Integer values, an
 * int[] version or UploadDataBean beans, with -1 or null when the frame is too short for the
 * fields. Voltage readings are turned into a 0–100 percentage through a fixed descending threshold
 * table.
 */
package com.dratavia.wd.bracelet.util;

import com.dratavia.wd.bracelet.model.bean.UploadDataBean;

public class DataDeSerializationUtil {
    /**
     * The table holds 101 strictly descending thresholds. analyseVoltagePercentage maps a reading
     * that falls between entry i and entry i+1 to 100 − i.
     */
    private static final double[] voltageRangeArray = {4183.4,4160.7,4146.5,4134.4,4124.8,4113.3,4102.8,4093.1,
            4083.2,4073.3,4065.2,4055.6,4048.2,4041.4,4035.8,4027.4,4015.9,4004.2,3989.6,3977.2,3968.2,3959.8,3953.0,
            3948.1,3943.7,3939.4,3934.1,3929.1,3922.6,3915.8,3909.0,3901.5,3894.1,3887.0,3880.8,3873.3,3866.5,3860.6,
            3854.7,3847.9,3842.6,3837.4,3832.1,3826.5,3822.2,3817.5,3809.2,3804.8,3800.8,3797.4,3793.4,3789.9,3786.5,
            3783.4,3780.3,3776.9,3774.1,3770.7,3768.2,3765.8,3763.0,3760.2,3756.8,3754.6,3752.1,3750.0,3747.5,3745.0,
            3742.5,3740.0,3737.5,3734.4,3731.0,3728.6,3725.1,3721.4,3718.6,3714.9,3710.9,3706.5,3701.9,3696.6,3690.4,
            3685.5,3679.3,3671.8,3667.5,3664.7,3662.2,3660.0,3655.7,3651.1,3642.1,3626.3,3592.1,3543.5,3489.2,3408.9,
            3283.7,3018.9,2998.8};

    /**
     * Switches on the unsigned value of byte 4. An unknown type returns a bare new Object(), so
     * callers must check the concrete type of the result. The array must have at least 5 bytes.
     */
    public static Object deSerializeData(byte[] origin) {
        Object result = new Object();
        switch (origin[4] & 0xFF) {
            case 0:
                result = deserializeTimeSyncData(origin);
                break;
            case 1:
                result = deserializeParamSyncData(origin);
                break;
            case 2:
                result = deSerializeMotionData(origin);
                break;
            case 3:
                result = deSerializeSleepData(origin);
                break;
            case 4:
                result = deSerializeMoveHeartData(origin);
                break;
            case 5:
                result = deSerializeSingleHeartData(origin);
                break;
            case 0x06:
                result = deSerializeAlarmData(origin);
                break;
            case 0x07:
                result = deSerializeFriendData(origin);
                break;
            case 0x0A:
                result = deSerializeVoltageData(origin);
                break;
            case 0x0B:
                result = deSerializationFirmwareVersion(origin);
                break;
            case 13:
                result = deSerializeClearDataCallback(origin);
                break;
            case 14:
                result = deSerializeBindDeviceCallback(origin);
                break;
            case 15:
                result = deSerializeScreenSettingCallback(origin);
                break;
            case 17:
                result = deSerializeTerminationCallback(origin);
                break;
            case 18:
                result = deSerializeFlowerCallback(origin);
                break;
            case 0xF5:
                result = deSerializeCurrentHeartData(origin);
                break;
            case 0xF6:
                result = deSerializeSpecificHeartData(origin);
                break;
            case 0xF8:
                result = deSerializeSleepTraceSettingData(origin);
                break;
        }
        return result;
    }

    private static Object deSerializeBindDeviceCallback(byte[] origin) {
        // Byte 5 equal to 0x01 means success. The clear-data and flower decoders below use the
        // same rule.
        return (origin[5] & 0xFF) == 0x01;
    }

    private static Object deSerializeScreenSettingCallback(byte[] origin) {
        // Success here needs byte 5 to be 0xF1 and byte 6 to be 0x01.
        return (origin[5] & 0xFF) == 0xF1 && (origin[6] & 0xFF) == 0x01;
    }

    private static Object deSerializeTerminationCallback(byte[] origin) {
        // Returns byte 5 as an unsigned value in the range 0–255, not as a success flag.
        return origin[5] & 0xFF;
    }

    private static Object deSerializeFlowerCallback(byte[] origin) {
        return (origin[5] & 0xFF) == 0x01;
    }

    private static boolean deSerializeClearDataCallback(byte[] origin) {
        return (origin[5] & 0xFF) == 0x01;
    }

    private static boolean deSerializeSleepTraceSettingData(byte[] origin) {
        return origin.length >= 8 && (origin[5] & 0xFF) == 0x01;
    }

    /**
     * 参数同步回调
     *
     * @param origin 返回的原始数据
     * @return 同步是否成功
     */
    private static boolean deserializeParamSyncData(byte[] origin) {
        // Comparing the signed byte with 0x01 works because 0x01 is positive. Frames shorter than
        // 8 bytes report false.
        return origin.length >= 8 && origin[5] == 0x01 ? true : false;
    }

    /**
     * 固件版本
     *
     * @param origin 返回的原始数据
     * @return [0]: 第10字节最高位; [1]: 第10字节低7位; [2]: 第11字节
     */
    private static int[] deSerializationFirmwareVersion(byte[] origin) {
        // Frames shorter than 14 bytes return {0, 0, 0}. For example, byte 10 = 0x83 and byte 11 =
        // 0x05 give {1, 3, 5}.
        int[] version = new int[3];
        if (origin.length >= 14) {
            version[0] = (origin[10] & 0x80) >> 7;
            version[1] = origin[10] & 0x7F;
            version[2] = origin[11] & 0xFF;
        }
        return version;
    }

    private static int deSerializeVoltageData(byte[] origin) {
        if (origin.length < 9) {
            return -1;
        } else {
            byte[] voltageByte = {origin[5], origin[6]};
            // Bytes 5 and 6 are little-endian, and integer division truncates. For example, 0x5C,
            // 0xA3 gives "a35c" = 41820, then 4182, which maps to 100 below. Frames shorter than 9
            // bytes return -1.
            int voltage = Integer.valueOf(reverseByteArray2String(voltageByte), 16) / 10;
            return analyseVoltagePercentage(voltage);
        }

    }
    /**
     * A reading above the first threshold returns 100, and one at or below the last returns 0. For
     * example, 4150 fails the check against entry 0 but lies within (4146.5, 4160.7], which is i =
     * 1, so it returns 99.
     */
    private static int analyseVoltagePercentage(int voltage) {
        if (voltage > voltageRangeArray[0]){
            return 100;
        }else {
            for (int i = 0;i< voltageRangeArray.length - 1; i++){
                if (voltage <= voltageRangeArray[i] && voltage > voltageRangeArray[i+1]){
                    return 100 - i;
                }
            }
        }
        return 0;
    }

    private static UploadDataBean.FriendDataBean deSerializeFriendData(byte[] origin) {
        if (origin.length < 20) {
            return null;
        } else {
            UploadDataBean.FriendDataBean dataBean = new UploadDataBean.FriendDataBean();

            // Bytes 5–10 are reversed into a 12-character hex id. Only the id and the time are
            // stored on the bean. Frames shorter than 20 bytes return null.
            byte[] macByteArray = {origin[5], origin[6],origin[7],origin[8],origin[9],origin[10]};
            String macHex = reverseByteArray2String(macByteArray);
            dataBean.setDevice_id(macHex);

            String typeText = (origin[11] & 0xFF)+"";

            byte[] timesByteArray = {origin[12], origin[13]};
            String timesText = "times:" + Integer.valueOf(reverseByteArray2String(timesByteArray), 16);

            byte[] utcByteArray = {origin[14], origin[15], origin[16], origin[17]};
            // The little-endian 4-byte value at bytes 14–17, minus 28800. The sleep, motion and
            // heart-rate decoders apply the same offset.
            long utcTime = Long.valueOf(reverseByteArray2String(utcByteArray), 16) - 28800;
            dataBean.setTime(utcTime);
            return dataBean;
        }
    }

    private static boolean deSerializeAlarmData(byte[] origin) {
        // The check length > 7 is the same as the >= 8 length checks used by the other
        // success-flag decoders.
        return origin.length > 7 && origin[5] == 0x01;
    }

    private static boolean deSerializeSpecificHeartData(byte[] origin) {
        return origin.length > 7 && origin[5] == 0x01;
    }

    /**
     * 时间同步回调
     *
     * @param origin 返回的原始数据
     * @return 同步是否成功
     */
    private static boolean deserializeTimeSyncData(byte[] origin) {
        return origin.length >= 8 && origin[5] == 0x01 ? true : false;
    }



    /**
     * 解析睡眠数据
     *
     * @param origin 返回的原始数据
     * @return 时间戳、睡眠状态
     */
    public static UploadDataBean.SleepingDataBean deSerializeSleepData(byte[] origin) {
        // Frames need at least 12 bytes. The time comes from bytes 5–8 and the status from byte 9.
        if (origin.length < 12) {
            return null;
        } else {
            UploadDataBean.SleepingDataBean sleepingDataBean = new UploadDataBean.SleepingDataBean();

            //时间戳
            byte[] utcArray = {origin[5], origin[6], origin[7], origin[8]};
            long utcTime = Long.valueOf(reverseByteArray2String(utcArray), 16) - 28800;
            sleepingDataBean.setTime(utcTime);

            //睡眠状态
            sleepingDataBean.setStatus(origin[9] & 0xFF);
            return sleepingDataBean;
        }
    }

    /**
     * 解析运动数据
     *
     * @param origin 返回的原始数据
     * @return 时间戳、步数、状态值
     */
    public static UploadDataBean.MotionDataBean deSerializeMotionData(byte[] origin) {
        // Frames need at least 16 bytes. The time comes from bytes 5–8, the step count from
        // little-endian bytes 9–12 and the status from byte 13.
        if (origin.length < 16) {
            return null;
        } else {
            UploadDataBean.MotionDataBean motionDataBean = new UploadDataBean.MotionDataBean();
            //date
            byte[] utcByte = {origin[5], origin[6], origin[7], origin[8]};
            String tempHex = reverseByteArray2String(utcByte);
            long timeMills = Long.valueOf(tempHex, 16) - 28800;
            motionDataBean.setMotion_time(timeMills);

            //steps
            byte[] stepsArray = {origin[9], origin[10], origin[11], origin[12]};
            String hexStep = reverseByteArray2String(stepsArray);
            int steps = Integer.valueOf(hexStep, 16);
            motionDataBean.setSteps(steps);

            //状态值
            motionDataBean.setStatus(origin[13] & 0xFF);

            return motionDataBean;
        }
    }

    /**
     * 解析心率数据
     *
     * @param origin 返回的原始数据
     * @return 心率数据实例
     */
    private static UploadDataBean.HeartRateDataBean deSerializeMoveHeartData(byte[] origin) {
        // Frames need at least 13 bytes. The time comes from bytes 5–8, the heart rate from byte 9
        // and the status from byte 10, each byte read as unsigned 0–255.
        if (origin.length < 13) {
            return null;
        } else {
            UploadDataBean.HeartRateDataBean heartRateDataBean = new UploadDataBean.HeartRateDataBean();

            byte[] utcByte = {origin[5], origin[6], origin[7], origin[8]};
            long utcTime = Long.valueOf(reverseByteArray2String(utcByte), 16) - 28800;
            heartRateDataBean.setCollect_time(utcTime);

            //心跳
            heartRateDataBean.setHeart_rate(origin[9] & 0xFF);
            //状态值
            heartRateDataBean.setStatus(origin[10] & 0xFF);

            return heartRateDataBean;
        }
    }

    /**
     * 解析心率
     *
     * @param origin 返回的原始数据
     * @return 心率
     */
    private static int deSerializeSingleHeartData(byte[] origin) {
        // Returns -1 when the frame is shorter than 8 bytes; otherwise it returns byte 5 as an
        // unsigned value. The current-heart decoder below follows the same rule.
        return origin.length < 8 ? -1 : origin[5] & 0xFF;
    }

    /**
     * 当前心率
     *
     * @param origin 返回的原始数据
     * @return 心率
     */
    private static int deSerializeCurrentHeartData(byte[] origin) {
        return origin.length < 8 ? -1 : origin[5] & 0xFF;
    }

    /**
     * byte数组转换成十六进制形式的字符串（逆序方式）
     *
     * @param origin byte数组
     * @return 十六进制形式字符串
     */
    private static String reverseByteArray2String(byte[] origin) {
        // Walks the array from the last byte to the first, writing two hex digits per byte. For
        // example, {0x34, 0x12} becomes "1234", so parsing the result reads the bytes as
        // little-endian.
        StringBuilder sb = new StringBuilder();
        for (int i = origin.length - 1; i > -1; i--) {
            String hexStr = Integer.toHexString(origin[i] & 0xFF);
            if (hexStr.length() == 1) {
                // Pads single-digit values so that each byte always takes exactly two characters;
                // without this, {0x05, 0x10} would give "105" instead of "1005".
                hexStr = '0' + hexStr;
            }
            sb.append(hexStr);
        }
        return sb.toString();
    }


}
