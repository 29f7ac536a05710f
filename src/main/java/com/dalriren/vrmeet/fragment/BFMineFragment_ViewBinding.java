/*
 * Binds views from a BFMineFragment layout to the fragment's fields through ButterKnife's Finder,
 * and sends clicks on the logout and HTTP buttons to the fragment's onViewClicked. The constructor
 * does all the binding at once. unbind reverses it: it clears the fragment's fields, detaches both
 * listeners and drops its own references, and it may run only once.
 */
package com.dalriren.vrmeet.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class BFMineFragment_ViewBinding<T extends BFMineFragment> implements Unbinder {
  protected T target;

  /**
   * The clicked views are kept here so that unbind can detach their listeners.
   */
  private View logoutView;
  private View httpView;

  public BFMineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    logoutView =
        finder.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = finder.castView(logoutView, R.id.btn_logout, "field 'btnLogout'", Button.class);
    logoutView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Both buttons call the same method, so onViewClicked must tell them apart by the view it
        // receives.
        target.onViewClicked(view);
      }
    });
    target.tvTopbarTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    target.ttttt = finder.findRequiredViewAsType(source, R.id.ttttt, "field 'ttttt'", TextView.class);
    httpView =
        finder.findRequiredView(source, R.id.btn_http, "field 'btnHttp' and method 'onViewClicked'");
    target.btnHttp = finder.castView(httpView, R.id.btn_http, "field 'btnHttp'", Button.class);
    httpView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLogout = null;
    target.tvTopbarTitle = null;
    target.ttttt = null;
    target.btnHttp = null;

    // Removing the listeners stops the views from holding the anonymous listeners, and through
    // them the fragment.
    logoutView.setOnClickListener(null);
    logoutView = null;
    httpView.setOnClickListener(null);
    httpView = null;

    this.target = null;
  }
}
