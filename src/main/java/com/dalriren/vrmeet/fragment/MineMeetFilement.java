package com.dalriren.vrmeet.fragment;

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
import com.dalriren.vrmeet.activity.meeting.OpenFileActivity;
import com.dalriren.vrmeet.base.BaseDataFragment;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.meet.UpFileBean;
import com.dalriren.vrmeet.bean.newmine.MineFileListBean;
import com.dalriren.vrmeet.utils.FilePathUtil;
import com.dalriren.vrmeet.utils.FileUtils;
import com.dalriren.vrmeet.utils.PhotoBitmapUtils;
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
import java.util.regex.Pattern;

public class MineMeetFilement extends BaseDataFragment {
    private static final int REQUEST_CAMERA = 100;//打开相机
    private static final int REQUEST_ALBUM = 101;//打开相册
    private static final int REQUEST_FILE = 103;//打开文件管理
    private static final String CAMERA_FILE_NAME = "mine_file.jpg";//相片名称
    private static final String TEMP_FILE_NAME = "temp_mine_file.jpg";

    public static String storageDir = Environment.getExternalStorageDirectory() + "/huibafile/";
    Unbinder unbinder;
    protected ProgressDialog progressDialog,waitDialog;
    AlertDialog.Builder dialogBuilder;

    @BindView(R.id.mien_file_listview)
    NoScrollListView mFileListview;
    @BindView(R.id.plv_user_scrollview)
    PullToRefreshScrollView mScrollview;
    CommonAdapter fileAdapter;
    int pageIndex = 1;
    boolean lastPage = false;
    private Context context = getContext();
    List<MineFileListBean> fileList = new ArrayList<>();
    SelectFilePopupWindow popupWindow;
    String fileName = "temp_mine_file";
    private final String downloadTag = "download-tag-1001";
    private String targetId;

