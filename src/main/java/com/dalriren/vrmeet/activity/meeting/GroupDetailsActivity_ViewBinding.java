/*
 * Looks up the activity's required views in the given source, stores them in its fields, and
 * routes clicks on four views to onViewClicked; unbind reverses all of this. The four clicked
 * views are kept here only so unbind can detach their listeners.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.widget.NoScrollGridView;

public class GroupDetailsActivity_ViewBinding<T extends GroupDetailsActivity> implements Unbinder {
  protected T target;

  private View createMeetMemberView;

  private View backView;

  private View groupAddView;

  private View groupDeleteView;

  public GroupDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required view that is absent makes the lookup fail, and the quoted text names the field in
    // the message.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    target.ngvGroupUser = finder.findRequiredViewAsType(source, R.id.ngv_group_user, "field 'ngvGroupUser'", NoScrollGridView.class);
    target.mGrouprScrollview = finder.findRequiredViewAsType(source, R.id.ps_group_scrollview, "field 'mGrouprScrollview'", PullToRefreshScrollView.class);
    // The meet-member row is both a bound field and a click target, so a single lookup serves for
    // the cast and the listener.
    view = finder.findRequiredView(source, R.id.ll_create_meet_member, "field 'llCreateMeetMember' and method 'onViewClicked'");
    target.llCreateMeetMember = finder.castView(view, R.id.ll_create_meet_member, "field 'llCreateMeetMember'", LinearLayout.class);
    createMeetMemberView = view;
    // DebouncingOnClickListener drops a click that follows too closely on another, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back, add and delete icons have no field in the activity; they are only wired to
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_group_add, "method 'onViewClicked'");
    groupAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_group_delete, "method 'onViewClicked'");
    groupDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.ngvGroupUser = null;
    target.mGrouprScrollview = null;
    target.llCreateMeetMember = null;

    // Listeners are cleared before the stored views are dropped, so the views no longer refer to
    // the activity.
    createMeetMemberView.setOnClickListener(null);
    createMeetMemberView = null;
    backView.setOnClickListener(null);
    backView = null;
    groupAddView.setOnClickListener(null);
    groupAddView = null;
    groupDeleteView.setOnClickListener(null);
    groupDeleteView = null;

    this.target = null;
  }
}
