/*
 * Runs an Alipay payment off the main thread and handles its result on the thread that created
 * this instance. payV2 stores the context, order number and type in fields, then a worker thread
 * calls PayTask.payV2 and sends the result map to mHandler as an SDK_PAY_FLAG message.
 * handleMessage shows a success or failure toast. For status "9000" it either reports the result
 * to the payOff endpoint, with headers from getHeads, and posts a PayVerifyBean on EventBus, or
 * saves the order locally and calls Tools.asyn. The handler reads these shared fields, so a second
 * payV2 call on the same instance before the first result arrives replaces the values the first
 * result will use.
 */
package com.dalriren.vrmeet.utils.payutils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.MyApplication;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.wallet.PayVerifyBean;
import com.dalriren.vrmeet.utils.SPUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.Tools;
import com.dalriren.vrmeet.utils.UiUtil;
import com.okhttplib.HttpInfo;
import com.okhttplib.HttpInfoJson;
import com.okhttplib.OkHttpUtilJson;
import com.okhttplib.callback.CallbackOk;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 支付宝支付
 */
public class AliPayUtils {
    /**
     * Chooses how a "9000" result is handled: true reports it to the server and posts on EventBus,
     * false stores the order in preferences and calls Tools.asyn.
     */
    boolean type=true;

    private static final int SDK_PAY_FLAG = 1;
  Context context;
  String orderNo;
    private int code = 0;
  /**
   * The no-argument Handler binds to the looper of the thread that constructs this instance, so
   * the toasts and the payOff request start there, not on the payment thread.
   */
  Handler mHandler = new Handler() {
    @SuppressWarnings("unused")
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          // msg.obj is the Map returned by PayTask.payV2 on the worker thread; the cast is
          // unchecked.
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
          String resultInfo = payResult.getResult();// 同步返回需要验证的信息

          String resultStatus = payResult.getResultStatus();

          // 判断resultStatus 为9000则代表支付成功
          if (TextUtils.equals(resultStatus, "9000")) {
              // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。

            Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
            if (type){
                // TreeMap keeps its keys sorted, so the serialized resultMap always lists memo,
                // result, resultStatus in that order.
                Map<String, String> resultMap = new TreeMap<>();
                resultMap.put("memo", payResult.getMemo());
                resultMap.put("resultStatus", resultStatus);
                resultMap.put("result", resultInfo);
                // Example body:
                // {"orderNo":"<orderNo>","payMethod":"PAY_ALIPAY","resultMap":{...}}, with
                // top-level keys also sorted by the TreeMap.
                TreeMap<String, Object> stringObjectMap = new TreeMap<>();
                stringObjectMap.put("orderNo", orderNo);
                stringObjectMap.put("payMethod", "PAY_ALIPAY");
                stringObjectMap.put("resultMap", resultMap);
                //请求支付宝支付结果，刷新支付购买信息
                OkHttpUtilJson.d(context).a(HttpInfoJson.n()
                        .c("http://api.service.example/api/order/payOff")
                        .b(JSON.toJSONString(stringObjectMap))
                        .c(getHeads()).c(), new CallbackOk() {
                  @Override
                  public void onResponse(HttpInfo info) throws IOException {
                    // A null or empty body is ignored without feedback; only when info.d() is
                    // false does the user see the net_interrupt toast.
                    if (info.d()) {
                      String res = info.h();
                      if (res != null && !"".equals(res)) {
                        UiUtil.show(res);
                        PayVerifyBean payVerifyBean = JSON.parseObject(res, PayVerifyBean.class);
                        if (payVerifyBean.getHeadBaseBean().getCode().equals("200")) {
                        }
                          payVerifyBean.setEventTag("PAYTYPE");
                          EventBus.getDefault().post(payVerifyBean);
                      }
                    } else {
                      ToastUtils.toast(R.string.net_interrupt);
                    }
                  }
                });

            }else{
                // The order number and payType "sync" are written to preferences before Tools.asyn
                // runs.
                SPUtils.put(context, "orderNo", orderNo);
                SPUtils.put(context, "payType", "sync");
                Tools.asyn(context);
            }



          } else {

            // 该笔订单真实的支付结果，需要依赖服务端的异步通知。

            Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
          }
          break;
        }
        default:
          break;
      }
    }

    ;
  };

  /**
   * 支付宝支付业务
   */

  public void payV2(final String orderInfo, Context context,String orderNo,boolean type) {
      // These fields must be set before the thread starts, because the handler reads them when the
      // result message arrives.
      this.context = context;
      this.orderNo = orderNo;
      this.type = type;
    Runnable payRunnable = new Runnable() {
      @Override
      public void run() {
        // The context is cast to Activity, so passing any other Context fails on the worker thread
        // with ClassCastException.
        PayTask alipay = new PayTask((Activity) context);
        // payV2 blocks until the payment flow returns, which is why this runs on its own thread
        // rather than the caller's.
        Map<String, String> result = alipay.payV2(orderInfo, true);
        Message msg = new Message();
        msg.what = SDK_PAY_FLAG;
        msg.obj = result;
        mHandler.sendMessage(msg);
      }
    };
    // 必须异步调用
    Thread payThread = new Thread(payRunnable);
    payThread.start();
  }


    /**
     * Builds fresh headers on every call, so each request gets a new timestamp along with the
     * current token and versionId.
     */
    public Map<String, String> getHeads() {
        String versionCode = Tools.getVersionCode(MyApplication.getApplication());
        String timeMill = Tools.getTimeMill();
        String token = UserModel.getToken();
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);
        headerMap.put("timestamp", timeMill);
        headerMap.put("versionId", versionCode);
        Logger.d("timestamp-----"+timeMill+"----versionId----"+versionCode);
        return headerMap;
    }
}
