/*
 * Runs the same event-based request pattern as NetOk, but the reply type is a
 * java.lang.reflect.Type, so generic bean types can be parsed, and it adds a file upload and a raw
 * JSON body request. Each of the three constructors fills only some fields: one for form requests,
 * one that also sets the file for doPostAsyncFile, and one that sets json for doPostAsyncJson
 * while leaving params null. Every request method logs a non-empty body, parses it into slType (or
 * BaseBean when slType is null), stamps it with tag and posts it on EventBus.getDefault(); in the
 * e() case it posts a local bean with head code "10000" instead.
 */
package com.dalriren.vrmeet.utils.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalriren.vrmeet.base.MyApplication;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.HeadBaseBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.utils.Tools;
import com.okhttplib.HttpInfo;
import com.okhttplib.HttpInfoJson;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.OkHttpUtilJson;
import com.okhttplib.callback.CallbackOk;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络请求类
 */

public class NetOkUtils {
    /**
     * 标示
     */
    String tag;
    /**
     * 上下文
     */
    private Context context;
    /**
     * 网络请求的下面 BaseBean中的一个类
     */
    Type slType;
    /**
     * 网络请求的url
     */
    private String url;
    /**
     * 网络请求的参数
     */
    private Map<String, String> params;
    /**
     * 事务订阅者
     */
    private EventBus eventBus;
    /**
     * json字符串
     */
    private String json;
    /**
     * 传输的文件
     */
    private File file;

    /**
     * 无参构造函数
     */
    public NetOkUtils() {
    }

    /**
     * 带参数的构造函数
     *
     * @param context  上下文
     * @param url      url
     * @param params   参数
     * @param slType   返回bean的type
     * @param tag      标示
     * @param eventBus 消息订阅者
     */
    public NetOkUtils(Context context, String url, Map<String, String> params, Type slType, String tag, EventBus eventBus) {
        // File and json stay null, so this instance fits doPostAsync and doGetAsync.
        this.context = context;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.eventBus = eventBus;
        this.slType = slType;
    }

    /**
     * Same as the six-argument form constructor plus the file that doPostAsyncFile attaches;
     * doPostAsync and doGetAsync do not read it.
     */
    public NetOkUtils(Context context, String url, Map<String, String> params, Type slType, String tag, EventBus eventBus, File file) {
        this.context = context;
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.eventBus = eventBus;
        this.slType = slType;
        this.file = file;
    }

    /**
     * 传json字符串的请求
     *
     * @param context
     * @param url
     * @param json
     * @param slType
     * @param tag
     * @param eventBus
     */
    public NetOkUtils(Context context, String url, String json, Type slType, String tag, EventBus eventBus) {
        // params stays null with this constructor, so the form request methods would send a null
        // params map; doPostAsyncJson is the method that reads json.
        this.context = context;
        this.url = url;
        this.tag = tag;
        this.json = json;
        this.eventBus = eventBus;
        this.slType = slType;
    }

    /**
     * post请求数据
     */
    public void doPostAsync() {
        //参数构造
        final HttpInfo info = HttpInfo.a()
                .a(url)
                .a(params)
                .b(getHeads())
                .a();

        // Each response handler in this class has the same three outcomes: a non-empty body
        // becomes a posted bean, the e() branch posts the "10000" error bean, and any other case
        // posts nothing.
        OkHttpUtil.a(context).a(info, new CallbackOk() {
            @Override
            public void onResponse(HttpInfo info) throws IOException {
                if (info.d()) {
                    String content = info.h();
                    if (content != null && !"".equals(content)) {
                        Logger.d("【" + tag + "】" + "JSON数据----" + content);
                        BaseBean baseBean;
                        // Parsing with a Type lets callers pass a parameterized type, but the
                        // result is assigned to BaseBean, so the type must describe BaseBean or a
                        // subclass.
                        if (slType == null) baseBean = JSON.parseObject(content, BaseBean.class);
                        else
                            baseBean = JSON.parseObject(content, slType);
                        baseBean.setEventTag(tag);
                        // Events go to the default bus, so subscribers must register there to
                        // receive them.
                        EventBus.getDefault().post(baseBean);
                    }
                } else if (info.e()) {
                    BaseBean baseBean = new BaseBean();
                    baseBean.setHeadBaseBean(new HeadBaseBean("10000", "连接超时", "Json"));
                    baseBean.setEventTag(tag);
                    EventBus.getDefault().post(baseBean);
                }
            }
        });
    }

