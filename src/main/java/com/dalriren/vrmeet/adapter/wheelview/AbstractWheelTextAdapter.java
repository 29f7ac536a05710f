package com.dalriren.vrmeet.adapter.wheelview;

import android.content.Context;
import android.view.Gravity;

import com.dalriren.vrmeet.widget.wheelview.WheelViewAdapter;

/**
 * 文字滚轮适配器基类：文字颜色、大小、对齐方式；a(int) 即 setTextColor，b(int) 即 setTextGravity
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;
    private int textGravity = Gravity.CENTER;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void a(int textColor) {
        setTextColor(textColor);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextGravity(int gravity) {
        this.textGravity = gravity;
    }

    public void b(int gravity) {
        setTextGravity(gravity);
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public int getTextSize() {
        return textSize;
    }

    @Override
    public int getTextGravity() {
        return textGravity;
    }

    @Override
    public CharSequence getItemText(int index) {
        return getItemValue(index);
    }
}
