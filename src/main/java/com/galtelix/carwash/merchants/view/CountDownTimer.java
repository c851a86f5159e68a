package com.galtelix.carwash.merchants.view;

import android.os.Handler;
import android.os.SystemClock;

public abstract class CountDownTimer {

    /**
     * Length of the countdown in millis, counted from {@link #start()}.
     */
    public long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    final long countDownInterval;

    /**
     * Checked by CountDownHandler before each tick. start() sets it true again, and cancel()
     * leaves it unchanged.
     */
    public boolean running = true;

    /**
     * Elapsed-realtime millis at which the countdown ends.
     */
    long stopTimeInFuture;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final void cancel() {
        // Removes pending tick messages (what 1); onFinish is not called.
        handler.removeMessages(1);
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimer start() {
        // A non-positive length finishes immediately and synchronously, with no onTick.
        if (millisInFuture <= 0) {
            onFinish();
        } else {
            this.running = true;
            // elapsedRealtime is unaffected by wall-clock changes, so the end time stays fixed.
            stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
            handler.sendEmptyMessage(1);
        }
        return this;
    }


    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    /**
     * Created with the instance, so the constructing thread needs a Looper, and all callbacks run
     * on that thread.
     */
    private Handler handler = new CountDownHandler(this);
}
