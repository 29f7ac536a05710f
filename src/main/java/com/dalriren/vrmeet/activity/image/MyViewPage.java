/*
 * ViewPager that reports no interception when the base onInterceptTouchEvent throws either caught
 * exception, instead of letting it propagate.
 */
package com.dalriren.vrmeet.activity.image;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPage extends ViewPager {
    public MyViewPage(Context context) {
        super(context);
    }

    public MyViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ViewPager may throw on multi-touch; swallow and don't intercept
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {

        } catch (ArrayIndexOutOfBoundsException e) {

        }
        // Reached only after a caught exception; false leaves this event with the child, and each
        // later event retries the base logic.
        return false;
    }
}
