/*
 * Lets the user edit a signature of up to 20 characters and save it to the server. onCreate takes
 * the current value from the launching Intent, shows it in the edit box, and then attaches the
 * length filter and the counter watcher. Save passes the trimmed text to loadSimplyData. The reply
 * comes back to onEventMainThread under the tag "up_mine_signature". The field signature is the
 * baseline that both the back button and the save button compare with the edit box.
 */
package com.dalriren.vrmeet.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CMineSignatureActivity extends BaseDataActivity {

    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_topbar_right)
    TextView tvRight;
    @BindView(R.id.et_mine_signature)
    EditText mEtSignature;
    @BindView(R.id.tv_txt_num_d)
    TextView tvTxtNumD;
    @BindView(R.id.tv_txt_num)
    TextView tvTxtNum;

    //我的个性签名
    private String signature = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmine_signature);
        ButterKnife.bind(this);
        tvTitle.setText("个性签名");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        // The value read here replaces the empty default and becomes the baseline for both button
        // checks.
        signature=getIntent().getStringExtra("signature");
        mEtSignature.setText(signature);
        setupInputLimit();
    }


    //输入框限制
    private void setupInputLimit() {

        // The watcher is attached after the initial setText, so only later edits reach the
        // counter. The filter caps edits at 20 chars, which cuts off any typed or pasted text
        // beyond that.
        mEtSignature.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        mEtSignature.addTextChangedListener(new SignatureTextWatcher(this));
    }


    //提交个性签名
    public void submitSignature(String signature){
        // getType keeps the type argument, so loadSimplyData receives BaseBodyBean<MineInfoBean>
        // as the reply type. The tag "up_mine_signature" is what onEventMainThread later matches.
        Type upSignatureType = new SignatureTypeToken(this).getType();
        Map<String, String> params = new HashMap<>();
        params.put("signature", signature);
        loadSimplyData(this, 2, "https://api.server.example/api/member/main/updateSignature", params, "up_mine_signature", upSignatureType);

    }

    @Override
    public void onEventMainThread(BaseBean baseBean) {
        super.onEventMainThread(baseBean);
        // The base handler runs first for every event. Only the "up_mine_signature" tag is handled
        // here, and other tags pass through untouched.
        switch (baseBean.getEventTag()) {
            case "up_mine_signature":

                BaseBodyBean baseBodyBean = (BaseBodyBean) baseBean;
                String code = baseBodyBean.getHeadBaseBean().getCode();
                String msg = baseBodyBean.getHeadBaseBean().getMsg().toString();
                // Only the exact string "200" counts as success. The local broadcast uses the
                // fragment's class name as its action and is sent before the screen closes. Any
                // other code keeps the screen open and shows the server's msg.
                if (code.toString().equals("200")) {
                    //发送广播
                    Intent intent=new Intent("com.dalriren.vrmeet.fragment.MineFragment");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    finish();
                } else {
                    ToastUtils.toast(msg);
                }

                break;
        }
    }

    @OnClick({R.id.img_topbar_back, R.id.tv_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                // The raw text is compared with the baseline, so an added space alone counts as a
                // change and shows the dialog instead of closing.
                if (signature.equals(mEtSignature.getText().toString())) {
                    finish();
                } else {

                    ToastUtils.showDiaLog(CMineSignatureActivity.this, getString(R.string.mine_name_dialog_ts).toString());
                }

                break;
            case R.id.tv_topbar_right:
                // The check uses the raw text, but the trimmed text is sent. For
                // example, baseline "abc" and typed "abc " still submits "abc".
                if (!signature.equals(mEtSignature.getText().toString())) {
                    // The baseline is left as it is, so a failed save still counts as an
                    // unsaved change.
                    submitSignature(mEtSignature.getText().toString().trim());
                } else {
                    // Reached only when the text equals the baseline exactly, and no request is
                    // sent.
                    ToastUtils.toast("内容与之前相同");
                }

                break;
        }
    }
}
