package com.dalriren.vrmeet.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮选择器：上下拖动切换当前项，松手停在最近一项；可循环
 */
public class WheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean isCyclic = false;
    private int currentItem = 0;
    /** 拖动偏移，正数表示内容向下移 */
    private float scrollingOffset;
    private float lastTouchY;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        scrollingOffset = 0;
        if (viewAdapter != null) {
            textPaint.setTextSize(viewAdapter.getTextSize() * getResources().getDisplayMetrics().scaledDensity);
        }
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * 超出范围时：循环滚轮取模，否则不变
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        currentItem = index;
        scrollingOffset = 0;
        invalidate();
    }

    /**
     * 当前项不带单位的值
     */
    public String getCurrentItemMin() {
        return viewAdapter.getItemValue(currentItem);
    }

    /**
     * 当前项不带单位的值（与 getCurrentItemMin 相同）
     */
    public String getCurrentItemMin2() {
        return viewAdapter.getItemValue(currentItem);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private float itemHeight() {
        return textPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        if (count == 0) {
            return;
        }
        int gravity = viewAdapter.getTextGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x;
        if (gravity == Gravity.LEFT || gravity == Gravity.START) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            x = getPaddingLeft();
        } else if (gravity == Gravity.RIGHT || gravity == Gravity.END) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            x = getWidth() - getPaddingRight();
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
            x = getWidth() / 2f;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                if (!isCyclic) {
                    continue;
                }
                index = ((index % count) + count) % count;
            }
            float itemCenter = centerY + i * h + scrollingOffset;
            float distance = Math.abs(itemCenter - centerY) / (h * (half + 1));
            int alpha = (int) (255 * Math.max(0.15f, 1 - distance));
            textPaint.setColor(viewAdapter.getTextColor());
            textPaint.setAlpha(alpha);
            canvas.drawText(viewAdapter.getItemText(index).toString(), x, itemCenter - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(event.getY() - lastTouchY);
                lastTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollingOffset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 累加拖动距离，每越过半项切换一项；非循环时在两端停住
     */
    private void scrollBy(float dy) {
        int count = itemsCount();
        float h = itemHeight();
        scrollingOffset += dy;
        while (scrollingOffset > h / 2) {
            if (!isCyclic && currentItem == 0) {
                scrollingOffset = h / 2;
                break;
            }
            currentItem = (currentItem - 1 + count) % count;
            scrollingOffset -= h;
        }
        while (scrollingOffset < -h / 2) {
            if (!isCyclic && currentItem == count - 1) {
                scrollingOffset = -h / 2;
                break;
            }
            currentItem = (currentItem + 1) % count;
            scrollingOffset += h;
        }
    }
}
