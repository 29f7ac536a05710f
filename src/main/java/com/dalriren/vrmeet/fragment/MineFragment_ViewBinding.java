/*
 * Finds MineFragment's views in a source through Finder and assigns the six widget fields directly
 * on the fragment. It also puts a debouncing click listener on nine menu rows, and each listener
 * forwards the tapped view to onViewClicked. The row references are kept so that unbind can remove
 * the listeners and drop every reference. The findRequired lookups fail when an id is missing from
 * the source, so the fragment's layout must contain every id used here. unbind sets the target to
 * null at its end, so the bindings can be cleared only once.
 */
package com.dalriren.vrmeet.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Null after unbind; unbind checks it to detect a second call.
   */
  protected T target;

  /**
   * The row views are kept only so unbind can take their listeners off.
   */
  private View viewUser;

  private View viewMeet;

  private View viewFile;

  private View viewPhone;

  private View viewHelp;

  private View viewAbout;

  private View viewMeetCreate;

  private View viewMeetInvite;

  private View viewMeetRedeem;

  public MineFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the lookup fails.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'mTvName'", TextView.class);
    target.mTvMeetno = finder.findRequiredViewAsType(source, R.id.tv_mine_meetno, "field 'mTvMeetno'", TextView.class);
    target.mIvPic = finder.findRequiredViewAsType(source, R.id.iv_mine_pic, "field 'mIvPic'", ImageView.class);
    target.tvMeetNum = finder.findRequiredViewAsType(source, R.id.tv_meet_num, "field 'tvMeetNum'", TextView.class);
    target.mTvMinePhone = finder.findRequiredViewAsType(source, R.id.tv_mine_phone, "field 'mTvMinePhone'", TextView.class);
    // The local view is reused for each row, and each row is also saved in its own field.
    view = finder.findRequiredView(source, R.id.rl_mine_user, "method 'onViewClicked'");
    viewUser = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; the view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_meet, "method 'onViewClicked'");
    viewMeet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_file, "method 'onViewClicked'");
    viewFile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_phone, "method 'onViewClicked'");
    viewPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_help, "method 'onViewClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_about, "method 'onViewClicked'");
    viewAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_meet_create, "method 'onViewClicked'");
    viewMeetCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_meet_invite, "method 'onViewClicked'");
    viewMeetInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_meet_redeem, "method 'onViewClicked'");
    viewMeetRedeem = view;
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
    // The target is null only after an earlier unbind, so a second unbind throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields keeps the fragment from holding views after its view is destroyed.
    target.tvTitle = null;
    target.mTvName = null;
    target.mTvMeetno = null;
    target.mIvPic = null;
    target.tvMeetNum = null;
    target.mTvMinePhone = null;

    // Removing each listener drops the row's reference back to the target before the row reference
    // itself is cleared.
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewMeet.setOnClickListener(null);
    viewMeet = null;
    viewFile.setOnClickListener(null);
    viewFile = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewAbout.setOnClickListener(null);
    viewAbout = null;
    viewMeetCreate.setOnClickListener(null);
    viewMeetCreate = null;
    viewMeetInvite.setOnClickListener(null);
    viewMeetInvite = null;
    viewMeetRedeem.setOnClickListener(null);
    viewMeetRedeem = null;

    // Marks the bindings as cleared for the guard above.
    this.target = null;
  }
}
