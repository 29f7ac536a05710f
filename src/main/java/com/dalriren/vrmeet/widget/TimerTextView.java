package com.dalriren.vrmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倒计时文本：setTimes({天, 时, 分, 秒})，beginRun 后每秒减一并显示，到 0 停止
 */
public class TimerTextView extends TextView implements Runnable {
    private long mDay, mHour, mMin, mSecond;
    private boolean run = false;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setTimes(long[] times) {
        mDay = times[0];
        mHour = times[1];
        mMin = times[2];
        mSecond = times[3];
        showTime();
    }

    public boolean isRun() {
        return run;
    }

    public void beginRun() {
        this.run = true;
        removeCallbacks(this);
        postDelayed(this, 1000);
    }

    public void stopRun() {
        this.run = false;
        removeCallbacks(this);
    }

    /**
     * 倒计时减一秒，依次向分、时、天借位
     */
    private boolean computeTime() {
        if (mSecond > 0) {
            mSecond--;
        } else if (mMin > 0) {
            mMin--;
            mSecond = 59;
        } else if (mHour > 0) {
            mHour--;
            mMin = 59;
            mSecond = 59;
        } else if (mDay > 0) {
            mDay--;
            mHour = 23;
            mMin = 59;
            mSecond = 59;
        } else {
            return false;
        }
        return true;
    }

    private void showTime() {
        String text = (mDay > 0 ? mDay + "天" : "") + mHour + "小时" + mMin + "分钟" + mSecond + "秒";
        setText(text);
    }

    @Override
    public void run() {
        if (!run) {
            return;
        }
        if (computeTime()) {
            showTime();
        }
        if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
            run = false;
        } else {
            postDelayed(this, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
