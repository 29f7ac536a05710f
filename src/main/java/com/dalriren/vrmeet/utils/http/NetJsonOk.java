/*
 * Sends an asynchronous POST with a JSON body and the headers from getHeads(). It parses the reply
 * into BaseBean, or into the given subclass, and posts it to EventBus.getDefault(). Subscribers
 * tell replies apart by the event tag copied from the request. A failed request still produces an
 * event, carrying a fixed error head. An empty reply produces none.
 */
package com.dalriren.vrmeet.utils.http;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.HeadBaseBean;
import com.okhttplib.HttpInfo;
import com.okhttplib.HttpInfoJson;
import com.okhttplib.OkHttpUtilJson;
import com.okhttplib.callback.CallbackOk;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络请求
 */
public class NetJsonOk extends NetOk {

    private String json;//post请求传递的json

    /**
     * Leaves the fields inherited from NetOk and json unset, so they must be filled before
     * doPostAsync is called.
     */
    public NetJsonOk() {
    }

    public NetJsonOk(Context context, String url, String json, Class<? extends BaseBean> cls, String tag, EventBus eventBus) {
        this.context = context;
        this.url = url;
        this.tag = tag;
        this.json = json;
        this.eventBus = eventBus;
        this.cls = cls;
    }

    @Override
    public void doPostAsync() {
        OkHttpUtilJson.d(context).a(HttpInfoJson.n().c(url).b(json).c(getHeads()).c(), new CallbackOk() {
            @Override
            public void onResponse(HttpInfo info) throws IOException{
                if (info.d()) {
                    String result = info.h();
                    // A null or empty body returns without posting, so subscribers receive no
                    // event for this request.
                    if (result == null || "".equals(result)) {
                        return;
                    }
                    Logger.d("【" + tag + "】JSON-X数据----" + result);
                    BaseBean baseBeans = null;
                    if (cls == null) {
                        baseBeans = JSON.parseObject(result, BaseBean.class);
                    } else {
                        baseBeans = JSON.parseObject(result, cls);
                    }
                    // The tag is the only link back to the caller, because every reply goes out on
                    // the same default bus.
                    baseBeans.setEventTag(tag);
                    EventBus.getDefault().post(baseBeans);
                } else {
                    // When info.d() is false, a BaseBean is built by hand with head code "10000"
                    // and a retry message. This lets the subscriber handle failure on the same tag
                    // as success.
                    BaseBean baseBeanResponseInfo = new BaseBean();
                    baseBeanResponseInfo.setHeadBaseBean(new HeadBaseBean("10000", "网络异常,请重试", "Json"));
                    baseBeanResponseInfo.setEventTag(tag);
                    EventBus.getDefault().post(baseBeanResponseInfo);
                }
            }
        });
    }
}
