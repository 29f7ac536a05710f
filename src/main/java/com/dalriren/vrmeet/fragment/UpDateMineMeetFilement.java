/*
 * Lists the signed-in user's files from the server and lets the user open, delete, rename and
 * upload files, with pull-to-refresh on the list. An upload can start from the camera, the
 * gallery, the system file picker, or a file path passed in the fragment arguments under "str".
 * Each source ends in showFileNameDialog, which stores the typed name in tempFileName before
 * choosing the upload route. Images are decoded at half size, re-encoded as JPEG and sent through
 * uploadFile, while other files go through uploadWithProgress with a horizontal progress dialog.
 * Responses from loadSimplyData come back to onEventMainThread keyed by a tag string, and a
 * successful upload or rename fetches the list again.
 */
package com.dalriren.vrmeet.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.login.LoginActivity;
import com.dalriren.vrmeet.activity.meeting.OpenFileActivity;
import com.dalriren.vrmeet.base.BaseDataFragment;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.meet.UpFileBean;
import com.dalriren.vrmeet.bean.newmine.MineFileListBean;
import com.dalriren.vrmeet.utils.FileUtils;
import com.dalriren.vrmeet.utils.FilePathUtil;
import com.dalriren.vrmeet.utils.SystemUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.widget.NoScrollListView;
import com.dalriren.vrmeet.widget.SelectFilePopupWindow;
import com.dalriren.vrmeet.widget.SwipeMenuLayout;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;
import com.okhttplib.callback.ProgressCallback;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mActivity and loadSimplyData are not declared here and come from BaseDataFragment; every request
 * issued below reports back through onEventMainThread.
 */
public class UpDateMineMeetFilement extends BaseDataFragment {

    Unbinder unbinder;
    @BindView(R.id.mien_file_listview)
    NoScrollListView mFileListview;
    @BindView(R.id.plv_user_scrollview)
    PullToRefreshScrollView mScrollview;
    /**
     * Set back to 1 on pull-down and incremented on pull-up, so it counts the pages requested
     * since the last full refresh.
     */
    int pageIndex=1;
    /**
     * While false, every pull-up adds one to pageIndex and reloads; while true, pull-up only shows
     * a toast.
     */
    boolean noMoreData=false;
    private Context context = getContext();
    /**
     * Replaced as a whole by each successful list response; the row click and delete handlers
     * index into it by the position captured when the row was bound.
     */
    List<MineFileListBean> fileList=new ArrayList<>();
    CommonAdapter fileAdapter;
    private static final int REQUEST_CAMERA = 100; // 拍照请求code
    private static final int REQUEST_GALLERY = 101; // 相册选图请求code
    private static final int REQUEST_FILE=103;  //文件选择请求code
    private static final String CAMERA_FILE_NAME = "mine_file.jpg"; //相机保存图片名字
    private static final String TEMP_CAMERA_FILE_NAME="temp_mine_file.jpg";
    public static String storageDir= Environment.getExternalStorageDirectory()+"/huibafile/";
    protected ProgressDialog uploadProgressDialog; // 上传进度条
    protected ProgressDialog loadingDialog; //加载进度条
    /**
     * Written by the name dialog and read later by saveBitmapToFile and uploadFileFromUri, e.g.
     * typing "minutes" gives minutes.jpg for a photo or minutes.pdf for a PDF.
     */
    String tempFileName="temp_mine_file";   //上传文件名称

