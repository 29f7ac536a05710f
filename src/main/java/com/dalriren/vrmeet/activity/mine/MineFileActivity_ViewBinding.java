/*
 * Looks up the views of MineFileActivity in a source, stores them in the activity's fields, and
 * routes clicks on four of them to the activity's single onViewClicked method. The constructor
 * does all binding at once; unbind reverses it by nulling the activity's fields and detaching each
 * listener. The four clickable views are also kept in fields here so that unbind can reach them,
 * including the back button, which has no field on the activity.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class MineFileActivity_ViewBinding<T extends MineFileActivity> implements Unbinder {
  protected T target;

  private View tvRightView;

  private View llTapMyfileView;

  private View llTapDownView;

  private View backView;

  /**
   * Each findRequired call fails with its quoted description if the id is not found in source, so
   * binding stops at the first missing view.
   */
  public MineFileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_topbar_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so rapid taps
    // reach onViewClicked once. All four listeners pass the clicked view, so onViewClicked has to
    // tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitleMyfile = finder.findRequiredViewAsType(source, R.id.tv_title_myfile, "field 'tvTitleMyfile'", TextView.class);
    target.tvTitleDown = finder.findRequiredViewAsType(source, R.id.tv_title_down, "field 'tvTitleDown'", TextView.class);
    target.vMyfileView = finder.findRequiredView(source, R.id.v_myfile_view, "field 'vMyfileView'");
    target.vDownView = finder.findRequiredView(source, R.id.v_down_view, "field 'vDownView'");
    view = finder.findRequiredView(source, R.id.ll_tap_myfile, "field 'llTapMyfile' and method 'onViewClicked'");
    target.llTapMyfile = finder.castView(view, R.id.ll_tap_myfile, "field 'llTapMyfile'", LinearLayout.class);
    llTapMyfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tap_down, "field 'llTapDown' and method 'onViewClicked'");
    target.llTapDown = finder.castView(view, R.id.ll_tap_down, "field 'llTapDown'", LinearLayout.class);
    llTapDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fragmentWrap = finder.findRequiredViewAsType(source, R.id.fragment_wrap, "field 'fragmentWrap'", LinearLayout.class);
    // The back button is only wired to the click handler and gets no field on the activity, so
    // backView is the only reference to it.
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
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.tvTitleMyfile = null;
    target.tvTitleDown = null;
    target.vMyfileView = null;
    target.vDownView = null;
    target.llTapMyfile = null;
    target.llTapDown = null;
    target.fragmentWrap = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners, which capture target.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llTapMyfileView.setOnClickListener(null);
    llTapMyfileView = null;
    llTapDownView.setOnClickListener(null);
    llTapDownView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
