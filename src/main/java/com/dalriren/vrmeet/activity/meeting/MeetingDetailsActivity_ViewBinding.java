/*
 * Connects MeetingDetailsActivity's view fields and click handling to its layout, then detaches
 * them again. The constructor looks up each view by id through the Finder, casts it to the type of
 * the matching field and stores it on the target. Eleven of these views also get one of the
 * numbered listeners, and every one of those listeners forwards to the target's onViewClicked.
 * Each view that carries a listener is also kept in a private field so that unbind can reach it.
 * unbind nulls the target's fields, removes each listener and clears target, so a binding can be
 * cleared only once.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.widget.NoScrollGridView;
import com.dalriren.vrmeet.widget.NoScrollListView;

public class MeetingDetailsActivity_ViewBinding<T extends MeetingDetailsActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these eleven fields holds a view that was given a click listener, so unbind can detach
   * it. Six of these views are also stored on the target; the last five bound are held only here.
   */
  private View viewTopbarRight;

  private View viewTopbarBack;

  private View viewMemberMeetEnter;

  private View viewJoinMeet;

  private View viewMemberAdd;

  private View viewMemberDelete;

  private View viewMeetCancle;

  private View viewSendMsg;

  private View viewSendMsg2;

  private View viewMeetEnd;

  private View viewCreateMeetEnter;

  /**
   * The layout behind source must contain every id listed here. A missing view or a wrong type
   * makes the Finder call throw during construction, and the error message carries the description
   * string.
   */
  public MeetingDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener. The view is found once, cast
    // for the field, remembered for unbind and then given its listener.
    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    // Example for tv_topbar_right: the uncast view is found, cast into mTvRight, kept in
    // viewTopbarRight and given listener $1. The field and the listener share one lookup.
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_topbar_right, "field 'mTvRight'", TextView.class);
    viewTopbarRight = view;
    view.setOnClickListener(new MeetingDetailsActivity_ViewBinding$1(this, target));
    // Views bound only to fields get no listener and no private copy. unbind therefore only has to
    // null them on the target.
    target.mTvMeetTitle = finder.findRequiredViewAsType(source, R.id.tv_meetinfo_title, "field 'mTvMeetTitle'", TextView.class);
    target.mTvMeetTime = finder.findRequiredViewAsType(source, R.id.tv_meetinfo_time, "field 'mTvMeetTime'", TextView.class);
    target.mTvMeetAdmin = finder.findRequiredViewAsType(source, R.id.tv_meetinfo_admin, "field 'mTvMeetAdmin'", TextView.class);
    target.mTvMeeHygm = finder.findRequiredViewAsType(source, R.id.tv_meetinfo_hygm, "field 'mTvMeeHygm'", TextView.class);
    target.ngvMeetInvited = finder.findRequiredViewAsType(source, R.id.ngv_meet_Invited, "field 'ngvMeetInvited'", NoScrollGridView.class);
    target.nlMeetfileListview = finder.findRequiredViewAsType(source, R.id.nl_meetfile_listview, "field 'nlMeetfileListview'", NoScrollListView.class);
    target.flMeetBottom = finder.findRequiredViewAsType(source, R.id.fl_meet_bottom, "field 'flMeetBottom'", FrameLayout.class);
    target.llCreateMeetUser = finder.findRequiredViewAsType(source, R.id.ll_create_meet_user, "field 'llCreateMeetUser'", LinearLayout.class);
    target.llUncreateMeetUser = finder.findRequiredViewAsType(source, R.id.ll_uncreate_meet_user, "field 'llUncreateMeetUser'", LinearLayout.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.wv_meet_info, "field 'webview'", WebView.class);
    view = finder.findRequiredView(source, R.id.tv_member_meet_enter, "field 'tvMemberMeetEnter' and method 'onViewClicked'");
    target.tvMemberMeetEnter = finder.castView(view, R.id.tv_member_meet_enter, "field 'tvMemberMeetEnter'", TextView.class);
    viewMemberMeetEnter = view;
    view.setOnClickListener(new MeetingDetailsActivity_ViewBinding$2(this, target));
    view = finder.findRequiredView(source, R.id.tv_join_meet, "field 'tvJoinMeet' and method 'onViewClicked'");
    target.tvJoinMeet = finder.castView(view, R.id.tv_join_meet, "field 'tvJoinMeet'", TextView.class);
    viewJoinMeet = view;
    view.setOnClickListener(new MeetingDetailsActivity_ViewBinding$3(this, target));
    target.tvMeetNofile = finder.findRequiredViewAsType(source, R.id.tv_meet_nofile, "field 'tvMeetNofile'", TextView.class);
    target.tvMeetNouser = finder.findRequiredViewAsType(source, R.id.tv_meet_nouser, "field 'tvMeetNouser'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_member_add, "field 'ivMemberAdd' and method 'onViewClicked'");
    target.ivMemberAdd = finder.castView(view, R.id.iv_member_add, "field 'ivMemberAdd'", ImageView.class);
    viewMemberAdd = view;
    view.setOnClickListener(new MeetingDetailsActivity_ViewBinding$4(this, target));
    view = finder.findRequiredView(source, R.id.iv_member_delete, "field 'ivMemberDelete' and method 'onViewClicked'");
    target.ivMemberDelete = finder.castView(view, R.id.iv_member_delete, "field 'ivMemberDelete'", ImageView.class);
    viewMemberDelete = view;
    view.setOnClickListener(new MeetingDetailsActivity_ViewBinding$5(this, target));
    view = finder.findRequiredView(source, R.id.tv_create_meet_enter, "field 'tvCreateMeetEnter' and method 'onViewClicked'");
    target.tvCreateMeetEnter = finder.castView(view, R.id.tv_create_meet_enter, "field 'tvCreateMeetEnter'", TextView.class);
    viewCreateMeetEnter = view;
    view.setOnClickListener(new MeetingDetailsActivity_ViewBinding$6(this, target));
    target.mMeetStatus = finder.findRequiredViewAsType(source, R.id.iv_meet_tag, "field 'mMeetStatus'", ImageView.class);
    target.llAddMember = finder.findRequiredViewAsType(source, R.id.ll_add_member, "field 'llAddMember'", LinearLayout.class);
    target.mMeetinfoSlview = finder.findRequiredViewAsType(source, R.id.meetinfo_scrollview, "field 'mMeetinfoSlview'", PullToRefreshScrollView.class);
    target.llMemberDelete = finder.findRequiredViewAsType(source, R.id.ll_member_delete, "field 'llMemberDelete'", LinearLayout.class);
    target.tvMeetNoInfo = finder.findRequiredViewAsType(source, R.id.tv_meet_no_info, "field 'tvMeetNoInfo'", TextView.class);
    target.tvMemberMeetTime = finder.findRequiredViewAsType(source, R.id.tv_member_meet_time, "field 'tvMemberMeetTime'", TextView.class);
    target.llCreateMeetUser2 = finder.findRequiredViewAsType(source, R.id.ll_create_meet_user2, "field 'llCreateMeetUser2'", LinearLayout.class);
    target.tvCreateMeetTime = finder.findRequiredViewAsType(source, R.id.tv_create_meet_time, "field 'tvCreateMeetTime'", TextView.class);
    target.tvMemberAdd = finder.findRequiredViewAsType(source, R.id.tv_member_add, "field 'tvMemberAdd'", TextView.class);
    // From here on, views only get a listener and no target field refers to them. The private
    // fields are the only reference used to detach them later.
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    viewTopbarBack = view;
    view.setOnClickListener(new MeetingDetailsActivity_ViewBinding$7(this, target));
    view = finder.findRequiredView(source, R.id.tv_send_msg, "method 'onViewClicked'");
    viewSendMsg = view;
    view.setOnClickListener(new MeetingDetailsActivity_ViewBinding$8(this, target));
    view = finder.findRequiredView(source, R.id.tv_send_msg2, "method 'onViewClicked'");
    viewSendMsg2 = view;
    view.setOnClickListener(new MeetingDetailsActivity_ViewBinding$9(this, target));
    view = finder.findRequiredView(source, R.id.tv_meet_end, "method 'onViewClicked'");
    viewMeetEnd = view;
    view.setOnClickListener(new MeetingDetailsActivity_ViewBinding$10(this, target));
    view = finder.findRequiredView(source, R.id.tv_meet_cancle, "method 'onViewClicked'");
    viewMeetCancle = view;
    view.setOnClickListener(new MeetingDetailsActivity_ViewBinding$11(this, target));
  }

  @Override
  public void unbind() {
    // target is copied to a local before the check. After one full unbind, target is null, so a
    // second call throws IllegalStateException instead of dereferencing cleared views further
    // down.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields drops the activity's references to the bound views. The field list
    // mirrors the assignments in the constructor, so a field added there must also be nulled here.
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mTvMeetTitle = null;
    target.mTvMeetTime = null;
    target.mTvMeetAdmin = null;
    target.mTvMeeHygm = null;
    target.ngvMeetInvited = null;
    target.nlMeetfileListview = null;
    target.flMeetBottom = null;
    target.llCreateMeetUser = null;
    target.llUncreateMeetUser = null;
    target.webview = null;
    target.tvMemberMeetEnter = null;
    target.tvJoinMeet = null;
    target.tvMeetNofile = null;
    target.tvMeetNouser = null;
    target.ivMemberAdd = null;
    target.ivMemberDelete = null;
    target.tvCreateMeetEnter = null;
    target.mMeetStatus = null;
    target.llAddMember = null;
    target.mMeetinfoSlview = null;
    target.llMemberDelete = null;
    target.tvMeetNoInfo = null;
    target.tvMemberMeetTime = null;
    target.llCreateMeetUser2 = null;
    target.tvCreateMeetTime = null;
    target.tvMemberAdd = null;

    // Each listener holds the activity, so setting the listener to null stops the view from
    // keeping the activity reachable through it. Each private reference is then dropped, in the
    // same pairing as in the constructor.
    viewTopbarRight.setOnClickListener(null);
    viewTopbarRight = null;
    viewMemberMeetEnter.setOnClickListener(null);
    viewMemberMeetEnter = null;
    viewJoinMeet.setOnClickListener(null);
    viewJoinMeet = null;
    viewMemberAdd.setOnClickListener(null);
    viewMemberAdd = null;
    viewMemberDelete.setOnClickListener(null);
    viewMemberDelete = null;
    viewCreateMeetEnter.setOnClickListener(null);
    viewCreateMeetEnter = null;
    viewTopbarBack.setOnClickListener(null);
    viewTopbarBack = null;
    viewSendMsg.setOnClickListener(null);
    viewSendMsg = null;
    viewSendMsg2.setOnClickListener(null);
    viewSendMsg2 = null;
    viewMeetEnd.setOnClickListener(null);
    viewMeetEnd = null;
    viewMeetCancle.setOnClickListener(null);
    viewMeetCancle = null;

    // Set last. This null is what the check at the top of unbind relies on to reject a second
    // call.
    this.target = null;
  }
}
