/*
 * Connects CMineSignatureActivity's fields and clicks when Butter Knife binds it. The constructor
 * finds each required view in source and stores it in the activity. It also routes taps on the
 * back icon and the right-hand text to onViewClicked. unbind undoes this by clearing the fields
 * and listeners and nulling target, so a second call throws.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class CMineSignatureActivity_ViewBinding<T extends CMineSignatureActivity> implements Unbinder {
  protected T target;

  private View backView;

  private View rightView;

  public CMineSignatureActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    // The right-hand text is both a field and a click target. It is found once, cast, and kept in
    // rightView so unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_topbar_right, "field 'tvRight'", TextView.class);
    rightView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so a double tap does not
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtSignature = finder.findRequiredViewAsType(source, R.id.et_mine_signature, "field 'mEtSignature'", EditText.class);
    target.tvTxtNumD = finder.findRequiredViewAsType(source, R.id.tv_txt_num_d, "field 'tvTxtNumD'", TextView.class);
    target.tvTxtNum = finder.findRequiredViewAsType(source, R.id.tv_txt_num, "field 'tvTxtNum'", TextView.class);
    // The back icon has no field on the activity. It is held only here so its listener can be
    // cleared.
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    backView = view;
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
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvRight = null;
    target.mEtSignature = null;
    target.tvTxtNumD = null;
    target.tvTxtNum = null;

    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
