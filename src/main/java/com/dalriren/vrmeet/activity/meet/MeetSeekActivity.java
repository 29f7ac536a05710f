package com.dalriren.vrmeet.activity.meet;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.meeting.MeetingDetailsActivity;
import com.dalriren.vrmeet.base.BaseActivity;
import com.dalriren.vrmeet.bean.meet.MeetSeekBean;
import com.dalriren.vrmeet.config.Config;
import com.dalriren.vrmeet.entity.MeetingInfoBean;
import com.dalriren.vrmeet.utils.SPUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;
import com.dalriren.vrmeet.widget.SearchView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索会议: searches the meetings of the meeting list (the local copy MeetBarFragment keeps) by
 * name. A found meeting opens its details; meetings opened from here are kept as the search
 * history (SP "meet_seek", MeetSeekBean id/name), shown while nothing is searched.
 */
public class MeetSeekActivity extends BaseActivity {

    private static final int HISTORY_SIZE = 10;

    private SearchView etSeek;
    private TextView tvSeekTitle;
    private TextView tvNoSeek;
    private ListView lvSeek;
    private final List<MeetSeekBean> rows = new ArrayList<>();
    private CommonAdapter<MeetSeekBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meet_seek);
        etSeek = (SearchView) findViewById(R.id.et_meet_seek);
        tvSeekTitle = (TextView) findViewById(R.id.tv_seek_title);
        tvNoSeek = (TextView) findViewById(R.id.tv_no_seek);
        lvSeek = (ListView) findViewById(R.id.lv_meet_seek);
        etSeek.setData(getString(R.string.meet_seek_hint));
        adapter = new CommonAdapter<MeetSeekBean>(this, R.layout.item_meet_seek, rows) {
            @Override
            protected void convert(ViewHolder viewHolder, MeetSeekBean item, int position) {
                viewHolder.setText(R.id.tv_seek_name, item.getSeekName());
            }
        };
        lvSeek.setAdapter(adapter);
        lvSeek.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openMeeting(rows.get(position));
            }
        });
        findViewById(R.id.img_topbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_meet_seek).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seek();
            }
        });
        etSeek.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    seek();
                    return true;
                }
                return false;
            }
        });
        showHistory();
    }

    private void showHistory() {
        tvSeekTitle.setText(R.string.meet_seek_history);
        rows.clear();
        rows.addAll(loadHistory());
        tvNoSeek.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void seek() {
        String key = etSeek.getText().toString().trim();
        if (key.isEmpty()) {
            ToastUtils.toast(getString(R.string.meet_seek_hint));
            showHistory();
            return;
        }
        tvSeekTitle.setText(R.string.meet_seek_result);
        rows.clear();
        for (MeetingInfoBean meeting : GreenDaoDataUtils.getInstance().queryMeetAll()) {
            if (meeting.getName() != null && meeting.getName().contains(key)) {
                MeetSeekBean bean = new MeetSeekBean();
                bean.setId(meeting.getId());
                bean.setSeekName(meeting.getName());
                rows.add(bean);
            }
        }
        tvNoSeek.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    private void openMeeting(MeetSeekBean bean) {
        List<MeetSeekBean> history = loadHistory();
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).getId().equals(bean.getId())) {
                history.remove(i);
            }
        }
        history.add(0, bean);
        while (history.size() > HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }
        SPUtils.put(this, Config.MEET_SEEK, JSON.toJSONString(history));
        startActivity(new Intent(this, MeetingDetailsActivity.class).putExtra("meet_id", bean.getId()));
    }

    private List<MeetSeekBean> loadHistory() {
        String json = SPUtils.get(this, Config.MEET_SEEK, "").toString();
        List<MeetSeekBean> history = json.isEmpty() ? null : JSON.parseArray(json, MeetSeekBean.class);
        return history == null ? new ArrayList<MeetSeekBean>() : history;
    }
}
