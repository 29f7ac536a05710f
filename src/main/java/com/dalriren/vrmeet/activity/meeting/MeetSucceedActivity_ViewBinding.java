/*
 * Binds the views of a MeetSucceedActivity layout to the activity's fields and routes four
 * clickable views to its onViewClicked handler. The constructor looks up each view by id through
 * the Finder and fails if a required one is absent. It also keeps its own references to the
 * clickable views. unbind reverses this: it nulls the activity's fields, detaches each listener
 * and clears the target. A binding can therefore be unbound only once.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.widget.NoScrollGridView;

public class MeetSucceedActivity_ViewBinding<T extends MeetSucceedActivity> implements Unbinder {
    protected T target;

    /**
     * These clickable views are kept here so unbind can detach their listeners. The message and
     * WeChat rows have no activity field, so these are their only references.
     */
    private View viewTopbarRight;
    private View viewSucceedEmail;
    private View viewSucceedMessage;
    private View viewSucceedWechat;

    public MeetSucceedActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.mImgBack = finder.findRequiredViewAsType(source, R.id.img_topbar_back, "field 'mImgBack'", ImageView.class);
        target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
        // This uses findRequiredView and then castView, not findRequiredViewAsType, because the
        // raw view is needed both for the typed field and for the listener below.
        view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = finder.castView(view, R.id.tv_topbar_right, "field 'mTvRight'", TextView.class);
        viewTopbarRight = view;
        view.setOnClickListener(new MeetSucceedActivity_ViewBinding$1(this, target));
        target.mTvHint = finder.findRequiredViewAsType(source, R.id.tv_succeed_hint, "field 'mTvHint'", TextView.class);
        target.ngvMeetUser = finder.findRequiredViewAsType(source, R.id.ngv_meet_Invited_user, "field 'ngvMeetUser'", NoScrollGridView.class);
        target.tvTopbarYl = finder.findRequiredViewAsType(source, R.id.tv_topbar_yl, "field 'tvTopbarYl'", TextView.class);
        target.ivTopbarRight = finder.findRequiredViewAsType(source, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
        target.appbar = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.ll_succeed_email, "field 'llSucceedEmail' and method 'onViewClicked'");
        target.llSucceedEmail = finder.castView(view, R.id.ll_succeed_email, "field 'llSucceedEmail'", LinearLayout.class);
        viewSucceedEmail = view;
        view.setOnClickListener(new MeetSucceedActivity_ViewBinding$2(this, target));
        // These two rows are bound only for clicks. The description string names just the method,
        // so an error about a missing id points to onViewClicked.
        view = finder.findRequiredView(source, R.id.ll_succeed_message, "method 'onViewClicked'");
        viewSucceedMessage = view;
        view.setOnClickListener(new MeetSucceedActivity_ViewBinding$3(this, target));
        view = finder.findRequiredView(source, R.id.ll_succeed_wechat, "method 'onViewClicked'");
        viewSucceedWechat = view;
        view.setOnClickListener(new MeetSucceedActivity_ViewBinding$4(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run. A second call throws here instead of failing
        // on the cleared view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImgBack = null;
        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvHint = null;
        target.ngvMeetUser = null;
        target.tvTopbarYl = null;
        target.ivTopbarRight = null;
        target.appbar = null;
        target.llSucceedEmail = null;

        viewTopbarRight.setOnClickListener(null);
        viewTopbarRight = null;
        viewSucceedEmail.setOnClickListener(null);
        viewSucceedEmail = null;
        viewSucceedMessage.setOnClickListener(null);
        viewSucceedMessage = null;
        viewSucceedWechat.setOnClickListener(null);
        viewSucceedWechat = null;

        // The target is cleared last because the null check at the top relies on it.
        this.target = null;
    }
}
