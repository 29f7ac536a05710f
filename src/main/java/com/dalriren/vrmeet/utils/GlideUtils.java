package com.dalriren.vrmeet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide 加载网络头像：圆形或圆角
 */
public class GlideUtils {
    private static volatile GlideUtils instance;

    private GlideUtils() {
    }

    public static GlideUtils getInstance() {
        if (instance == null) {
            synchronized (GlideUtils.class) {
                if (instance == null) {
                    instance = new GlideUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 加载为圆形图片；加载中和失败时显示 placeholder 资源
     */
    public void LoadContextCircleBitmap(Context context, String url, final ImageView imageView, int placeholder) {
        final Context appContext = context.getApplicationContext();
        Glide.with(context).load(url).asBitmap().centerCrop()
                .placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(appContext.getResources(), resource);
                        drawable.setCircular(true);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }

    /**
     * 加载为圆角图片，radius 单位 dp
     */
    public void LoadCxtRoundBitmap(Context context, String url, final ImageView imageView, int radius) {
        final Context appContext = context.getApplicationContext();
        final int radiusPx = DensityUtils.dp2px(appContext, radius);
        Glide.with(context).load(url).asBitmap().centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(appContext.getResources(), resource);
                        drawable.setCornerRadius(radiusPx);
                        imageView.setImageDrawable(drawable);
                    }
                });
    }
}
