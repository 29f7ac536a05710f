/*
 * Copies the views of a group-member picker layout into fields of the target activity, and routes
 * taps on the back image and the right-hand top-bar text through debounced listeners to the
 * activity's onViewClicked(View). unbind() undoes the work in reverse. It clears every field,
 * detaches both listeners and drops the target, so any later unbind() call fails.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.widget.SearchView;
import com.dalriren.vrmeet.widget.contactlistview.SideBar;

public class SelectGroupMemberActivity_ViewBinding<T extends SelectGroupMemberActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the click listener placed on the back image.
   */
  private View viewTopbarBack;

  private View viewTopbarRight;

  public SelectGroupMemberActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string is used in the error that findRequiredView raises when the id is
    // missing from the layout. The same view is then cast and stored.
    view = finder.findRequiredView(source, R.id.img_topbar_back, "field 'imgTopbarBack' and method 'onViewClicked'");
    target.imgTopbarBack = finder.castView(view, R.id.img_topbar_back, "field 'imgTopbarBack'", ImageView.class);
    viewTopbarBack = view;
    // The debouncing listener lets one tap through and drops the rapid repeats that follow, so
    // onViewClicked is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_topbar_right, "field 'mTvRight'", TextView.class);
    viewTopbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtSearch = finder.findRequiredViewAsType(source, R.id.et_friend_search, "field 'mEtSearch'", SearchView.class);
    target.mFriendListView = finder.findRequiredViewAsType(source, R.id.lv_friend_list, "field 'mFriendListView'", ListView.class);
    target.sideBar = finder.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run, so a second call fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTopbarBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtSearch = null;
    target.mFriendListView = null;
    target.sideBar = null;
    target.dialog = null;

    // The listeners are detached before the view references are dropped, so the held views stop
    // calling into the activity.
    viewTopbarBack.setOnClickListener(null);
    viewTopbarBack = null;
    viewTopbarRight.setOnClickListener(null);
    viewTopbarRight = null;

    this.target = null;
  }
}
