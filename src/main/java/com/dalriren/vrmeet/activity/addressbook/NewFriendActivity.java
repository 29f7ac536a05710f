package com.dalriren.vrmeet.activity.addressbook;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.addressbook.AddFriendBean;
import com.dalriren.vrmeet.bean.addressbook.NewFriendBean;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.utils.GlideUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新的朋友：收到的好友申请，同意 / 拒绝，长按删除；同意过申请则返回 RESULT_OK
 */
public class NewFriendActivity extends BaseDataActivity {
    ListView lvNewFriend;
    private List<AddFriendBean> applies = new ArrayList<>();
    private CommonAdapter<AddFriendBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        ((TextView) findViewById(R.id.tv_topbar_title)).setText("新的朋友");
        findViewById(R.id.img_topbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lvNewFriend = (ListView) findViewById(R.id.lv_new_friend);
        lvNewFriend.setEmptyView(findViewById(R.id.tv_no_new_friend));
        adapter = new CommonAdapter<AddFriendBean>(this, R.layout.item_new_friend, applies) {
            @Override
            protected void convert(ViewHolder viewHolder, final AddFriendBean apply, int position) {
                viewHolder.setText(R.id.tv_name, apply.getRealName());
                viewHolder.setText(R.id.tv_huiba_number, apply.getMessage());
                GlideUtils.getInstance().LoadContextCircleBitmap(NewFriendActivity.this, apply.getHeadImageUrl(), (ImageView) viewHolder.getView(R.id.iv_photo), R.mipmap.img_user_default);
                boolean pending = "0".equals(apply.getYesNo());
                viewHolder.getView(R.id.tv_friend_agree).setVisibility(pending ? View.VISIBLE : View.GONE);
                viewHolder.getView(R.id.tv_friend_refuse).setVisibility(pending ? View.VISIBLE : View.GONE);
                viewHolder.getView(R.id.tv_friend_state).setVisibility(pending ? View.GONE : View.VISIBLE);
                viewHolder.setText(R.id.tv_friend_state, "1".equals(apply.getYesNo()) ? "已添加" : "已拒绝");
                viewHolder.setOnClickListener(R.id.tv_friend_agree, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer(apply.getId(), "1");
                    }
                });
                viewHolder.setOnClickListener(R.id.tv_friend_refuse, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        answer(apply.getId(), "2");
                    }
                });
            }
        };
        lvNewFriend.setAdapter(adapter);
        lvNewFriend.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(ctx).setMessage("确定删除此申请吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, String> param = new HashMap<>();
                        param.put("id", applies.get(position).getId());
                        loadData(ctx, 2, "https://api.service.example/api/friend/delFriendMessage", param, "FRIENDMESSAGE", BaseBean.class);
                    }
                }).setNegativeButton("取消", null).show();
                return true;
            }
        });
        loadApplies();
    }

    private void loadApplies() {
        showProgress();
        loadData(ctx, 1, "https://api.service.example/api/friend/listApply", new HashMap<String, String>(), "FRIENDLIST", NewFriendBean.class);
    }

    /**
     * 同意 yesNo=1，拒绝 yesNo=2
     */
    final void answer(String applyId, String yesNo) {
        Map<String, String> param = new HashMap<>();
        param.put("id", applyId);
        param.put("yesNo", yesNo);
        showProgress();
        loadData(ctx, 2, "https://api.service.example/api/friend/yesNo", param, "FRIENDYSENO", BaseBean.class);
    }

    @Override
    public void onEventMainThread(BaseBean bean) {
        super.onEventMainThread(bean);
        switch (bean.getEventTag()) {
            case "FRIENDLIST":
                hideProgress();
                if ("200".equals(bean.getHeadBaseBean().getCode())) {
                    applies.clear();
                    if (((NewFriendBean) bean).getBody() != null) {
                        applies.addAll(((NewFriendBean) bean).getBody());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.toast(bean.getHeadBaseBean().getMsg());
                }
                break;
            case "FRIENDYSENO":
                hideProgress();
                ToastUtils.toast(bean.getHeadBaseBean().getMsg());
                if ("200".equals(bean.getHeadBaseBean().getCode())) {
                    // 通讯录页面据此刷新联系人
                    setResult(RESULT_OK);
                    loadApplies();
                }
                break;
            case "FRIENDMESSAGE":
                if ("200".equals(bean.getHeadBaseBean().getCode())) {
                    loadApplies();
                } else {
                    ToastUtils.toast(bean.getHeadBaseBean().getMsg());
                }
                break;
        }
    }
}
