/*
 * Sends form-style GET and POST requests, and a single-file upload, through okhttplib, then turns
 * each non-empty response body into a BaseBean (or the subclass in cls) stamped with tag and
 * posted on EventBus.getDefault(), so callers get results as events instead of return values. The
 * six-argument constructor fills the fields that every request method reads; after the no-argument
 * constructor they stay null. Each request attaches a header map that getHeads builds anew on
 * every call, so the token and timestamp are current when the request is made.
 */
package com.dalriren.vrmeet.utils.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalriren.vrmeet.base.MyApplication;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.HeadBaseBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.utils.Tools;
import com.dalriren.vrmeet.utils.UiUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.CallbackOk;
import com.okhttplib.callback.ProgressCallback;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds one request's settings; a single instance can fire doPostAsync or doGetAsync more than
 * once with the same url, params, type and tag.
 */
public class NetOk {
    /**
     * Copied onto every bean this class posts as its event tag, so subscribers on the shared
     * default bus can tell which request an event answers.
     */
    protected String tag;
    protected Context context;
    protected String url;
    protected Map<String, String> params;
    protected EventBus eventBus;
    /**
     * Target bean class for parsing; doPostAsync and doGetAsync fall back to plain BaseBean when
     * it is null.
     */
    protected Class<? extends BaseBean> cls;

    /**
     * 无参构造函数
     *
     */
    public NetOk() {
    }

    /**
     * 带参数的构造函数
     * @param context 上下文
     * @param url url
     * @param params 参数
     * @param slType 返回bean的type
     * @param tag 标示
     * @param eventBus 消息订阅者
     */
    public NetOk(Context context, String url, Map<String, String> params, Class<? extends BaseBean> slType, String tag, EventBus eventBus){
        this.context=context;
        this.url=url;
        this.tag=tag;
        this.params=params;
        this.eventBus=eventBus;
        this.cls=slType;
    }

    /**
     * 上传单个文件
     * @param filePath
     */
    private void uploadFile(String filePath) {
        // The file at filePath is attached under the form name "uploadFile", next to url, params
        // and the current headers.
        HttpInfo info = HttpInfo.a()
                .a(url)
                .a(params)
                .b(getHeads())
                .a("uploadFile",filePath, new ProgressCallback() {
                    @Override
                    public void onProgressMain(int percent, long bytesWritted, long total, boolean done) {
                        // Progress is only printed to standard output; no event is posted for it.
                        System.out.println("--------------上传进度："+percent);
                    }
                    @Override
                    public void onResponseMain(String filePath, HttpInfo info) {
                        System.out.println("--------------上传结果："+info.h());
                        if(info.d()){
                            String content=info.h();
                            if(content!=null&&!"".equals(content)){
                                // This path parses straight into cls, with no BaseBean fallback as
                                // in the GET and POST handlers.
                                BaseBean baseBean=JSON.parseObject(content,cls);
                                baseBean.setEventTag(tag);
                                EventBus.getDefault().post(baseBean);
                            }
                        }
                    }
                }).a();
        // The client is obtained with this object here, where the other requests pass context.
        OkHttpUtil.a(this).c(info);
    }

    /**
     * post请求数据
     */
    public void doPostAsync(){
        //参数构造
        final HttpInfo info= HttpInfo.a()
                .a(url)
                .a(params)
                .b(getHeads())
                .a();

        // Three outcomes: a non-empty body becomes a posted bean, the e() branch posts a locally
        // built error bean, and any other case posts nothing, so a subscriber waiting on this tag
        // gets no event.
        OkHttpUtil.a(context).a(info, new CallbackOk() {
            @Override
            public void onResponse(HttpInfo info) throws IOException
            {
                if(info.d()){
                    String content=info.h();
                    // A null or empty body is dropped here without any event.
                    if(content!=null&&!"".equals(content)){
                        Logger.d("【"+tag+"】JSON-X数据----"+content);
                        // Every non-empty response body is logged here and again through
                        // UiUtil.show, which writes a log line; nothing is shown on screen.
                        UiUtil.show(content);
                        BaseBean baseBean;
                        // The parsed bean is assigned to BaseBean, so cls must name BaseBean or a
                        // subclass of it.
                        if(cls==null)baseBean=JSON.parseObject(content,BaseBean.class);
                        else baseBean=JSON.parseObject(content,cls);
                        baseBean.setEventTag(tag);
                        EventBus.getDefault().post(baseBean);
                    }
                }else if(info.e()){
                    // Built locally rather than parsed: head code "10000" with the message 连接超时,
                    // tagged like a real reply so the same subscriber handles it.
                    BaseBean baseBean=new BaseBean();
                    baseBean.setHeadBaseBean(new HeadBaseBean("10000","连接超时","Json"));
                    baseBean.setEventTag(tag);
                    EventBus.getDefault().post(baseBean);
                }
            }
        });
    }

    /**
     * get请求数据
     */
    public void doGetAsync(){
        //参数构造
        final HttpInfo info= HttpInfo.a()
                .a(url)
                .a(params)
                .b(getHeads())
                .a();
        // Same response handling as doPostAsync; only the client call used to send the request
        // differs.
        OkHttpUtil.a(context).b(info, new CallbackOk() {
            @Override
            public void onResponse(HttpInfo info) throws IOException
            {
                if(info.d()){
                    String content=info.h();
                    if(content!=null&&!"".equals(content)){
                        Logger.d("【"+tag+"】JSON-X数据----"+content);
                        UiUtil.show(content);
                        BaseBean baseBean;
                        if(cls==null)baseBean=JSON.parseObject(content,BaseBean.class);
                        else baseBean=JSON.parseObject(content,cls);
                        baseBean.setEventTag(tag);
                        EventBus.getDefault().post(baseBean);
                    }
                }else if(info.e()){
                    BaseBean baseBean=new BaseBean();
                    baseBean.setHeadBaseBean(new HeadBaseBean("10000","连接超时","Json"));
                    baseBean.setEventTag(tag);
                    EventBus.getDefault().post(baseBean);
                }
            }
        });

    }

    /**
     * map转str
     * @param paramsMap
     * @return
     */
    public String getStringByMap(Map<String, String> paramsMap){

        // Joins entries as key=value pairs separated by '&', URL-encoding values as UTF-8 but
        // leaving keys as they are; order follows the map's key iteration. Example: {a:"1", b:"x
        // y"} gives "a=1&b=x+y". A null or empty map returns "".
        String paramsStr="";
        if (paramsMap!=null){
            Set<String> keys=paramsMap.keySet();
            for (String  key:keys){   //使用增强for循环变量map
                try {
                    paramsStr+=key+"="+ URLEncoder.encode(paramsMap.get(key),"utf-8")+"&";
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if(paramsMap!=null&&paramsMap.size()>0){
                // The loop leaves a trailing '&' ("a=1&b=2&"), and this cuts the last character to
                // give "a=1&b=2".
                paramsStr=paramsStr.substring(0,paramsStr.length()-1);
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
        // The timestamp is taken at each call, so every request sends the time at which it was
        // built.
        String time = Tools.getTimeMill();
        // The token is read afresh each time, so a request built after login carries the current
        // value.
        String token = UserModel.getToken();
        Map<String, String> headParams = new HashMap<>();
        headParams.put("token", token);
        headParams.put("timestamp", time);
        headParams.put("versionId", versionCode);
        // Only the timestamp and version are logged here, not the token.
        Logger.d("timestamp-----"+time+"----"+"versionId----"+versionCode);
        return headParams;
    }



}
