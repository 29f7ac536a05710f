/*
 * Shows the user's server-side file list and lets them tick files to hand back to the screen that
 * opened it. onCreate reads the mode and any already-chosen files from the intent, then starts a
 * list request tagged "mine_file_list". The reply arrives in onEventMainThread, which replaces
 * files, marks files whose ids match the preselected ones and builds the adapter. Item clicks then
 * toggle each file's select flag and keep selectedFiles in step with it. The right top-bar button
 * returns selectedFiles as the result, but only in mode 2.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.newmine.MineFileListBean;
import com.dalriren.vrmeet.utils.FileUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddMeetFileActivity extends BaseDataActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.mien_file_listview)
    ListView mFileListview;
    @BindView(R.id.tv_topbar_title)
    TextView mTvTopbarTitle;
    @BindView(R.id.tv_topbar_right)
    TextView mTvTopbarRight;
    /**
     * Never read in this class.
     */
    private int index = -1;
    private int page = 1;
    private boolean loading = false;
    /**
     * Replaced entirely by the response body, so the list positions in onItemClick always index
     * the list the adapter was built from.
     */
    private List<MineFileListBean> files = new ArrayList<>();
    private int mode=0;
    @BindView(R.id.tv_no_file_list)
    TextView tvNoFileList;
    /**
     * Holds the same bean instances as files, so a file's select flag and its membership here
     * change together.
     */
    private List<MineFileListBean> selectedFiles=new ArrayList<>();
    private List<MineFileListBean> preselectedFiles=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_meet_file);
        ButterKnife.bind(this);

        mTvTopbarTitle.setText("我的文件");
        mTvTopbarRight.setVisibility(View.VISIBLE);
        mTvTopbarRight.setText("完成");
        // Only mode 2 makes the done button return a result; with the default 0 the button does
        // nothing.
        mode = getIntent().getIntExtra("tag",0);
        // Null when the caller passed no list, which the preselect step checks for.
        preselectedFiles= (List<MineFileListBean>) getIntent().getSerializableExtra("selectFileList");
        setListeners();
        loadFiles();
    }

    private void setListeners() {
        mFileListview.setOnItemClickListener(this);
    }

    /**
     * Null until the first successful load. No rows can be clicked before then, so onItemClick
     * never reaches it while it is null.
     */
    private CommonAdapter adapter;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles the flag and the membership together, then redraws so the row's tick icon
        // follows the flag.
        MineFileListBean file=files.get(position);
        if(file.isSelect()){
            file.setSelect(false);
            selectedFiles.remove(file);
        }else{
            selectedFiles.add(file);
            file.setSelect(true);
        }
        adapter.notifyDataSetChanged();

    }


    @OnClick({R.id.img_topbar_back, R.id.tv_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.tv_topbar_right:
                if (mode == 2) {
                    // Both branches use result code 2. With nothing selected the intent has no
                    // "file_list" extra, so the caller reads null for it.
                    if (selectedFiles.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("file_list", (Serializable) selectedFiles);
                        setResult(2, intent);
                        finish();
                    }else{
                        setResult(2, new Intent());
                        finish();
                    }
                }
                break;
        }
    }

    private void loadFiles(){
        String url = "https://api.meetingapp.example/api/member/file/list";
        // The tag passed here is matched in onEventMainThread, and the type token makes the reply
        // a BaseBodyBean, which the cast there relies on.
        loadSimplyData(AddMeetFileActivity.this,1, url,null,"mine_file_list",new  TypeToken<BaseBodyBean<MineFileListBean>>(){}.getType());
    }

    @Override
    public void onEventMainThread(BaseBean baseBean) {
        switch (baseBean.getEventTag()) {
            case "mine_file_list":
                // The status code arrives as a string, so any code other than "200" leaves the
                // list and adapter untouched.
                if (baseBean.getHeadBaseBean().getCode().equals("200")) {
                    BaseBodyBean<MineFileListBean> bodyBean = (BaseBodyBean<MineFileListBean>) baseBean;
                    files = bodyBean.getBody();
                    // Matches by file id rather than by object, because the preselected beans came
                    // through the intent as separate copies.
                    if (preselectedFiles != null) {
                        for (MineFileListBean file : files) {
                            for (MineFileListBean file2 : preselectedFiles) {
                                if (file.getFileId().equals(file2.getFileId())) {
                                    file.setSelect(true);
                                    selectedFiles.add(file);
                                }
                            }
                        }

                    }
                    // A new adapter is built on each successful reply, since files now points to a
                    // new list.
                    adapter = new CommonAdapter<MineFileListBean>(AddMeetFileActivity.this, R.layout.item_meet_select_file, files) {
                        @Override
                        protected void convert(ViewHolder viewHolder, MineFileListBean item, int position) {
                            String name = item.getFileName().toString();
                            // Takes the text after the last dot, for example "a.b.pdf" gives
                            // "pdf". A name with no dot makes lastIndexOf return -1, so the whole
                            // name becomes the suffix and falls to icon_other. The match is
                            // case-sensitive, so "PDF" also gets icon_other.
                            String fileSuffix = name.substring(name.lastIndexOf(".") + 1);
                            if (fileSuffix.equals("xlsx") || fileSuffix.equals("xls")) {
                                viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_excel);
                            } else if (fileSuffix.equals("pdf")) {
                                viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_pdf);
                            } else if (fileSuffix.equals("pptx") || fileSuffix.equals("ppt")) {
                                viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_ppt);
                            } else if (fileSuffix.equals("docx") || fileSuffix.equals("doc")) {
                                viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_word);
                            } else if (fileSuffix.equals("png") || fileSuffix.equals("jpg")) {
                                viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_pic);
                            } else if (fileSuffix.equals("mp4") || fileSuffix.equals("avi") || fileSuffix.equals("rmvb")) {
                                viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_video);

                            } else {
                                viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_other);

                            }
                            viewHolder.a(R.id.tv_file_title, item.getFileName());
                            viewHolder.a(R.id.tv_file_size, FileUtils.formatSize(item.getFileSize(),AddMeetFileActivity.this));
                            ImageView iv=viewHolder.a(R.id.iv_file_selected);
                            if (item.isSelect()) {
                                iv.setBackgroundResource(R.mipmap.icon_tag_selected);
                            }else{
                                iv.setBackgroundResource(R.mipmap.icon_tag_unselected);
                            }

                        }
                    };
                    mFileListview.setAdapter(adapter);
                    // Shows tvNoFileList in place of the list when the reply has no files.
                    mFileListview.setEmptyView(tvNoFileList);
                    adapter.notifyDataSetChanged();
                }

                break;
            // No call in this class sends a request with this tag.
            case "mine_delete_file":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("删除成功!");
                }else{
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                }
                break;
        }
    }

}
