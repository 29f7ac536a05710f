package com.dalriren.vrmeet.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.widget.NoScrollListView;

public class UpDateMineMeetFilement_ViewBinding<T extends UpDateMineMeetFilement> implements Unbinder {
  protected T target;

  private View viewFileAdd;

  public UpDateMineMeetFilement_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mFileListview = finder.findRequiredViewAsType(source, R.id.mien_file_listview, "field 'mFileListview'", NoScrollListView.class);
    target.mScrollview = finder.findRequiredViewAsType(source, R.id.plv_user_scrollview, "field 'mScrollview'", PullToRefreshScrollView.class);
    view = finder.findRequiredView(source, R.id.iv_mine_file_add, "method 'onViewClicked'");
    viewFileAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFileListview = null;
    target.mScrollview = null;

    viewFileAdd.setOnClickListener(null);
    viewFileAdd = null;

    this.target = null;
  }
}
