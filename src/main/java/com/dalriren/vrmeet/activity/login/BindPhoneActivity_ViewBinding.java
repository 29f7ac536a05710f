/*
 * Finds each view that BindPhoneActivity's annotated fields need, by id through the Finder, and
 * assigns it straight into those fields. The back, send and register views also get debouncing
 * click listeners that all call onViewClicked, so one switch on the view id handles every click.
 * unbind undoes this: it nulls the fields, removes the listeners and drops the target, and it can
 * run only once.
 */
package com.dalriren.vrmeet.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener from the back view.
   */
  private View backView;

  private View sendNumberView;

  private View registerView;

  /**
   * findRequiredView fails when an id is missing from the layout. The description string names the
   * field and method for that error message.
   */
  public BindPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.backtitle_rel_back, "field 'backtitleRelBack' and method 'onViewClicked'");
    target.backtitleRelBack = finder.castView(view, R.id.backtitle_rel_back, "field 'backtitleRelBack'", RelativeLayout.class);
    backView = view;
    // DebouncingOnClickListener passes on the click only through doClick; the target's own switch
    // then picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views have no click method, so they are cast and assigned in a single call.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etAccount = finder.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etVerify = finder.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    view = finder.findRequiredView(source, R.id.bt_send_number, "field 'btSendNumber' and method 'onViewClicked'");
    target.btSendNumber = finder.castView(view, R.id.bt_send_number, "field 'btSendNumber'", Button.class);
    sendNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
    target.btRegister = finder.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
    registerView = view;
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
    // this.target is nulled at the end of unbind, so a second call throws here instead of touching
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backtitleRelBack = null;
    target.tvTitle = null;
    target.etAccount = null;
    target.etVerify = null;
    target.btSendNumber = null;
    target.btRegister = null;

    // Listeners are removed so that the views no longer refer back to the target after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    sendNumberView.setOnClickListener(null);
    sendNumberView = null;
    registerView.setOnClickListener(null);
    registerView = null;

    this.target = null;
  }
}
