/*
 * Connects MessageFragment's view fields to its inflated layout and wires its two clickable views.
 * The constructor resolves each required view by id and type and stores it in the fragment. It
 * also attaches a debouncing listener to the top-bar right image and to the firm-group row, and
 * both listeners lead to the fragment's onViewClicked. unbind reverses this and may run only once
 * per binding; after it, the fragment's view fields are null.
 */
package com.dalriren.vrmeet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.widget.NoScrollListView;
import com.dalriren.vrmeet.widget.SearchView;

public class MessageFragment_ViewBinding<T extends MessageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener; the fragment's own field is cleared separately.
   */
  private View viewIvTopbarRight;

  private View viewLlFirmGroup;

  public MessageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.imgTopbarBack = finder.findRequiredViewAsType(source, R.id.img_topbar_back, "field 'imgTopbarBack'", ImageView.class);
    target.tvTopbarTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    // Fetched as a plain View first so the same object can receive the listener; the message names
    // both the field and the handler for the error ButterKnife raises when the id is absent.
    view = finder.findRequiredView(source, R.id.iv_topbar_right, "field 'ivTopbarRight' and method 'onViewClicked'");
    target.ivTopbarRight = finder.castView(view, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    viewIvTopbarRight = view;
    view.setOnClickListener(new MessageFragment_ViewBinding$1(this, target));
    target.mGrouprScrollview = finder.findRequiredViewAsType(source, R.id.meetbar_scrollview, "field 'mGrouprScrollview'", PullToRefreshScrollView.class);
    target.mNlGroupListview = finder.findRequiredViewAsType(source, R.id.nl_group_listview, "field 'mNlGroupListview'", NoScrollListView.class);
    target.tvFirmGroupName = finder.findRequiredViewAsType(source, R.id.tv_firm_group_name, "field 'tvFirmGroupName'", TextView.class);
    target.tvFirmGroupCount = finder.findRequiredViewAsType(source, R.id.tv_firm_group_count, "field 'tvFirmGroupCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_firm_group, "field 'llFirmGroup' and method 'onViewClicked'");
    target.llFirmGroup = finder.castView(view, R.id.ll_firm_group, "field 'llFirmGroup'", LinearLayout.class);
    viewLlFirmGroup = view;
    view.setOnClickListener(new MessageFragment_ViewBinding$2(this, target));
    target.tvNoGroupList = finder.findRequiredViewAsType(source, R.id.tv_no_group_list, "field 'tvNoGroupList'", TextView.class);
    target.mClearEditText = finder.findRequiredViewAsType(source, R.id.ed_sear, "field 'mClearEditText'", SearchView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTopbarBack = null;
    target.tvTopbarTitle = null;
    target.ivTopbarRight = null;
    target.mGrouprScrollview = null;
    target.mNlGroupListview = null;
    target.tvFirmGroupName = null;
    target.tvFirmGroupCount = null;
    target.llFirmGroup = null;
    target.tvNoGroupList = null;
    target.mClearEditText = null;

    // Removing the listeners drops their reference to the fragment, so the old views no longer
    // keep it reachable.
    viewIvTopbarRight.setOnClickListener(null);
    viewIvTopbarRight = null;
    viewLlFirmGroup.setOnClickListener(null);
    viewLlFirmGroup = null;

    this.target = null;
  }
}
