/*
 * Drives the countdown on a verification-code button of FindPwdActivity. Each tick writes the
 * rounded seconds left into the given TextView and calls the activity's styleButton with false.
 * The finish callback calls styleButton with true and restores the button text. The timer and the
 * activity share codeSent and lastSendTime: this class reads codeSent and writes both fields, so a
 * change the activity makes to codeSent shows on the next tick.
 */
package com.galtelix.carwash.merchants.login;

import android.util.Log;
import android.widget.TextView;

import com.galtelix.carwash.merchants.view.CountDownTimer;

class CodeCountDown extends CountDownTimer {
    final FindPwdActivity activity;


    private TextView countText;
    /**
     * Selects the voice-code variant, which only updates the text on each tick and never records
     * lastSendTime.
     */
    private boolean freeVoice = false;

    public CodeCountDown(FindPwdActivity activity,long millisInFuture, long countDownInterval, TextView countText, boolean freeVoice) {
        super(millisInFuture, countDownInterval);

        this.activity = activity;
        this.countText = countText;
        this.freeVoice = freeVoice;
    }

    @Override
    public void onFinish() {
        if (countText != null) {
            activity.styleButton(countText, true);
            if (freeVoice) {
                countText.setText("免费语音验证");
            } else {
                countText.setText("重获验证码");
            }
        }
        // Clearing codeSent and setting lastSendTime back to the activity's countDownMillis marks
        // that no countdown is running.
        activity.codeSent = false;
        activity.lastSendTime = activity.countDownMillis;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (freeVoice) {
            if (countText != null) {
                // Rounds to the nearest second: 59400 ms left shows 59, and 59600 ms shows 60.
                countText.setText((Math.round((millisUntilFinished / 1000.0)) + "秒后重新获取"));
                activity.styleButton(countText, false);
            }
        } else {
            // Only the SMS variant records the remaining time on the activity, and it does so on
            // every tick.
            activity.lastSendTime = millisUntilFinished;
            Log.e("---", activity.lastSendTime + "");

            // If the activity clears codeSent while the timer is still running, the next tick
            // restores the resend text and styling before the timer ends.
            if (!activity.codeSent) {
                //说明文本需为重获验证码
                if (countText != null) {
                    countText.setText("重获验证码");
                    activity.styleButton(countText, true);
                }
            } else {
                if (countText != null) {
                    countText.setText((Math.round((millisUntilFinished / 1000.0)) + "秒后重新获取"));
                    activity.styleButton(countText, false);
                }
            }
        }
    }
}
