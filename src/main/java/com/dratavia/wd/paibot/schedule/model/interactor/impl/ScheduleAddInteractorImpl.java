/*
 * Holds the state of a schedule add-or-edit screen and sends it to the calendar API. init reads
 * the bundle and, when editing, fills the audio, icon and repeat settings from the passed
 * Schedule; the screen then changes them through audioRecordSuccess, postAudio, iconSelected,
 * setRepeatData and toggleNotice. postSchedule turns that shared state into one JSON body and
 * either creates or updates depending on isEdit. The repeat setting is written as an
 * iCalendar-style RRULE string by generateRepeatRule and read back by parseRepeatRule. Audio must
 * be uploaded with postAudio before postSchedule, because only the uploaded file name is sent.
 */
package com.dratavia.wd.paibot.schedule.model.interactor.impl;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.wd.GlobalApplication;
import com.dratavia.wd.base.BaseCallback;
import com.dratavia.wd.base.BaseInteractorImpl;
import com.dratavia.wd.paibot.schedule.model.bean.AudioInfo;
import com.dratavia.wd.paibot.schedule.model.bean.RepeatType;
import com.dratavia.wd.paibot.schedule.model.bean.Schedule;
import com.dratavia.wd.paibot.schedule.model.interactor.ScheduleAddInteractor;
import com.dratavia.wd.retrofit.ApiCallback;
import com.dratavia.wd.retrofit.HttpHelper;
import com.dratavia.wd.retrofit.ParamsBuilder;
import com.dratavia.wd.retrofit.RetrofitBean;
import com.dratavia.wd.retrofit.RetrofitManager;
import com.sunnybear.library.util.DateUtils;
import com.sunnybear.library.util.FileUtils;

import java.util.Calendar;
import java.util.Map;

import retrofit2.Call;

public class ScheduleAddInteractorImpl extends BaseInteractorImpl implements ScheduleAddInteractor {
    private String audioTime;
    private String audioPath;
    /**
     * Set by postAudio on success, or taken from the stored schedule when editing;
     * uploadedAudioFileName is what postSchedule sends as voice_path, and null there means no
     * audio.
     */
    private String uploadedAudioFile, uploadedAudioFileName;
    private RepeatType repeatType;
    private String icon;

    private boolean isEdit = false;//是否是编辑
    private Schedule schedule = null;

    /**
     * Index i here maps to RepeatType.values()[i + 1] in parseRepeatRule, so this order must match
     * the enum's constants after its first one.
     */
    private String[] freqArray = {"DAILY", "WEEKLY", "MONTHLY", "YEARLY"};

    private String childUid;

    /**
     * Keeps postSchedule from sending a second request while one is in flight; cleared in
     * onCompleted.
     */
    private boolean isLoading = false;
    private boolean isNoticeOpened = false;
    /**
     * Sent unchanged as event_type with every save.
     */
    private int eventType = 2;//日程类型

    private String dtEnd;
    private boolean isUploadingAudio = false;

    @Override
    public void init(Bundle bundle) {
        if (bundle != null) {
            childUid = bundle.getString("child_uid");

            isEdit = bundle.getBoolean("is_edit");
            if (isEdit) {
                schedule = (Schedule) bundle.getSerializable("schedule");
                if (schedule != null) {
                    // Editing treats the stored audio as already uploaded, so saving without
                    // touching it resends the same voice_path and voice_time.
                    uploadedAudioFile = schedule.getVoice_path();
                    audioTime = schedule.getVoice_time();
                }
                if (!TextUtils.isEmpty(uploadedAudioFile)) {
                    // Keeps the part from the last '/' onward, with the slash, as the name sent
                    // with the schedule.
                    uploadedAudioFileName = uploadedAudioFile.substring(uploadedAudioFile.lastIndexOf("/"), uploadedAudioFile.length());
                }
                // Also stores the parsed result in repeatType, which getRepeatType and
                // repeatRulePos then read.
                parseRepeatRule(schedule.getDtstart(), schedule.getRrule());
                icon = schedule.getLabel_key();
            } else {
                icon = bundle.getString("icon");
            }
        }
    }

    @Override
    public boolean isEdit() {
        return isEdit;
    }

    @Override
    public Schedule getSchedule() {
        return schedule;
    }

    @Override
    public boolean toggleNotice() {
        // Sent by postSchedule as minutes: 1 when on, 0 when off; starts off.
        isNoticeOpened = !isNoticeOpened;
        return isNoticeOpened;
    }

    @Override
    public void audioRecordSuccess(String audioTime, String path) {
        this.audioTime = audioTime;
        // Only records the local file; nothing is sent until postAudio uploads it.
        this.audioPath = path;
    }

