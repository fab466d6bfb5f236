/*
 * Counts seconds up or down on a background java.util.Timer and writes each new value, formatted
 * as mm:ss or hh:mm:ss, into a TextView on the main thread through a Handler on the view's looper.
 * The count lives in an AtomicLong shared by the timer thread and by callers of getTimeElapsed and
 * reset. start creates a fresh Timer each time, so resuming after pause means calling start again.
 */
package com.zenletro.varioku.ui.util;

import android.os.Handler;
import android.widget.TextView;

import com.zenletro.varioku.backend.util.Constants;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public class GameTimer
{
    private Handler handler;
    private Timer timer;
    private TextView timerTxt;

    private AtomicLong secondsElapsed;
    private boolean isCountDown;

    public GameTimer(TextView timerTxt, long seconds, boolean isCountDown) {
        this.timerTxt = timerTxt;
        handler = new Handler(this.timerTxt.getContext().getMainLooper());
        secondsElapsed = new AtomicLong(seconds);
        this.isCountDown = isCountDown;
    }

    public void start() {
        timer = new Timer();
        timer.scheduleAtFixedRate(
                new TimerTask()
                {
                    @Override
                    public void run()
                    {
                        long val;
                        if (isCountDown) {
                            val = secondsElapsed.decrementAndGet();
                        }
                        else {
                            val = secondsElapsed.incrementAndGet();
                        }

                        // A countdown stops itself on reaching zero and shows 00:00, so the screen
                        // never shows a negative value.
                        if (val <= 0) {
                            val = 0;
                            timer.cancel();
                        }

                        final String valText = elapsedTimeText(val);
                        runOnUiThread(() -> timerTxt.setText(valText));
                    }
                }, 1000, 1000);
    }

    /**
     * Throws if start was never called, since timer is still null.
     */
    public void pause() {
        timer.cancel();
    }

    public boolean isStarted() {
        return (timer != null);
    }

    /**
     * Only zeroes the count; the text view keeps its last value until the next tick.
     */
    public void reset() {
        secondsElapsed.set(0);
    }

    public long getTimeElapsed() {
        return secondsElapsed.get();
    }

    private void runOnUiThread(Runnable r) {
        handler.post(r);
    }

    public static String elapsedTimeText(long val) {

        // Sentinel value shown as a dash instead of a time
        if (val == Constants.TIME_FOR_UNFINISHED_CONTEST) {
            return "-";
        }

        // Worked example: 3725 gives hh 1, mm 2 and 5 seconds left, so "01:02:05"; 125 gives
        // "02:05" because hours are left out when zero.
        long hh = TimeUnit.SECONDS.toHours(val);
        final long hoursInSeconds = TimeUnit.HOURS.toSeconds(hh);
        long mm = TimeUnit.SECONDS.toMinutes(val - hoursInSeconds);
        val = val - hoursInSeconds - TimeUnit.MINUTES.toSeconds(mm);
        final String valText;
        if (hh > 0) {
            valText = String.format(Locale.US, "%02d:%02d:%02d", hh, mm, val);
        }
        else {
            valText = String.format(Locale.US, "%02d:%02d", mm, val);
        }

        return valText;
    }
}
