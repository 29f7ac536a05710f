/*
 * Shows a full-screen guide of four image pages in a ViewPager with a row of indicator dots. The
 * dots are the existing children of the R.id.linear layout. currentPosition holds the page index;
 * updatePointState makes the dot at that index the only disabled one. On the last page the dot row
 * is hidden and the button that opens LoginActivity and closes this screen is shown.
 */
package com.dalriren.vrmeet.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.adapter.GuideViewPagerAdapter;
import com.dalriren.vrmeet.base.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener{
    private ViewPager viewPager;
    private LinearLayout pointLayout;

    /**
     * The number of pages comes from this array: its length sets the offscreen limit, and its last
     * index is the page that shows the login button.
     */
    private int[] guideImages = new int[]{R.mipmap.app_guide1, R.mipmap.app_guide2, R.mipmap.app_guide3, R.mipmap.app_guide4};

    private List<View> pageViews = new ArrayList<View>();
    private int currentPosition = 0;
    private List<View> pointViews = new ArrayList<View>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must run before setContentView, or Android throws; the full-screen flag
        // is also set before the content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_guide);

        // initViews must come first: the adapter below is built from pageViews, which initViews
        // fills.
        initViews();

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new GuideViewPagerAdapter(pageViews));
        viewPager.setOnPageChangeListener(this);
        // A limit of 4, the page count, keeps every guide page alive instead of rebuilding it on
        // swipe.
        viewPager.setOffscreenPageLimit(guideImages.length);// 设置缓存的页面数量
    }

    View mainPageBtn;

    /**
     * Every page shares one WRAP_CONTENT LayoutParams and is tagged with its index.
     */
    private void initViews() {
        mainPageBtn = findViewById(R.id.mainPageBtn);
        mainPageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < guideImages.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(guideImages[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(lp);
            imageView.setTag(i);
            pageViews.add(imageView);
        }

        initPoints();
        // Runs after initPoints, because it indexes pointViews at currentPosition 0; the dot
        // layout must have at least one child.
        updatePointState();
    }

    /**
     * Enables every dot and then disables only the current one; currentPosition must be below the
     * number of dots.
     */
    private void updatePointState() {
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i).setEnabled(true);
        }
        pointViews.get(currentPosition).setEnabled(false);
    }

    /**
     * Each dot is tagged with its child index and shares one listener, so the dot at index i opens
     * page i.
     */
    private void initPoints() {
        pointLayout = (LinearLayout) findViewById(R.id.linear);
        PointOnClick onClick = new PointOnClick();
        for (int i = 0; i < pointLayout.getChildCount(); i++) {
            pointLayout.getChildAt(i).setTag(i);
            pointLayout.getChildAt(i).setOnClickListener(onClick);
            pointViews.add(pointLayout.getChildAt(i));
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int position, float arg1, int arg2) {
        // Also updated while a page is dragged, to the position the ViewPager reports.
        currentPosition = position;
    }

    @Override
    public void onPageSelected(int position) {
        // With four images the last index is 3: selecting page 3 shows the button and hides the
        // dots, and any other page does the reverse.
        currentPosition = position;
        if (position == guideImages.length - 1) { // 到了最后一页
            mainPageBtn.setVisibility(View.VISIBLE);
            pointLayout.setVisibility(View.GONE);
        } else {
            mainPageBtn.setVisibility(View.GONE);
            pointLayout.setVisibility(View.VISIBLE);
        }
        updatePointState();
    }

    /**
     * Reads the dot's index tag and moves the pager to that page.
     */
    class PointOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            setCurrentPage(position);
        }
    }

    class PagerOnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag() + 1;
            setCurrentPage(position);
        }
    }

    /**
     * Positions outside the checked range are ignored without moving the pager.
     */
    private void setCurrentPage(int position) {
        if (position >= 0 && position <= pageViews.size()) {
            viewPager.setCurrentItem(position);
        }
    }

}
