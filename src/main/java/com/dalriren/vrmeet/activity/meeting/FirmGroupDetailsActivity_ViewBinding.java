package com.dalriren.vrmeet.activity.meeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.widget.NoScrollGridView;

public class FirmGroupDetailsActivity_ViewBinding<T extends FirmGroupDetailsActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View createMeetMemberView;

  private View groupAddView;

  private View groupDeleteView;

  public FirmGroupDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    target.mGrouprScrollview = finder.findRequiredViewAsType(source, R.id.ps_group_scrollview, "field 'mGrouprScrollview'", PullToRefreshScrollView.class);
    target.ngvGroupUser = finder.findRequiredViewAsType(source, R.id.ngv_group_user, "field 'ngvGroupUser'", NoScrollGridView.class);
    target.llGroupDelete = finder.findRequiredViewAsType(source, R.id.ll_group_delete, "field 'llGroupDelete'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_group_delete, "field 'ivGroupDelete' and method 'onViewClicked'");
    target.ivGroupDelete = finder.castView(view, R.id.iv_group_delete, "field 'ivGroupDelete'", ImageView.class);
    groupDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_create_meet_member, "method 'onViewClicked'");
    createMeetMemberView = view;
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
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mGrouprScrollview = null;
    target.ngvGroupUser = null;
    target.llGroupDelete = null;
    target.ivGroupDelete = null;

    groupDeleteView.setOnClickListener(null);
    groupDeleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    createMeetMemberView.setOnClickListener(null);
    createMeetMemberView = null;
    groupAddView.setOnClickListener(null);
    groupAddView = null;

    this.target = null;
  }
}
