/*
 * Looks up each required view of SelectGroupActivity by id in source, casts it to the field's type
 * and stores it on the target. Taps on the back image and on the company-group row both go to
 * target.onViewClicked, which switches on the view id. Those two views are also kept here so that
 * unbind can remove their listeners after it has nulled the target's fields. Once unbind clears
 * the target, a second call throws.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.widget.NoScrollListView;
import com.dalriren.vrmeet.widget.SearchView;

public class SelectGroupActivity_ViewBinding<T extends SelectGroupActivity> implements Unbinder {
  protected T target;

  /**
   * Kept because unbind nulls target.imgTopbarBack before it detaches this view's listener.
   */
  private View backView;

  /**
   * Same role for the company-group row, whose field target.llFirmGroup is also nulled first.
   */
  private View firmGroupView;

  public SelectGroupActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // If the view is missing or of the wrong type, Finder fails with this description, which names
    // the field and the handler.
    view = finder.findRequiredView(source, R.id.img_topbar_back, "field 'imgTopbarBack' and method 'onViewClicked'");
    target.imgTopbarBack = finder.castView(view, R.id.img_topbar_back, "field 'imgTopbarBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTopbarTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.mNlGroupListview = finder.findRequiredViewAsType(source, R.id.nl_group_listview, "field 'mNlGroupListview'", NoScrollListView.class);
    target.tvFirmGroupName = finder.findRequiredViewAsType(source, R.id.tv_firm_group_name, "field 'tvFirmGroupName'", TextView.class);
    target.tvFirmGroupCount = finder.findRequiredViewAsType(source, R.id.tv_firm_group_count, "field 'tvFirmGroupCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_firm_group, "field 'llFirmGroup' and method 'onViewClicked'");
    target.llFirmGroup = finder.castView(view, R.id.ll_firm_group, "field 'llFirmGroup'", LinearLayout.class);
    firmGroupView = view;
    // Debounced like the back button, so quick repeated taps on the row start the member screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNoGroupList = finder.findRequiredViewAsType(source, R.id.tv_no_group_list, "field 'tvNoGroupList'", TextView.class);
    // Bound last, but in the activity the search box gets its TextWatcher only in initView, after
    // binding is done.
    target.mClearEditText = finder.findRequiredViewAsType(source, R.id.ed_sear, "field 'mClearEditText'", SearchView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind would find target and the listener views already null, so it is rejected
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTopbarBack = null;
    target.tvTopbarTitle = null;
    target.mNlGroupListview = null;
    target.tvFirmGroupName = null;
    target.tvFirmGroupCount = null;
    target.llFirmGroup = null;
    target.tvNoGroupList = null;
    target.mClearEditText = null;

    // Removing the listeners drops the anonymous listeners that hold target, so the views stop
    // reaching the activity.
    backView.setOnClickListener(null);
    backView = null;
    firmGroupView.setOnClickListener(null);
    firmGroupView = null;

    this.target = null;
  }
}
