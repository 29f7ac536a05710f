/*
 * Connects an AddFriendActivity to its layout: the constructor finds each view by id in source,
 * stores typed references in the activity's fields, and attaches one debounced listener per
 * clickable view, all calling onViewClicked. The six clickable views are also kept here so unbind
 * can detach their listeners. unbind clears the activity fields, then the listeners, then target,
 * and works only once.
 */
package com.dalriren.vrmeet.activity.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class AddFriendActivity_ViewBinding<T extends AddFriendActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the already-cleared marker.
   */
  protected T target;

  /**
   * Click views kept only so unbind can remove their listeners; four of the six are not stored on
   * the activity at all.
   */
  private View backtitleRelBackView;

  private View llSeekView;

  private View llAddLinkmanView;

  private View addWxView;

  private View llScanCodeView;

  private View addMeetbarView;

  public AddFriendActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.backtitle_rel_back, "field 'backtitleRelBack' and method 'onViewClicked'");
    // One lookup serves both the typed field and the listener, so castView checks that it is a
    // RelativeLayout.
    target.backtitleRelBack = finder.castView(view, R.id.backtitle_rel_back, "field 'backtitleRelBack'", RelativeLayout.class);
    backtitleRelBackView = view;
    view.setOnClickListener(new AddFriendActivity_ViewBinding$1(this, target));
    // Views with no click handler use the combined find-and-cast call and are not remembered here.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_seek, "field 'llSeek' and method 'onViewClicked'");
    target.llSeek = finder.castView(view, R.id.ll_seek, "field 'llSeek'", LinearLayout.class);
    llSeekView = view;
    view.setOnClickListener(new AddFriendActivity_ViewBinding$2(this, target));
    target.ivWxOrMeeting = finder.findRequiredViewAsType(source, R.id.iv_wx_or_meeting, "field 'ivWxOrMeeting'", ImageView.class);
    target.tvMeetTitle = finder.findRequiredViewAsType(source, R.id.tv_meet_title, "field 'tvMeetTitle'", TextView.class);
    target.tvMeetDet = finder.findRequiredViewAsType(source, R.id.tv_meet_det, "field 'tvMeetDet'", TextView.class);
    target.llMeetbar = finder.findRequiredViewAsType(source, R.id.ll_meetbar, "field 'llMeetbar'", LinearLayout.class);
    target.llWx = finder.findRequiredViewAsType(source, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    // From here on, views carry only a click handler, so no activity field is set.
    view = finder.findRequiredView(source, R.id.ll_add_linkman, "method 'onViewClicked'");
    llAddLinkmanView = view;
    view.setOnClickListener(new AddFriendActivity_ViewBinding$3(this, target));
    view = finder.findRequiredView(source, R.id.add_wx, "method 'onViewClicked'");
    addWxView = view;
    view.setOnClickListener(new AddFriendActivity_ViewBinding$4(this, target));
    view = finder.findRequiredView(source, R.id.ll_scan_code, "method 'onViewClicked'");
    llScanCodeView = view;
    view.setOnClickListener(new AddFriendActivity_ViewBinding$5(this, target));
    view = finder.findRequiredView(source, R.id.add_meetbar, "method 'onViewClicked'");
    addMeetbarView = view;
    view.setOnClickListener(new AddFriendActivity_ViewBinding$6(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call would reach listener views already set to null, so it fails here with a clear
    // message instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backtitleRelBack = null;
    target.tvTitle = null;
    target.llSeek = null;
    target.ivWxOrMeeting = null;
    target.tvMeetTitle = null;
    target.tvMeetDet = null;
    target.llMeetbar = null;
    target.llWx = null;

    // Removing listeners drops their references to the activity before the views are released.
    backtitleRelBackView.setOnClickListener(null);
    backtitleRelBackView = null;
    llSeekView.setOnClickListener(null);
    llSeekView = null;
    llAddLinkmanView.setOnClickListener(null);
    llAddLinkmanView = null;
    addWxView.setOnClickListener(null);
    addWxView = null;
    llScanCodeView.setOnClickListener(null);
    llScanCodeView = null;
    addMeetbarView.setOnClickListener(null);
    addMeetbarView = null;

    // Cleared last, so the guard above catches any repeat call.
    this.target = null;
  }
}
