/*
 * Fills SelectUserActivity's annotated fields with the views found in the given source: the top
 * bar, search view, floating header, list, side bar, scroll view and search row. Only the
 * right-hand top-bar text gets a click listener. It is debounced and calls the activity's
 * onViewClicked() with no arguments, so the back image is bound as a field only. unbind() nulls
 * every field, detaches that one listener and drops the target, and any second call throws.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.widget.NoScrollListView;
import com.dalriren.vrmeet.widget.SearchView;
import com.dalriren.vrmeet.widget.SideBar;

public class SelectUserActivity_ViewBinding<T extends SelectUserActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the single click listener this binding installs.
   */
  private View viewTopbarRight;

  public SelectUserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.imgTopbarBack = finder.findRequiredViewAsType(source, R.id.img_topbar_back, "field 'imgTopbarBack'", ImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    // The view is found once and serves both as the mTvRight field and as the click source.
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_topbar_right, "field 'mTvRight'", TextView.class);
    viewTopbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked, which matches the method's signature in the
        // activity.
        target.onViewClicked();
      }
    });
    target.edSear = finder.findRequiredViewAsType(source, R.id.ed_sear, "field 'edSear'", SearchView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.lvListView = finder.findRequiredViewAsType(source, R.id.lv_listView, "field 'lvListView'", NoScrollListView.class);
    target.sideBar = finder.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.svScroll = finder.findRequiredViewAsType(source, R.id.sv_scroll, "field 'svScroll'", ScrollView.class);
    target.llSearLinear = finder.findRequiredViewAsType(source, R.id.ll_sear_linear, "field 'llSearLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind() has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTopbarBack = null;
    target.mTvTitle = null;
    target.mTvRight = null;
    target.edSear = null;
    target.title = null;
    target.titleLayout = null;
    target.lvListView = null;
    target.sideBar = null;
    target.svScroll = null;
    target.llSearLinear = null;

    // Detaching the listener stops a held view from calling into the activity after unbinding.
    viewTopbarRight.setOnClickListener(null);
    viewTopbarRight = null;

    this.target = null;
  }
}
