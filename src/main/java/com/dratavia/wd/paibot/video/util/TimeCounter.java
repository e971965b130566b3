/*
 * Counts elapsed time in one-second steps on a java.util.Timer thread and renders it as "mm:ss".
 * All three start methods share the timer, the task and the running timeMills total. They differ
 * in how they report: one through the stored callback, one through a callback passed in, and one
 * through a BehaviorSubject. stopCount cancels the current timer but keeps the total, so a later
 * start continues from it.
 */
package com.dratavia.wd.paibot.video.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class TimeCounter {

    private final static String TIME_FORMATE_MM_SS = "mm:ss";

    /**
     * Period passed to schedule, in milliseconds; each tick separately adds a fixed 1000 to
     * timeMills.
     */
    private static long timeSpan = 1000;//间隔1S进行一次计时

    /**
     * Elapsed milliseconds; no method here resets it.
     */
    long timeMills = 0;

    private BehaviorSubject<String> observable;

    {
        // Seeded from timeMills at construction, giving "00:00", so a subscriber sees that before
        // any tick.
        observable = BehaviorSubject.create(transformLong2TimeStr(timeMills));
    }

    Timer timer;

    TimerTask timerTask;


    TimeCallback mCallback;

    public void setmCallback(TimeCallback mCallback) {
        this.mCallback = mCallback;
    }

    //声明接口，用于计时器
    public interface TimeCallback {
        void onTimeTick(String time);
    }

    /**
     * 这是一个定时器的方法，整数累加
     */
    public void startCount() {

        //实例化定时器
        timer = new Timer();

        //初始化任务
        timerTask = new TimerTask() {
            @Override
            public void run() {
                //累加
                timeMills += 1000;

                //判空并回调
                if(mCallback!=null){
                    mCallback.onTimeTick(transformLong2TimeStr(timeMills));
                }

            }
        };
        // Zero delay, so the first tick runs at once and reports "00:01"; callbacks run on the
        // Timer thread, not the caller's.
        timer.schedule(timerTask, 0, timeSpan);
    }

    public void startCount(TimeCallback timeCallback) {//传入回调方法


        //实例化定时器
        timer = new Timer();

        //初始化任务
        timerTask = new TimerTask() {
            @Override
            public void run() {
                //累加
                timeMills += 1000;

                //判空并回调
                if(timeCallback!=null){
                    timeCallback.onTimeTick(transformLong2TimeStr(timeMills));
                }

            }
        };

        timer.schedule(timerTask, 0, timeSpan);

    }

    /**
     * Needs an earlier start call, because it dereferences timerTask and timer.
     */
    public void stopCount(){
        timerTask.cancel();
        timer.cancel();
        timerTask=null;
        timer=null;
    }

    /**
     * Returns the same subject on every call; it replays the latest string to new subscribers.
     */
    public Observable<String> startRxCount() {

        //实例化定时器
        timer = new Timer();

        //初始化任务
        timerTask = new TimerTask() {
            @Override
            public void run() {
                //累加
                timeMills += 1000;

                observable.onNext(transformLong2TimeStr(timeMills));

            }
        };

        timer.schedule(timerTask, 0, timeSpan);

        return observable;
    }





    /**
     * Formats the count as a UTC instant so no zone offset is added; for example, 65000 gives
     * "01:05", and hours are not printed.
     */
    private String transformLong2TimeStr(long waitMills) {
        Date time = new Date(waitMills);
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMATE_MM_SS);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(time);
    }
}
