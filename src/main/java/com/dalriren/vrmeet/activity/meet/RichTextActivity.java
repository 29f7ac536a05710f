/*
 * Hosts a rich-text editor that loads HTML passed in by the caller, lets the user toggle bold and
 * underline, choose a font size and text colour from bottom dialogs, and insert images, then
 * returns the edited HTML as the activity result. Image insertion is a chain: the picker popup
 * starts the camera or gallery, onActivityResult sends the picture to a crop activity, and the
 * crop output is decoded at reduced size, saved as a temporary JPEG and uploaded. The upload reply
 * arrives in onEventMainThread, which inserts the returned path and posts message 1 to the handler
 * to reset the formatting toolbar. Formatting state lives in static fields, so it is shared across
 * instances and only partly reset in onCreate.
 */
package com.dalriren.vrmeet.activity.meet;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.meet.RichColorBean;
import com.dalriren.vrmeet.bean.newmine.FileDetailBean;
import com.dalriren.vrmeet.richeditor.RichEditor;
import com.dalriren.vrmeet.utils.FilePathUtil;
import com.dalriren.vrmeet.utils.KeyBoardUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.Tools;
import com.dalriren.vrmeet.widget.SelectPicPopupWindow;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 富文本编辑
 */
public class RichTextActivity extends BaseDataActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate, so it is null before that call.
     */
    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_topbar_right)
    TextView tvRight;

    // 富文本自定义控件
    RichEditor editor;
    //富文本传递内容
    private String html;
    //加粗
    ImageButton boldButton;
    //下划线
    ImageButton underlineButton;
    //插入图片
    private ImageButton imageButton;
    //字体颜色
    Button colorButton;

    //下划线 默认未选中false 选中true
    static boolean underline = false;
    //字体加粗 默认未选中false 选中true
    static boolean bold = false;
    // 字号默认值
    static int fontSize = 2;
    //当前选中颜色的下标
    static int selectedColorIndex = 14;
    //字号Dialog 选中 默认是中号
    ImageView sizeCheck1, sizeCheck2, sizeCheck3, sizeCheck4;
    // 文件选择打开相机,相册，拍照保存路径等
    SelectPicPopupWindow picPopup;
    /**
     * onActivityResult matches the literal values 100, 101 and 103 rather than these constants, so
     * changing a value here means changing the switch too.
     */
    private static final int requestCamera = 100;
    private static final int requestGallery = 101;
    private static final int requestCrop = 103;
    /**
     * Shared by takePhoto, which has the camera write here, and cropCapturedPhoto, which reads it
     * back; the picker deletes it before each pick.
     */
    private static final String photoFileName = "meet_img.jpg";
    /**
     * Every cropped image is re-encoded into this one file on external storage and that file is
     * what gets uploaded.
     */
    private static final String tempImageName = "temp_meet_img.png";
    /**
     * The crop activity writes its result to this fixed location, and handleCropResult reads it
     * back from here rather than from the returned Intent.
     */
    Uri cropOutputUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop_meet_img.jpg"));
    // 颜色资源数组
    private int[] colorResIds;
    //图片上传存值
    private FileDetailBean uploadedFile;
    // 上传后图片的路径
    private String uploadedPath;
    //列表适配器
    private CommonAdapter colorAdapter;
    //颜色列表
    private GridView colorGrid;

    public static final int requestCode = 51;

    /**
     * Filled once by loadColors in the order of colorResIds, so a grid position,
     * selectedColorIndex and a list index all refer to the same colour; the default index 14 needs
     * at least 15 entries, and there are 18.
     */
    List<RichColorBean> colorList = new ArrayList<>();

    // 重置加粗、下划线、字号和颜色状态
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        // Created on the main thread, so messages sent from the worker thread in onEventMainThread
        // are handled here on the UI thread where the views may be touched.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The icons are set to the inactive state, matching the flags cleared below.
                    boldButton.setImageResource(R.mipmap.icon_rich_bold);
                    underlineButton.setImageResource(R.mipmap.icon_rich_underline);
                    // These flags are static, so they are shared by all instances; they are
                    // cleared in onCreate and by this reset.
                    bold = false;
                    underline = false;
                    // Size 2 is the value whose check mark is the third row of the size dialog.
                    fontSize = 2;
                    editor.setFontSize(fontSize);
                    // selectedColorIndex is not reset, so the colour the user last chose is
                    // applied again to the editor and the button.
                    colorButton.setTextColor(colorList.get(selectedColorIndex).getColor());
                    editor.setTextColor(colorList.get(selectedColorIndex).getColor());
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_richtext);
        ButterKnife.bind(this);
        tvTitle.setText("会议介绍");
        tvRight.setText("完成");
        tvRight.setVisibility(View.VISIBLE);
        //初始化Dialog
        pd = Tools.initDialog(this, null);
        // 传递参数
        html = getIntent().getStringExtra("str");
        // These statics survive from an earlier instance and are cleared for each new screen;
        // fontSize and selectedColorIndex are not cleared and carry over.
        bold = false;
        underline = false;
        // initViews must run before bindListeners, because the listeners are set on buttons it
        // looks up.
        initViews();
        bindListeners();
        // Fills colorList here so the handler reset can index it even if the colour dialog was
        // never opened.
        loadColors();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        editor = (RichEditor) findViewById(R.id.editor);
        // The editor is initialised before its font size, padding and content are set.
        editor.initEditor();
        editor.setEditorFontSize(14);
        editor.setPadding(5, 10, 10, 20);
        if (html.length() > 0) {
            editor.setHtml(html);
        }
        boldButton = (ImageButton) findViewById(R.id.action_bold);
        // The underline toggle is wired to the view with id action_italic, and onClick matches
        // that same id.
        underlineButton = (ImageButton) findViewById(R.id.action_italic);
        imageButton = (ImageButton) findViewById(R.id.action_image);
        colorButton = (Button) findViewById(R.id.action_color);
    }

    /**
     * 设置监听
     */
    private void bindListeners() {
        boldButton.setOnClickListener(this);
        underlineButton.setOnClickListener(this);
        imageButton.setOnClickListener(this);
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.img_topbar_back, R.id.tv_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.tv_topbar_right:
                Intent data = new Intent();
                //把返回数据存入Intent
                data.putExtra("info", editor.getHtml());
                // The caller receives result code 3 with the editor HTML under the "info" key; the
                // back arrow finishes without setting any result.
                setResult(3, data);
                KeyBoardUtils.closeKeybord(editor, this);
                finish();
                break;
        }
    }

    /**
     * 开启Dialog 设置字号大小
     *
     * @param view
     */
    public void setFontSize(View view) {
        // Closes the keyboard first so the bottom dialog is not covered by it.
        KeyBoardUtils.closeKeybord(editor, RichTextActivity.this);
        showFontSizeDialog();
    }

    /**
     * 开启Dialog 设置字体颜色
     *
     * @param view
     */
    public void setFontColor(View view) {
        KeyBoardUtils.closeKeybord(editor, RichTextActivity.this);
        showColorDialog();
    }

    /**
     * 加粗 、下划线、插入图片设置监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bold:
                // The icon is chosen from the flag before it flips: with bold false the active
                // icon is shown and bold then becomes true. The flag only mirrors the toolbar;
                // editor.setBold is what changes the text.
                boldButton.setImageResource(bold ? R.mipmap.icon_rich_bold : R.mipmap.icon_rich_bold_ed);
                editor.setBold();
                bold = !bold;
                break;
            case R.id.action_italic:
                // Same pattern as bold: the icon is picked from the old value and the flag is then
                // inverted.
                underlineButton.setImageResource(underline ? R.mipmap.icon_rich_underline : R.mipmap.icon_rich_underline_ed);
                editor.setUnderline();
                underline = underline ? false : true;
                break;
            case R.id.action_image:
                KeyBoardUtils.closeKeybord(editor, RichTextActivity.this);
                // A new popup is built on each click, and pickerClickListener dismisses whichever
                // one this field holds, so it must be assigned before the popup can be clicked.
                picPopup = new SelectPicPopupWindow(RichTextActivity.this, pickerClickListener, false);
                // 设置layout在PopupWindow中显示的位置
                picPopup.showAtLocation((View) findViewById(R.id.ly_create_daloglayouts), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;

        }
    }

    /**
     * 上传图片
     *
     * @param file
     */
    private void uploadImage(File file) {
        pd.show();
        String url = "https://api.upload.example/api/file/upload?modelType=normal";
        // The tag "rich_pic_up" is how the reply is routed back to onEventMainThread, and the
        // TypeToken gives Gson the generic type BaseBodyBean<FileDetailBean> to parse the response
        // into.
        loadSimplyData(this, 2, url, null, file, "rich_pic_up", new TypeToken<BaseBodyBean<FileDetailBean>>() {
        }.getType());
    }

    /**
     * 接收数据返回事件
     *
     * @param base
     */
    @Override
    public void onEventMainThread(BaseBean base) {
        super.onEventMainThread(base);
        // Only the upload tag is handled here; every other event goes only to the superclass.
        switch (base.getEventTag()) {
            // 图片上传数据返回
            case "rich_pic_up":
                BaseBodyBean<FileDetailBean> uploadPicBeanBase = (BaseBodyBean<FileDetailBean>) base;
                // The response code is compared as the string "200"; any other code shows the
                // failure toast and inserts nothing.
                if (uploadPicBeanBase.getHeadBaseBean().getCode().toString().equals("200")) {
                    // Takes the first body entry, so a success reply must carry at least one file.
                    uploadedFile = uploadPicBeanBase.getBody().get(0);
                    uploadedPath = uploadedFile.getFilePath();
                    // The uploaded file path is inserted as the image source with the alt text
                    // "图片".
                    editor.insertImage(uploadedPath, "图片");
                } else {
                    ToastUtils.toast("图片上传失败，请重新上传");
                }
                // The progress dialog shown by uploadImage is dismissed on both success and
                // failure.
                if (pd != null) {
                    pd.dismiss();
                }
                FilePathUtil.deletePicTwo();
                // The reset is posted from a separate thread, so the handler runs it on the main
                // thread after this event has finished, once the image insert has been issued.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                    }
                }).start();
                break;
        }
    }

    /**
     * 返回图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 (camera) crops the saved photo file, 101 (gallery) crops the returned URI,
        // and 103 (crop) decodes and uploads the crop output; every crop is started with 103 so
        // its result lands in the third case.
        switch (requestCode) {
            // resultCode is not checked here; a camera return only proceeds if cropCapturedPhoto
            // finds the photo file, which the picker deleted beforehand.
            case 100:
                cropCapturedPhoto(103);
                break;
            case 101:
                // A gallery return with no Intent, such as a cancelled pick, skips cropping.
                if (data != null) {
                    cropImage(data.getData(), 103);
                }
                break;
            case 103:
                // The Intent only gates the step; handleCropResult reads the image from
                // cropOutputUri, and the 1 tells it to upload.
                if (data != null) {
                    handleCropResult(data, 1);
                }
                break;
        }
    }

    /**
     * 显示颜色选择器
     */
    private void showColorDialog() {
        // A new dialog and adapter are built on every opening, so the check mark always reflects
        // the current selectedColorIndex.
        final Dialog dialog = new Dialog(RichTextActivity.this, R.style.noticeDialog);
        dialog.setContentView(R.layout.alert_rich_color_dialog);
        colorGrid = (GridView) dialog.findViewById(R.id.gv_color);
        // Must run after colorGrid is looked up, because it sets the adapter on that grid.
        setupColorAdapter();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        dialog.show();
        colorGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid adapter is backed by colorList itself, so the clicked position indexes
                // it directly.
                editor.setTextColor(colorList.get(position).getColor());
                selectedColorIndex = position;
                colorButton.setTextColor(colorList.get(position).getColor());
                dialog.cancel();
                // Reopens the keyboard so typing continues in the new colour.
                KeyBoardUtils.openKeybord(editor, RichTextActivity.this);
            }
        });
        ((TextView) dialog.findViewById(R.id.set)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * 设置颜色Dialog
     */
    private void setupColorAdapter() {
        // Calling loadColors again is a no-op once the list is filled.
        loadColors();
        colorAdapter = new CommonAdapter<RichColorBean>(this, R.layout.item_rich_color, colorList) {
            @Override
            protected void convert(ViewHolder holder, RichColorBean t, int index) {
                TextView colorBox = holder.getView(R.id.tv_rich_color);
                TextView colorEd = holder.getView(R.id.tv_rich_color_ed);
                // Only the item at selectedColorIndex shows its check mark; every other item hides
                // it.
                if (selectedColorIndex == index) {
                    colorEd.setVisibility(View.VISIBLE);
                } else {
                    colorEd.setVisibility(View.GONE);
                }
                ((GradientDrawable) colorBox.getBackground()).setColor(t.getColor());
            }
        };
        //传递给GridView适配器
        colorGrid.setAdapter(colorAdapter);
        colorAdapter.notifyDataSetChanged();
    }

    /**
     * 加载颜色
     */
    private void loadColors() {
        initColorResources();
        //已加载过则不重复添加
        if (colorList.size() < 1) {
            for (int i = 0; i < colorResIds.length; i++) {
                RichColorBean colorBean = new RichColorBean();
                // Resolves each resource id to its ARGB colour value.
                colorBean.setColor(getResources().getColor(colorResIds[i]));
                colorList.add(colorBean);
            }
        }
    }

    /**
     * 初始化颜色资源id
     */
    private void initColorResources() {
        // The order of these 18 ids fixes the grid positions and the meaning of
        // selectedColorIndex.
        int[] colorResIds = {R.color.color1, R.color.color2, R.color.color3, R.color.color4, R.color.color5, R.color.color6,
                R.color.color7, R.color.color8, R.color.color9, R.color.color10, R.color.color11, R.color.color12,
                R.color.color13, R.color.color14, R.color.color15, R.color.color16, R.color.color17, R.color.color18};
        this.colorResIds = colorResIds;
    }

    /**
     * 显示字号大小Dialog
     */
    private void showFontSizeDialog() {
        final Dialog dialog = new Dialog(RichTextActivity.this, R.style.noticeDialog);
        dialog.setContentView(R.layout.alert_rich_size_dialog);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        dialog.show();
        RelativeLayout sizeLayout1 = (RelativeLayout) dialog.findViewById(R.id.ll_rich_size1);
        RelativeLayout sizeLayout2 = (RelativeLayout) dialog.findViewById(R.id.ll_rich_size2);
        RelativeLayout sizeLayout3 = (RelativeLayout) dialog.findViewById(R.id.ll_rich_size3);
        RelativeLayout sizeLayout4 = (RelativeLayout) dialog.findViewById(R.id.ll_rich_size4);
        sizeCheck1 = (ImageView) dialog.findViewById(R.id.iv_rich_size1_ed);
        sizeCheck2 = (ImageView) dialog.findViewById(R.id.iv_rich_size2_ed);
        sizeCheck3 = (ImageView) dialog.findViewById(R.id.iv_rich_size3_ed);
        sizeCheck4 = (ImageView) dialog.findViewById(R.id.iv_rich_size4_ed);
        // 根据当前字号显示选中标记
        if (fontSize == 4) {
            sizeCheck1.setVisibility(View.VISIBLE);
            sizeCheck4.setVisibility(View.GONE);
            sizeCheck3.setVisibility(View.GONE);
            sizeCheck2.setVisibility(View.GONE);
        } else if (fontSize == 3) {
            sizeCheck2.setVisibility(View.VISIBLE);
            sizeCheck4.setVisibility(View.GONE);
            sizeCheck3.setVisibility(View.GONE);
            sizeCheck1.setVisibility(View.GONE);
        } else if (fontSize == 2) {
            sizeCheck3.setVisibility(View.VISIBLE);
            sizeCheck2.setVisibility(View.GONE);
            sizeCheck4.setVisibility(View.GONE);
            sizeCheck1.setVisibility(View.GONE);
        } else if (fontSize == 1) {
            sizeCheck4.setVisibility(View.VISIBLE);
            sizeCheck3.setVisibility(View.GONE);
            sizeCheck2.setVisibility(View.GONE);
            sizeCheck1.setVisibility(View.GONE);

        }
        sizeLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row applies its size to the editor and records it in the static fontSize,
                // which sets the check mark the next time the dialog opens.
                editor.setFontSize(4);
                fontSize = 4;
                dialog.cancel();
                KeyBoardUtils.openKeybord(editor, RichTextActivity.this);
            }
        });
        sizeLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setFontSize(3);
                fontSize = 3;
                dialog.cancel();
                KeyBoardUtils.openKeybord(editor, RichTextActivity.this);
            }
        });
        sizeLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setFontSize(2);
                fontSize = 2;
                dialog.cancel();
                KeyBoardUtils.openKeybord(editor, RichTextActivity.this);
            }
        });
        sizeLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setFontSize(1);
                fontSize = 1;
                dialog.cancel();
                KeyBoardUtils.openKeybord(editor, RichTextActivity.this);
            }
        });
        ((TextView) dialog.findViewById(R.id.set)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

    /**
     * 选择、点击事件监听
     */
    private View.OnClickListener pickerClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            // The popup is dismissed before either action starts.
            picPopup.dismiss();
            switch (v.getId()) {
                case R.id.item_details_1:
                    // Deleting the old photo means the existence check in cropCapturedPhoto only
                    // passes when the camera has written a new one.
                    File f1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photoFileName);
                    if (f1.exists()) {
                        f1.delete();
                    }
                    takePhoto(requestCamera);
                    break;
                case R.id.item_details_2:
                    File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), photoFileName);
                    if (f.exists()) {
                        f.delete();
                    }
                    pickImage(requestGallery);
                    break;
            }

        }
    };

    /**
     * 照相机
     */
    final void takePhoto(int code) {
        // EXTRA_OUTPUT is added only when storage is mounted; otherwise the camera is started
        // without a target file.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file = new File(path, photoFileName);
            if (Build.VERSION.SDK_INT >= 24) {
                //7.0及以上
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ctx, "com.dalriren.vrmeet.FileProvider", file));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            }
        }
        startActivityForResult(intent, code);
    }

    /**
     * 获取图库图片
     */
    final void pickImage(int code) {
        Intent intent = new Intent();
        intent.setType("image/*");// 相片类型
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, code);
    }

    /**
     * 裁剪拍照所得照片
     *
     * @param code
     */
    private void cropCapturedPhoto(int code) {
        // Without mounted storage the crop is skipped and a toast reports that no storage card was
        // found.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file = new File(path, photoFileName);
            if (file.exists()) {
                Uri uri = null;
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(ctx, "com.dalriren.vrmeet.FileProvider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                cropImage(uri, code);
            }
        } else {
            Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 裁剪保存
     */
    public void cropImage(Uri uri, int outputX) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", true);
        int flag = Intent.FLAG_GRANT_READ_URI_PERMISSION;
        // The read grant lets the crop app open content URIs produced by FileProvider.
        intent.addFlags(flag);
        //这个属性是设置裁剪中间那个框是否可以拉伸
        intent.putExtra("scale", true);
        // Intent extras keep the last value put for a key, so "return-data" ends up false and the
        // crop result is written to cropOutputUri instead of being returned in the Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropOutputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        // The parameter outputX is used as the request code; callers pass 103, which
        // onActivityResult sends to handleCropResult.
        startActivityForResult(intent, outputX);
    }

    /**
     * 生成相应图片
     */
    private void handleCropResult(Intent data, int requestCode) {
        // 读取裁剪结果
        if (cropOutputUri != null) {
            // Returns null if the crop output cannot be opened, in which case nothing is saved or
            // uploaded.
            Bitmap extra = decodeScaledBitmap(cropOutputUri);
            if (extra != null) {
                File cropFile = saveBitmapToFile(extra);
                // Only request 1, which onActivityResult passes, leads to an upload.
                if (requestCode == 1) {
                    uploadImage(cropFile);
                }
            }
        }
    }

    /**
     * 保存文件
     */
    public File saveBitmapToFile(Bitmap bmp) {
        // The old temp file is removed first so the write starts from an empty file.
        File tempDir = new File(Environment.getExternalStorageDirectory(), tempImageName);
        if (tempDir.exists()) {
            tempDir.delete();
        }
        if (bmp != null) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // 图片过大压处理，超过200KB
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                if (baos.toByteArray().length / 1024 > 200) {
                    Log.e("test", "Aaa" + baos.toByteArray().length / 1024);
                    baos.reset();
                    bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
                }
                Log.e("test", "Aaa" + baos.toByteArray().length / 1024);
                try {
                    // Write errors are only logged, and the File is returned whether or not the
                    // write succeeded or the bitmap was null.
                    FileOutputStream fos = new FileOutputStream(tempDir);
                    fos.write(baos.toByteArray());
                    fos.flush();
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return tempDir;
    }

    /**
     * 按2倍缩小解码图片
     */
    private Bitmap decodeSampledBitmap(Uri selectedImage) {
        Bitmap bmp = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves each dimension, so a 2000x1500 image decodes as 1000x750, a
            // quarter of the pixels.
            options.inSampleSize = 2;
            InputStream in = getContentResolver().openInputStream(selectedImage);
            bmp = BitmapFactory.decodeStream(in, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * 压缩
     */
    public Bitmap decodeScaledBitmap(Uri selectedImage) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bmp = null;
        try {
            InputStream in = getContentResolver().openInputStream(selectedImage);
            // This first full decode fills outWidth and outHeight in options, which the sample
            // size below is computed from.
            bmp = BitmapFactory.decodeStream(in, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        options.inJustDecodeBounds = true;
        //outWidth，为图片的宽度
        int w = options.outWidth;
        //outHeight为图片的高度
        int h = options.outHeight;
        //压缩参数
        int hh = 600;
        int ww = 500;
        //inSampleSize 1是1：1，2是1：2
        int be = 1;
        // The longer side is divided by its limit: a 2000x1500 landscape gives 2000 / 500 = 4,
        // rounded to 4 below, decoding at 500x375; a 1200x1800 portrait gives 1800 / 600 = 3, also
        // rounded to 4, giving 300x450. Square images keep a factor of 1.
        if (w > h && w > ww) {
            be = options.outWidth / ww;
        } else if (w < h && h > hh) {
            be = options.outHeight / hh;
        }
        // The factor is snapped to a power of two: 5 or more becomes 8, 3 to 4 becomes 4, 2 stays
        // 2, and 0 or less becomes 1.
        if (be >= 5) be = 8;
        else if (3 <= be && be < 5) be = 4;
        else if (2 <= be && be < 3) be = 2;
        else if (be <= 0) be = 1;
        //重新赋值
        options.inSampleSize = be;
        //将inJustDecodeBounds改为false，进行完整读取图片。
        options.inJustDecodeBounds = false;
        //重新读取图片
        try {
            // The stream is opened again because the first decode has already read it.
            InputStream inStream = getContentResolver().openInputStream(selectedImage);
            bmp = BitmapFactory.decodeStream(inStream, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    /**
     * 按下返回键触发
     *
     * @param keyCode
     * @param event
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of the back key is handled; held repeats fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // When the editor returns null HTML the screen just closes; otherwise a dialog with
            // the string mine_name_dialog_ts is shown and the screen stays open.
            if (editor.getHtml() == null) {
                finish();
            } else {
                ToastUtils.showDiaLog(RichTextActivity.this, getString(R.string.mine_name_dialog_ts).toString());
            }
            // Returning true consumes the key, so the default back handling does not also finish
            // the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
