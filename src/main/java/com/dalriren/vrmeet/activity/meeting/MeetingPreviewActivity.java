/*
 * Read-only preview of a meeting passed in by the starting Intent. onCreate binds the views, fills
 * the title, time, room and organizer, and renders the remarks HTML in a WebView or a placeholder.
 * It then lists participants, with the current user first, and the documents. Once a page finishes
 * loading, injected JavaScript scales every image to full width and wires image taps back through
 * a JavaScript bridge. A tap opens MeetImageActivity with the image list and the tapped index.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.image.MeetImageActivity;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.entity.MeetingFileBean;
import com.dalriren.vrmeet.entity.MeetingInfoBean;
import com.dalriren.vrmeet.entity.MeetingMemberBean;
import com.dalriren.vrmeet.widget.NoScrollGridView;
import com.dalriren.vrmeet.widget.NoScrollListView;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class MeetingPreviewActivity extends BaseDataActivity {

    @BindView(R.id.tv_topbar_title)
    TextView mTvTitle;
    @BindView(R.id.tv_topbar_right)
    TextView mTvRight;
    @BindView(R.id.tv_meetinfo_title)
    TextView mTvMeetTitle;
    @BindView(R.id.tv_meetinfo_time)
    TextView mTvMeetTime;
    @BindView(R.id.tv_meetinfo_admin)
    TextView mTvMeetAdmin;
    @BindView(R.id.tv_meetinfo_hygm)
    TextView mTvMeeHygm;
    @BindView(R.id.wv_meet_info)
    WebView webview;
    @BindView(R.id.ngv_meet_Invited)
    NoScrollGridView ngvMeetInvited;
    @BindView(R.id.nl_meetfile_listview)
    NoScrollListView nlMeetfileListview;
    @BindView(R.id.tv_meet_nofile)
    TextView tvMeetNofile;
    @BindView(R.id.tv_meet_nouser)
    TextView tvMeetNouser;
    @BindView(R.id.tv_meet_no_info)
    TextView tvMeetNoInfo;

    /**
     * Replaced in initData by the Intent extra, so this initial instance only matters before that
     * point.
     */
    private MeetingInfoBean meetingInfo = new MeetingInfoBean();
    private List<MeetingFileBean> files = new ArrayList<>();
    private List<MeetingMemberBean> members = new ArrayList<>();
    /**
     * Raw-typed adapters, set only when their list is non-empty.
     */
    private CommonAdapter memberAdapter,fileAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_preview);
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {

        mTvTitle.setText("会议预览");
        // The "mInfo" extra is required: showMeetingInfo dereferences the result straight away,
        // and getSerializableExtra returns null when the extra is absent.
        meetingInfo = (MeetingInfoBean) getIntent().getSerializableExtra("mInfo");

        showMeetingInfo();

        initWebView();

    }

    @OnClick(R.id.img_topbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
        }
    }
    //预览界面会议详情
    private void showMeetingInfo(){

        mTvMeetTitle.setText(meetingInfo.getName());
        // The organizer shown is always the logged-in user, not a field of the meeting.
        mTvMeetAdmin.setText(UserModel.getMine().getRealName());
        mTvMeetTime.setText(meetingInfo.getStartTime());
        mTvMeeHygm.setText(meetingInfo.getRoomName());

        // Remarks must be non-null. An empty string shows the no-info placeholder and hides the
        // WebView.
        if(meetingInfo.getRemarks().length()>0){
            webview.getSettings().setDefaultTextEncodingName("UTF-8");
            // Remarks are rendered as HTML with a null base URL, so relative links have no base to
            // resolve against.
            webview.loadDataWithBaseURL(null, meetingInfo.getRemarks(), "text/html; charset=UTF-8", "UTF-8", null);
            tvMeetNoInfo.setVisibility(View.GONE);
            webview.setVisibility(View.VISIBLE);
        }else {
            tvMeetNoInfo.setVisibility(View.VISIBLE);
            webview.setVisibility(View.GONE);
        }


        // The list fields now point at the meeting's own lists, so the reorder in showMembers
        // changes meetingInfo's participants in place.
        members=meetingInfo.getParticipants();
        showMembers();

        files=meetingInfo.getDocuments();
        showFiles();
    }

    //参与人员展示
    private void showMembers(){

        // For a null or empty list no adapter is set and setEmptyView is never called, so the
        // empty-state views keep whatever visibility the layout gives them.
        if(members!=null && members.size()>0){

            //把自己放到第一位
            int self=0;
            // The last matching entry wins. With no match, self stays 0 and the remove/add below
            // leaves the order unchanged. Example: [A, B, me] gives self = 2 and becomes [me, A,
            // B].
            for (int i = 0; i < members.size(); i++) {
                if(UserModel.getMine().getId().equals(members.get(i).getMemberId())){
                    self=i;
                }
            }
            members.add(0,members.remove(self));

            memberAdapter=new MeetingPreviewActivity$1(this, this, R.layout.item_meet_apply_user, members);
            ngvMeetInvited.setAdapter(memberAdapter);
            ngvMeetInvited.setEmptyView(tvMeetNouser);
            memberAdapter.notifyDataSetChanged();
        }


    }
    //会议资料列表展示
    private void showFiles(){

        if(files!=null && files.size()>0){

            fileAdapter=new MeetingPreviewActivity$2(this, this, R.layout.item_create_meeting_file, files);
            nlMeetfileListview.setAdapter(fileAdapter);
            nlMeetfileListview.setEmptyView(tvMeetNofile);
            fileAdapter.notifyDataSetChanged();

        }

    }



    //初始化webview
    private void initWebView() {
        // JavaScript must be on for the injected javascript: URLs and the bridge to run.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new MyWebViewClient());
        //点击图片放大
        webview.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");
    }


    //让图片等比例
    private void scaleImages() {

        // Forces every img to the WebView's width with proportional height.
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "var img = objs[i]; " +
                "      img.style.width = '100%'; img.style.height = 'auto'; " +
                " }" +
                "})()");
    }
    //给每张图片加点击事件，只传当前图片地址
    private void bindImageClick() {
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++) " +
                " {" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }
    //过滤小图和图标后加点击事件，传入全部图片地址和当前图片地址
    private void bindFilteredImageClick() {
        // Each handler reads imgUrl when clicked, not when bound, so it passes the full
        // comma-joined list, which ends with a trailing comma. Images whose src contains a filter
        // entry, or whose width is 80 or less, get no handler and are left out of the list.
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var imgUrl = \"\";" +
                "var filter = [\"img//EventHead.png\",\"img//kong.png\",\"hdtz//button.png\"];" +
                "var isShow = true;" +
                "for(var i=0;i<objs.length;i++){" +
                "for(var j=0;j<filter.length;j++){" +
                "if(objs[i].src.indexOf(filter[j])>=0) {" +
                "isShow = false; " +
                "break;" +
                "}" +
                "}" +
                "if(isShow && objs[i].width>80){" +
                "imgUrl += objs[i].src + ',';" +
                "isShow = true;" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(imgUrl,this.src);  " +
                "  }" +
                "}" +
                "}" +
                "})()");
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Exposed to page JavaScript as imagelistner; only methods annotated with JavascriptInterface
     * are callable from the page.
     */
    public class JavaScriptInterface {

        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String imgUrls, String src) {
            // String.split drops trailing empty strings, so the trailing comma adds no empty
            // entry. Example: "a,b," gives [a, b], and src "b" gives num 1.
            String array[] = imgUrls.split(",");
            ArrayList<String> imgs = new ArrayList<>();
            for (String s : array) {
                imgs.add(s);
            }
            // If src matches no entry, the index stays 0 and the viewer opens on the first image.
            int num = 0;
            for (int i = 0; i < imgs.size(); i++) {
                if (src.equals(imgs.get(i)))
                    num = i;
            }
            // The Intent is built on the outer activity, not on the stored context.
            Intent intent = new Intent(MeetingPreviewActivity.this, MeetImageActivity.class);
            intent.putExtra("number", num);
            intent.putExtra("list", imgs);
            startActivity(intent);
        }

    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            scaleImages();
            bindFilteredImageClick();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded inside this WebView. Returning true stops the default handling,
            // which could otherwise hand the URL to another app.
            view.loadUrl(url);
            return true;
        }
    }




}
