package com.dalriren.vrmeet.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片压缩
 */
public class CompressPicUtils {
    /** 采样压缩的目标尺寸（长边 x 短边） */
    private static final float TARGET_LONG = 800f;
    private static final float TARGET_SHORT = 480f;
    /** 质量压缩的目标大小，KB */
    private static final int MAX_KB = 100;

    /**
     * 以 RGB_565 读取资源图片，省内存
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 质量压缩：JPEG 质量每次降 10，直到不超过 MAX_KB 或质量降到 10
     */
    private static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (baos.toByteArray().length / 1024 > MAX_KB && options > 10) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * 按目标尺寸算采样率，1 表示不缩放
     */
    private static int sampleSize(int w, int h) {
        float longSide = Math.max(w, h);
        float shortSide = Math.min(w, h);
        int be = (int) Math.max(longSide / TARGET_LONG, shortSide / TARGET_SHORT);
        return be <= 0 ? 1 : be;
    }

    /**
     * 按路径读取图片并压缩（先采样缩小，再质量压缩）；文件无法解码时返回 null
     */
    public static Bitmap getimage(String srcPath) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, newOpts);
        if (newOpts.outWidth <= 0 || newOpts.outHeight <= 0) {
            return null;
        }
        newOpts.inJustDecodeBounds = false;
        newOpts.inSampleSize = sampleSize(newOpts.outWidth, newOpts.outHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);
        return bitmap == null ? null : compressImage(bitmap);
    }

    /**
     * 压缩已有的 Bitmap（先采样缩小，再质量压缩）；image 为 null 时返回 null
     */
    public static Bitmap comp(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] data = baos.toByteArray();
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, newOpts);
        newOpts.inJustDecodeBounds = false;
        newOpts.inSampleSize = sampleSize(newOpts.outWidth, newOpts.outHeight);
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, newOpts);
        return bitmap == null ? null : compressImage(bitmap);
    }

    /**
     * Bitmap 转 PNG 字节数组（微信分享缩略图用），needRecycle 为 true 时转换后回收 bmp
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException ignored) {
        }
        return result;
    }
}
