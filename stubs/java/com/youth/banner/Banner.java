// Stand-in for com.youth.banner.Banner (youth5201314 banner, not served): a looping ViewPager of
// images. Only the members the app calls; a(boolean) = isAutoPlay, a() = start, f(int) =
// toRealPosition. With more than one image the pager holds a copy of the last image before the
// first and of the first after the last, so the page-change listener sees positions 1..n for the
// real images (0 and n+1 only in passing, before the pager jumps back into range).
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int DELAY_MS = 2000;

    private final ViewPager mViewPager;
    private final List<Object> mImageUrls = new ArrayList<Object>();
    private final List<View> mImageViews = new ArrayList<View>();
    private ImageLoader mImageLoader;
    private boolean mAutoPlay = true;
    private int mCount;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;

    private final Runnable mAutoTask = new Runnable() {
        @Override
        public void run() {
            if (mAutoPlay && mCount > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() % (mCount + 1) + 1);
                postDelayed(this, DELAY_MS);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE && mCount > 1) {
                    int current = mViewPager.getCurrentItem();
                    if (current == 0) {
                        mViewPager.setCurrentItem(mCount, false);
                    } else if (current == mCount + 1) {
                        mViewPager.setCurrentItem(1, false);
                    }
                }
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        mImageUrls.clear();
        mImageUrls.addAll(imageUrls);
        mCount = mImageUrls.size();
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    /** isAutoPlay(boolean). */
    public Banner a(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
        return this;
    }

    /** start(): builds the pages and shows the first image. */
    public Banner a() {
        mImageViews.clear();
        if (mCount > 0) {
            if (mCount > 1) {
                mImageViews.add(createPage(mImageUrls.get(mCount - 1)));
            }
            for (Object url : mImageUrls) {
                mImageViews.add(createPage(url));
            }
            if (mCount > 1) {
                mImageViews.add(createPage(mImageUrls.get(0)));
            }
        }
        mViewPager.setAdapter(new BannerPagerAdapter());
        mViewPager.setCurrentItem(mCount > 1 ? 1 : 0, false);
        removeCallbacks(mAutoTask);
        if (mAutoPlay && mCount > 1) {
            postDelayed(mAutoTask, DELAY_MS);
        }
        return this;
    }

    /** toRealPosition(int): the image index (0..n-1) shown at a pager position. */
    public int f(int position) {
        if (mCount <= 1) {
            return 0;
        }
        return ((position - 1) % mCount + mCount) % mCount;
    }

    private View createPage(Object url) {
        ImageView imageView = mImageLoader.createImageView(getContext());
        mImageLoader.displayImage(getContext(), url, imageView);
        return imageView;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mImageViews.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