    @Override
    public String getAudioTime() {
        return audioTime;
    }

    @Override
    public void audioDelete() {
        // Clears both the local recording and the uploaded reference, so the next save sends an
        // empty voice_path and voice_time "0".
        audioPath = null;
        audioTime = null;
        uploadedAudioFile = null;
        uploadedAudioFileName = null;
    }

    @Override
    public void iconSelected(String icon) {
        this.icon = icon;
    }

    @Override
    public void postSchedule(String subject, String dtStart, final BaseCallback<String> callback) {
        // A call made while a request is pending is dropped without invoking the callback.
        if (isLoading == false) {
            isLoading = true;

            // Empty string when no repeat frequency is set.
            String repeatRule = generateRepeatRule(dtStart);

            // dtend is 0 when there is no repeat end time; voice_time falls back to "0" whenever
            // no uploaded file name exists, even if a recorded time is held.
            ParamsBuilder params = ParamsBuilder.start()
                    .put("title", dtStart)
                    .put("dev_id", GlobalApplication.app_device_id)
                    .put("description", subject)
                    .put("label_key", icon)
                    .put("event_type", eventType)
                    .put("child_uid", childUid)
                    .put("dtstart", getDtStartTime(dtStart))
                    .put("dtend", getDtEndTime(repeatType != null ? repeatType.getEndTime() : null))
                    .put("voice_path", uploadedAudioFileName == null ? "" : uploadedAudioFileName)
                    .put("voice_time", uploadedAudioFileName == null ? "0" : audioTime)
                    .put("minutes", isNoticeOpened ? 1 : 0)
                    .put("rrule", repeatRule);

            if (!isEdit) {
                Call<RetrofitBean<JSONObject>> call = RetrofitManager.getCalendarApi().postSchedule(JSONObject.toJSONString(params.build()));
                HttpHelper.getInstance().newCall(call, new ApiCallback<JSONObject>() {
                    @Override
                    public void onSuccess(boolean isDouble, JSONObject response) {
                        callback.showSuccessToast("添加成功");
                    }

                    @Override
                    public void onSuccessEmpty() {

                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        callback.showErrorToast(errorMsg);
                    }

                    @Override
                    public void onCompleted(boolean isSuccess, String message) {
                        callback.complete();
                        // Reset here and not in onSuccess or onFailed, so either outcome releases
                        // the guard.
                        isLoading = false;
                    }
                });
            } else {
                // An update sends the same body plus the stored schedule's id.
                params.put("id", schedule.getId());

                String paramsStr = JSONObject.toJSONString(params.build());

                Call<RetrofitBean<JSONObject>> call = RetrofitManager.getCalendarApi().updateSchedule(paramsStr);
                HttpHelper.getInstance().newCall(call, new ApiCallback<JSONObject>() {
                    @Override
                    public void onSuccess(boolean isDouble, JSONObject response) {
                        callback.showSuccessToast("保存成功");
                    }

                    @Override
                    public void onSuccessEmpty() {

                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        callback.showErrorToast(TextUtils.isEmpty(errorMsg) ? "保存失败" : errorMsg);
                    }

                    @Override
                    public void onCompleted(boolean isSuccess, String message) {
                        callback.complete();
                        isLoading = false;
                    }
                });
            }
        }
    }

    @Override
    public void postAudio(final BaseCallback<String> callback) {
        // Read through isUploadingAudio so the screen can tell an upload is running; cleared in
        // onCompleted whatever the outcome.
        isUploadingAudio = true;
        // The Base64 text is switched to the URL-safe alphabet ('+' to '-', '/' to '_') before it
        // goes into the JSON body.
        String base64 = FileUtils.fileToBase64String(audioPath);
        if (base64 != null) {
            base64 = base64.replace("+", "-").replace("/", "_");
        }
        ParamsBuilder params = ParamsBuilder.start()
                .put("file", base64);

        Call<AudioInfo> call = RetrofitManager.getCalendarApi().postAudio(JSONObject.toJSONString(params.build()));
        // The response type is a bare AudioInfo, not wrapped in RetrofitBean like the other calls
        // here, and goes through newCallForAwfulBean instead of newCall.
        HttpHelper.getInstance().newCallForAwfulBean(call, new ApiCallback<AudioInfo>() {
            @Override
            public void onSuccess(boolean isDouble, AudioInfo audioInfo) {
                // The URL goes back to the screen, while the name is what postSchedule later
                // sends.
                uploadedAudioFile = audioInfo.getUrl();
                uploadedAudioFileName = audioInfo.getName();
                callback.refreshData(uploadedAudioFile);
            }

            @Override
            public void onSuccessEmpty() {

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                callback.showErrorToast(errorMsg);
            }

            @Override
            public void onCompleted(boolean isSuccess, String message) {
                isUploadingAudio = false;
            }
        });
    }

