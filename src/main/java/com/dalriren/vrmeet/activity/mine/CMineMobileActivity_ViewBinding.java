/*
 * Binds CMineMobileActivity to its layout. The constructor fills the activity's five view fields
 * and attaches debounced listeners to three views, all forwarding to onViewClicked. unbind
 * reverses this once: it clears the fields, detaches the listeners and drops the target.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class CMineMobileActivity_ViewBinding<T extends CMineMobileActivity>
        implements Unbinder {
    protected T target;

    private View viewSendNumber;
    private View viewBack;
    private View viewRegister;

    public CMineMobileActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
        target.mTvMobile = finder.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
        target.mEtMobile = finder.findRequiredViewAsType(source, R.id.et_account, "field 'mEtMobile'", EditText.class);
        target.mEtCode = finder.findRequiredViewAsType(source, R.id.et_verify, "field 'mEtCode'", EditText.class);
        // bt_send_number is both a field and a click target, so it is found once as a plain View
        // and then cast; the description names both uses for the error message.
        view = finder.findRequiredView(source, R.id.bt_send_number, "field 'btSendNumber' and method 'onViewClicked'");
        target.btSendNumber = finder.castView(view, R.id.bt_send_number, "field 'btSendNumber'", Button.class);
        // Kept here so the listener can still be removed after unbind has nulled
        // target.btSendNumber.
        viewSendNumber = view;
        view.setOnClickListener(new CMineMobileActivity_ViewBinding$1(this, target));
        view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new CMineMobileActivity_ViewBinding$2(this, target));
        view = finder.findRequiredView(source, R.id.bt_register, "method 'onViewClicked'");
        viewRegister = view;
        view.setOnClickListener(new CMineMobileActivity_ViewBinding$3(this, target));
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.mTvMobile = null;
        target.mEtMobile = null;
        target.mEtCode = null;
        target.btSendNumber = null;

        viewSendNumber.setOnClickListener(null);
        viewSendNumber = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewRegister.setOnClickListener(null);
        viewRegister = null;

        // Cleared last, which arms the guard above.
        this.target = null;
    }
}
