/*
 * One schedule entry with its times, repeat rule, label, voice note and reminder. It is
 * Serializable, and headerId is not transient, so Java serialization writes the list grouping too.
 */
package com.dratavia.wd.paibot.schedule.model.bean;

import java.io.Serializable;

/**
 * One schedule entry: dtstart and dtend in milliseconds, rrule an iCalendar repeat rule, minutes 1
 * when a reminder is set. headerId groups the list by day and is not a server field.
 */
public class Schedule implements Serializable {

    private String id;
    private String description;
    /**
     * Both times are milliseconds, so a one-hour event has dtend minus dtstart equal to 3,600,000.
     * Both are long, so an unset time reads 0.
     */
    private long dtstart;
    private long dtend;
    /**
     * Text in iCalendar RRULE form: FREQ=WEEKLY repeats every week, and FREQ=DAILY;INTERVAL=3
     * repeats every third day. RepeatType supplies the FREQ values.
     */
    private String rrule;
    private String label_key;
    private String voice_path;
    /**
     * Held as text, not a number; this class sets no unit for it.
     */
    private String voice_time;
    /**
     * An int, so an entry whose reply has no minutes key reads 0.
     */
    private int minutes;
    private int event_type;
    private int headerId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getDtstart() {
        return dtstart;
    }

    public void setDtstart(long dtstart) {
        this.dtstart = dtstart;
    }

    public long getDtend() {
        return dtend;
    }

    public void setDtend(long dtend) {
        this.dtend = dtend;
    }

    public String getRrule() {
        return rrule;
    }

    public void setRrule(String rrule) {
        this.rrule = rrule;
    }

    public String getLabel_key() {
        return label_key;
    }

    public void setLabel_key(String label_key) {
        this.label_key = label_key;
    }

    public String getVoice_path() {
        return voice_path;
    }

    public void setVoice_path(String voice_path) {
        this.voice_path = voice_path;
    }

    public String getVoice_time() {
        return voice_time;
    }

    public void setVoice_time(String voice_time) {
        this.voice_time = voice_time;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public int getHeaderId() {
        return headerId;
    }

    public void setHeaderId(int headerId) {
        this.headerId = headerId;
    }
}
