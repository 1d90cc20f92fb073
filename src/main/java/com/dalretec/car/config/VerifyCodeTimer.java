/*
 * Shows the remaining whole seconds on the TextView given to setTextView, which must be set before
 * start. When time runs out, it makes the view clickable again and resets its label.
 */
package com.dalretec.car.config;

import android.os.CountDownTimer;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer {
    TextView textView;

    public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value: 59,999 ms left shows 59.
        textView.setText("等待" + (millisUntilFinished / 1000) + "秒");
    }

    @Override
    public void onFinish() {
        textView.setClickable(true);
        textView.setText("获取验证码");
    }
}
