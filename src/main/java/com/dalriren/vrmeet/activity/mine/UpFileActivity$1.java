/*
 * Upload callback for UpFileActivity. Progress updates drive the horizontal progress dialog. The
 * response text is parsed as a BaseBean, and its head code picks the outcome. Code "200" shows a
 * success toast and the success label; any other code shows the server's message and hides the
 * label.
 */
package com.dalriren.vrmeet.activity.mine;

import android.os.Handler;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.callback.ProgressCallback;

class UpFileActivity$1 extends ProgressCallback
{
          final  UpFileActivity activity;

      UpFileActivity$1( UpFileActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
      public void onProgressMain(int percent, long total, long sizeCurrent, boolean isDone)
    {
        // Caps the bar at 99 so that it reaches 100 only when the server answers with code 200;
        // for example, percent 100 shows as 99.
        if (percent < 100){
            activity.progressDialog.setProgress(percent);
        }else {
            activity.progressDialog.setProgress(99);
        }    }

    @Override
      public void onResponseMain( String filePath, HttpInfo info)
    {
        System.out.println("--------------上传结果：" + info.h());
        if (info.d()) {
            String resultStr = info.h();
            if (resultStr != null && !"".equals(resultStr)) {

                BaseBean bean = JSON.parseObject(resultStr,BaseBean.class);
                // The code is compared as text, so only a code whose string form is exactly "200"
                // counts as success.
                if(bean.getHeadBaseBean().getCode().toString().equals("200")){
                    ToastUtils.toast("上传成功");
                    activity.progressDialog.setProgress(100);
                    if (activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                    }
                    activity.tvUpFileSucceed.setVisibility(View.VISIBLE);

                }else{
                    ToastUtils.toast(bean.getHeadBaseBean().getMsg().toString());
                    if(activity.progressDialog != null){
                        activity.progressDialog.dismiss();
                    }
                    activity.tvUpFileSucceed.setVisibility(View.GONE);
                }

            }
        }
        // When info.h() equals this timeout text, the bar is filled and UpFileActivity$1$1
        // dismisses the dialog 1000*10 ms, ten seconds, later.
        if("读写超时".equals(info.h())){
            activity.progressDialog.setProgress(100);
            new Handler().postDelayed(new UpFileActivity$1$1(this), 1000*10);
        }else if (!info.d()) {
            ToastUtils.toast("上传失败");
            if(activity.progressDialog != null){
                activity.progressDialog.dismiss();
            }
            activity.tvUpFileSucceed.setVisibility(View.GONE);
        }    }
}
