package com.dalriren.vrmeet.activity.meeting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;

public class MineDetailsActivity_ViewBinding<T extends MineDetailsActivity> implements Unbinder {
  protected T target;
  private View picView;
  private View nameView;
  private View threeDView;
  private View meetnoView;
  private View mobileView;
  private View postView;
  private View backView;

  @UiThread
  public MineDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTitle'", TextView.class);
    target.mIvPic = finder.findRequiredViewAsType(source, R.id.iv_mine_pic, "field 'mIvPic'", ImageView.class);
    target.mTvNameTxt = finder.findRequiredViewAsType(source, R.id.tv_mine_name_txt, "field 'mTvNameTxt'", TextView.class);
    target.mTvMobileTxt = finder.findRequiredViewAsType(source, R.id.tv_mine_mobile_txt, "field 'mTvMobileTxt'", TextView.class);
    target.mTvMeetnoTxt = finder.findRequiredViewAsType(source, R.id.tv_mine_meetno_txt, "field 'mTvMeetnoTxt'", TextView.class);
    target.mTvPostTxt = finder.findRequiredViewAsType(source, R.id.tv_mine_post_txt, "field 'mTvPostTxt'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_mine_pic, "method 'onViewClicked'");
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_name, "method 'onViewClicked'");
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_3d, "method 'onViewClicked'");
    threeDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_meetno, "method 'onViewClicked'");
    meetnoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_mobile, "method 'onViewClicked'");
    mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mine_post, "method 'onViewClicked'");
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.mIvPic = null;
    target.mTvNameTxt = null;
    target.mTvMobileTxt = null;
    target.mTvMeetnoTxt = null;
    target.mTvPostTxt = null;

    picView.setOnClickListener(null);
    picView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    threeDView.setOnClickListener(null);
    threeDView = null;
    meetnoView.setOnClickListener(null);
    meetnoView = null;
    mobileView.setOnClickListener(null);
    mobileView = null;
    postView.setOnClickListener(null);
    postView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
