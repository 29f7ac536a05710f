/*
 * Wires a LinkUserActivity to its layout: the constructor fills eight activity fields from views
 * found by id in source, and gives backtitle_rel_back and tv_add debounced listeners that call
 * onViewClicked. Those two views are also held here so unbind can clear their listeners after
 * nulling the fields; unbind may run only once.
 */
package com.dalriren.vrmeet.activity.information;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.widget.SideBar;

public class LinkUserActivity_ViewBinding<T extends LinkUserActivity> implements Unbinder {
  /**
   * Doubles as the bound or unbound flag checked at the start of unbind.
   */
  protected T target;

  private View backtitleRelBackView;

  private View tvAddView;

  public LinkUserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong class throws at once, so a layout change fails here
    // rather than later.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.titleLayout = finder.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.sideBar = finder.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", SideBar.class);
    View view;
    // Found once and used both for the typed field and for its listener.
    view = finder.findRequiredView(source, R.id.backtitle_rel_back, "field 'backtitleRelBack' and method 'onViewClicked'");
    target.backtitleRelBack = finder.castView(view, R.id.backtitle_rel_back, "field 'backtitleRelBack'", RelativeLayout.class);
    backtitleRelBackView = view;
    view.setOnClickListener(new LinkUserActivity_ViewBinding$1(this, target));
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new LinkUserActivity_ViewBinding$2(this, target));
    target.prfListView = finder.findRequiredViewAsType(source, R.id.prf_listView, "field 'prfListView'", PullToRefreshListView.class);
    target.llNodata = finder.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here; without this check, the null listener views below would throw
    // instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.titleLayout = null;
    target.sideBar = null;
    target.backtitleRelBack = null;
    target.tvTitle = null;
    target.tvAdd = null;
    target.prfListView = null;
    target.llNodata = null;

    // Only the two click views need detaching, since the other six never got a listener.
    backtitleRelBackView.setOnClickListener(null);
    backtitleRelBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;

    this.target = null;
  }
}