    private String cameraImagePath = "";
    private int imageDegree = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine_meet_file, container, false);
        unbinder = ButterKnife.bind(this, view);
        loadFileList();
        initRefresh();//初始化刷新
        return view;
    }
    private void readTargetId() {
        try {
            Bundle arguments = this.getArguments();
            targetId = arguments.getString("targetId");
        } catch (Exception e) {
            targetId = null;
        }
    }
    //初始化下拉刷新
    private void initRefresh() {
        //当前模式只允许下拉刷新
        mScrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        //刷新监听
        mScrollview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void a(PullToRefreshBase<ScrollView> refreshView) {
                pageIndex = 1;
                loadFileList();
                mScrollview.f();//刷新完毕
            }

            @Override
            public void b(PullToRefreshBase<ScrollView> refreshView) {
                if (!lastPage) {
                    pageIndex += 1;
                    loadFileList();
                } else {
                    ToastUtils.toast("没有更多数据了！");
                }
                mScrollview.f();//刷新完毕
            }
        });

    }


    //加载文件列表数据
    final void loadFileList() {
        Type cls = new TypeToken<BaseBodyBean<MineFileListBean>>() {
        }.getType();
        loadSimplyData(mActivity, 1, "https://api.meetfiles.example/api/member/file/list", null, "mine_file_list", cls);
    }

    //删除文件
    final void deleteFile(String id) {
        Map<String, String> parms = new HashMap<>();
        parms.put("id", id);
        loadSimplyData(mActivity, 2, "https://api.meetfiles.example/api/file/delete", parms,"file_detail_delete", null);
    }

    //重命名
    private void renameFile(String id, String name) {
        Map<String, String> parms = new HashMap<>();
        parms.put("id", id);
        parms.put("newFileName", name);
        loadSimplyData(mActivity, 2, "https://api.meetfiles.example/api/file/rename", parms,"file_update_name", null);
    }

    //上传文件
    private void uploadFile(File img) {
        showWaitDialog("正在上传");
        Type type = new TypeToken<BaseBodyBean<UpFileBean>>() {
        }.getType();
        loadSimplyData(mActivity, 2, "https://api.meetfiles.example/api/file/upload?modelType=member", null, img, "upload_meet_file", type);
    }
    //上传文件
    private void uploadFileNamed(File file,String name) {
        showWaitDialog("正在上传");
        Type type = new TypeToken<BaseBodyBean<UpFileBean>>() {
        }.getType();
        Map<String, String> map = new HashMap<String, String>();
        map.put("file_name", name);
        loadSimplyData(mActivity, 2, "https://api.meetfiles.example/api/file/upload",map, file, "upload_meet_file", type);
    }

    //使用ok进行文件上传
    private void uploadFileByOkHttp(String filePath,String fileName){
        String upUrl = "https://api.meetfiles.example/api/file/upload?modelType=member";
        Map<String, String> params = new HashMap<String, String>();
        params.put("file_name", fileName);
        HttpInfo info = HttpInfo.a()
                .a(upUrl)//上传地址
                .a(params)//参数
                .b(SystemUtils.getHeads())//请求头
                .a(fileName, filePath, new ProgressCallback(){
                    /**
                     * 上传进度回调
                     */
                    @Override
                    public void onProgressMain(int progress, long networkSpeed, long total, boolean done) {
                        if(progress <100){
                            progressDialog.setProgress(progress);
                        }else {
                            progressDialog.setProgress(99);
                        }
                    }
                    @Override
                    public void onResponseMain(String filePath, HttpInfo info) {
                        System.out.println("--------------上传结果："+info.h());
                        if (info.d()) {
                            String resultStr = info.h();
                            if (resultStr != null && !"".equals(resultStr)) {
                                BaseBean resultFile = JSON.parseObject(resultStr, BaseBean.class);
                                if (resultFile.getHeadBaseBean().getCode().toString().equals("200")) {
                                    ToastUtils.toast("上传成功");
                                    progressDialog.setProgress(100);
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    loadFileList();
                                } else {
                                    ToastUtils.toast(resultFile.getHeadBaseBean().getMsg().toString());
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                }
                            }
                        }
                        if (!info.d() && !"读写超时".equals(info.h())) {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            ToastUtils.toast("上传失败");
                        }
                        if("读写超时".equals(info.h())){
                            progressDialog.setProgress(100);
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    ToastUtils.toast("上传成功");
                                    loadFileList();
                                }
                            }, 10000);//延迟10秒操作
                        }
                    }
                })
                .a();

        OkHttpUtil.a(this)
                .c(info);
    }

    //上传文件进度对话框
    public void showProgress2(String msg) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mActivity);
            //这个属性一定要设成这个风格，这样才能显示进度条,不然的话只是转圈的效果
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMax(100);//把进度条分为100份
            progressDialog.setMessage(msg);
            progressDialog.setCancelable(false);//设置进度条是否可以按退回键取消
            progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        arg0.dismiss();
                    }
                    return false;
                }
            });
        }
        progressDialog.show();
    }

    //上传文件进度等待对话框
    public void showWaitDialog(String msg) {
        if (waitDialog == null) {
            waitDialog = new ProgressDialog(mActivity);
            waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        arg0.dismiss();
                    }
                    return false;
                }
            });
            waitDialog.setMessage(msg);
            waitDialog.setCancelable(false);
        }
        waitDialog.show();
    }
    //命名文件
    private void showFileNameDialog(final int type,final Uri uri) {
        if(uri != null){
            imageDegree = PhotoBitmapUtils.readPictureDegree(FilePathUtil.getFilePathFromUri(mActivity,uri));
            System.out.println("相册获取的角度-----------------"+imageDegree);
        }else {
            imageDegree = PhotoBitmapUtils.readPictureDegree(cameraImagePath);
            System.out.println("拍照获取的角度-----------------"+imageDegree);
        }
        final EditText inputServer = new EditText(mActivity);
        inputServer.setHint("输入文件名称");
        inputServer.setTextSize(13);
        ToastUtils.setMargins(inputServer, 30, 0, 30, 0);
        dialogBuilder = new AlertDialog.Builder(mActivity);
        dialogBuilder.setMessage("给将要上传的文件设置名称：").setView(inputServer).setNegativeButton(
                "取消", null);
        dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                fileName = inputServer.getText().toString().trim();
                if (fileName.isEmpty()) {
                    ToastUtils.toast("文件名不能为空！");
                }else if(hasSpecialChars(fileName)){
                    ToastUtils.toast("文件名不能有特殊符号！！");
                }else if(hasSupplementaryChars(fileName)){
                    ToastUtils.toast("文件名不能有特殊符号！！");
                } else {
                    if(type == 0){
                        uploadCapturedPhoto();
                    }else if(type == 1){
                        uploadFromUri(uri);
                    }else{
                        uploadPickedFile(uri);
                    }
                }
            }
        });
        dialogBuilder.show();
    }
    //判断特殊字符
    final boolean hasSpecialChars(String str) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        return p.matcher(str).find();
    }

    //判断emoji表情
    public boolean hasSupplementaryChars(String s) {
        Pattern p = Pattern.compile("[^\\u0000-\\uFFFF]");
        return p.matcher(s).find();
    }
    //重新命名文件
    final void showRenameDialog(final String id, final String name) {
        final EditText inputServer = new EditText(mActivity);
        inputServer.setHint("输入文件名称");
        inputServer.setTextSize(13);
        ToastUtils.setMargins(inputServer, 30, 0, 30, 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage("重命名文件名称：").setView(inputServer).setNegativeButton(
                "取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String newName = inputServer.getText().toString().trim();
                if (newName.isEmpty()) {
                    ToastUtils.toast("文件名不能为空！");
                }else if(hasSpecialChars(newName)){
                    ToastUtils.toast("文件名不能有特殊符号！！");
                }else if(hasSupplementaryChars(newName)){
                    ToastUtils.toast("文件名不能有特殊符号！！");
                } else {
                    String type = "."+name.substring(name.lastIndexOf(".")+1);//获取旧文件的类型
                    renameFile(id,newName+type);
                }
            }
        });
        builder.show();
    }

    @Override
    public void onEventMainThread(BaseBean baseBean) {
        switch (baseBean.getEventTag()) {
            case "mine_file_list":
                if (baseBean.getHeadBaseBean().getCode().equals("200")) {
                    fileList = ((BaseBodyBean) baseBean).getBody();
                    if (fileList != null && !fileList.isEmpty() && fileList.get(0) != null) {
                        fileAdapter = new CommonAdapter<MineFileListBean>(mActivity, R.layout.item_mine_file, fileList) {
                            @Override
                            protected void convert(final ViewHolder holder, final MineFileListBean bean, final int position) {
                                String title = bean.getFileName().toString();
                                String type = title.substring(title.lastIndexOf(".")+1);
                                if(type.equals("xlsx") || type.equals("xls")){
                                    holder.a(R.id.iv_file_pic,R.mipmap.icon_excel);
                                }else if (type.equals("pdf")) {
                                    holder.a(R.id.iv_file_pic,R.mipmap.icon_pdf);
                                }else if (type.equals("pptx") || type.equals("ppt")) {
                                    holder.a(R.id.iv_file_pic,R.mipmap.icon_ppt);
                                }else if (type.equals("docx") || type.equals("doc")) {
                                    holder.a(R.id.iv_file_pic,R.mipmap.icon_word);
                                }else if (type.equals("png") || type.equals("jpg")) {
                                    holder.a(R.id.iv_file_pic,R.mipmap.icon_pic);
                                }else if (type.equals("mp4") || type.equals("avi") || type.equals("rmvb")) {
                                    holder.a(R.id.iv_file_pic,R.mipmap.icon_video);
                                }else {
                                    holder.a(R.id.iv_file_pic,R.mipmap.icon_other);
                                }
                                holder.setText(R.id.tv_file_title, bean.getFileName());
                                holder.setText(R.id.tv_file_size, FileUtils.formatSize(bean.getFileSize(), mActivity));
                                holder.setOnClickListener(R.id.ll_file_item, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if(bean.getStatus().equals("0")){
                                            Intent intent = new Intent(mActivity,OpenFileActivity.class);
                                            intent.putExtra("file_id",fileList.get(position).getFileId());
                                            intent.putExtra("file_name",fileList.get(position).getFileName());
                                            startActivity(intent);
                                        }else {
                                            ToastUtils.toast("文件正在转换中，请稍后下拉刷新重试...");
                                        }

                                    }
                                });
                                holder.setOnClickListener(R.id.btn_close, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        fileList.remove(position);
                                        fileAdapter.notifyDataSetChanged();
                                        deleteFile(bean.getFileId());
                                        ((SwipeMenuLayout) holder.getConvertView()).quickClose();
                                    }
                                });
                                holder.setOnClickListener(R.id.btn_update_name, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showRenameDialog(bean.getFileId(),bean.getFileName());
                                        ((SwipeMenuLayout) holder.getConvertView()).quickClose();
                                    }
                                });
                            }
                        };
                        mFileListview.setAdapter(fileAdapter);
                        fileAdapter.notifyDataSetChanged();
                    } else {
                        mFileListview.setAdapter(null);
                    }
                }
                break;
            case "upload_meet_file":
                //上传文件返回
                BaseBodyBean fileBean = (BaseBodyBean) baseBean;
                String code = fileBean.getHeadBaseBean().getCode();
                String msg = fileBean.getHeadBaseBean().getMsg().toString();
                if (code.toString().equals("200")) {
                    ToastUtils.toast("上传成功");
                    loadFileList();
                } else {
                    ToastUtils.toast(msg);
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (waitDialog != null) {
                    waitDialog.dismiss();
                }

                break;
            case "file_detail_delete":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("删除成功!");
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                }
                break;
            case "file_update_name":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("修改成功!");
                    loadFileList();
                } else {
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    //上传文件
    @OnClick(R.id.ib_show_share)
    public void onViewClicked() {
        popupWindow = new SelectFilePopupWindow(mActivity, menuClickListener);
        //显示窗口
        popupWindow.showAtLocation((View) mActivity.findViewById(R.id.ly_file_daloglayouts),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    //点击监听
    private View.OnClickListener menuClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            //取消弹出框
            popupWindow.dismiss();
            switch (v.getId()) {
                case R.id.item_details_1://拍照
                    File file = new File(Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), CAMERA_FILE_NAME);
                    if (file.exists()) {
                        file.delete();
                    }
                    openCamera(REQUEST_CAMERA);
                    break;
                case R.id.item_details_2://相册选择
                    File f = new File(Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), CAMERA_FILE_NAME);
                    if (f.exists()) {
                        f.delete();
                    }
                    openAlbum(REQUEST_ALBUM);
                    break;
                //打开文件管理器
                case R.id.item_details_3:
                    openFilePicker();
                    break;
            }
        }
    };

    //处理拍照、相册和文件管理器返回的结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAMERA://拍照
                //判断是否有图片
                if (data == null) {
                    showFileNameDialog(0,null);
                }
                break;
            case REQUEST_ALBUM://相册
                if (data != null) {
                    Uri uri = data.getData();
                    showFileNameDialog(1,uri);
                }
                break;
            case REQUEST_FILE:
                if(resultCode == -1){
                    Uri uri = data.getData();
                    showFileNameDialog(2,uri);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //根据图片路径上传图片
    private void uploadFromUri(Uri uri) {
        Bitmap bitmap = decodeUriBitmap(uri);
        uploadFile(saveBitmap(bitmap));
    }
    //根据文件管理器返回的路径上传文件
    private void uploadPickedFile(Uri uri) {
        String filePath = FilePathUtil.getFilePathFromUri(mActivity,uri);
        System.out.println("文件路径------------------------"+filePath);
        if(filePath != null && "" != filePath){
            String startStop = filePath.substring(filePath.lastIndexOf(".")+1,filePath.length());
            if(startStop.equals("png") || startStop.equals("jpg") ||startStop.equals("doc") ||
                    startStop.equals("docx") ||startStop.equals("ppt") ||startStop.equals("pptx") ||
                    startStop.equals("xlsx") ||startStop.equals("xls") ||startStop.equals("pdf") ||
                    startStop.equals("mp4") || startStop.equals("avi") || startStop.equals("rmvb")){
                File newFile = new File(filePath);
                if(newFile.exists() && (newFile.length() > 0) ){
                    showProgress2("正在上传");
                    uploadFileByOkHttp(filePath,fileName+"."+startStop);
                }
            }else {
                ToastUtils.toast("格式不支持，请重新上传！");
            }
        }
    }

    //点击打开文件管理器
    final void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//无类型限制
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_FILE);
    }

    //打开相机
    private void openCamera(int requestCode) {
        //调用系统相机
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = new File(
                    Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    CAMERA_FILE_NAME);
            cameraImagePath = file.getPath();
            if (Build.VERSION.SDK_INT >= 24) {
                Uri uri = FileProvider.getUriForFile(getActivity(), "com.dalriren.vrmeet.FileProvider", file);
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }
        }
        startActivityForResult(intentCamera, requestCode);
    }

    //打开相册
    private void openAlbum(int requestCode) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, requestCode);
    }

    //上传照片
    final void uploadCapturedPhoto() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = new File(
                    Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    CAMERA_FILE_NAME);
            if (file.exists()) {
                uploadFromUri(Uri.fromFile(file));
            }
        } else {
            Toast.makeText(mActivity,
                    "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT)
                    .show();
        }

    }

    /**
     * 將bitmap保存成文件并返回该文件
     */
    public File saveBitmap(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory(),fileName+".jpg");
        if (file.exists()) {
            file.delete();
        }
        if (bitmap != null) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                int b=out.toByteArray().length/1024;
                Log.e("上传文件","Aaa-----------"+b);
                try {
                    FileOutputStream outfile=new FileOutputStream(file);
                    outfile.write(out.toByteArray());
                    outfile.flush();
                    outfile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * 将图片地址，转成bitmap
     */
    private Bitmap decodeUriBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 2;
            bitmap = BitmapFactory.decodeStream(mActivity.getContentResolver().openInputStream(uri), null, opts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return bitmap;
        }
        bitmap = PhotoBitmapUtils.rotaingImageView(imageDegree, bitmap);
        return bitmap;
    }
}
