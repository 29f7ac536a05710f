/*
 * Connects FirmRedeemCodeActivity to its layout. The constructor looks up each required view,
 * stores it in the matching activity field, and attaches debounced click listeners that all
 * forward to onViewClicked. The clickable views are also kept in private fields, so unbind can
 * detach their listeners, clear every field it set and then drop the target.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class FirmRedeemCodeActivity_ViewBinding<T extends FirmRedeemCodeActivity> implements Unbinder {
  /**
   * The bound activity; it is null once unbind has run.
   */
  protected T target;

  /**
   * Views that have listeners attached, held only so unbind can remove those listeners.
   */
  private View selectRoomView;

  private View backView;

  private View enterView;

  private View createRoomTabView;

  private View renewRoomTabView;

  public FirmRedeemCodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The quoted text names the field or method in the error raised when a required view is absent
    // or, for typed lookups, of another class.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    target.mEtFirmName = finder.findRequiredViewAsType(source, R.id.et_firm_name, "field 'mEtFirmName'", EditText.class);
    target.mEtFirmRoom = finder.findRequiredViewAsType(source, R.id.et_firm_room, "field 'mEtFirmRoom'", EditText.class);
    target.mEtFirmRedeemCode = finder.findRequiredViewAsType(source, R.id.et_firm_redeem_code, "field 'mEtFirmRedeemCode'", EditText.class);
    target.mTvTitleCreateRoom = finder.findRequiredViewAsType(source, R.id.tv_title_create_room, "field 'mTvTitleCreateRoom'", TextView.class);
    target.mVCreateRoomView = finder.findRequiredView(source, R.id.v_create_room_view, "field 'mVCreateRoomView'");
    target.mTvTitleRenewRoom = finder.findRequiredViewAsType(source, R.id.tv_title_renew_room, "field 'mTvTitleRenewRoom'", TextView.class);
    target.mVRenewRoomView = finder.findRequiredView(source, R.id.v_renew_room_view, "field 'mVRenewRoomView'");
    target.tvSelectRoomTxt = finder.findRequiredViewAsType(source, R.id.tv_select_room_txt, "field 'tvSelectRoomTxt'", TextView.class);
    target.mLlFirmRoom = finder.findRequiredViewAsType(source, R.id.ll_firm_room, "field 'mLlFirmRoom'", LinearLayout.class);
    // rl_select_room is both stored in mRlSelectRoom and made clickable, so it is found once as a
    // plain view and then cast.
    view = finder.findRequiredView(source, R.id.rl_select_room, "field 'mRlSelectRoom' and method 'onViewClicked'");
    target.mRlSelectRoom = finder.castView(view, R.id.rl_select_room, "field 'mRlSelectRoom'", RelativeLayout.class);
    selectRoomView = view;
    // The debouncing listener drops repeat clicks arriving in quick succession and passes the
    // clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow, submit button and both tab headers have no field in the activity and are
    // bound only for clicks.
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_enter, "method 'onViewClicked'");
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tap_create_room, "method 'onViewClicked'");
    createRoomTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tap_renew_room, "method 'onViewClicked'");
    renewRoomTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields, then detaches and forgets each click view, so the activity
   * no longer holds references to these views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mEtFirmName = null;
    target.mEtFirmRoom = null;
    target.mEtFirmRedeemCode = null;
    target.mTvTitleCreateRoom = null;
    target.mVCreateRoomView = null;
    target.mTvTitleRenewRoom = null;
    target.mVRenewRoomView = null;
    target.tvSelectRoomTxt = null;
    target.mLlFirmRoom = null;
    target.mRlSelectRoom = null;

    selectRoomView.setOnClickListener(null);
    selectRoomView = null;
    backView.setOnClickListener(null);
    backView = null;
    enterView.setOnClickListener(null);
    enterView = null;
    createRoomTabView.setOnClickListener(null);
    createRoomTabView = null;
    renewRoomTabView.setOnClickListener(null);
    renewRoomTabView = null;

    // Clearing target last marks the binding as spent for the check above.
    this.target = null;
  }
}
