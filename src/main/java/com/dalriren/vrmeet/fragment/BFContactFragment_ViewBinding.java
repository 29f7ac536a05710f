/*
 * Binds BFContactFragment's view fields and click handlers to a layout, and undoes the binding.
 * The constructor finds each required view by id, casts it to the field's type and assigns it to
 * the target. It also wires the add icon and the new-friend row to the fragment's onViewClicked
 * through debouncing listeners. unbind nulls all those fields and detaches both listeners. It can
 * run only once, because it clears target and a second call throws.
 */
package com.dalriren.vrmeet.fragment;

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

public class BFContactFragment_ViewBinding<T extends BFContactFragment> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewTopbarRight;

  private View viewNewFriend;

  public BFContactFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.imgBack = finder.findRequiredViewAsType(source, R.id.img_topbar_back, "field 'imgBack'", ImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    // mIvRight needs both a field and a click handler. The view is found once, cast separately and
    // kept for unbind.
    view = finder.findRequiredView(source, R.id.iv_topbar_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = finder.castView(view, R.id.iv_topbar_right, "field 'mIvRight'", ImageView.class);
    viewTopbarRight = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edSear = finder.findRequiredViewAsType(source, R.id.ed_sear, "field 'edSear'", SearchView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.llSearLinear = finder.findRequiredViewAsType(source, R.id.ll_sear_linear, "field 'llSearLinear'", LinearLayout.class);
    target.sideBar = finder.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    target.svScroll = finder.findRequiredViewAsType(source, R.id.sv_scroll, "field 'svScroll'", ScrollView.class);
    target.lvListView = finder.findRequiredViewAsType(source, R.id.lv_listView, "field 'lvListView'", NoScrollListView.class);
    // ll_newfriend has only a click handler and no field, so the view is kept only in
    // viewNewFriend.
    view = finder.findRequiredView(source, R.id.ll_newfriend, "method 'onViewClicked'");
    viewNewFriend = view;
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
    // Stops a second unbind once target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing these fields lets the fragment let go of its views after onDestroyView.
    target.imgBack = null;
    target.mTvTitle = null;
    target.mIvRight = null;
    target.edSear = null;
    target.title = null;
    target.titleLayout = null;
    target.llSearLinear = null;
    target.sideBar = null;
    target.svScroll = null;
    target.lvListView = null;

    viewTopbarRight.setOnClickListener(null);
    viewTopbarRight = null;
    viewNewFriend.setOnClickListener(null);
    viewNewFriend = null;

    this.target = null;
  }
}
