/*
 * Wires LoginActivity's view fields and click handling to an inflated layout, and later tears that
 * wiring down. The constructor looks up each required view by id in the source and casts it into
 * the matching field of the target. For seven of those views it installs a debounced listener that
 * forwards every click to the single target.onViewClicked method, which must tell the views apart
 * by id. References to those seven clickable views are kept here so that unbind can detach their
 * listeners. unbind must follow construction and can run only once.
 */
package com.dalriren.vrmeet.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; a null value is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener installed on this view; each other clickable
   * view has a matching field below.
   */
  private View backtitleRelBackView;

  private View tvTitleView;

  private View btLoginView;

  private View tvForgetPdView;

  private View tvRegistView;

  private View ivDefault2View;

  private View passwordNormalView;

  /**
   * Every lookup is required, so a layout lacking any of these ids fails here rather than leaving
   * a field null. The description string names the field and method for that error.
   */
  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.backtitle_rel_back, "field 'backtitleRelBack' and method 'onViewClicked'");
    target.backtitleRelBack = finder.castView(view, R.id.backtitle_rel_back, "field 'backtitleRelBack'", RelativeLayout.class);
    backtitleRelBackView = view;
    // The debounced listener ignores repeat clicks that arrive before the main thread has handled
    // the previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text fields, and the views from rel onward, get no listener, so they are bound directly
    // as typed views and no reference is kept for unbind.
    target.etAccount = finder.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.btLogin, "field 'btLogin' and method 'onViewClicked'");
    target.btLogin = finder.castView(view, R.id.btLogin, "field 'btLogin'", Button.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgetPd, "field 'tvForgetPd' and method 'onViewClicked'");
    target.tvForgetPd = finder.castView(view, R.id.tv_forgetPd, "field 'tvForgetPd'", TextView.class);
    tvForgetPdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_regist, "field 'tvRegist' and method 'onViewClicked'");
    target.tvRegist = finder.castView(view, R.id.tv_regist, "field 'tvRegist'", TextView.class);
    tvRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_default2, "field 'ivDefault2' and method 'onViewClicked'");
    target.ivDefault2 = finder.castView(view, R.id.iv_default2, "field 'ivDefault2'", ImageView.class);
    ivDefault2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.password_normal, "field 'passwordNormal' and method 'onViewClicked'");
    target.passwordNormal = finder.castView(view, R.id.password_normal, "field 'passwordNormal'", ImageView.class);
    passwordNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rel = finder.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.tv2 = finder.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.relGone = finder.findRequiredViewAsType(source, R.id.rel_gone, "field 'relGone'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checked first so a second call fails loudly instead of dereferencing the view fields that
    // the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backtitleRelBack = null;
    target.tvTitle = null;
    target.etAccount = null;
    target.etPassword = null;
    target.btLogin = null;
    target.tvForgetPd = null;
    target.tvRegist = null;
    target.ivDefault2 = null;
    target.passwordNormal = null;
    target.rel = null;
    target.tv2 = null;
    target.relGone = null;

    // Removing each listener breaks the link from the view back to the target, which the anonymous
    // listener holds; the stored reference is then dropped.
    backtitleRelBackView.setOnClickListener(null);
    backtitleRelBackView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvForgetPdView.setOnClickListener(null);
    tvForgetPdView = null;
    tvRegistView.setOnClickListener(null);
    tvRegistView = null;
    ivDefault2View.setOnClickListener(null);
    ivDefault2View = null;
    passwordNormalView.setOnClickListener(null);
    passwordNormalView = null;

    this.target = null;
  }
}
