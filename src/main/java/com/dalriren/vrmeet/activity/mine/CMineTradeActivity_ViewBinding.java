/*
 * Connects CMineTradeActivity's list, title, chosen-name view and right-hand text to its fields
 * when Butter Knife binds it. Taps on the back icon and the right-hand text go to onViewClicked.
 * unbind clears all of these and nulls target, so calling it twice throws.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class CMineTradeActivity_ViewBinding<T extends CMineTradeActivity> implements Unbinder {
  protected T target;

  private View rightView;

  private View backView;

  public CMineTradeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails right away if the layout lacks this list or it has another
    // type.
    target.mTradeListView = finder.findRequiredViewAsType(source, R.id.elv_trade_list, "field 'mTradeListView'", ExpandableListView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    // The right-hand text is both a field and a click target, so it is looked up once and then
    // cast.
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_topbar_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTradeEd = finder.findRequiredViewAsType(source, R.id.tv_trade_txt_ed, "field 'mTvTradeEd'", TextView.class);
    // The back icon is held only here, for unbind to clear its listener.
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    backView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTradeListView = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.mTvTradeEd = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
