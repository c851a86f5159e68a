/*
 * Drives a CountDownTimer by re-posting message 1 to itself. Each message checks the time left,
 * calls onTick or onFinish, and schedules the next message. All of this runs while holding the
 * timer's lock, the same lock that start() takes.
 */
package com.galtelix.carwash.merchants.view;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

class CountDownHandler extends Handler {

    final CountDownTimer timer;

    CountDownHandler(CountDownTimer countDownTimer) {
        timer = countDownTimer;
    }

    @Override
    public void handleMessage(Message msg) {
        synchronized (timer) {
            if (!timer.running) {
                return;
            }

            // elapsedRealtime does not jump when the wall clock is changed, so the countdown
            // follows real elapsed time.
            final long millisLeft = timer.stopTimeInFuture - SystemClock.elapsedRealtime();

            if (millisLeft <= 0) {
                Log.e("---", "finish:" + millisLeft);
                timer.onFinish();
            } else if (millisLeft < timer.countDownInterval) {
                // last tick, then delay until done
                Log.e("---", "millisLeft < mCountdownInterval:" + millisLeft);
                timer.onTick(millisLeft);
                sendEmptyMessageDelayed(1, millisLeft);
            } else {
                long lastTickStart = SystemClock.elapsedRealtime();
                Log.e("---", "onTick:" + millisLeft);
                timer.onTick(millisLeft);


                // take into account user's onTick taking time to execute
                long delay = lastTickStart + timer.countDownInterval - SystemClock.elapsedRealtime();

                // special case: user's onTick took more than interval to
                // complete, skip to next interval
                while (delay < 0) delay += timer.countDownInterval;

                // Example: with interval 1000 and an onTick taking 200 ms, delay is 800. If onTick
                // takes 2300 ms, delay is -1300, raised to -300 and then to 700.
                sendEmptyMessageDelayed(1, delay);
            }
        }
    }
}
