/*
 * Receives a file handed to the app through an intent and uploads it. onCreate binds the views and
 * calls handleIntentFile. That method sends users who are not logged in to the login screen;
 * otherwise it turns the intent's URI into a path and asks for a file name. Confirming the dialog
 * calls checkAndUpload, which accepts only listed extensions and existing non-empty files, then
 * shows the progress dialog and starts uploadFile. The callback classes then update the progress
 * dialog and the success label through package-visible fields.
 */
package com.dalriren.vrmeet.activity.mine;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.login.LoginActivity;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.utils.FileUtils;
import com.dalriren.vrmeet.utils.SystemUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.okhttplib.HttpInfo;
import com.okhttplib.OkHttpUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpFileActivity extends BaseDataActivity{
    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_topbar_right)
    TextView tvTopbarRight;
    @BindView(R.id.tv_up_file_succeed)
    TextView tvUpFileSucceed;

    /**
     * Created lazily by showProgress and then reused; the upload callback updates and dismisses
     * it, so it must exist before uploadFile starts.
     */
    protected ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_up_file);
        ButterKnife.bind(this);

        tvTitle.setText("文件上传");
        handleIntentFile();
    }

    @Override
    public void onResume() {
        // Checked on every resume as well as at creation, so returning to this screen while still
        // logged out opens the login screen again.
        if (!UserModel.isLogin()) {
            ToastUtils.toast("请先登录");
            startActivity(new Intent(UpFileActivity.this, LoginActivity.class));
        }
        super.onResume();

    }

    /**
     * 应用程序在已经打开的情况下，从另一个应用程序中获取文件并处理
     */
    String tempFileName = "temp_mine_file";//上传文件名称前缀
    /**
     * Set only when the launching intent carries a URI; otherwise it stays null.
     */
    private String filePath = null;
    private void handleIntentFile() {
        if (!UserModel.isLogin()) {
            ToastUtils.toast("请先登录");
            startActivity(new Intent(UpFileActivity.this, LoginActivity.class));
        } else {
            Intent intent = getIntent();
            Uri uri = intent.getData();
            // Without a URI nothing further happens and the screen stays idle.
            if (uri != null) {
                filePath = FileUtils.getPath(ctx, uri);
                showFileNameDialog(filePath);
            }
        }
    }

    @OnClick({R.id.img_topbar_back,R.id.tv_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.tv_topbar_right:
                finish();
                break;
        }
    }


    private void uploadFile(String filePath, String fileName) {
        String url = "https://api.files.example/api/file/upload?modelType=member";
        // The multipart file key is the same name that is sent as the file_name parameter.
        String  fileKey = fileName;//文件名
        Map<String, String> params = new HashMap<>();
        params.put("file_name", fileName);

        HttpInfo info = HttpInfo.a()
                .a(url)
                .a(params)
                .b(SystemUtils.getHeads())
                .a(fileKey, filePath, new UpFileActivity$1(this))
                .a();
        OkHttpUtil.a(this).c(info);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    private void showFileNameDialog(final String path) {
        final EditText nameInput = new EditText(this);
        nameInput.setHint("输入文件名称");
        nameInput.setTextSize(13);
        ToastUtils.setMargins(nameInput,30,0,30,0);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through its buttons; Cancel just closes it and
        // no upload happens.
        builder.setCancelable(false);
        builder.setMessage("给将要上传的文件设置名称：")
                .setView(nameInput)
                .setNegativeButton("取消",null);

        builder.setPositiveButton("确定", new UpFileActivity$2(this, nameInput, path));
        builder.show();
    }

    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(progressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMax(100);
            progressDialog.setMessage(message);
            progressDialog.setCancelable(false);
            progressDialog.setOnKeyListener(new UpFileActivity$3(this));
        }

        // Shown on every call, even when the dialog already exists, and always with the message it
        // was first built with.
        progressDialog.show();
    }

    final void checkAndUpload(String path) {
        System.out.println("文件路径------------------------" + path);
        if (path != null && ""!= path) {//上传文件处理
            // 判断是否是支持的格式
            String sub = path.substring(path.lastIndexOf(".") + 1, path.length());
            if (!sub.equals("png")
                    && !sub.equals("jpg")
                    && !sub.equals("doc")
                    && !sub.equals("docx")
                    && !sub.equals("ppt")
                    && !sub.equals("pptx")
                    && !sub.equals("xlsx")
                    && !sub.equals("xls")
                    && !sub.equals("pdf")
                    && !sub.equals("mp4")
                    && !sub.equals("avi")
                    && !sub.equals("rmvb")) {
                ToastUtils.toast("格式不支持，请重新上传！");
            } else {
                File f = new File(path);
                // 判断文件是否存在切不为空
                if (f.exists() && f.length()> 0) {

                    showProgress("正在上传");
                    //开始上传
                    String fileName = tempFileName + "." + sub;
                    uploadFile(path, fileName);
                }
            }
        }

    }
}
