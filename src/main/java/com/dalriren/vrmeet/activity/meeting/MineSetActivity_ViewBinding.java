/*
 * Looks up the settings screen's views in source through a ButterKnife Finder and stores six of
 * them in fields of the target activity. It also attaches seven click listeners,
 * MineSetActivity_ViewBinding$1 to $7, which all call target.onViewClicked. Each clickable view is
 * kept in a private field so that unbind can detach its listener later. The constructor runs first
 * and unbind runs once after it: unbind nulls the target's view fields and clears every listener,
 * and a second call throws IllegalStateException.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class MineSetActivity_ViewBinding<T extends MineSetActivity> implements Unbinder {
  /**
   * The activity that receives the views. It is null after unbind, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * These private fields hold each clickable view only so that unbind can remove its listener;
   * apart from mRlSetWechat, the target has no field for these views.
   */
  private View viewSetWechat;

  private View viewTopbarBack;

  private View viewSetPwd;

  private View viewSetPhone;

  private View viewSetCache;

  private View viewSetAbout;

  private View viewLoginout;

  public MineSetActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // One local variable is reused for each clickable view: the view is fetched, saved in its
    // private field, then given its listener.
    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    target.mTvCacheTxt = finder.findRequiredViewAsType(source, R.id.tv_mine_set_cache_txt, "field 'mTvCacheTxt'", TextView.class);
    // findRequiredView plus castView is used here, not findRequiredViewAsType, because this view
    // is both stored in mRlSetWechat and wired to a click. The description string names both uses
    // for the error raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.rl_mine_set_wechat, "field 'mRlSetWechat' and method 'onViewClicked'");
    target.mRlSetWechat = finder.castView(view, R.id.rl_mine_set_wechat, "field 'mRlSetWechat'", RelativeLayout.class);
    viewSetWechat = view;
    view.setOnClickListener(new MineSetActivity_ViewBinding$1(this, target));
    target.mTvSetWechar = finder.findRequiredViewAsType(source, R.id.tv_set_wechar, "field 'mTvSetWechar'", TextView.class);
    target.mTvMineUpdatePwd = finder.findRequiredViewAsType(source, R.id.tv_mine_update_pwd, "field 'mTvMineUpdatePwd'", TextView.class);
    target.tvMineMobileTxt = finder.findRequiredViewAsType(source, R.id.tv_mine_mobile_txt, "field 'tvMineMobileTxt'", TextView.class);
    // The remaining six clickable views have no field on the target, so the private field is the
    // only reference kept for unbind.
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    viewTopbarBack = view;
    view.setOnClickListener(new MineSetActivity_ViewBinding$2(this, target));
    view = finder.findRequiredView(source, R.id.rl_mine_set_pwd, "method 'onViewClicked'");
    viewSetPwd = view;
    view.setOnClickListener(new MineSetActivity_ViewBinding$3(this, target));
    view = finder.findRequiredView(source, R.id.rl_mine_set_phone, "method 'onViewClicked'");
    viewSetPhone = view;
    view.setOnClickListener(new MineSetActivity_ViewBinding$4(this, target));
    view = finder.findRequiredView(source, R.id.rl_mine_set_cache, "method 'onViewClicked'");
    viewSetCache = view;
    view.setOnClickListener(new MineSetActivity_ViewBinding$5(this, target));
    view = finder.findRequiredView(source, R.id.rl_mine_set_about, "method 'onViewClicked'");
    viewSetAbout = view;
    view.setOnClickListener(new MineSetActivity_ViewBinding$6(this, target));
    view = finder.findRequiredView(source, R.id.rl_mine_loginout, "method 'onViewClicked'");
    viewLoginout = view;
    view.setOnClickListener(new MineSetActivity_ViewBinding$7(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the "bound" flag: a second unbind finds it null and fails here before
    // touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mTvCacheTxt = null;
    target.mRlSetWechat = null;
    target.mTvSetWechar = null;
    target.mTvMineUpdatePwd = null;
    target.tvMineMobileTxt = null;

    // Each listener is removed before its reference is dropped, so that later clicks on these
    // views no longer reach the activity.
    viewSetWechat.setOnClickListener(null);
    viewSetWechat = null;
    viewTopbarBack.setOnClickListener(null);
    viewTopbarBack = null;
    viewSetPwd.setOnClickListener(null);
    viewSetPwd = null;
    viewSetPhone.setOnClickListener(null);
    viewSetPhone = null;
    viewSetCache.setOnClickListener(null);
    viewSetCache = null;
    viewSetAbout.setOnClickListener(null);
    viewSetAbout = null;
    viewLoginout.setOnClickListener(null);
    viewLoginout = null;

    this.target = null;
  }
}