    @Override
    public boolean isUploadingAudio() {
        return isUploadingAudio;
    }

    @Override
    public String getUploadedAudio() {
        return uploadedAudioFile;
    }

    @Override
    public String getIcon() {
        return icon;
    }

    @Override
    public void setRepeatData(RepeatType repeatType) {
        this.repeatType = repeatType;
    }

    @Override
    public int repeatRulePos() {
        // Returns a list position: 5 for a custom interval; otherwise the index of the first
        // RepeatType whose freq equals this one's, with two nulls counting as equal; otherwise 0
        // when unset or unmatched.
        int pos = 0;
        if (repeatType != null) {
            if (!TextUtils.isEmpty(repeatType.getInterval())) {
                pos = 5;
            } else {
                for (int i = 0; i < RepeatType.values().length; i++) {
                    RepeatType type = RepeatType.values()[i];
                    if (repeatType != null && (repeatType.getFreq() == null ? type.getFreq() == null : repeatType.getFreq().equals(type.getFreq()))) {
                        pos = i;
                        break;
                    }
                }
            }
        }

        return pos;
    }

    @Override
    public RepeatType getRepeatType() {
        // Prefers the value set during this session; when editing with none set, it re-parses the
        // stored rule, which also writes repeatType; otherwise RepeatType.NO.
        return repeatType != null ? repeatType : isEdit && schedule != null ? parseRepeatRule(schedule.getDtstart(), schedule.getRrule()) : RepeatType.NO;
    }

    @Override
    public void deleteSchedule(final BaseCallback<JSONArray> callback) {
        JSONObject params = new JSONObject();
        Map<String, String> param = ParamsBuilder.start()
                .put("child_uid", childUid)
                .build();
        params.putAll(param);
        // The id is parsed as an int, so a non-numeric id throws NumberFormatException before any
        // request; schedule must be set, which only init in edit mode does.
        params.put("ids", new int[]{Integer.valueOf(schedule.getId())});

        Call<RetrofitBean<JSONArray>> call = RetrofitManager.getCalendarApi().deleteSchedule(params.toJSONString());
        HttpHelper.getInstance().newCall(call, new ApiCallback<JSONArray>() {
            @Override
            public void onSuccess(boolean isDouble, JSONArray response) {
                callback.showSuccessToast("删除成功");
            }

            @Override
            public void onSuccessEmpty() {

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                callback.showErrorToast(TextUtils.isEmpty(errorMsg) ? "删除失败" : errorMsg);
            }

            @Override
            public void onCompleted(boolean isSuccess, String message) {
                // Unlike postSchedule there is no in-flight guard, so repeated calls each send a
                // request.
                callback.complete();
            }
        });
    }

    @Override
    public String formatDtStart(String dtStart) {
        // Parses the "yyyy-MM-dd HH:mm" input and keeps only the date part.
        long dtstart = getDtStartTime(dtStart);

        return DateUtils.millisecondToDate(dtstart, "yyyy-MM-dd");
    }

    @Override
    public String getDtEnd() {
        // Empty when adding, or when the stored dtend is 0 or less.
        return isEdit && schedule.getDtend() > 0 ? DateUtils.millisecondToDate(schedule.getDtend(), "yyyy-MM-dd") : "";
    }

    /**
     * Builds the compact yyyyMMdd stop date used in UNTIL when the user chose no end.
     */
    private String calculateStopFormatStr(String dtStart) {
        String freq = repeatType.getFreq();
        String interval = repeatType.getInterval();

        int year = 0;
        int month = 0;
        int day = 0;

        // Preset frequencies: MONTHLY stops one year after the start, YEARLY two years after, and
        // anything else one month later.
        if (TextUtils.isEmpty(interval)) {
            long mills = getDtStartTime(dtStart);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(mills);
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DAY_OF_MONTH);

            if ("MONTHLY".equals(freq)) {
                year++;
            } else if ("YEARLY".equals(freq)) {
                year += 2;
            } else {
                // Month rolls over: a December start gives month 13, which becomes 1 in the next
                // year.
                month++;
                if (month > 12) {
                    month -= 12;
                    year++;
                }
            }
        } else {
            // Custom interval: a stored end time is returned as it is; otherwise the stop is two
            // years after the start.
            if (repeatType.getEndTime() != null) {
                return repeatType.getEndTime();
            } else {
                long mills = getDtStartTime(dtStart);

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mills);
                year = calendar.get(Calendar.YEAR) + 2;
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
        }

