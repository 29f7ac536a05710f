/*
 * Edits the user's real name. The screen opens with the "name" extra in the field. Save sends the
 * changed, trimmed text to the member update endpoint, and the reply comes back as an event tagged
 * "update_mine_name". On code 200 it broadcasts a refresh to the Mine page, writes the new name
 * into the cached UserModel user and mine records, and closes; on any other code it toasts the
 * server message. Back closes only when the text still equals the starting value; otherwise it
 * shows a dialog.
 */
package com.dalriren.vrmeet.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CMineNameActivity extends BaseDataActivity {

    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.et_mine_name)
    EditText mEtName;
    @BindView(R.id.tv_topbar_right)
    TextView tvRight;

    /**
     * Set once in onCreate from the "name" extra and never changed afterwards; both buttons
     * compare the field's current text against it to decide whether anything was edited.
     */
    private String originalName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmine_name);
        // Binding must follow setContentView so the views exist, and must come before the setText
        // calls below, which use the bound fields.
        ButterKnife.bind(this);
        tvTitle.setText("姓名");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);
        originalName = getIntent().getStringExtra("name");
        mEtName.setText(originalName);
    }


    // 结合网络请求  接口调用
    // 更新用户信息
    public void updateName(String fullname) {
        // 这里不用  JsonObject 作为参数传递
        Type type = new TypeToken<BaseBodyBean>() {
        }.getType();

        // 集合的参数
        Map<String, String> map = new HashMap<>();
        // The body holds only realName, so this request carries no other profile field.
        map.put("realName", fullname);

        // onEventMainThread recognises the reply by the tag "update_mine_name", so both strings
        // must stay identical. A raw BaseBodyBean is enough as the response type because only the
        // head code and message are read.
        loadSimplyData(this, 2, "https://api.service.example/api/member/update", map, "update_mine_name", type);
    }

    @OnClick({R.id.img_topbar_back, R.id.tv_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                // The comparison uses the untrimmed text, so whitespace alone counts as an edit:
                // original "Li" and field "Li " shows the dialog instead of closing.
                if (!originalName.equals(mEtName.getText().toString())) {
                    ToastUtils.showDiaLog(CMineNameActivity.this, getString(R.string.mine_name_dialog_ts).toString());
                } else {
                    finish();
                }

                break;
            case R.id.tv_topbar_right:
                // 调用保存接口
                if (!originalName.equals(mEtName.getText().toString())) {
                    // The trimmed text is sent. The stored value stays until the request succeeds,
                    // so a failed save can be retried.
                    updateName(mEtName.getText().toString().trim());
                } else {
                    // No request is made when the text is unchanged.
                    ToastUtils.toast("内容与之前相同");
                }

                break;
            default:
                break;
        }

    }

    @Override
    public void onEventMainThread(BaseBean event) {
        // The superclass handler runs for every event first; this override acts only on its own
        // tag.
        super.onEventMainThread(event);
        switch (event.getEventTag()) {
            case "update_mine_name":
                // 请求后返回的数据
                BaseBodyBean baseBodyBean = (BaseBodyBean) event;
                // The code is a string, so success is a text match on "200".
                String code = event.getHeadBaseBean().getCode();
                if (code.toString().equals("200")) {
                    // 给 我 页面刷新广播
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("com.dalriren.vrmeet.fragment.MineFragment"));
                    // The cache is filled from the field's text at reply time, untrimmed, while
                    // the request carried the trimmed text. Each record is read, changed, and
                    // handed back to its setter.
                    UserModel.getUser().setName(mEtName.getText().toString());
                    UserModel.setUser(UserModel.getUser());
                    UserModel.getMine().setRealName(mEtName.getText().toString());
                    UserModel.setMine(UserModel.getMine());
                    // The activity closes only after both cached records are updated.
                    finish();
                } else {
                    // 错误提示
                    ToastUtils.toast(event.getHeadBaseBean().getMsg().toString());
                }

                break;
            default:
                break;
        }
    }
}
