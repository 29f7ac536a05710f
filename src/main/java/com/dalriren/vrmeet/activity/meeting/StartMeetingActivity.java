/*
 * Shows a "start meeting" screen with a back button and two options that both open
 * CreateMeetingActivity. The "isOpen" extra tells the two apart: 0 for the contact option and 1
 * for the other option. This screen finishes right after launching it. Before that, an optional
 * member list is read from the "member_list" extra.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.entity.FriendDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class StartMeetingActivity extends BaseDataActivity {
    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;

    private List<FriendDetailsBean> memberList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_meeting);
        ButterKnife.bind(this);
        tvTitle.setText("发起会议");
        // The extra is optional. Without it memberList stays an empty list, and with it the value
        // is cast to a FriendDetailsBean list without a check.
        if (getIntent().getSerializableExtra("member_list") != null) {
            memberList = (List<FriendDetailsBean>) getIntent().getSerializableExtra("member_list");
        }
    }
    @OnClick({R.id.img_topbar_back, R.id.rl_start_meet_contact, R.id.rl_start_meet_wx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.rl_start_meet_contact:
                // Calling finish() after startActivity drops this screen from the back stack, so
                // Back from the next screen skips it.
                startActivity(new Intent(this, CreateMeetingActivity.class).putExtra("isOpen", 0));
                finish();
                break;
            case R.id.rl_start_meet_wx:
                startActivity(new Intent(this, CreateMeetingActivity.class).putExtra("isOpen", 1));
                finish();
                break;
            default:
                break;
        }
    }
}
