/*
 * Looks up the sex screen's title, Save button, both radio buttons and the radio group, and stores
 * each in the activity. Save and back clicks go to onViewClicked through debouncing listeners. The
 * radio group's change listener is set by the activity itself. unbind clears the fields and click
 * listeners, and fails on a second call.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class CMineSexActivity_ViewBinding<T extends CMineSexActivity> implements Unbinder {
  protected T target;

  private View viewTopbarRight;

  /**
   * Kept only so unbind can detach the back listener, because the activity holds no field for that
   * view.
   */
  private View viewTopbarBack;

  public CMineSexActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_topbar_right, "field 'tvRight'", TextView.class);
    viewTopbarRight = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on Save reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields must be filled here because ButterKnife.bind runs this constructor inside
    // onCreate, just before onCreate calls setChecked and adds the group listener.
    target.mRbSexNan = finder.findRequiredViewAsType(source, R.id.rb_mine_sex_nan, "field 'mRbSexNan'", RadioButton.class);
    target.mRbSexNv = finder.findRequiredViewAsType(source, R.id.rb_mine_sex_nv, "field 'mRbSexNv'", RadioButton.class);
    target.mRgSex = finder.findRequiredViewAsType(source, R.id.rg_mine_sex, "field 'mRgSex'", RadioGroup.class);
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    viewTopbarBack = view;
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
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.mRbSexNan = null;
    target.mRbSexNv = null;
    target.mRgSex = null;

    // Only the two click listeners set in the constructor are removed; each is detached before its
    // reference is dropped.
    viewTopbarRight.setOnClickListener(null);
    viewTopbarRight = null;
    viewTopbarBack.setOnClickListener(null);
    viewTopbarBack = null;

    this.target = null;
  }
}