    private final String downloadTag = "download-tag-1001";
    private String pendingPath;
    SelectFilePopupWindow selectFilePopup;
    /**
     * onResume runs on every return to the fragment, so the last handled "str" argument is kept to
     * avoid asking for a name twice for the same path.
     */
    String lastArgumentUri=null;    //记录传入的Uri,避免重复弹出名称输入框

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_meet_file, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        // When logged out, nothing is loaded here; once the login screen returns, onResume runs
        // again and takes the logged-in branch.
        if (!UserModel.isLogin()){  //未登录跳转登录页面
            ToastUtils.showLong(getActivity(),"请先登录");
            startActivity(new Intent(getActivity(),LoginActivity.class));
        }else{//已登录则直接刷新
            loadFileList();
            // The refresh listener is set again on each resume; setting it replaces the previous
            // listener on the same view.
            initRefresh();
            handleArgumentFile();
        }
        super.onResume();
    }
    //处理参数中传入的文件Uri
    private void handleArgumentFile(){
        try {
            // If the fragment has no arguments, getArguments() returns null and the call throws;
            // the catch below absorbs that along with any other failure.
            if (lastArgumentUri==null || !lastArgumentUri.equals(getArguments().getString("str"))) {
                lastArgumentUri = getArguments().getString("str");// 获取 Fragment 携带过来的数据
                // The argument is treated as a filesystem path and wrapped as a file Uri, and mode
                // 2 routes it to uploadFileFromUri like a picked file.
                showFileNameDialog(2, Uri.fromFile(new File(lastArgumentUri)));
            }
        }catch (Exception e){
            pendingPath=null;
        }
    }

    private void initRefresh(){
        // BOTH enables pull-down (callback a) and pull-up (callback b) on the same scroll view.
        mScrollview.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void a(PullToRefreshBase<ScrollView> refreshView) { //下拉刷新
                pageIndex=1;
                loadFileList();
                mScrollview.f();
            }
            @Override
            public void b(PullToRefreshBase<ScrollView> refreshView) { //上拉加载
                // pageIndex is raised before the request, so a pull-up when it is 1 asks for page
                // 2.
                if (noMoreData==false){
                    pageIndex++;
                    loadFileList();
                }else{
                    ToastUtils.toast("没有更多数据了！");
                }
                mScrollview.f();
            }
        });
    }

    //加载文件列表
    final void loadFileList(){
        // The TypeToken carries the generic body type so the response can be parsed as
        // BaseBodyBean<MineFileListBean> and cast back in onEventMainThread.
        Type type = new TypeToken<BaseBodyBean<MineFileListBean>>() {
        }.getType();
        String url = "https://api.fileshare.example/api/member/file/list";
        // The tag "mine_file_list" is the key onEventMainThread switches on to rebuild the list.
        loadSimplyData(mActivity, 1, url, null, "mine_file_list",type);
    }

    //删除文件
    private void deleteFile(String fileId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", fileId);
        String url = "https://api.fileshare.example/api/file/delete";
        // No response type is passed because the "file_detail_delete" handler reads only the head
        // code and message.
        loadSimplyData(mActivity, 2, url, params, "file_detail_delete", null);
    }

    //修改文件名称
    private void renameFile(String fileId, String newFileName) {
        Map<String, String> params = new HashMap<>();
        params.put("id", fileId);
        params.put("newFileName", newFileName);
        String url = "https://api.fileshare.example/api/file/rename";
        // The new name already includes the old extension, added by showRenameDialog; the
        // "file_update_name" handler refreshes the list on success.
        loadSimplyData(mActivity, 2, url, params, "file_update_name", null);
    }

    private void uploadFile(File file) {
        showLoadingDialog("正在上传");
        Type type = new TypeToken<BaseBodyBean<UpFileBean>>() {
        }.getType();

        // The name is not sent as a parameter here; for photos it reaches the server only through
        // the file itself, which saveBitmapToFile named after tempFileName.
        String url = "https://api.fileshare.example/api/file/upload?modelType=member";
        loadSimplyData(mActivity, 2, url, null, file, "upload_meet_file", type);
    }

    /**
     * Same as uploadFile but sends the name as "file_name" and uses the upload URL without the
     * modelType query.
     */
    private void uploadFileNamed(File file, String name){
        showLoadingDialog("正在上传");
        Type type = new TypeToken<BaseBodyBean<UpFileBean>>() {
        }.getType();

        Map<String, String> params = new HashMap<>();
        params.put("file_name", name);
        String url = "https://api.fileshare.example/api/file/upload";
        loadSimplyData(mActivity, 2, url, params, file, "upload_meet_file", type);
    }

    //上传文件(显示进度)
    private void uploadWithProgress(String path,String fileName) {
        Map<String, String> params = new HashMap<>();
        params.put("file_name", fileName);
        // The request carries the URL, the "file_name" parameter, the headers from
        // SystemUtils.getHeads() and the file at path with a progress callback; it is then started
        // by OkHttpUtil below.
        HttpInfo info = HttpInfo.a()
                .a("https://api.fileshare.example/api/file/upload?modelType=member")
                .a(params)
                .b(SystemUtils.getHeads())
                .a(fileName,path, new ProgressCallback() {
                    @Override
                    public void onProgressMain(int percent, long bytesWritten, long totalBytes, boolean done) {
                        // Progress is capped at 99 until the response arrives, e.g. 100 of 100
                        // bytes written shows 99, and only a "200" code sets 100.
                        if(percent<100){
                            uploadProgressDialog.setProgress(percent); //设置进度条值
                        }else {     //到100%时仍等待响应，停在99
                            uploadProgressDialog.setProgress(99);
                        }
                    }
                    @Override
                    public void onResponseMain(String output, HttpInfo info) {
                        System.out.println("--------------上传结果："+info.h());
                        if (info.d()) {
                            String result = info.h();
                            if (result != null && !"".equals(result)) {
                                BaseBean mResultBean = JSON.parseObject(result, BaseBean.class);
                                // The head code is compared as text, so only the exact string
                                // "200" counts as success; any other code shows the server's
                                // message.
                                if (mResultBean.getHeadBaseBean().getCode().toString().equals("200")) {
                                    ToastUtils.toast("上传成功");
                                    uploadProgressDialog.setProgress(100);
                                    if (uploadProgressDialog!=null) uploadProgressDialog.dismiss();
                                    loadFileList(); //刷新文件列表
                                } else {
                                    String msg = mResultBean.getHeadBaseBean().getMsg().toString();
                                    ToastUtils.toast(msg);
                                    if (uploadProgressDialog!=null) uploadProgressDialog.dismiss();
                                }
                            } else {
                                ToastUtils.toast("上传失败");
                                if (uploadProgressDialog!=null) uploadProgressDialog.dismiss();
                            }
                        } else if (!"读写超时".equals(info.h())) {
                            ToastUtils.toast("上传失败");
                            if (uploadProgressDialog!=null) uploadProgressDialog.dismiss();
                        }
                        if ("读写超时".equals(info.h())) { //读写超时按上传成功处理
                            uploadProgressDialog.setProgress(100);
                            // After a timeout the bar is set to 100, and ten seconds (10000 ms)
                            // later the dialog is closed, success is shown and the list is fetched
                            // again.
                            new Handler().postDelayed(new Runnable() {  //延时10S进度条消失弹成功
                                @Override
                                public void run() {
                                    if (uploadProgressDialog!=null) uploadProgressDialog.dismiss();
                                    ToastUtils.toast("上传成功");
                                    loadFileList(); //刷新文件列表
                                }
                            }, 10000);
                        }
                    }
                }).a();
        // OkHttpUtil is given this fragment together with the built request; the callbacks above
        // run on the main thread, as their names show.
        OkHttpUtil.a(this).c(info);
    }

    /**
     * 上传进度框
     *
     * @param msg
     */
    public void showUploadProgress(String msg) {
        // The dialog is built only once, so the message passed on the first call is kept for every
        // later upload.
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new ProgressDialog(mActivity);
            uploadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); //设置水平进度条
            uploadProgressDialog.setCancelable(true);
            uploadProgressDialog.setCanceledOnTouchOutside(false);
            uploadProgressDialog.setMax(100); //设置最大值
            uploadProgressDialog.setMessage(msg);
            // This later call overrides the setCancelable(true) above, so the back key is handled
            // only by the key listener.
            uploadProgressDialog.setCancelable(false);
            uploadProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int i, KeyEvent keyEvent) {
                    // Back dismisses the dialog, but returning false lets the event go on, and the
                    // upload itself keeps running.
                    if (i == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                    }
                    return false;
                }
            });
        }
        uploadProgressDialog.show();
    }

    /**
     * 加载提示框
     *
     * @param msg
     */
    public void showLoadingDialog(String msg) {
        // Built once and reused; like the upload dialog, it keeps the message from its first call.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(mActivity);
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int i, KeyEvent keyEvent) {
                    if (i == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                    }
                    return false;
                }
            });
            loadingDialog.setMessage(msg);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    //显示文件名输入对话框
    private void showFileNameDialog(int type,Uri mUri){
        // Mode 0 is a camera photo and needs no Uri, mode 1 is a gallery image, and any other
        // value is a picked or passed-in file.
        final int mode=type; //记录模式
        final Uri uri=mUri;  //记录Uri
        final EditText et = new EditText(mActivity);
        et.setHint("输入文件名称");
        et.setTextSize(13);
        ToastUtils.setMargins(et,30,0,30,0);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("给将要上传的文件设置名称：").setView(et)
                .setNegativeButton("取消", null);
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // tempFileName is set before the upload starts because all three routes
                        // read it; an empty entry gives names like ".jpg" or ".pdf".
                        tempFileName=et.getText().toString().trim();
                        if (mode==0) uploadCapturedPhoto();      //如果是拍照则上传拍照图片
                         else if (mode==1) uploadFromUri(uri);   //图库则上传图库图片
                        else uploadFileFromUri(uri);            //选文件则上传文件
                    }
                });
        builder.show();
    }

    //显示修改名称对话框
    final void showRenameDialog(final String fileId,final String oldName){
        final EditText et = new EditText(mActivity);
        et.setHint("输入文件名称");
        et.setTextSize(13);
        ToastUtils.setMargins(et,30,0,30,0);

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("重命名文件名称：").setView(et)
                .setNegativeButton("取消", null);
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String tempName=et.getText().toString().trim();
                        // The old extension is kept, e.g. oldName "report.pdf" and input "plan"
                        // give "plan.pdf"; an old name with no dot gives lastIndexOf -1, so
                        // "readme" becomes the suffix ".readme".
                        String houzhui="."+oldName.substring(oldName.lastIndexOf(".")+1);
                        renameFile(fileId,tempName+houzhui);
                    }
                });
        builder.show();
    }

    @Override
    public void onEventMainThread(final BaseBean mResultBean) {

        // Each case matches a tag passed to loadSimplyData above; a tag with no case is ignored.
        switch (mResultBean.getEventTag()) {

            case "mine_file_list":   // 文件列表
                if (mResultBean.getHeadBaseBean().getCode().equals("200")){
                    // The list and a new adapter are rebuilt on each success, so the rows show
                    // only this response's body and nothing is added to earlier pages.
                    fileList=((BaseBodyBean<MineFileListBean>)mResultBean).getBody();
                    fileAdapter=new CommonAdapter<MineFileListBean>(mActivity,R.layout.item_mine_file,fileList) {
                        @Override
                        protected void a(final ViewHolder holder, final MineFileListBean bean, final int position) {
                            String file_name=bean.getFileName().toString();
                            // The text after the last dot picks the icon, and the match is
                            // case-sensitive, e.g. "photo.JPG" gives "JPG" and falls to
                            // icon_other.
                            String file_houzhui=file_name.substring(file_name.lastIndexOf(".")+1);
                            //根据文件后缀设置图标
                            if (file_houzhui.equals("xlsx") || file_houzhui.equals("xls")){
                                holder.a(R.id.iv_file_pic,R.mipmap.icon_excel);
                            }else if (file_houzhui.equals("pdf")){
                                holder.a(R.id.iv_file_pic,R.mipmap.icon_pdf);
                            }else if (file_houzhui.equals("pptx") || file_houzhui.equals("ppt")){
                                holder.a(R.id.iv_file_pic,R.mipmap.icon_ppt);
                            }else if (file_houzhui.equals("docx") || file_houzhui.equals("doc")){
                                holder.a(R.id.iv_file_pic,R.mipmap.icon_word);
                            }else if (file_houzhui.equals("png") || file_houzhui.equals("jpg") ){
                                holder.a(R.id.iv_file_pic,R.mipmap.icon_pic);
                            }else if (file_houzhui.equals("mp4") || file_houzhui.equals("avi") || file_houzhui.equals("rmvb") ){
                                holder.a(R.id.iv_file_pic,R.mipmap.icon_video);
                            }else {
                                holder.a(R.id.iv_file_pic,R.mipmap.icon_other);
                            }
                            holder.a(R.id.tv_file_title, bean.getFileName());
                            holder.a(R.id.tv_file_size, FileUtils.formatSize(bean.getFileSize(),mActivity));
                            //设置左滑菜单事件----点击文件
                            holder.a(R.id.ll_file_item, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only status "0" opens the file; any other status shows a
                                    // toast asking the user to refresh later.
                                    if (bean.getStatus().equals("0")){
                                        Intent intent = new Intent(mActivity, OpenFileActivity.class);
                                        // The file id is read from fileList by position rather
                                        // than from bean, so it relies on the list still matching
                                        // the rows that were bound.
                                        intent.putExtra("file_id", fileList.get(position).getFileId());
                                        startActivity(intent);
                                    }else{
                                        ToastUtils.toast("文件正在转换中，请稍后下拉刷新重试...");
                                    }
                                }
                            });
                            //设置左滑菜单事件-----删除文件
                            holder.a(R.id.btn_close, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The row is removed and the list redrawn before the server
                                    // replies, and a failed delete only shows the server message.
                                    fileList.remove(position);
                                    fileAdapter.notifyDataSetChanged();
                                    deleteFile(bean.getFileId());
                                    ((SwipeMenuLayout)holder.a()).quickClose();
                                }
                            });
                            //设置左滑菜单事件-----重命名文件
                            holder.a(R.id.btn_update_name, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showRenameDialog(bean.getFileId(),bean.getFileName());
                                    ((SwipeMenuLayout)holder.a()).quickClose();
                                }
                            });
                        }
                    };
                    mFileListview.setAdapter(fileAdapter);
                    fileAdapter.notifyDataSetChanged();
                }
                break;
            case "upload_meet_file":
                BaseBodyBean<UpFileBean> upFileBeanbeanBaseBodyBean= (BaseBodyBean<UpFileBean>)mResultBean;
                String code=upFileBeanbeanBaseBodyBean.getHeadBaseBean().getCode();
                String msg=upFileBeanbeanBaseBodyBean.getHeadBaseBean().getMsg().toString();
                if (code.toString().equals("200")) {  //上传成功
                    ToastUtils.toast("上传成功");
                    loadFileList(); //刷新文件列表
                } else { //上传失败
                    ToastUtils.toast(msg);
                }
                if (uploadProgressDialog!=null) uploadProgressDialog.dismiss();
                if (loadingDialog!=null) loadingDialog.dismiss();
                break;
            case "file_detail_delete": //文件删除
                String code_int = mResultBean.getHeadBaseBean().getCode().toString();
                if (code_int.equals("200")) {
                    // A successful delete does not reload the list, because the row was already
                    // removed locally.
                    ToastUtils.toast("删除成功!");
                } else {
                    ToastUtils.toast(mResultBean.getHeadBaseBean().getMsg().toString());
                }
                break;

            case "file_update_name": //重命名
                String code_int2 = mResultBean.getHeadBaseBean().getCode().toString();
                if (code_int2.equals("200")) {
                    ToastUtils.toast("修改成功!");
                    // The list is reloaded so the renamed file shows the name the server now
                    // holds.
                    loadFileList();
                } else {
                    ToastUtils.toast(mResultBean.getHeadBaseBean().getMsg().toString());
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Dialogs are dismissed while their window is still attached, before the views are
        // unbound.
        if (uploadProgressDialog!=null) uploadProgressDialog.dismiss();
        if (loadingDialog!=null) loadingDialog.dismiss();
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.iv_mine_file_add)
    public void onViewClicked() {
            // A new popup is built on each tap and anchored to the bottom of the activity's
            // ly_file_daloglayouts view.
            selectFilePopup = new SelectFilePopupWindow(mActivity, popupClickListener);
            selectFilePopup.showAtLocation((View) mActivity.findViewById(R.id.ly_file_daloglayouts),
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    //弹出选择框回调
    private View.OnClickListener popupClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup is closed first, so every option, including ids with no case, leaves it
            // dismissed.
            selectFilePopup.dismiss();
            switch (v.getId()) {
                case R.id.item_details_1: //拍照
                    // Deleting the old DCIM/mine_file.jpg first means the exists() check in
                    // uploadCapturedPhoto only finds a photo taken in this session.
                    File path1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), CAMERA_FILE_NAME);
                    if (path1.exists()) path1.delete();
                    openCamera(REQUEST_CAMERA);
                    break;
                case R.id.item_details_2: //图库
                    File path2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), CAMERA_FILE_NAME);
                    if (path2.exists()) path2.delete();
                    openGallery(REQUEST_GALLERY);
                    break;
                case R.id.item_details_3: //文件
                    openFilePicker();      //选择文件
                    break;
            }
        }
    };

    //回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAMERA: //相机拍摄
                // Only a null result intent opens the name dialog; the photo is then read from the
                // EXTRA_OUTPUT file and not from the intent.
                if (data==null){    //拍照返回数据为空时
                    showFileNameDialog(0,null);
                }
                break;
            case REQUEST_GALLERY: //图库加载
                // The gallery branch checks only for data, not resultCode; the picked image Uri is
                // carried into the name dialog.
                if (data!=null){    //防止数据为空
                    showFileNameDialog(1,data.getData());//将地址传入
                }
                break;
            case REQUEST_FILE:  //文件加载
                // Only RESULT_OK continues; a cancelled picker returns without a dialog.
                if (resultCode==Activity.RESULT_OK){   //只有文件加载成功才继续
                    showFileNameDialog(2,data.getData());//将地址传入
                }
                break;
        }
        // The base class still receives every result, including the three handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadFromUri(Uri mUri){
        // The image is scaled down and re-encoded before sending, so the uploaded JPEG can differ
        // from the chosen one in size and format.
        File tempFile=saveBitmapToFile(decodeBitmapFromUri(mUri));
        uploadFile(tempFile);
    }

    //上传文件
    private void uploadFileFromUri(Uri mUri){
        String mPath= FilePathUtil.getFilePathFromUri(mActivity,mUri);
        // Without a resolvable path the method returns with no message to the user.
        if (mPath==null || ""==mPath) return;
        // The extension is everything after the last dot, e.g. "/docs/plan.v2.pptx" gives "pptx";
        // the list is case-sensitive, so "PDF" is rejected as unsupported.
        String houzhui=mPath.substring(mPath.lastIndexOf(".")+1,mPath.length());
        if (houzhui.equals("png") || houzhui.equals("jpg") || houzhui.equals("doc") || houzhui.equals("docx")
         || houzhui.equals("ppt") || houzhui.equals("pptx") || houzhui.equals("xlsx") || houzhui.equals("xls") || houzhui.equals("pdf")
         || houzhui.equals("mp4")|| houzhui.equals("avi") || houzhui.equals("rmvb")) {
            File tempFile=new File(mPath);
            // A missing or zero-length file is skipped with no message, and the progress dialog is
            // not shown.
            if (tempFile.exists() && tempFile.length()>0) {
                showUploadProgress("正在上传");
                // The uploaded name keeps the source extension, e.g. tempFileName "q3" and a .xlsx
                // file give "q3.xlsx".
                uploadWithProgress(mPath,tempFileName+"."+houzhui);
            }
        }else {
            ToastUtils.toast("格式不支持，请重新上传！");
        }
    }

    /**调用系统文件管理器**/
    final void openFilePicker(){
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        // 只显示可以打开的文件
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        // 不限文件类型
        intent.setType("*/*");

        startActivityForResult(intent, REQUEST_FILE);
    }

    /** 打开相机 **/
    private void openCamera(int requestCode) {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

            File file_cam = new File(file, CAMERA_FILE_NAME);
            if(Build.VERSION.SDK_INT>=24){
                Uri Camerafileuri = FileProvider.getUriForFile(getActivity(),
                        "com.dalriren.vrmeet.FileProvider",//需与manifest中声明的FileProvider一致
                        file_cam);
                i.putExtra(MediaStore.EXTRA_OUTPUT,Camerafileuri);
            }
            else {
                i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file_cam));
            }
        }
        // The camera is still opened when storage is not mounted, but without an output file, so
        // uploadCapturedPhoto will not find a photo.
        startActivityForResult(i, requestCode);
    }

    /** 打开相册 **/
    private void openGallery(int requestCode) {
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction(Intent.ACTION_PICK);
        startActivityForResult(i, requestCode);
    }

    //上传拍摄的图片
    final void uploadCapturedPhoto() {
        // 判断存储卡是否可以用
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file_cam = new File(file, CAMERA_FILE_NAME);
            // If the camera wrote nothing, no upload starts and the user sees no message.
            if (file_cam.exists()) {
                uploadFromUri(Uri.fromFile(file_cam)); //上传拍摄的文件
            }
        }else{
            Toast.makeText(mActivity, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }

    //保存压缩后图片到文件
    public File saveBitmapToFile(Bitmap bitmap) {
        // The JPEG goes in the root of external storage and is named after tempFileName, and any
        // file already there with that name is replaced.
        File file=new File(Environment.getExternalStorageDirectory(),tempFileName+".jpg");
        if (file.exists()){
            file.delete();
        }
        // With a null bitmap, e.g. a failed decode, the old file is still deleted and the path is
        // returned without a new file being written.
        if (bitmap != null) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Quality 100 keeps the most detail, so the size saved comes mainly from the
                // earlier half-scale decode.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                Log.e("上传文件", "Aaa-----------" + baos.toByteArray().length / 1024);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(baos.toByteArray());
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return file;
    }

    //根据Uri缩放加载图片
    private Bitmap decodeBitmapFromUri(Uri mUri){
        Bitmap bitmap=null;
        try {
            // 将 uri 转化成 bitmap 对象
            BitmapFactory.Options option = new BitmapFactory.Options();
            // A sample size of 2 halves each side, e.g. a 4000x3000 image decodes as 2000x1500, a
            // quarter of the pixels.
            option.inSampleSize = 2;  //缩放比例
            bitmap=BitmapFactory.decodeStream(mActivity.getContentResolver().openInputStream(mUri), null, option);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Returns null when the Uri cannot be opened or decoded, and saveBitmapToFile handles a
        // null bitmap without throwing.
        return bitmap;
    }
}
