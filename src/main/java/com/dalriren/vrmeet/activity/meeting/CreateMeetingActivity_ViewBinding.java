/*
 * Wires the views of a CreateMeetingActivity to its fields and click handling through
 * ButterKnife's Finder, and later undoes that wiring. The constructor looks up each view in source
 * by resource id and assigns the typed views straight into the target's fields. It also attaches a
 * debouncing listener that forwards every click to the single target.onViewClicked method, which
 * must tell the views apart by id. Each clicked view is also kept in a private field here so that
 * unbind can detach its listener. unbind clears the target's fields and listeners, then drops the
 * target, so a second call fails.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.widget.NoScrollGridView;
import com.dalriren.vrmeet.widget.NoScrollListView;

/**
 * T lets the binding serve CreateMeetingActivity or a subclass; target stays non-null from
 * construction until unbind, which uses null as its already-cleared marker.
 */
public class CreateMeetingActivity_ViewBinding<T extends CreateMeetingActivity> implements Unbinder {
  protected T target;

  /**
   * These View fields exist only so unbind can reach each view that was given a listener; views
   * that are only read into the target's fields need no entry here.
   */
  private View topbarYlView;

  private View topbarRightView;

  private View infoCloseView;

  private View infoOpenView;

  private View enterView;

  private View recordView;

  private View backView;

  private View meetUserView;

  private View hysView;

  private View stimeView;

  private View timeView;

  private View infoView;

  private View addFileView;

  /**
   * Every lookup is required: a missing id in source makes the Finder throw, and the quoted
   * description names the field and/or method so the error points to the broken binding.
   */
  public CreateMeetingActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'mTvTitle'", TextView.class);
    View view;
    // For a view that is both a field and a click source, it is found once as a plain View, then
    // cast to its declared type, so the same instance is stored in the target and here and
    // receives the listener.
    view = finder.findRequiredView(source, R.id.tv_topbar_yl, "field 'mTvYl' and method 'onViewClicked'");
    target.mTvYl = finder.castView(view, R.id.tv_topbar_yl, "field 'mTvYl'", TextView.class);
    topbarYlView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap reaches onViewClicked once; v is the clicked view whose id onViewClicked switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_topbar_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = finder.castView(view, R.id.tv_topbar_right, "field 'mTvRight'", TextView.class);
    topbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are assigned with a type check and no listener, so unbind only has to
    // null the target field for them.
    target.mEtTitleTxt = finder.findRequiredViewAsType(source, R.id.et_create_title_txt, "field 'mEtTitleTxt'", EditText.class);
    target.mTvHysTxt = finder.findRequiredViewAsType(source, R.id.tv_create_hys_txt, "field 'mTvHysTxt'", TextView.class);
    target.mTvStimeTxt = finder.findRequiredViewAsType(source, R.id.tv_create_stime_txt, "field 'mTvStimeTxt'", TextView.class);
    target.mTvTimeTxt = finder.findRequiredViewAsType(source, R.id.tv_create_time_txt, "field 'mTvTimeTxt'", TextView.class);
    target.mTvInfoTxt = finder.findRequiredViewAsType(source, R.id.tv_create_info_txt, "field 'mTvInfoTxt'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_create_meet_info_close, "field 'mTvInfoClose' and method 'onViewClicked'");
    target.mTvInfoClose = finder.castView(view, R.id.tv_create_meet_info_close, "field 'mTvInfoClose'", TextView.class);
    infoCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_create_meet_info_open, "field 'mTvInfoOpen' and method 'onViewClicked'");
    target.mTvInfoOpen = finder.castView(view, R.id.tv_create_meet_info_open, "field 'mTvInfoOpen'", TextView.class);
    infoOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_create_meet_enter, "field 'mIvEnter' and method 'onViewClicked'");
    target.mIvEnter = finder.castView(view, R.id.iv_create_meet_enter, "field 'mIvEnter'", ImageView.class);
    enterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlClose = finder.findRequiredViewAsType(source, R.id.ll_create_meet_close, "field 'mLlClose'", LinearLayout.class);
    // NoScrollListView and NoScrollGridView are app widgets; the Finder only checks that the found
    // view is an instance of the requested class.
    target.mFileListview = finder.findRequiredViewAsType(source, R.id.nl_create_meetfile_listview, "field 'mFileListview'", NoScrollListView.class);
    view = finder.findRequiredView(source, R.id.iv_create_meet_record, "field 'mIvRecord' and method 'onViewClicked'");
    target.mIvRecord = finder.castView(view, R.id.iv_create_meet_record, "field 'mIvRecord'", ImageView.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ngvMeetUser = finder.findRequiredViewAsType(source, R.id.ngv_meet_user, "field 'ngvMeetUser'", NoScrollGridView.class);
    target.ivUserHead = finder.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvDeal = finder.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    // Views bound by method alone have no target field, so the description names only
    // onViewClicked, and the view is kept here solely for unbind.
    view = finder.findRequiredView(source, R.id.img_topbar_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_create_meet_user, "method 'onViewClicked'");
    meetUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_create_hys, "method 'onViewClicked'");
    hysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_create_stime, "method 'onViewClicked'");
    stimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_create_time, "method 'onViewClicked'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_create_info, "method 'onViewClicked'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_create_add_file, "method 'onViewClicked'");
    addFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the check and the clearing use one reference; null means unbind already
    // ran.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields ends the activity's references to these views; the views
    // themselves stay in the layout.
    target.mTvTitle = null;
    target.mTvYl = null;
    target.mTvRight = null;
    target.mEtTitleTxt = null;
    target.mTvHysTxt = null;
    target.mTvStimeTxt = null;
    target.mTvTimeTxt = null;
    target.mTvInfoTxt = null;
    target.mTvInfoClose = null;
    target.mTvInfoOpen = null;
    target.mIvEnter = null;
    target.mLlClose = null;
    target.mFileListview = null;
    target.mIvRecord = null;
    target.ngvMeetUser = null;
    target.ivUserHead = null;
    target.tvDeal = null;

    // Each listener is removed before the reference is dropped, because the anonymous listener
    // captures target and would otherwise keep the activity reachable through the view.
    topbarYlView.setOnClickListener(null);
    topbarYlView = null;
    topbarRightView.setOnClickListener(null);
    topbarRightView = null;
    infoCloseView.setOnClickListener(null);
    infoCloseView = null;
    infoOpenView.setOnClickListener(null);
    infoOpenView = null;
    enterView.setOnClickListener(null);
    enterView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    backView.setOnClickListener(null);
    backView = null;
    meetUserView.setOnClickListener(null);
    meetUserView = null;
    hysView.setOnClickListener(null);
    hysView = null;
    stimeView.setOnClickListener(null);
    stimeView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    addFileView.setOnClickListener(null);
    addFileView = null;

    // Cleared last, so a second unbind hits the IllegalStateException above instead of touching
    // the already-nulled view fields.
    this.target = null;
  }
}