        return formatTime(year, month, day);
    }

    /**
     * Zero-pads month and day to two digits (month 3 and day 7 give "03" and "07") and joins them
     * into the yyyyMMdd form that UNTIL needs.
     */
    private String formatTime(int year, int month, int day) {
        String monthStr;
        String dayStr;
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = String.valueOf(month);
        }

        if (day < 10) {
            dayStr = "0" + day;
        } else {
            dayStr = String.valueOf(day);
        }

        return year + "" + monthStr + "" + dayStr;
    }

    /**
     * Same padding as formatTime, but joined with '-' into yyyy-MM-dd.
     */
    private String formatEndTime(int year, int month, int day) {
        String monthStr;
        String dayStr;
        if (month < 10) {
            monthStr = "0" + month;
        } else {
            monthStr = String.valueOf(month);
        }

        if (day < 10) {
            dayStr = "0" + day;
        } else {
            dayStr = String.valueOf(day);
        }

        return year + "-" + monthStr + "-" + dayStr;
    }

    private long getDtStartTime(String dtStart) {
        return DateUtils.getStringToMills(dtStart, "yyyy-MM-dd HH:mm");
    }

    private long getDtEndTime(String dtEnd) {
        // 0 stands for no end date.
        return TextUtils.isEmpty(dtEnd) ? 0 : DateUtils.getStringToMills(dtEnd, "yyyy-MM-dd");
    }

    private RepeatType parseRepeatRule(long dtstart, String rrule) {
        // Starts from NO, so an empty rule or one matching no known frequency yields NO.
        repeatType = RepeatType.NO;

        if (!TextUtils.isEmpty(rrule)) {
            // Any rule with INTERVAL counts as custom whatever its FREQ; its INTERVAL and UNTIL
            // parts are copied onto the CUSTOM constant.
            if (rrule.contains("INTERVAL")) {
                repeatType = RepeatType.CUSTOM;
                String[] rules = rrule.split(";");
                if (rules != null) {
                    for (int i = 0; i < rules.length; i++) {
                        String item = rules[i];
                        if (item != null) {
                            if (item.contains("INTERVAL")) {
                                String interval = item.replace("INTERVAL=", "");
                                repeatType.setInterval(interval);
                                // The label reads "every n days"; for example INTERVAL=3 gives
                                // every 3 days.
                                repeatType.setText("每" + interval + "天");
                            } else if (item.contains("UNTIL")) {
                                try {
                                    String until = item.replace("UNTIL=", "");
                                    // UNTIL has the form yyyyMMddT000000Z and its first eight
                                    // characters become yyyy-MM-dd; a shorter value makes
                                    // substring throw, which is caught and leaves the end time as
                                    // it was.
                                    until = until.replace("T000000Z", "");
                                    String year = until.substring(0, 4);
                                    String month = until.substring(4, 6);
                                    String day = until.substring(6, 8);
                                    repeatType.setEndTime(year + "-" + month + "-" + day);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } else {
                for (int i = 0; i < freqArray.length; i++) {
                    // There is no break, so if several names match, the last in freqArray wins;
                    // FREQ=WEEKLY matches index 1 and maps to values()[2].
                    if (rrule.contains(freqArray[i])) {
                        repeatType = RepeatType.values()[1 + i];
                    }
                }
            }
        }

        return repeatType;
    }

    private String generateRepeatRule(String dtStart) {
        String rule = "";
        // Output looks like FREQ=X;INTERVAL=n;UNTIL=yyyyMMddT000000Z, or FREQ=X;UNTIL=... without
        // an interval, so every rule produced here carries an UNTIL.
        if (repeatType != null && repeatType.getFreq() != null) {
            StringBuilder r = new StringBuilder();

            r.append("FREQ=" + repeatType.getFreq() + ";");

            String interval = repeatType.getInterval();
            if (interval != null) {
                r.append("INTERVAL=" + repeatType.getInterval() + ";");
                if (!TextUtils.isEmpty(repeatType.getEndTime())) {

                    String until = repeatType.getEndTime();
                    // The end time is kept as "yyyy-MM-dd" (or unpadded "yyyy-M-d"); the UNTIL date
                    // is its compact yyyyMMdd form.
                    until = DateUtils.millisecondToDate(DateUtils.getStringToMills(until, "yyyy-MM-dd"), "yyyyMMdd");
                    r.append("UNTIL=" + until + "T000000Z");
                } else {
                    r.append("UNTIL=" + calculateStopFormatStr(dtStart) + "T000000Z");
                }
            } else {
                r.append("UNTIL=" + calculateStopFormatStr(dtStart) + "T000000Z");
            }

            rule = r.toString();
        }

        return rule;
    }
}
