/*
 * Wires a ContactFragment to its layout: the constructor looks up each view by id from source,
 * stores it in the fragment's fields, and attaches debounced click listeners that forward to the
 * fragment's onViewClicked. unbind reverses this. It nulls those fields, detaches both listeners
 * and drops the target. Construct one binding per view hierarchy and call unbind once.
 */
package com.dalriren.vrmeet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.widget.SearchView;
import com.dalriren.vrmeet.widget.contactlistview.SideBar;

public class ContactFragment_ViewBinding<T extends ContactFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener from the top-bar right icon.
   */
  private View viewIvTopbarRight;

  /**
   * The new-friend row has no fragment field, so this reference is unbind's only handle for
   * removing its listener.
   */
  private View viewLlNewfriend;

  /**
   * Each lookup throws if the id is absent from source or, for typed lookups, if the view has
   * another class; the quoted descriptions name the field or method in that error.
   */
  public ContactFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.imgBack = finder.findRequiredViewAsType(source, R.id.img_topbar_back, "field 'imgBack'", ImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    // Fetched untyped because this view serves both a field and a click handler: it is cast
    // separately for the field and kept raw for the listener.
    view = finder.findRequiredView(source, R.id.iv_topbar_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = finder.castView(view, R.id.iv_topbar_right, "field 'mIvRight'", ImageView.class);
    viewIvTopbarRight = view;
    // Both clickable views forward to the single onViewClicked, which gets the clicked View to
    // tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dialog = finder.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = finder.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.mClearEditText = finder.findRequiredViewAsType(source, R.id.filter_edit, "field 'mClearEditText'", SearchView.class);
    target.sortListView = finder.findRequiredViewAsType(source, R.id.prf_listView, "field 'sortListView'", PullToRefreshListView.class);
    target.tvNoContactList = finder.findRequiredViewAsType(source, R.id.tv_no_contact_list, "field 'tvNoContactList'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_newfriend, "method 'onViewClicked'");
    viewLlNewfriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind, when target and the saved views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.dialog = null;
    target.sideBar = null;
    target.mClearEditText = null;
    target.sortListView = null;
    target.tvNoContactList = null;

    // Removing the listeners releases the fragment that the anonymous listener classes captured.
    viewIvTopbarRight.setOnClickListener(null);
    viewIvTopbarRight = null;
    viewLlNewfriend.setOnClickListener(null);
    viewLlNewfriend = null;

    this.target = null;
  }
}
