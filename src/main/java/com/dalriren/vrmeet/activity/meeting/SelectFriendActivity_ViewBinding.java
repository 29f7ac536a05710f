/*
 * Looks up each required view of SelectFriendActivity by id in source, casts it to the field's
 * type and stores it on the target. It also routes taps on the back image and the right-hand title
 * text to target.onViewClicked through debouncing listeners. The two clickable views are kept in
 * their own fields so that unbind can detach their listeners after it has nulled the target's
 * fields. unbind then clears the target, so a second call throws.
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

public class SelectFriendActivity_ViewBinding<T extends SelectFriendActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value is how a repeated unbind
   * is detected.
   */
  protected T target;

  /**
   * Kept separately because unbind nulls target.imgTopbarBack before it removes this view's
   * listener.
   */
  private View backView;

  private View rightView;

  public SelectFriendActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler, so a missing view is reported
    // against both.
    view = finder.findRequiredView(source, R.id.img_topbar_back, "field 'imgTopbarBack' and method 'onViewClicked'");
    target.imgTopbarBack = finder.castView(view, R.id.img_topbar_back, "field 'imgTopbarBack'", ImageView.class);
    backView = view;
    // Both clickable views forward to the same onViewClicked, which gets the tapped view and has
    // to tell the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found and cast in one step, since no separate reference is
    // needed for unbind.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_topbar_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtSearch = finder.findRequiredViewAsType(source, R.id.et_friend_search, "field 'mEtSearch'", SearchView.class);
    target.mFriendListView = finder.findRequiredViewAsType(source, R.id.lv_friend_list, "field 'mFriendListView'", ListView.class);
    target.sideBar = finder.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.tvNoContactList = finder.findRequiredViewAsType(source, R.id.tv_no_contact_list, "field 'tvNoContactList'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because after the first one target and the listener views
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTopbarBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEtSearch = null;
    target.mFriendListView = null;
    target.sideBar = null;
    target.dialog = null;
    target.tvNoContactList = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views stop
    // reaching the activity.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    this.target = null;
  }
}
