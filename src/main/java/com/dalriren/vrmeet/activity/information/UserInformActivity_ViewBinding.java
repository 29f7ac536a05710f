/*
 * Puts the views of the user-information layout into fields of a UserInformActivity and sends
 * three clicks to it. The constructor finds each required view by id through ButterKnife's Finder,
 * casts it and stores it on the target. The send-message, remove and back views also get listener
 * objects that call target.onViewClicked. Those three views are kept here so that unbind can take
 * their listeners off. Call unbind once after construction: it nulls the bound fields, clears the
 * listeners and drops the target, and a second call throws.
 */
package com.dalriren.vrmeet.activity.information;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class UserInformActivity_ViewBinding<T extends UserInformActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses null here as its already-cleared
     * marker.
     */
    protected T target;

    /**
     * These three views are kept only so that unbind can remove the listeners it attached to them.
     */
    private View sendMessageView;
    private View removeView;
    private View backView;

    /**
     * source is the object Finder searches for views. Each quoted description names the field or
     * method in the error that Finder raises when a view is missing or has the wrong type, so
     * construction stops at the first such view.
     */
    public UserInformActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        // The title comes from the top-bar id, not from an id of its own card.
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
        target.rlCardBj = finder.findRequiredViewAsType(source, R.id.rl_card_bj, "field 'rlCardBj'", RelativeLayout.class);
        target.ivUserPic1 = finder.findRequiredViewAsType(source, R.id.iv_user_pic1, "field 'ivUserPic1'", ImageView.class);
        target.tvCardName1 = finder.findRequiredViewAsType(source, R.id.tv_card_name1, "field 'tvCardName1'", TextView.class);
        target.tvCardUserno1 = finder.findRequiredViewAsType(source, R.id.tv_card_userno1, "field 'tvCardUserno1'", TextView.class);
        target.tvCardZw1 = finder.findRequiredViewAsType(source, R.id.tv_card_zw1, "field 'tvCardZw1'", TextView.class);
        target.tvCardGsmc1 = finder.findRequiredViewAsType(source, R.id.tv_card_gsmc1, "field 'tvCardGsmc1'", TextView.class);
        target.tvCardQm1 = finder.findRequiredViewAsType(source, R.id.tv_card_qm1, "field 'tvCardQm1'", TextView.class);
        // Cards 3 to 6 repeat card 1's pattern: a container, a picture, and name, number, zw, gsmc
        // and qm text views.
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
        // The view is looked up once as a plain View because it serves both the cast field and the
        // click listener. The description names both uses, so an error for a missing view mentions
        // both.
        View view = finder.findRequiredView(source, R.id.bt_send_message, "field 'btSendMessage' and method 'onViewClicked'");
        target.btSendMessage = finder.castView(view, R.id.bt_send_message, "field 'btSendMessage'", Button.class);
        sendMessageView = view;
        // The listener keeps a reference to the target, and the view keeps the listener, until
        // unbind clears it.
        view.setOnClickListener(new UserInformActivity_ViewBinding$1(this, target));
        view = finder.findRequiredView(source, R.id.bt_remove, "field 'btRemove' and method 'onViewClicked'");
        target.btRemove = finder.castView(view, R.id.bt_remove, "field 'btRemove'", Button.class);
        removeView = view;
        // The remove click goes to the same onViewClicked, which has to branch on the view's id.
        view.setOnClickListener(new UserInformActivity_ViewBinding$2(this, target));
        // The back image is bound only for its click, so nothing is stored on the activity and
        // backView is its only reference.
        view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new UserInformActivity_ViewBinding$3(this, target));
    }

    /**
     * Runs once, when the target's views should no longer be used. Nulling the fields afterwards
     * means later access fails with a NullPointerException instead of reaching views that are
     * gone.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // target is nulled at the end of this method, so a repeated call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing these fields means the activity no longer keeps the views alive through its own
        // members.
        target.tvTitle = null;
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
        target.btSendMessage = null;
        target.btRemove = null;

        // The listeners hold the activity, so they are taken off the views before the references
        // are dropped. Otherwise the views would keep the activity reachable.
        sendMessageView.setOnClickListener(null);
        sendMessageView = null;
        removeView.setOnClickListener(null);
        removeView = null;
        backView.setOnClickListener(null);
        backView = null;

        // This is done last because it is both the final reference drop and the marker that the
        // guard above checks.
        this.target = null;
    }
}
