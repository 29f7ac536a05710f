/*
 * Wires the redeem-code activity's views for ButterKnife. The constructor finds the title text and
 * the three edit fields by id and stores them in the activity. It then hooks the back arrow and
 * the enter button to the activity's onViewClicked through debouncing listeners. unbind reverses
 * all of this and works only once.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class RedeemCodeActivity_ViewBinding<T extends RedeemCodeActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the back arrow's listener; enterView does the same job for the
   * enter button.
   */
  private View topbarBackView;

  private View enterView;

  public RedeemCodeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    target.mEtFirmName = finder.findRequiredViewAsType(source, R.id.et_firm_name, "field 'mEtFirmName'", EditText.class);
    target.mEtFirmRoom = finder.findRequiredViewAsType(source, R.id.et_firm_room, "field 'mEtFirmRoom'", EditText.class);
    target.mEtFirmRedeemCode = finder.findRequiredViewAsType(source, R.id.et_firm_redeem_code, "field 'mEtFirmRedeemCode'", EditText.class);
    // The description string only appears in the error ButterKnife raises when the layout lacks
    // this required id.
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    topbarBackView = view;
    view.setOnClickListener(new RedeemCodeActivity_ViewBinding$1(this, target));
    view = finder.findRequiredView(source, R.id.bt_enter, "method 'onViewClicked'");
    enterView = view;
    view.setOnClickListener(new RedeemCodeActivity_ViewBinding$2(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mEtFirmName = null;
    target.mEtFirmRoom = null;
    target.mEtFirmRedeemCode = null;

    topbarBackView.setOnClickListener(null);
    topbarBackView = null;
    enterView.setOnClickListener(null);
    enterView = null;

    this.target = null;
  }
}
