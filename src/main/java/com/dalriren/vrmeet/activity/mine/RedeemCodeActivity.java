/*
 * Activates a meeting-room license from a company name, room name and activation code typed by the
 * user. submitRedeemForm checks that all three are non-empty and that both names have at least two
 * characters, then activateLicense posts them through loadSimplyData under the event tag
 * "redeem_code_firm". The reply arrives in onEventMainThread: code 200 shows a success toast and
 * closes the screen, code 150007 opens a dialog offering a phone call, and any other code shows
 * the server's message.
 */
package com.dalriren.vrmeet.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.widget.MyRedeemDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业激活码
 */
public class RedeemCodeActivity extends BaseDataActivity {

    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;

    @BindView(R.id.et_firm_name)
    EditText mEtFirmName;
    @BindView(R.id.et_firm_room)
    EditText mEtFirmRoom;
    @BindView(R.id.et_firm_redeem_code)
    EditText mEtFirmRedeemCode;
    /**
     * Rebuilt each time showConfirmDialog runs; its button listeners dismiss through this field.
     */
    MyRedeemDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_code);
        ButterKnife.bind(this);

        mTvTitle.setText(this.getText(R.string.redeem_code_txt));
    }

    @OnClick({R.id.img_topbar_back, R.id.bt_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.bt_enter:
                submitRedeemForm();
                break;
        }
    }

    /**
     * 激活License
     */
    public void activateLicense(String cname, String rname, String licensekey) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("companyName", cname);
        map.put("roomName", rname);
        map.put("licenseKey", licensekey);
        loadSimplyData(this, 2, "https://api.meeting.example/api/meetingRoom/activate", map, "redeem_code_firm", null);
    }

    @Override
    public void onEventMainThread(BaseBean event) {
        // The base class handles the event first; this switch only acts on the redeem tag and
        // ignores every other tag.
        super.onEventMainThread(event);
        switch (event.getEventTag()) {
            case "redeem_code_firm":
                // The code is compared as text, so the check is on "200" as a string and not on a
                // number.
                if (event.getHeadBaseBean().getCode().equals("200")) {
                    ToastUtils.toast("激活成功");
                    finish();
                }else if (event.getHeadBaseBean().getCode().equals("150007")){
                    showConfirmDialog();
                }
                else {
                    ToastUtils.toast(event.getHeadBaseBean().getMsg());
                }
                break;
        }
    }

    /**
     * 表单提交
     */
    private void submitRedeemForm() {
        // validate
        String name = mEtFirmName.getText().toString();
        // The emptiness checks use the text as typed, so a name of two spaces passes both this
        // check and the length check below.
        if (name.isEmpty()) {
            ToastUtils.toast("公司名称不能为空");
            return;
        }

        String room = mEtFirmRoom.getText().toString();
        if (room.isEmpty()) {
            ToastUtils.toast("会议室不能为空");
            return;
        }

        String redeem_code = mEtFirmRedeemCode.getText().toString();
        if (redeem_code.isEmpty()) {
            ToastUtils.toast("激活码不能为空");
            return;
        }

        // 名称太短
        if (mEtFirmName.getText().toString().length() < 2) {
            ToastUtils.toast("公司名称至少两个字符");
            return;
        }
        // 会议室名称太短
        if (mEtFirmRoom.getText().toString().length() < 2) {
            ToastUtils.toast("会议室名称至少两个字符");
            return;
        }
        // Only the activation code is trimmed; both names are sent exactly as typed.
        activateLicense(mEtFirmName.getText().toString(), mEtFirmRoom.getText().toString(), mEtFirmRedeemCode.getText().toString().trim());
    }

    /**
    * 激活返回150007时的提示dialog
    */
    public void showConfirmDialog(){
        dialog = new MyRedeemDialog(this, R.style.Add_dialog);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setListenerYes(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拨打电话
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-000-0000"));
                // Without CALL_PHONE granted, only a toast appears and the dialog stays open; with
                // it granted, the call starts and the dialog is dismissed.
                if (ActivityCompat.checkSelfPermission(RedeemCodeActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.toast("请先打开电话权限，才能呼叫哟");
                } else {
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        dialog.setListenerNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
