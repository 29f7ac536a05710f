package com.dalriren.vrmeet.base;

import android.util.Log;

import com.okhttplib.HttpInfo;
import com.okhttplib.interceptor.ExceptionInterceptor;
import com.okhttplib.interceptor.ResultInterceptor;

/**
 * 网络请求拦截器：MyApplication 初始化网络框架时传入。
 * Both run on the network thread before the callback; they log the outcome and hand the info on
 * unchanged.
 */
public class HttpInterceptor {
    private static final String TAG = "HttpInterceptor";

    /**
     * 请求结果拦截器
     */
    public static ResultInterceptor ResultInterceptor = new ResultInterceptor() {
        @Override
        public HttpInfo intercept(HttpInfo info) {
            Log.d(TAG, info.getNetCode() + " " + info.getUrl());
            return info;
        }
    };

    /**
     * 请求异常拦截器
     */
    public static ExceptionInterceptor ExceptionInterceptor = new ExceptionInterceptor() {
        @Override
        public HttpInfo intercept(HttpInfo info) {
            Log.w(TAG, info.getUrl() + " failed: " + info.getNetCode() + " " + info.h());
            return info;
        }
    };
}
