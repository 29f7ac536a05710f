package com.dalriren.vrmeet.activity.image;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图: extras "list" (image URLs) and "number" (the page shown first). A tap on an image
 * closes the viewer.
 */
public class MeetImageActivity extends BaseActivity {

    private MyViewPage viewPager;
    private TextView tvIndex;
    private List<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_image);
        viewPager = (MyViewPage) findViewById(R.id.vp_meet_image);
        tvIndex = (TextView) findViewById(R.id.tv_image_index);
        List<String> list = (List<String>) getIntent().getSerializableExtra("list");
        if (list != null) {
            images.addAll(list);
        }
        int number = getIntent().getIntExtra("number", 0);
        if (number < 0 || number >= images.size()) {
            number = 0;
        }
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        viewPager.setCurrentItem(number);
        showIndex(number);
    }

    private void showIndex(int position) {
        tvIndex.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(MeetImageActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(MeetImageActivity.this).load(images.get(position)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
