/*
 * Fragment that lists files recorded as downloaded and lets the user open or delete each one.
 * onCreateView binds the views, then loadFiles reads a JSON list from preferences under
 * "mine_file" and installs the adapter with an empty-state view. deleteFile removes an entry from
 * fileList in memory and writes the shortened list back under the same key. clearFileCache removes
 * only the stored key.
 */
package com.dalriren.vrmeet.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataFragment;
import com.dalriren.vrmeet.bean.newmine.FileDetailBean;
import com.dalriren.vrmeet.utils.SPUtils;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineDownFilement extends BaseDataFragment {

    Unbinder unbinder;
    @BindView(R.id.mien_file_listview)
    ListView mFileListview;
    @BindView(R.id.ll_nodata_meetlist)
    LinearLayout llNodataMeetlist;

    private String targetId;
    List<FileDetailBean> fileList = new ArrayList<>();
    CommonAdapter fileAdapter;
    String downloadPath = Environment.getExternalStorageDirectory().getPath() + "/vrmeet_download/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View myFragmentView = inflater.inflate(R.layout.fragment_mine_down_file, container, false);
        // Binding must happen before loadFiles, which uses mFileListview and llNodataMeetlist.
        unbinder = ButterKnife.bind(this, myFragmentView);
        loadFiles();
        readArguments();
        return myFragmentView;
    }

    private void readArguments() {
        try {
            targetId = getArguments().getString("targetId");
        } catch (Exception e) {
            targetId = null;
        }
    }

    public void clearFileCache() {
        SPUtils.remove(mActivity, "mine_file");
    }

    // The downloaded file list is stored as JSON in preferences
    public void loadFiles() {
        String fileStr = SPUtils.get(mActivity, "mine_file", "").toString();
        // When the key is absent, the default makes the string empty and fileList keeps its empty
        // initial list.
        if (!fileStr.equals("")) {
            fileList = JSON.parseArray(fileStr, FileDetailBean.class);
        }
        fileAdapter = new MineDownFilement$1(this, mActivity, R.layout.item_mine_file, fileList);
        mFileListview.setAdapter(fileAdapter);
        mFileListview.setEmptyView(llNodataMeetlist);
    }

    public void deleteFile(int pos) {
        List<FileDetailBean> listdata = new ArrayList<>();
        listdata = fileList;
        // listdata refers to fileList itself, so this removal changes the in-memory list too; an
        // out-of-range pos throws before anything is saved.
        listdata.remove(pos);
        String json = JSON.toJSON(listdata).toString();
        SPUtils.put(mActivity, "mine_file", json);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
