/*
 * Wires CMineCardActivity to its layout. The constructor looks up each view the activity uses by
 * resource id and stores it in the matching activity field. It also hooks two click listeners that
 * forward to onViewClicked. unbind later clears all those fields and listeners and then drops the
 * target, so a binding can be unbound exactly once, and only after construction succeeded.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;
import com.youth.banner.Banner;

/**
 * The type parameter lets a subclass of CMineCardActivity be bound too; only fields declared on
 * CMineCardActivity are touched.
 */
public class CMineCardActivity_ViewBinding<T extends CMineCardActivity>
        implements Unbinder {
    /**
     * Activity being bound; set by the constructor and reset to null by unbind, which treats null
     * as the already-unbound marker.
     */
    protected T target;

    /**
     * Click-only views have no activity field, so they are kept here solely so unbind can remove
     * their listeners.
     */
    private View viewBack;
    private View viewCardQd;

    /**
     * Lookups run in order, and the first missing or wrongly typed view throws, which leaves the
     * activity only partly bound.
     */
    public CMineCardActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // The quoted text only names the field in the error raised when R.id.tv_topbar_title is
        // absent; it does not affect the lookup.
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
        target.banner = finder.findRequiredViewAsType(source, R.id.banner_card, "field 'banner'", Banner.class);
        target.rlCardBj = finder.findRequiredViewAsType(source, R.id.rl_card_bj, "field 'rlCardBj'", RelativeLayout.class);
        // Numbered views form card groups 1, 3, 4, 5 and 6, each with a container, a picture and
        // five text fields; the order differs between groups, which is harmless because each
        // lookup is independent.
        target.ivUserPic1 = finder.findRequiredViewAsType(source, R.id.iv_user_pic1, "field 'ivUserPic1'", ImageView.class);
        target.tvCardName1 = finder.findRequiredViewAsType(source, R.id.tv_card_name1, "field 'tvCardName1'", TextView.class);
        target.tvCardUserno1 = finder.findRequiredViewAsType(source, R.id.tv_card_userno1, "field 'tvCardUserno1'", TextView.class);
        target.tvCardZw1 = finder.findRequiredViewAsType(source, R.id.tv_card_zw1, "field 'tvCardZw1'", TextView.class);
        target.tvCardGsmc1 = finder.findRequiredViewAsType(source, R.id.tv_card_gsmc1, "field 'tvCardGsmc1'", TextView.class);
        target.tvCardQm1 = finder.findRequiredViewAsType(source, R.id.tv_card_qm1, "field 'tvCardQm1'", TextView.class);
        target.llCard1 = finder.findRequiredViewAsType(source, R.id.ll_card1, "field 'llCard1'", LinearLayout.class);
        target.llCard3 = finder.findRequiredViewAsType(source, R.id.ll_card3, "field 'llCard3'", LinearLayout.class);
        target.ivUserPic3 = finder.findRequiredViewAsType(source, R.id.iv_user_pic3, "field 'ivUserPic3'", ImageView.class);
        target.tvCardName3 = finder.findRequiredViewAsType(source, R.id.tv_card_name3, "field 'tvCardName3'", TextView.class);
        target.tvCardUserno3 = finder.findRequiredViewAsType(source, R.id.tv_card_userno3, "field 'tvCardUserno3'", TextView.class);
        target.tvCardZw3 = finder.findRequiredViewAsType(source, R.id.tv_card_zw3, "field 'tvCardZw3'", TextView.class);
        target.tvCardGsmc3 = finder.findRequiredViewAsType(source, R.id.tv_card_gsmc3, "field 'tvCardGsmc3'", TextView.class);
        target.tvCardQm3 = finder.findRequiredViewAsType(source, R.id.tv_card_qm3, "field 'tvCardQm3'", TextView.class);
        target.llCard4 = finder.findRequiredViewAsType(source, R.id.ll_card4, "field 'llCard4'", LinearLayout.class);
        target.tvCardName4 = finder.findRequiredViewAsType(source, R.id.tv_card_name4, "field 'tvCardName4'", TextView.class);
        target.tvCardUserno4 = finder.findRequiredViewAsType(source, R.id.tv_card_userno4, "field 'tvCardUserno4'", TextView.class);
        target.tvCardZw4 = finder.findRequiredViewAsType(source, R.id.tv_card_zw4, "field 'tvCardZw4'", TextView.class);
        target.tvCardGsmc4 = finder.findRequiredViewAsType(source, R.id.tv_card_gsmc4, "field 'tvCardGsmc4'", TextView.class);
        target.tvCardQm4 = finder.findRequiredViewAsType(source, R.id.tv_card_qm4, "field 'tvCardQm4'", TextView.class);
        target.ivUserPic4 = finder.findRequiredViewAsType(source, R.id.iv_user_pic4, "field 'ivUserPic4'", ImageView.class);
        target.llCard5 = finder.findRequiredViewAsType(source, R.id.ll_card5, "field 'llCard5'", LinearLayout.class);
        target.tvCardName5 = finder.findRequiredViewAsType(source, R.id.tv_card_name5, "field 'tvCardName5'", TextView.class);
        target.tvCardUserno5 = finder.findRequiredViewAsType(source, R.id.tv_card_userno5, "field 'tvCardUserno5'", TextView.class);
        target.tvCardZw5 = finder.findRequiredViewAsType(source, R.id.tv_card_zw5, "field 'tvCardZw5'", TextView.class);
        target.tvCardGsmc5 = finder.findRequiredViewAsType(source, R.id.tv_card_gsmc5, "field 'tvCardGsmc5'", TextView.class);
        target.tvCardQm5 = finder.findRequiredViewAsType(source, R.id.tv_card_qm5, "field 'tvCardQm5'", TextView.class);
        target.ivUserPic5 = finder.findRequiredViewAsType(source, R.id.iv_user_pic5, "field 'ivUserPic5'", ImageView.class);
        target.llCard6 = finder.findRequiredViewAsType(source, R.id.ll_card6, "field 'llCard6'", LinearLayout.class);
        target.ivUserPic6 = finder.findRequiredViewAsType(source, R.id.iv_user_pic6, "field 'ivUserPic6'", ImageView.class);
        target.tvCardName6 = finder.findRequiredViewAsType(source, R.id.tv_card_name6, "field 'tvCardName6'", TextView.class);
        target.tvCardUserno6 = finder.findRequiredViewAsType(source, R.id.tv_card_userno6, "field 'tvCardUserno6'", TextView.class);
        target.tvCardZw6 = finder.findRequiredViewAsType(source, R.id.tv_card_zw6, "field 'tvCardZw6'", TextView.class);
        target.tvCardGsmc6 = finder.findRequiredViewAsType(source, R.id.tv_card_gsmc6, "field 'tvCardGsmc6'", TextView.class);
        target.tvCardQm6 = finder.findRequiredViewAsType(source, R.id.tv_card_qm6, "field 'tvCardQm6'", TextView.class);
        // A plain View is enough to attach a listener, so no cast is done here; the reference is
        // kept in viewBack for unbind.
        view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
        viewBack = view;
        // The listener holds the target, so the activity stays reachable from this view until
        // unbind detaches it.
        view.setOnClickListener(new CMineCardActivity_ViewBinding$1(this, target));
        view = finder.findRequiredView(source, R.id.tv_card_qd, "method 'onViewClicked'");
        viewCardQd = view;
        view.setOnClickListener(new CMineCardActivity_ViewBinding$2(this, target));
    }

    /**
     * Call at most once after construction; a second call finds target null and throws.
     */
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field releases the activity's hold on the views; activity code that touches
        // them after unbind gets a NullPointerException.
        target.tvTitle = null;
        target.banner = null;
        target.rlCardBj = null;
        target.ivUserPic1 = null;
        target.tvCardName1 = null;
        target.tvCardUserno1 = null;
        target.tvCardZw1 = null;
        target.tvCardGsmc1 = null;
        target.tvCardQm1 = null;
        target.llCard1 = null;
        target.llCard3 = null;
        target.ivUserPic3 = null;
        target.tvCardName3 = null;
        target.tvCardUserno3 = null;
        target.tvCardZw3 = null;
        target.tvCardGsmc3 = null;
        target.tvCardQm3 = null;
        target.llCard4 = null;
        target.tvCardName4 = null;
        target.tvCardUserno4 = null;
        target.tvCardZw4 = null;
        target.tvCardGsmc4 = null;
        target.tvCardQm4 = null;
        target.ivUserPic4 = null;
        target.llCard5 = null;
        target.tvCardName5 = null;
        target.tvCardUserno5 = null;
        target.tvCardZw5 = null;
        target.tvCardGsmc5 = null;
        target.tvCardQm5 = null;
        target.ivUserPic5 = null;
        target.llCard6 = null;
        target.ivUserPic6 = null;
        target.tvCardName6 = null;
        target.tvCardUserno6 = null;
        target.tvCardZw6 = null;
        target.tvCardGsmc6 = null;
        target.tvCardQm6 = null;

        // Detaching removes the views' references to the activity through the listener objects.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCardQd.setOnClickListener(null);
        viewCardQd = null;

        // Cleared last so the guard above trips on any later call.
        this.target = null;
    }
}
