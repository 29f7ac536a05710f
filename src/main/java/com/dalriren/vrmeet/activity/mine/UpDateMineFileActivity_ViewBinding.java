/*
 * Binds the file screen's views for ButterKnife. The constructor fills each view field of the
 * activity by id. For the four clickable views (the right top-bar text, both tab rows and the back
 * arrow), it also keeps a private reference and attaches a debouncing listener that forwards to
 * onViewClicked. unbind clears the activity's fields, detaches and drops those four listeners and
 * then clears target, so it works only once.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class UpDateMineFileActivity_ViewBinding<T extends UpDateMineFileActivity> implements Unbinder
{

    /**
     * These references exist so that unbind can remove the listeners. The back arrow has no field
     * in the activity, so this is the only reference kept to it.
     */
    private View topbarBackView;
    private View tapDownView;
    private View tapMyfileView;
    private View topbarRightView;

    protected T target;


    public UpDateMineFileActivity_ViewBinding(final T target, Finder finder, Object source)
    {
        this.target = target;

        View view;
        target.tvTitle =  finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
        // A view that is both a field and a click target is found once and then cast, so the field
        // and the listener refer to the same View instance.
        view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight =  finder.castView(view, R.id.tv_topbar_right, "field 'tvRight'", TextView.class);
        topbarRightView = view;
        view.setOnClickListener(new UpDateMineFileActivity_ViewBinding$1(this, target));
        target.tvTitleMyfile =  finder.findRequiredViewAsType(source, R.id.tv_title_myfile, "field 'tvTitleMyfile'", TextView.class);
        target.tvTitleDown =  finder.findRequiredViewAsType(source, R.id.tv_title_down, "field 'tvTitleDown'", TextView.class);
        // The underline views are stored as plain View, so no cast is needed.
        target.vMyfileView =  finder.findRequiredView(source, R.id.v_myfile_view, "field 'vMyfileView'");
        target.vDownView =  finder.findRequiredView(source, R.id.v_down_view, "field 'vDownView'");
        view = finder.findRequiredView(source, R.id.ll_tap_myfile, "field 'llTapMyfile' and method 'onViewClicked'");
        target.llTapMyfile =  finder.castView(view, R.id.ll_tap_myfile, "field 'llTapMyfile'", LinearLayout.class);
        tapMyfileView = view;
        view.setOnClickListener(new UpDateMineFileActivity_ViewBinding$2(this, target));
        view = finder.findRequiredView(source, R.id.ll_tap_down, "field 'llTapDown' and method 'onViewClicked'");
        target.llTapDown =  finder.castView(view, R.id.ll_tap_down, "field 'llTapDown'", LinearLayout.class);
        tapDownView = view;
        view.setOnClickListener(new UpDateMineFileActivity_ViewBinding$3(this, target));
        target.fragmentWrap =  finder.findRequiredViewAsType(source, R.id.fragment_wrap, "field 'fragmentWrap'", LinearLayout.class);
        view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
        topbarBackView = view;
        view.setOnClickListener(new UpDateMineFileActivity_ViewBinding$4(this, target));
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.tvTitle = null;
        target.tvRight = null;
        target.tvTitleMyfile = null;
        target.tvTitleDown = null;
        target.vMyfileView = null;
        target.vDownView = null;
        target.llTapMyfile = null;
        target.llTapDown = null;
        target.fragmentWrap = null;


        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        topbarRightView.setOnClickListener(null);
        topbarRightView = null;
        tapMyfileView.setOnClickListener(null);
        tapMyfileView = null;
        tapDownView.setOnClickListener(null);
        tapDownView = null;
        topbarBackView.setOnClickListener(null);
        topbarBackView = null;

        this.target = null;

    }
}