    /**
     * get请求数据
     */
    public void doGetAsync() {
        //参数构造
        final HttpInfo info = HttpInfo.a()
                .a(url)
                .a(params)
                .b(getHeads())
                .a();
        // Mirrors doPostAsync; the request differs only in the client call used to send it.
        OkHttpUtil.a(context).b(info, new CallbackOk() {
            @Override
            public void onResponse(HttpInfo info) throws IOException {
                if (info.d()) {
                    String content = info.h();
                    if (content != null && !"".equals(content)) {
                        Logger.d("【" + tag + "】" + "JSON数据----" + content);
                        BaseBean baseBean;
                        if (slType == null) baseBean = JSON.parseObject(content, BaseBean.class);
                        else baseBean = JSON.parseObject(content, slType);
                        baseBean.setEventTag(tag);
                        EventBus.getDefault().post(baseBean);
                    }
                } else if (info.e()) {
                    BaseBean baseBean = new BaseBean();
                    baseBean.setHeadBaseBean(new HeadBaseBean("10000", "连接超时", "Json"));
                    baseBean.setEventTag(tag);
                    EventBus.getDefault().post(baseBean);
                }
            }
        });
    }


    /**
     * 传输文件
     */
    public void doPostAsyncFile() {
        //参数构造
        final HttpInfo info = HttpInfo.a()
                .a(url)
                .a(params)
                .a(file)
                .b(getHeads())
                .a();
        // Handles the reply like doPostAsync; the request differs from it only by the file added
        // in the builder chain.
        OkHttpUtil.a(context).a(info, new CallbackOk() {
            @Override
            public void onResponse(HttpInfo info) throws IOException {
                if (info.d()) {
                    String content = info.h();
                    if (content != null && !"".equals(content)) {
                        Logger.d("【" + tag + "】" + "JSON数据----" + content);
                        BaseBean baseBean;
                        if (slType == null) baseBean = JSON.parseObject(content, BaseBean.class);
                        else
                            baseBean = JSON.parseObject(content, slType);
                        baseBean.setEventTag(tag);
                        EventBus.getDefault().post(baseBean);
                    }
                } else if (info.e()) {
                    BaseBean baseBean = new BaseBean();
                    baseBean.setHeadBaseBean(new HeadBaseBean("10000", "连接超时", "Json"));
                    baseBean.setEventTag(tag);
                    EventBus.getDefault().post(baseBean);
                }
            }
        });
    }

    /**
     * Sends json as the request body through the separate HttpInfoJson and OkHttpUtilJson classes
     * instead of form params, with the same headers from getHeads; the callback still receives an
     * HttpInfo and handles it like the other requests.
     */
    public void doPostAsyncJson() {
        HttpInfoJson infoJson = HttpInfoJson.n()
                .c(url)
                .b(json)
                .c(getHeads())
                .c();
        // The reply is parsed into slType, or BaseBean when slType is null, and the e() case posts
        // the same "10000" error bean, all under this request's tag.
        OkHttpUtilJson.d(context).a(infoJson, new CallbackOk() {
            @Override
            public void onResponse(HttpInfo info) throws IOException {
                if (info.d()) {
                    String content = info.h();
                    if (content != null && !"".equals(content)) {
                        Logger.d("【" + tag + "】" + "JSON数据----" + content);
                        BaseBean baseBean;
                        if (slType == null) baseBean = JSON.parseObject(content, BaseBean.class);
                        else
                            baseBean = JSON.parseObject(content, slType);
                        baseBean.setEventTag(tag);
                        EventBus.getDefault().post(baseBean);
                    }
                } else if (info.e()) {
                    BaseBean baseBean = new BaseBean();
                    baseBean.setHeadBaseBean(new HeadBaseBean("10000", "连接超时", "Json"));
                    baseBean.setEventTag(tag);
                    EventBus.getDefault().post(baseBean);
                }
            }
        });
    }


    /**
     * map转str
     *
     * @param paramsMap
     * @return
     */
    public String getStringByMap(Map<String, String> paramsMap) {

        // Builds "key=value" pairs joined by '&', URL-encoding only the values as UTF-8; for
        // example {page:"2", q:"a b"} becomes "page=2&q=a+b" in key-iteration order, and a null or
        // empty map gives "".
        String paramsStr = "";
        if (paramsMap != null) {
            Set<String> keys = paramsMap.keySet();
            for (String key : keys) {   //使用增强for循环变量map
                try {
                    paramsStr += key + "=" + URLEncoder.encode(paramsMap.get(key), "utf-8") + "&";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (paramsMap != null && paramsMap.size() > 0) {
                // Drops the trailing '&' that the loop appends after the last pair.
                paramsStr = paramsStr.substring(0, paramsStr.length() - 1);
            }
        }
        return paramsStr;
    }


    /**
     * 获取头部信息
     */

    public Map<String, String> getHeads() {
        // 版本号
        String versionCode = Tools.getVersionCode(MyApplication.getApplication());
        // Headers are rebuilt on every call, so each request carries the current timestamp and
        // token under the names token, timestamp and versionId.
        String time = Tools.getTimeMill();
        String token = UserModel.getToken();
        Map<String, String> headParams = new HashMap<>();
        headParams.put("token", token);
        headParams.put("timestamp", time);
        headParams.put("versionId", versionCode);
        // The token is left out of this log line; only the timestamp and version are written.
        Logger.d("timestamp-----" + time + "----" + "versionId----" + versionCode);

        return headParams;
    }


}
