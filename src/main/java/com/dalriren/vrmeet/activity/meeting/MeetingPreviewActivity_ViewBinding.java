/*
 * Binds the activity's annotated fields to views found in the layout and hooks the back button to
 * onViewClicked. unbind reverses all of it, so it is valid once per binding. The constructor runs
 * inside ButterKnife.bind, which onCreate calls right after setContentView, so all views exist by
 * then.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.widget.NoScrollGridView;
import com.dalriren.vrmeet.widget.NoScrollListView;

public class MeetingPreviewActivity_ViewBinding<T extends MeetingPreviewActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener from the back button.
   */
  private View backView;

  public MeetingPreviewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is absent or has another view type. The quoted
    // description names the field in that error.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    target.mTvRight = finder.findRequiredViewAsType(source, R.id.tv_topbar_right, "field 'mTvRight'", TextView.class);
    target.mTvMeetTitle = finder.findRequiredViewAsType(source, R.id.tv_meetinfo_title, "field 'mTvMeetTitle'", TextView.class);
    target.mTvMeetTime = finder.findRequiredViewAsType(source, R.id.tv_meetinfo_time, "field 'mTvMeetTime'", TextView.class);
    target.mTvMeetAdmin = finder.findRequiredViewAsType(source, R.id.tv_meetinfo_admin, "field 'mTvMeetAdmin'", TextView.class);
    target.mTvMeeHygm = finder.findRequiredViewAsType(source, R.id.tv_meetinfo_hygm, "field 'mTvMeeHygm'", TextView.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.wv_meet_info, "field 'webview'", WebView.class);
    target.ngvMeetInvited = finder.findRequiredViewAsType(source, R.id.ngv_meet_Invited, "field 'ngvMeetInvited'", NoScrollGridView.class);
    target.nlMeetfileListview = finder.findRequiredViewAsType(source, R.id.nl_meetfile_listview, "field 'nlMeetfileListview'", NoScrollListView.class);
    target.tvMeetNofile = finder.findRequiredViewAsType(source, R.id.tv_meet_nofile, "field 'tvMeetNofile'", TextView.class);
    target.tvMeetNouser = finder.findRequiredViewAsType(source, R.id.tv_meet_nouser, "field 'tvMeetNouser'", TextView.class);
    target.tvMeetNoInfo = finder.findRequiredViewAsType(source, R.id.tv_meet_no_info, "field 'tvMeetNoInfo'", TextView.class);
    // The back button is found only to receive the listener; no field holds it.
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    backView = view;
    // The listener is a DebouncingOnClickListener, so a rapid second tap does not reach
    // onViewClicked.
    view.setOnClickListener(new MeetingPreviewActivity_ViewBinding$1(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvMeetTitle = null;
    target.mTvMeetTime = null;
    target.mTvMeetAdmin = null;
    target.mTvMeeHygm = null;
    target.webview = null;
    target.ngvMeetInvited = null;
    target.nlMeetfileListview = null;
    target.tvMeetNofile = null;
    target.tvMeetNouser = null;
    target.tvMeetNoInfo = null;

    // The listener is detached before the reference is dropped, so the view no longer points back
    // to the activity.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
