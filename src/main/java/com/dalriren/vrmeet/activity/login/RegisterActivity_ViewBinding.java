/*
 * Wires the views of a RegisterActivity layout into the activity's fields, routes clicks on five
 * of them to its onViewClicked method, and undoes both in unbind. The constructor finds each view
 * by id through the Finder on the given source, casts it to the field's widget type and stores it
 * on the target. For each clickable view it also keeps its own reference, so that unbind can
 * detach the listener. One handler receives clicks from all five views and must tell them apart by
 * the View it is given. unbind may run only once, and a second call throws.
 */
package com.dalriren.vrmeet.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

/**
 * The type parameter lets the same binding serve RegisterActivity or any subclass of it.
 */
public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared as the last step of unbind, so a null value marks
     * bindings that are already released.
     */
    protected T target;
    /**
     * This and the four fields below exist only so unbind can remove the click listeners; the
     * target's own fields are cleared separately.
     */
    private View viewBacktitleRelBack;
    private View viewBtSendNumber;
    private View viewBtRegister;
    private View viewPasswordNormal;
    private View viewLlFwxy;

    public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, so a missing view is
        // reported with what depended on it.
        view = finder.findRequiredView(source, R.id.backtitle_rel_back, "field 'backtitleRelBack' and method 'onViewClicked'");
        target.backtitleRelBack = finder.castView(view, R.id.backtitle_rel_back, "field 'backtitleRelBack'", RelativeLayout.class);
        this.viewBacktitleRelBack = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick, so a
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        // Views without a click handler are found and cast in one call, and no extra reference is
        // kept because there is no listener to detach.
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etAccount = finder.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etVerify = finder.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);

        view = finder.findRequiredView(source, R.id.bt_send_number, "field 'btSendNumber' and method 'onViewClicked'");
        target.btSendNumber = finder.castView(view, R.id.bt_send_number, "field 'btSendNumber'", Button.class);
        this.viewBtSendNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);

        view = finder.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onViewClicked'");
        target.btRegister = finder.castView(view, R.id.bt_register, "field 'btRegister'", Button.class);
        this.viewBtRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });

        view = finder.findRequiredView(source, R.id.password_normal, "field 'passwordNormal' and method 'onViewClicked'");
        target.passwordNormal = finder.castView(view, R.id.password_normal, "field 'passwordNormal'", ImageView.class);
        this.viewPasswordNormal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        // mybankMoreSet is bound but gets no listener, so it has no matching field here.
        target.mybankMoreSet = finder.findRequiredViewAsType(source, R.id.mybank_more_set, "field 'mybankMoreSet'", RelativeLayout.class);

        view = finder.findRequiredView(source, R.id.ll_fwxy, "field 'llFwxy' and method 'onViewClicked'");
        target.llFwxy = finder.castView(view, R.id.ll_fwxy, "field 'llFwxy'", LinearLayout.class);
        this.viewLlFwxy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local before the null check, and the local is used for the rest
        // of unbind.
        T target = this.target;
        // A null target means unbind already ran, because the last step below sets it to null.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {

            // Nulling the target's fields drops its references to the views.
            target.backtitleRelBack = null;
            target.tvTitle = null;
            target.etAccount = null;
            target.etVerify = null;
            target.btSendNumber = null;
            target.etPassword = null;
            target.btRegister = null;
            target.passwordNormal = null;
            target.mybankMoreSet = null;
            target.llFwxy = null;
            // Each listener is removed before its view reference is dropped, since after this step
            // the view can no longer be reached from here.
            this.viewBacktitleRelBack.setOnClickListener(null);
            this.viewBacktitleRelBack = null;
            this.viewBtSendNumber.setOnClickListener(null);
            this.viewBtSendNumber = null;
            this.viewBtRegister.setOnClickListener(null);
            this.viewBtRegister = null;
            this.viewPasswordNormal.setOnClickListener(null);
            this.viewPasswordNormal = null;
            this.viewLlFwxy.setOnClickListener(null);
            this.viewLlFwxy = null;
            // Cleared last, so any later unbind call hits the exception above.
            this.target = null;
        }
    }
}
