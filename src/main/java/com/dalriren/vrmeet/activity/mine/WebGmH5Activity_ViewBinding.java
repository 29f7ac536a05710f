/*
 * Binds a WebGmH5Activity's title and WebView fields from its layout and makes the back image call
 * the activity's no-argument onViewClicked. unbind clears both fields and the listener; a second
 * unbind throws.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class WebGmH5Activity_ViewBinding<T extends WebGmH5Activity> implements Unbinder {
  protected T target;

  /**
   * Only the back image carries a listener, so it is the one view kept here for unbind to detach.
   */
  private View backView;

  public WebGmH5Activity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.wv_info, "field 'webview'", WebView.class);
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on, because the target's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.webview = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
