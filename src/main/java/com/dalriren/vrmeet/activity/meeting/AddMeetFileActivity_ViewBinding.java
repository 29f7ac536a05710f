/*
 * Fills AddMeetFileActivity's four annotated view fields from the layout and routes clicks on the
 * right text and back image to onViewClicked. The clicked views are kept so unbind can remove
 * their listeners and null the activity's fields. It must be built after the activity's content
 * view is set, and unbind may be called once.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class AddMeetFileActivity_ViewBinding<T extends AddMeetFileActivity> implements Unbinder {
  protected T target;

  private View viewTopbarRight;

  private View viewTopbarBack;

  /**
   * Each findRequired lookup throws when the id is missing from the layout, so
   * activity_add_meet_file must contain every one of these views.
   */
  public AddMeetFileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTopbarTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTopbarTitle'", TextView.class);
    // One lookup serves both the mTvTopbarRight field and the click listener.
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'mTvTopbarRight' and method 'onViewClicked'");
    target.mTvTopbarRight = finder.castView(view, R.id.tv_topbar_right, "field 'mTvTopbarRight'", TextView.class);
    viewTopbarRight = view;
    // The debouncing listener drops a click that arrives before the previous one has finished, so
    // the done button cannot finish the activity twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFileListview = finder.findRequiredViewAsType(source, R.id.mien_file_listview, "field 'mFileListview'", ListView.class);
    target.tvNoFileList = finder.findRequiredViewAsType(source, R.id.tv_no_file_list, "field 'tvNoFileList'", TextView.class);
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
    // this.target is cleared at the end, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTopbarTitle = null;
    target.mTvTopbarRight = null;
    target.mFileListview = null;
    target.tvNoFileList = null;

    // Removing the listeners releases the anonymous classes that capture target, so the views stop
    // holding the activity.
    viewTopbarRight.setOnClickListener(null);
    viewTopbarRight = null;
    viewTopbarBack.setOnClickListener(null);
    viewTopbarBack = null;

    this.target = null;
  }
}
