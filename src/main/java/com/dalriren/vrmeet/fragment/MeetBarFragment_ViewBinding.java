/*
 * Populates a MeetBarFragment's fields with views looked up from source and gives four of them
 * debounced click listeners. All four call the fragment's onViewClicked with the clicked View. The
 * binding holds the target and the four clickable views. unbind clears the eight fields, detaches
 * every listener and nulls the target, so it works once and a second call throws
 * IllegalStateException.
 */
package com.dalriren.vrmeet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.dalriren.vrmeet.R;

public class MeetBarFragment_ViewBinding<T extends MeetBarFragment> implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which treats null as already unbound.
   */
  protected T target;

  /**
   * These four saved clickable views exist only so unbind can remove their listeners.
   */
  private View viewImgTopbarLeft;

  private View viewTvTopbarRight;

  private View viewIvTopbarRight;

  private View viewIvNoMeetList;

  /**
   * A missing id or a view of the wrong class makes the lookup throw, so the layout must contain
   * every id used here; the quoted strings label the field or method in that message.
   */
  public MeetBarFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each clickable view is fetched untyped, then cast for its field, and the raw View is kept
    // for listener removal.
    view = finder.findRequiredView(source, R.id.img_topbar_left, "field 'imgTopbarLeft' and method 'onViewClicked'");
    target.imgTopbarLeft = finder.castView(view, R.id.img_topbar_left, "field 'imgTopbarLeft'", ImageView.class);
    viewImgTopbarLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTopbarTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'tvTopbarRight' and method 'onViewClicked'");
    target.tvTopbarRight = finder.castView(view, R.id.tv_topbar_right, "field 'tvTopbarRight'", TextView.class);
    viewTvTopbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_topbar_right, "field 'ivTopbarRight' and method 'onViewClicked'");
    target.ivTopbarRight = finder.castView(view, R.id.iv_topbar_right, "field 'ivTopbarRight'", ImageView.class);
    viewIvTopbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNoMeetList = finder.findRequiredViewAsType(source, R.id.tv_no_meet_list, "field 'tvNoMeetList'", TextView.class);
    target.nlMeetListview = finder.findRequiredViewAsType(source, R.id.prf_listView, "field 'nlMeetListview'", PullToRefreshListView.class);
    target.llNoMeetList = finder.findRequiredViewAsType(source, R.id.ll_no_meet_list, "field 'llNoMeetList'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_no_meet_list, "field 'ivNoMeetList' and method 'onViewClicked'");
    target.ivNoMeetList = finder.castView(view, R.id.iv_no_meet_list, "field 'ivNoMeetList'", ImageView.class);
    viewIvNoMeetList = view;
    // Like the three top-bar views, the empty-list image routes to the same onViewClicked, which
    // must distinguish it by the View passed in.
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
    // Fails fast on a repeated unbind instead of dereferencing the already-cleared saved views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTopbarLeft = null;
    target.tvTopbarTitle = null;
    target.tvTopbarRight = null;
    target.ivTopbarRight = null;
    target.tvNoMeetList = null;
    target.nlMeetListview = null;
    target.llNoMeetList = null;
    target.ivNoMeetList = null;

    // Detaching the listeners frees the fragment that each anonymous listener captured at
    // construction.
    viewImgTopbarLeft.setOnClickListener(null);
    viewImgTopbarLeft = null;
    viewTvTopbarRight.setOnClickListener(null);
    viewTvTopbarRight = null;
    viewIvTopbarRight.setOnClickListener(null);
    viewIvTopbarRight = null;
    viewIvNoMeetList.setOnClickListener(null);
    viewIvNoMeetList = null;

    // Nulled last, so the check at the top only trips after every field and listener has been
    // cleared.
    this.target = null;
  }
}
