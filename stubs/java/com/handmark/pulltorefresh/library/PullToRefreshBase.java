// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshBase (Chris Banes' Android-PullToRefresh,
// not served). A vertical LinearLayout around the refreshable view with a text indicator above
// (pull down) and below (pull up). Only the members the app calls; f() and g() are the obfuscated
// names of onRefreshComplete() and setRefreshing(). OnRefreshListener2 is implemented in the app
// both as onPullDownToRefresh/onPullUpToRefresh and as the obfuscated a/b, so both are accepted.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_FROM_START, BOTH;

        boolean showHeader() {
            return true;
        }

        boolean showFooter() {
            return this == BOTH;
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        /** Pull down from the start (obfuscated name of onPullDownToRefresh). */
        default void a(PullToRefreshBase<V> refreshView) {
            onPullDownToRefresh(refreshView);
        }

        /** Pull up from the end (obfuscated name of onPullUpToRefresh). */
        default void b(PullToRefreshBase<V> refreshView) {
            onPullUpToRefresh(refreshView);
        }

        default void onPullDownToRefresh(PullToRefreshBase<V> refreshView) {
        }

        default void onPullUpToRefresh(PullToRefreshBase<V> refreshView) {
        }
    }

    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;

    private final T mRefreshableView;
    private final TextView mHeaderText;
    private final TextView mFooterText;
    private final int mIndicatorHeight;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private int mState = STATE_RESET;
    private boolean mFromStart;
    private float mInitialY;
    private boolean mBeingDragged;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mIndicatorHeight = (int) (48 * getResources().getDisplayMetrics().density);
        mRefreshableView = createRefreshableView(context, attrs);
        mHeaderText = createIndicator(context);
        mFooterText = createIndicator(context);
        FrameLayout header = wrap(context, mHeaderText);
        FrameLayout footer = wrap(context, mFooterText);
        addInternal(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addIndicators(header, footer);
    }

    private static TextView createIndicator(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(0xff666666);
        tv.setVisibility(GONE);
        tv.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        return tv;
    }

    private static FrameLayout wrap(Context context, View child) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(child);
        return frame;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    /** Places the pull indicators; by default above and below the refreshable view. */
    protected void addIndicators(View header, View footer) {
        addInternal(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addInternal(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void addInternal(View child, ViewGroup.LayoutParams params) {
        addInternal(child, -1, params);
    }

    protected final void addInternal(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
    }

    /** Children declared inside this view in XML go into the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup && !(mRefreshableView instanceof AdapterView)) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View does not accept children");
        }
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
        mOnRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
        mOnRefreshListener = null;
    }

    /** onRefreshComplete(): hides the indicator after a refresh. */
    public final void f() {
        onRefreshComplete();
    }

    public final void onRefreshComplete() {
        mState = STATE_RESET;
        setIndicator(mHeaderText, 0, null);
        setIndicator(mFooterText, 0, null);
    }

    /** setRefreshing(): shows the header indicator and calls the listener as a pull down would. */
    public final void g() {
        if (mState != STATE_REFRESHING) {
            startRefresh(true);
        }
    }

    private void startRefresh(boolean fromStart) {
        mState = STATE_REFRESHING;
        mFromStart = fromStart;
        setIndicator(fromStart ? mHeaderText : mFooterText, mIndicatorHeight, "正在刷新...");
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        } else if (mOnRefreshListener2 != null) {
            if (fromStart) {
                mOnRefreshListener2.a(this);
            } else {
                mOnRefreshListener2.b(this);
            }
        }
    }

    private static void setIndicator(TextView tv, int height, CharSequence text) {
        ViewGroup.LayoutParams lp = tv.getLayoutParams();
        lp.height = height;
        tv.setLayoutParams(lp);
        tv.setText(text);
        tv.setVisibility(height > 0 ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mState == STATE_REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                mBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - mInitialY;
                if (dy > mTouchSlop && mMode.showHeader() && isReadyForPullStart()) {
                    mBeingDragged = true;
                    mFromStart = true;
                } else if (dy < -mTouchSlop && mMode.showFooter() && isReadyForPullEnd()) {
                    mBeingDragged = true;
                    mFromStart = false;
                }
                break;
            default:
                mBeingDragged = false;
                break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mState == STATE_REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mBeingDragged) {
                    return onInterceptTouchEvent(event);
                }
                int distance = (int) Math.abs(event.getY() - mInitialY) / 2;
                mState = STATE_PULLING;
                String hint = distance >= mIndicatorHeight
                        ? "松开刷新" : (mFromStart ? "下拉刷新" : "上拉加载");
                setIndicator(mFromStart ? mHeaderText : mFooterText, distance, hint);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mBeingDragged) {
                    mBeingDragged = false;
                    int pulled = (int) Math.abs(event.getY() - mInitialY) / 2;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= mIndicatorHeight) {
                        startRefresh(mFromStart);
                    } else {
                        onRefreshComplete();
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }
}
