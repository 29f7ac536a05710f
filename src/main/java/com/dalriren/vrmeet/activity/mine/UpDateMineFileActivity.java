/*
 * Hosts a two-tab file screen. onCreate binds the views, sets the title and shows the meeting-file
 * fragment. Taps on the two tab rows swap a fragment into the fragment_wrap container and recolour
 * the tab titles and underline views. If a file URI launched the activity, it is turned into a
 * path and handed to the first fragment shown as the "str" argument. The intent data is then
 * cleared, so later tab switches pass an empty bundle. The right top-bar text opens the download
 * screen, and the back arrow closes the activity.
 */
package com.dalriren.vrmeet.activity.mine;

import android.content.Intent;
import android.net.Uri;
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
import com.dalriren.vrmeet.fragment.UpDateMineMeetFilement;
import com.dalriren.vrmeet.utils.FileUtils;

/**
 * 我的文件activity
 */

public class UpDateMineFileActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_topbar_right)
    TextView tvRight;
    @BindView(R.id.tv_title_myfile)
    TextView tvTitleMyfile;
    @BindView(R.id.tv_title_down)
    TextView tvTitleDown;
    @BindView(R.id.v_myfile_view)
    View vMyfileView;
    @BindView(R.id.v_down_view)
    View vDownView;
    @BindView(R.id.ll_tap_myfile)
    LinearLayout llTapMyfile;
    @BindView(R.id.ll_tap_down)
    LinearLayout llTapDown;
    @BindView(R.id.fragment_wrap)
    LinearLayout fragmentWrap;

    private String cachedPath;

    private FragmentManager fragmentManager;
    /**
     * Both fragments are created once with the activity, so each tab switch puts the same instance
     * back into the container rather than a new one.
     */
    private UpDateMineMeetFilement meetFileFragment = new UpDateMineMeetFilement();
    private  MineDownFilement downFileFragment =  new MineDownFilement();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_file);
        ButterKnife.bind(this);

        tvTitle.setText("我的文件");
        tvRight.setVisibility(View.VISIBLE);

        // Must be set before showFragment runs, because showFragment begins its transaction on
        // this manager.
        fragmentManager = getSupportFragmentManager();
        showFragment(meetFileFragment,"meet_file");

    }


    /**
     * 加载指定fragment
     */
    private void showFragment(BaseDataFragment baseDataFragment,String tag){
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The launching intent is read on every call, but only the first call can see a URI,
        // because the data is cleared below.
        Intent intent = getIntent();
        Uri uri = intent.getData();
        Bundle bundle = new Bundle();
        if (uri != null) {
            // The path from FileUtils.getPath is stored under the key "str"; with no URI the
            // bundle stays empty.
            bundle.putString("str", FileUtils.getPath(ctx, uri));
        }

        baseDataFragment.setArguments(bundle);
        // Clearing the data means that a later call, such as a tab tap after launch, builds an
        // empty bundle instead of passing the same file again.
        intent.setData(null);
        // replace removes whatever fragment fragment_wrap holds, so only one tab's fragment is
        // shown at a time.
        transaction.replace(R.id.fragment_wrap, baseDataFragment);
        transaction.commit();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @OnClick({R.id.img_topbar_back, R.id.tv_topbar_right, R.id.ll_tap_myfile, R.id.ll_tap_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.tv_topbar_right:
                startActivity(new Intent(UpDateMineFileActivity.this, DownFileActivity.class));

                break;
            case R.id.ll_tap_myfile:
                //刷新fragment
                showFragment(meetFileFragment,"meet_file");


                // The active tab gets the meet_grey6 title colour and a visible underline; the
                // other tab is greyed and its underline is hidden.
                tvTitleDown.setTextColor(getResources().getColor(R.color.color_gray));
                tvTitleMyfile.setTextColor(getResources().getColor(R.color.meet_grey6));
                vDownView.setVisibility(View.GONE);
                vMyfileView.setVisibility(View.VISIBLE);


                break;
            case R.id.ll_tap_down:
                //刷新fragment
                showFragment(downFileFragment,"my_file");

                tvTitleDown.setTextColor(getResources().getColor(R.color.meet_grey6));
                tvTitleMyfile.setTextColor(getResources().getColor(R.color.color_gray));
                vDownView.setVisibility(View.VISIBLE);
                vMyfileView.setVisibility(View.GONE);


                break;
        }
    }


}
