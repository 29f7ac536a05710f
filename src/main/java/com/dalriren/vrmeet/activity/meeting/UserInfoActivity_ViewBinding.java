/*
 * Finds each view of UserInfoActivity, assigns it to the activity's fields and routes clicks on
 * four views to onViewClicked. The constructor does all binding in one pass, and unbind undoes it
 * in the reverse direction. The four clickable views are also kept here, so their listeners can be
 * removed even though the back button has no field in the activity.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  protected T target;

  private View viewTopbarRight;

  private View viewUserPic;

  private View viewChangeSuper;

  private View viewTopbarBack;

  public UserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the layout or the view has the
    // wrong type, so layout changes must keep these ids and types.
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_topbar_right, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = finder.castView(view, R.id.iv_topbar_right, "field 'mIvRight'", ImageView.class);
    viewTopbarRight = view;
    // DebouncingOnClickListener drops taps that come in rapid succession, so a double tap does not
    // open two popups or send two transfer requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_pic1, "field 'ivUserPic' and method 'onViewClicked'");
    target.ivUserPic = finder.castView(view, R.id.iv_user_pic1, "field 'ivUserPic'", ImageView.class);
    viewUserPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCardName = finder.findRequiredViewAsType(source, R.id.tv_card_name1, "field 'tvCardName'", TextView.class);
    target.tvCardUserno = finder.findRequiredViewAsType(source, R.id.tv_card_userno1, "field 'tvCardUserno'", TextView.class);
    target.tvCardZw = finder.findRequiredViewAsType(source, R.id.tv_card_zw1, "field 'tvCardZw'", TextView.class);
    target.tvCardGsmc = finder.findRequiredViewAsType(source, R.id.tv_card_gsmc1, "field 'tvCardGsmc'", TextView.class);
    target.tvCardQm = finder.findRequiredViewAsType(source, R.id.tv_card_qm1, "field 'tvCardQm'", TextView.class);
    view = finder.findRequiredView(source, R.id.ll_change_super, "field 'llChangeSuper' and method 'onViewClicked'");
    target.llChangeSuper = finder.castView(view, R.id.ll_change_super, "field 'llChangeSuper'", LinearLayout.class);
    viewChangeSuper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button is bound only for its click, so no field on the activity is set.
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    viewTopbarBack = view;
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
    // A second unbind throws instead of passing silently, because target is cleared at the end of
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvRight = null;
    target.ivUserPic = null;
    target.tvCardName = null;
    target.tvCardUserno = null;
    target.tvCardZw = null;
    target.tvCardGsmc = null;
    target.tvCardQm = null;
    target.llChangeSuper = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // activity through target.
    viewTopbarRight.setOnClickListener(null);
    viewTopbarRight = null;
    viewUserPic.setOnClickListener(null);
    viewUserPic = null;
    viewChangeSuper.setOnClickListener(null);
    viewChangeSuper = null;
    viewTopbarBack.setOnClickListener(null);
    viewTopbarBack = null;

    this.target = null;
  }
}
