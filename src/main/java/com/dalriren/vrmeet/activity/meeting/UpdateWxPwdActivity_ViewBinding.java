/*
 * Wires UpdateWxPwdActivity to its layout. The constructor finds the title, old and new password,
 * code and mobile views by id and assigns them to the activity's fields. It then attaches
 * debouncing click listeners to the send button, back image and confirm button, all of which call
 * onViewClicked. The binding holds its own references to those three clickable views because only
 * bt_send_number is also an activity field, and unbind needs all three to detach their listeners.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class UpdateWxPwdActivity_ViewBinding<T extends UpdateWxPwdActivity> implements Unbinder {
  protected T target;

  private View viewTopbarBack;

  private View viewSendNumber;

  private View viewRegister;

  public UpdateWxPwdActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    target.mEtOldPwd = finder.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'mEtOldPwd'", EditText.class);
    target.mEtNewPwd = finder.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
    target.mEtCode = finder.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtCode'", EditText.class);
    target.mEtMobile = finder.findRequiredViewAsType(source, R.id.et_account, "field 'mEtMobile'", EditText.class);
    // The send button is looked up once and serves as both the btSendNumber field and a click
    // source, so TimeCount changes the same view the user taps.
    view = finder.findRequiredView(source, R.id.bt_send_number, "field 'btSendNumber' and method 'onViewClicked'");
    target.btSendNumber = finder.castView(view, R.id.bt_send_number, "field 'btSendNumber'", Button.class);
    viewSendNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    viewTopbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm button and back image have no activity field; this binding keeps them only so it
    // can clear their listeners later.
    view = finder.findRequiredView(source, R.id.bt_register, "method 'onViewClicked'");
    viewRegister = view;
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
    // Calling unbind twice throws, since target is set to null at the end of the first call.
    // Fields are cleared before listeners are removed, and both steps finish before target is
    // dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mEtOldPwd = null;
    target.mEtNewPwd = null;
    target.mEtCode = null;
    target.mEtMobile = null;
    target.btSendNumber = null;

    viewSendNumber.setOnClickListener(null);
    viewSendNumber = null;
    viewTopbarBack.setOnClickListener(null);
    viewTopbarBack = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;

    this.target = null;
  }
}
