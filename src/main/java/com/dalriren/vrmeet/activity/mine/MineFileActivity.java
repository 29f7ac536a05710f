/*
 * Hosts a two-tab file screen: one tab shows meeting materials and the other shows downloaded
 * files, each as a fragment placed in fragment_wrap. Tab clicks go to onViewClicked, which calls
 * switchFragment with the chosen fragment and then restyles the tab titles and underlines. Before
 * showing a fragment, switchFragment may attach the targetId intent extra as its arguments, using
 * isTargetIdEmpty to read and cache it. The top-bar right button opens DownFileActivity instead.
 */
package com.dalriren.vrmeet.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataFragment;
import com.dalriren.vrmeet.base.BaseFragmentActivity;
import com.dalriren.vrmeet.fragment.MineDownFilement;
import com.dalriren.vrmeet.fragment.MineMeetFilement;

/**
 * 我的文件下面的文件材料
 */
public class MineFileActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_myfile)
    TextView tvTitleMyfile;//会议材料
    @BindView(R.id.ll_tap_myfile)
    LinearLayout llTapMyfile;
    @BindView(R.id.v_myfile_view)
    View vMyfileView;

    @BindView(R.id.tv_title_down)
    TextView tvTitleDown;//已下载文件
    @BindView(R.id.ll_tap_down)
    LinearLayout llTapDown;
    @BindView(R.id.v_down_view)
    View vDownView;

    @BindView(R.id.fragment_wrap)
    LinearLayout fragmentWrap;
    /**
     * Set in onCreate before the first switchFragment call, which dereferences it.
     */
    private FragmentManager fragmentManager;
    /**
     * Cached copy of the targetId intent extra, read lazily by isTargetIdEmpty.
     */
    private String targetId;
    @BindView(R.id.tv_topbar_right)
    TextView tvRight;

    /**
     * Both fragments are created once with the activity, and the same instance is put back on each
     * tab tap, so state held in their fields persists across switches.
     */
    private MineMeetFilement meetFileFragment = new MineMeetFilement();
    private MineDownFilement downFileFragment = new MineDownFilement();//已下载文件的fragment

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_file);
        ButterKnife.bind(this);
        tvTitle.setText("我的文件");
        fragmentManager = this.getSupportFragmentManager();
        // The screen opens on the meeting-materials fragment.
        switchFragment(meetFileFragment, "meet_file");
    }

    /**
     * 判断targetId
     */
    private Boolean isTargetIdEmpty() {
        // On the first call the extra is read into the field, and the result is false only when
        // the extra was present.
        if (targetId == null) {
            targetId = getIntent().getStringExtra("targetId");
            return targetId != null ? false : true;
        } else {
            return true;
        }
    }

    /**
     * 切换fragment
     */
    private void switchFragment(BaseDataFragment fragment, String targetId) {
        FragmentTransaction mTransaction = fragmentManager.beginTransaction();
        if (isTargetIdEmpty()) {

        } else {
            Bundle bundle = new Bundle();
            // The value stored is the field read from the intent, not the switch tag parameter
            // ("meet_file" or "my_file") that shadows it.
            bundle.putString("targetId", this.targetId);
            fragment.setArguments(bundle);
        }
        // replace removes whatever fragment fragment_wrap holds and adds the given one; commit
        // schedules the change rather than running it at once.
        mTransaction.replace(R.id.fragment_wrap, fragment);
        mTransaction.commit();
    }

    @OnClick({
            R.id.img_topbar_back,
            R.id.tv_topbar_right,
            R.id.ll_tap_myfile,
            R.id.ll_tap_down,

    })
    public void onViewClicked(View view) {
        // Each case matches an id registered in the @OnClick list above.
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.tv_topbar_right://下载材料
                startActivity(new Intent(this, DownFileActivity.class));
                break;
            case R.id.ll_tap_myfile: //会议材料
                switchFragment(meetFileFragment, "meet_file");
                // The chosen tab's title gets meet_grey6 and the other gets color_gray, and only
                // the chosen tab's underline view is visible. The two tab cases mirror each other
                // and must be changed together.
                tvTitleDown.setTextColor(getResources().getColor(R.color.color_gray));
                tvTitleMyfile.setTextColor(getResources().getColor(R.color.meet_grey6));
                vDownView.setVisibility(View.GONE);
                vMyfileView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_tap_down://下载材料
                switchFragment(downFileFragment, "my_file");
                tvTitleDown.setTextColor(getResources().getColor(R.color.meet_grey6));
                tvTitleMyfile.setTextColor(getResources().getColor(R.color.color_gray));
                vDownView.setVisibility(View.VISIBLE);
                vMyfileView.setVisibility(View.GONE);
                break;
        }
    }
}
