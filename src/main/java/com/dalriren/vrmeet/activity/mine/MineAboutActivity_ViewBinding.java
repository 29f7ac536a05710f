/*
 * Connects MineAboutActivity's bound fields and click handler. The constructor first looks up the
 * seven required TextViews in source and assigns them to the target. It then attaches a debouncing
 * listener to each of eight clickable views, and every listener forwards to target.onViewClicked.
 * The clickable views are kept in private fields so that unbind can detach their listeners. unbind
 * clears everything and can succeed only once.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class MineAboutActivity_ViewBinding<T extends MineAboutActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as cleared.
   */
  protected T target;

  /**
   * Each clickable view is stored so unbind can remove its listener; the TextViews need no field
   * here because the target holds them.
   */
  private View viewTopbarBack;

  private View viewLxwm;

  private View viewHbgw;

  private View viewWxgzh;

  private View viewKfdh;

  private View viewBbgx;

  private View viewFwsm;

  private View viewGnjs;

  public MineAboutActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, with an error naming the described field, if the id is missing
    // or the view is not a TextView, so the layout must contain all seven.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    target.mTvMineLxwmTxt = finder.findRequiredViewAsType(source, R.id.tv_mine_lxwm_txt, "field 'mTvMineLxwmTxt'", TextView.class);
    target.tvMineHbgwTxt = finder.findRequiredViewAsType(source, R.id.tv_mine_hbgw_txt, "field 'tvMineHbgwTxt'", TextView.class);
    target.mTvMineWxgzhTxt = finder.findRequiredViewAsType(source, R.id.tv_mine_wxgzh_txt, "field 'mTvMineWxgzhTxt'", TextView.class);
    target.mTvMineKfdhTxt = finder.findRequiredViewAsType(source, R.id.tv_mine_kfdh_txt, "field 'mTvMineKfdhTxt'", TextView.class);
    target.mTvMineBbgxTxt = finder.findRequiredViewAsType(source, R.id.tv_mine_bbgx_txt, "field 'mTvMineBbgxTxt'", TextView.class);
    target.mTvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    // The local view variable is reused for each clickable view, so it is copied into its own
    // field before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    viewTopbarBack = view;
    // DebouncingOnClickListener drops a second click that arrives before it re-enables itself, so
    // a double tap calls onViewClicked once. The raw view is forwarded so that onViewClicked can
    // dispatch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_lxwm, "method 'onViewClicked'");
    viewLxwm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_hbgw, "method 'onViewClicked'");
    viewHbgw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_wxgzh, "method 'onViewClicked'");
    viewWxgzh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_kfdh, "method 'onViewClicked'");
    viewKfdh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_bbgx, "method 'onViewClicked'");
    viewBbgx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about_fwsm, "method 'onViewClicked'");
    viewFwsm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_gnjs, "method 'onViewClicked'");
    viewGnjs = view;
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
    // A second unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields releases the views from the activity.
    target.tvTitle = null;
    target.mTvMineLxwmTxt = null;
    target.tvMineHbgwTxt = null;
    target.mTvMineWxgzhTxt = null;
    target.mTvMineKfdhTxt = null;
    target.mTvMineBbgxTxt = null;
    target.mTvVersion = null;

    // Removing each listener breaks the reference from the view back to the target, which the
    // anonymous listener captured.
    viewTopbarBack.setOnClickListener(null);
    viewTopbarBack = null;
    viewLxwm.setOnClickListener(null);
    viewLxwm = null;
    viewHbgw.setOnClickListener(null);
    viewHbgw = null;
    viewWxgzh.setOnClickListener(null);
    viewWxgzh = null;
    viewKfdh.setOnClickListener(null);
    viewKfdh = null;
    viewBbgx.setOnClickListener(null);
    viewBbgx = null;
    viewFwsm.setOnClickListener(null);
    viewFwsm = null;
    viewGnjs.setOnClickListener(null);
    viewGnjs = null;

    this.target = null;
  }
}
