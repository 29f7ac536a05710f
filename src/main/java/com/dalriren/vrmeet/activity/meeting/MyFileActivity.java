/*
 * Loads one file's detail record from the server by id and keeps the first entry of the reply.
 * onCreate reads the "file_id" extra and passes it to loadFileDetail, which hands the request to
 * the inherited loadSimplyData under the event tag "file_detail_down". onEventMainThread picks out
 * events with that tag and, when the head code is "200", stores the record in fileDetail;
 * otherwise it shows the server's message.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.newmine.FileDetailBean;
import com.dalriren.vrmeet.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MyFileActivity extends BaseDataActivity {
    private FileDetailBean fileDetail;
    private String fileId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_file);
        fileId = getIntent().getStringExtra("file_id");
        loadFileDetail(fileId);

    }


    private void loadFileDetail(String filed_id) {
        // The anonymous TypeToken subclass keeps the full generic type, so the reply can be parsed
        // as BaseBodyBean<FileDetailBean> rather than losing FileDetailBean to erasure.
        Type type = new TypeToken<BaseBodyBean<FileDetailBean>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        map.put("id", filed_id);
        loadSimplyData(this, 1, "https://api.exhibit.example/api/file/detail", map, "file_detail_down", type);

    }

    @Override
    public void onEventMainThread(BaseBean baseBean) {
        super.onEventMainThread(baseBean);
        switch (baseBean.getEventTag()) {
            case "file_detail_down":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("1111111111111");
                    // Only the first body element is kept. An empty body list would throw
                    // IndexOutOfBoundsException here.
                    fileDetail = ((BaseBodyBean<FileDetailBean>) baseBean).getBody().get(0);
                    System.out.println("文件详情-----------" + fileDetail.toString());

                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                }
                break;
        }
    }
}
