/*
 * Lets the user pick a sex with two radio buttons and saves the choice to a dedicated updateSex
 * endpoint. The "sex" extra picks the starting button: "0" checks mRbSexNv and "1" checks
 * mRbSexNan. After that the radio group listener writes the chosen code into originalSex, while
 * the intent extra keeps the starting one. Save sends originalSex only when it differs from the
 * extra. The reply, tagged "up_mine_sex", broadcasts a Mine page refresh and closes on code 200;
 * otherwise it toasts the message.
 */
package com.dalriren.vrmeet.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.mine.MineInfoBean;
import com.dalriren.vrmeet.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CMineSexActivity extends BaseDataActivity {


    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_topbar_right)
    TextView tvRight;
    @BindView(R.id.rb_mine_sex_nan)
    RadioButton mRbSexNan;
    @BindView(R.id.rb_mine_sex_nv)
    RadioButton mRbSexNv;
    @BindView(R.id.rg_mine_sex)
    RadioGroup mRgSex;

    /**
     * Starts as the extra, then tracks the current selection after any change; the starting value
     * is re-read from the intent whenever it is needed.
     */
    String originalSex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmine_sex);
        ButterKnife.bind(this);
        tvTitle.setText("性别");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        originalSex = getIntent().getStringExtra("sex").toString();
        // Any value other than "0" or "1" leaves both buttons unchecked, and originalSex keeps
        // that raw value until the user picks one.
        if (originalSex.equals("0"))
            mRbSexNv.setChecked(true);
        else if (originalSex.equals("1"))
            mRbSexNan.setChecked(true);

        // The listener is attached after the initial setChecked, so setting the starting selection
        // does not run it.
        mRgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_mine_sex_nv:
                        mRbSexNv.setChecked(true);
                        // Checking the button that is already checked changes nothing; the effect
                        // that matters is recording "0" for this button.
                        originalSex = "0";
                        break;

                    case R.id.rb_mine_sex_nan:
                        mRbSexNan.setChecked(true);
                        // Records "1" for the other button, the code updateSex sends.
                        originalSex = "1";
                        break;
                }
            }
        });
    }

    // 结合网络请求  接口调用
    // 更新用户信息
    public void updateSex(String sex) {
        Type type = new TypeToken<BaseBodyBean<MineInfoBean>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        map.put("sex", sex);
        // The tag "up_mine_sex" is what onEventMainThread matches to recognise the reply.
        loadSimplyData(this, 2, "https://api.service.example/api/member/main/updateSex", map, "up_mine_sex", type);
    }

    @OnClick({R.id.img_topbar_back, R.id.tv_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                // Compares with the extra itself. Example: starting "1", picking the other button
                // sets "0", so back shows the dialog; picking the first button again restores "1",
                // and back closes.
                if (!originalSex.equals(getIntent().getStringExtra("sex").toString())) {
                    ToastUtils.showDiaLog(CMineSexActivity.this, getString(R.string.mine_name_dialog_ts).toString());
                } else {
                    finish();
                }
                break;
            case R.id.tv_topbar_right:
                // With an unchanged selection, Save does nothing and shows no toast.
                if (!originalSex.equals(getIntent().getStringExtra("sex").toString())) {
                    updateSex(originalSex);
                }
                break;
        }
    }


    @Override
    public void onEventMainThread(BaseBean event) {
        super.onEventMainThread(event);
        switch (event.getEventTag()) {
            case "up_mine_sex":
                // 请求后返回的数据
                BaseBodyBean baseBodyBean = (BaseBodyBean) event;
                // Code and message are both read before branching, so the message is fetched even
                // on success.
                String code = baseBodyBean.getHeadBaseBean().getCode();
                String msg = baseBodyBean.getHeadBaseBean().getMsg().toString();
                if (code.toString().equals("200")) {
                    // 给 我 页面刷新广播
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.dalriren.vrmeet.fragment.MineFragment"));
                    finish();
                } else {
                    ToastUtils.toast(msg);
                }

                break;
            default:
                break;
        }
    }
}
