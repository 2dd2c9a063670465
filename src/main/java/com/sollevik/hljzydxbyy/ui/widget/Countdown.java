package com.sollevik.hljzydxbyy.ui.widget;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down the seconds on a button, which stays disabled until the count ends.
 */
public class Countdown extends CountDownTimer {
    private final Button button;
    private final CharSequence text;

    public Countdown(Button button, long total, long step) {
        super(total, step);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setText((millisUntilFinished + 999) / 1000 + "s");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
