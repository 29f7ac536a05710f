/*
 * Shows the current member's profile screen, where the member can replace the head image or open
 * the edit and 3D screens. Each request goes out through loadSimplyData with a tag and a Gson
 * type. onEventMainThread then routes the parsed response by that tag to update the views and the
 * cached UserModel. A new head image goes from the camera or album through onActivityResult into
 * the system crop activity, which writes to cropUri; that image is then decoded, recompressed to a
 * temp file and uploaded. The upload response triggers a detail reload, and so does a local
 * broadcast received while the activity is alive.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.image.MeetImageActivity;
import com.dalriren.vrmeet.activity.mine.CMineMobileActivity;
import com.dalriren.vrmeet.activity.mine.CMineNameActivity;
import com.dalriren.vrmeet.activity.mine.CMinePositionActivity;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.meet.UpFileBean;
import com.dalriren.vrmeet.bean.newmine.FileDetailBean;
import com.dalriren.vrmeet.bean.newmine.FirmGroupBean;
import com.dalriren.vrmeet.bean.newmine.Image3DBean;
import com.dalriren.vrmeet.bean.newmine.MineDetailsBean;
import com.dalriren.vrmeet.utils.FilePathUtil;
import com.dalriren.vrmeet.utils.GlideUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.widget.SelectPicPopupWindow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mmw.twone.meeting3dsdk.Activity.NativeActivityInstance;

//个人信息
public class MineDetailsActivity extends BaseDataActivity {
    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;//标题
    @BindView(R.id.iv_mine_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_mine_name_txt)
    TextView mTvNameTxt;
    @BindView(R.id.tv_mine_mobile_txt)
    TextView mTvMobileTxt;
    @BindView(R.id.tv_mine_meetno_txt)
    TextView mTvMeetnoTxt;
    @BindView(R.id.tv_mine_post_txt)
    TextView mTvPostTxt;

    /**
     * Name of the recompressed image written to the external storage root before upload; it is
     * passed to FilePathUtil.deletePicTwo once the upload response arrives.
     */
    private static final String TEMP_IMG_NAME = "temp_mine_img.png";
    /**
     * Camera output name in the public DCIM folder; openCamera, cropCameraPhoto and
     * pickClickListener each build the same path from it, so they must stay in step.
     */
    private static final String MINE_IMG_NAME = "mine_img.jpg";
    /**
     * Request codes that onActivityResult uses to tell camera, album and crop results apart.
     */
    private static final int REQUEST_CAMERA = 100, REQUEST_ALBUM = 101, REQUEST_CROP = 103;
    public static String appDir = Environment.getExternalStorageDirectory() + "/com.huiba/";

    /**
     * Reloads the member details whenever a local broadcast with the action registered in onCreate
     * arrives; it is registered in onCreate and removed in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadUserDetail();
        }
    };

    /**
     * Fixed output file for the crop activity: cropImage passes it as EXTRA_OUTPUT and
     * handleCroppedImage decodes from it, not from the crop result Intent.
     */
    Uri cropUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "crop_mine_img.jpg"));
    private UpFileBean upFile;
    private Image3DBean image3D;
    SelectPicPopupWindow picPopup;
    /**
     * Latest member details from the server, replaced on every successful user_detail response and
     * read by the edit and preview handlers.
     */
    MineDetailsBean mineDetails;
    private String memberId = "";
    private String headImgUrl = "";
    private FirmGroupBean firmGroup = null;

    /**
     * 生命周期
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_details);
        ButterKnife.bind(this);
        tvTitle.setText("个人信息");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("com.dalriren.vrmeet.fragment.MineFragment"));
        // Responses to both requests arrive later in onEventMainThread under the tags user_detail
        // and firm_group_list_id.
        loadUserDetail();
        loadFirmGroupList();
    }

    /**
     * 要求网络
     */
    final void loadUserDetail() {
        String url = "https://api.meetapp.example/api/member/detail";
        // The response body is parsed as a list of MineDetailsBean, of which onEventMainThread
        // reads only the first element.
        loadSimplyData(this, 1, url, null, "user_detail", new TypeToken<BaseBodyBean<MineDetailsBean>>() {
        }.getType());
    }

    private void load3DImage() {
        String url = "https://api.meetapp.example/api/member/3dImage";
        loadSimplyData(this, 1, url, null, "3d_image", new TypeToken<BaseBodyBean<Image3DBean>>() {
        }.getType());
    }

    private void uploadHeadImg(File file) {
        String url = "https://api.meetapp.example/api/file/upload?modelType=headImg";
        // The upload response carries the stored path in its first FileDetailBean, which
        // onEventMainThread copies into the cached member's headImg.
        loadSimplyData(this, 2, url, null, file, "up_mine_img", new TypeToken<BaseBodyBean<FileDetailBean>>() {
        }.getType());//2為文件上傳
    }

    private void loadFirmGroup() {
        String url = "https://api.meetapp.example/api/companyGroup/detail";
        loadSimplyData(this,1,url,null,"get_firm_group",new TypeToken<BaseBodyBean<FirmGroupBean>>(){}.getType());
    }

    /**
     * 载入用户会所信息
     */

    private void loadFirmGroupList() {
        Type type = new TypeToken<BaseBodyBean<FirmGroupBean>>(){}.getType();
        String url = "https://api.meetapp.example/api/companyGroup/list";
        Map<String,String> params = new HashMap<>();
        // Expects UserModel.getMine() to already hold the current member, since its id is read
        // without a null check and sent as memberId.
        MineDetailsBean userModel = UserModel.getMine();
        String id = userModel.getId();
        params.put("memberId",id);
        loadSimplyData(this, 1, url, params,"firm_group_list_id", type);
    }

    @Override
    public void onEventMainThread(BaseBean baseBean) {
        super.onEventMainThread(baseBean);
        // Dispatches on the tag each request was sent with; other tags are ignored after the base
        // class has handled the event.
        switch (baseBean.getEventTag()) {
            case "user_detail":
                // Only a head code of "200" updates the views; any other code leaves the previous
                // values on screen.
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    mineDetails = ((BaseBodyBean<MineDetailsBean>) baseBean).getBody().get(0);
                    memberId = mineDetails.getId().toString();
                    // When isLoginByWx is "1" and the server head image is empty, the cached
                    // user's headImgWx is shown instead; otherwise the server value is used as is.
                    String imgUrl = UserModel.isLoginByWx().equals("1") ? (mineDetails.getHeadImg().isEmpty() ? UserModel.getUser().getHeadImgWx() : mineDetails.getHeadImg()) : mineDetails.getHeadImg();
                    GlideUtils.getInstance().LoadContextCircleBitmap(this, imgUrl, mIvPic, R.mipmap.img_user_default);
                    String name = mineDetails.getRealName();
                    mTvNameTxt.setText(name);
                    String num = mineDetails.getMobile();
                    // Only 11-character numbers are masked, keeping the first three and last four
                    // characters: 12345678901 becomes 123****8901; any other length is shown
                    // unchanged.
                    String num2 = num.length() != 11 ? num : num.substring(0, 3) + "****" + num.substring(7, num.length());
                    mTvMobileTxt.setText(num2);
                    mTvPostTxt.setText(mineDetails.getPosition());
                }
                break;
            case "up_mine_img":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    loadUserDetail();//刷新顯示圖片地址
                    ToastUtils.toast("上传成功");
                    BaseBodyBean<FileDetailBean> bbb = (BaseBodyBean<FileDetailBean>) baseBean;
                    // Copies the new file path into the cached member so UserModel holds it
                    // without waiting for the detail reload.
                    MineDetailsBean mine = UserModel.getMine();
                    mine.setHeadImg(bbb.getBody().get(0).getFilePath());
                    UserModel.setMine(mine);
                } else {
                    // A failed upload still reloads the details, so the preview bitmap set in
                    // handleCroppedImage is replaced by the server image.
                    loadUserDetail();
                }
                //刪除臨時圖片
                FilePathUtil.deletePicTwo(TEMP_IMG_NAME, "crop_mine_img.jpg");
                break;
            case "3d_image":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    image3D = ((BaseBodyBean<Image3DBean>) baseBean).getBody().get(0);
                    MineDetailsBean mine = UserModel.getMine();
                    // The member key is stored in UserModel before NativeActivityInstance is
                    // launched; no screen opens unless the code is "200".
                    mine.setMemberKey(image3D.getMemberKey());
                    UserModel.setMine(mine);
                    Intent intent = new Intent(ctx, NativeActivityInstance.class);
                    intent.putExtra("FLAG", 0);
                    intent.putExtra("isLandScape", false);//是否是橫屏
                    startActivity(intent);
                }
                break;
            case "firm_group_list_id":
                if (baseBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    // Only the first group of the list is kept; it is cached in UserModel and its
                    // name is shown in the meeting-number row.
                    firmGroup = ((BaseBodyBean<FirmGroupBean>)baseBean).getBody().get(0);
                    if(firmGroup!=null) {
                        UserModel.setFirm(firmGroup);
                        mTvMeetnoTxt.setText(firmGroup.getName());
                    }
                } else{
                    // On failure the server message is shown as a toast.
                    ToastUtils.toast(baseBean.getHeadBaseBean().getMsg().toString());
                }
                break;
        }
    }

    @OnClick({R.id.rl_mine_pic, R.id.rl_mine_name, R.id.rl_mine_3d, R.id.rl_mine_meetno, R.id.rl_mine_mobile, R.id.rl_mine_post, R.id.img_topbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back://返回
                finish();
                break;
            case R.id.rl_mine_pic:
                picPopup = new SelectPicPopupWindow(this, pickClickListener, true);
                // The popup is anchored to the bottom centre of the ly_create_daloglayouts view.
                picPopup.showAtLocation((View) this.findViewById(R.id.ly_create_daloglayouts), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.rl_mine_name:
                // mineDetails stays null until the first successful detail response, so taps on
                // name, position, mobile or preview are ignored until then.
                if (mineDetails == null) break;
                startActivity(new Intent(this, CMineNameActivity.class).putExtra("name", mineDetails.getRealName()));
                break;
            case R.id.rl_mine_post:
                if (mineDetails == null) break;
                // A null position is sent as an empty string, so the edit screen always receives a
                // String extra.
                String post = (mineDetails.getPosition() != null ? mineDetails.getPosition().toString() : "");
                startActivity(new Intent(this, CMinePositionActivity.class).putExtra("position", post));
                break;
            case R.id.rl_mine_mobile:
                if (mineDetails == null) break;
                startActivity(new Intent(this, CMineMobileActivity.class).putExtra("mobile", mineDetails.getMobile()));
                break;
            case R.id.rl_mine_3d:
                // The 3D screen opens only after the member key arrives in the 3d_image response.
                load3DImage();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so the receiver cannot call loadUserDetail after
        // the activity is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * 按鈕自定
     */
    private View.OnClickListener pickClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismissed first so the popup is gone before another activity starts.
            picPopup.dismiss();
            switch (v.getId()) {
                case R.id.item_details_1: // 相机
                    //删除上一次截图的照片
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), MINE_IMG_NAME);
                    // Removing the old photo means the file exists afterwards only if the camera
                    // wrote a new one.
                    if (file.exists()) {
                        file.delete();
                    }
                    openCamera(REQUEST_CAMERA);
                    break;
                case R.id.item_details_2:// 相册
                    File file2 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), MINE_IMG_NAME);
                    if (file2.exists()) {
                        file2.delete();
                    }
                    openAlbum(REQUEST_ALBUM);
                    break;
                case R.id.item_details_4:
                    //图片预览
                    if (mineDetails == null) break;
                    // The viewer receives a single-element list and starting index 0, showing the
                    // current server head image.
                    ArrayList<String> list = new ArrayList<>();
                    list.add(mineDetails.getHeadImg());
                    Intent intent = new Intent(MineDetailsActivity.this, MeetImageActivity.class);
                    intent.putExtra("number", 0);
                    intent.putExtra("list", list);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * 拍照回调方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA:
                // Instead of the result code, cropCameraPhoto relies on whether the DCIM file
                // exists, which after the deletion in pickClickListener means the camera saved a
                // new photo.
                cropCameraPhoto(REQUEST_CROP);
                break;
            case REQUEST_ALBUM:
                // When the picker returns no Intent, nothing is cropped.
                if (data != null) {
                    cropImage(data.getData(), REQUEST_CROP);
                }
                break;
            case REQUEST_CROP:
                // The data Intent only gates the call; the image itself is read from cropUri.
                if (data != null) {
                    handleCroppedImage(data, 1);
                }
                break;
        }
    }

    /**
     * 直接调用相机
     */
    private void openCamera(int requestCode) {
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        // 判断存储卡是否可以用，可用进行存储
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File fileUri = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);  //创建存放相机相片的目录
            Uri imageUri;
            File file = new File(fileUri, MINE_IMG_NAME);
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                imageUri = FileProvider.getUriForFile(ctx, "com.dalriren.vrmeet.FileProvider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        // When storage is not mounted the camera still starts but without EXTRA_OUTPUT, and
        // cropCameraPhoto later shows the no-storage toast if storage is still unmounted.
        startActivityForResult(getImageByCamera, requestCode);
    }


    /**
     * 选择相册的照片
     */
    final void openAlbum(int requestCode) {
        Intent openAlbum = new Intent();
        openAlbum.setType("image/*");
        openAlbum.setAction(Intent.ACTION_PICK);
        startActivityForResult(openAlbum, requestCode);
    }

    /**
     * 照相后转Uri对图片进行裁剪
     */
    private void cropCameraPhoto(int requestCode) {
        File file;
        File fileUri;
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            fileUri = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);  //创建存放相机相片的目录
            file = new File(fileUri, MINE_IMG_NAME);
            if (file.exists()) {
                Uri imageUri;
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    imageUri = FileProvider.getUriForFile(ctx, "com.dalriren.vrmeet.FileProvider", file);//通过FileProvider创建一个content类型的Uri
                } else {
                    imageUri = Uri.fromFile(file);
                }
                // If the photo file is missing, nothing happens and no upload follows.
                cropImage(imageUri, requestCode);
            }
        } else {
            Toast.makeText(getApplicationContext(), "未找到存储卡，无法存储照片！",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 裁剪图片
     */
    public void cropImage(Uri uri, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scaleUpIfNeeded", true);//黑边
        // Aspect 1:1 with 800 by 800 output requests a square crop of fixed size.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 800);
        intent.putExtra("outputY", 800);
        intent.putExtra("return-data", true);
        // Lets the crop app read the FileProvider content Uri produced on API 24 and up.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("scale", true);
        // true:不返回uri，false：返回uri
        intent.putExtra("return-data", false);
        // 这里是Uri，注意
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // The result comes back under REQUEST_CROP, and onActivityResult then hands it to
        // handleCroppedImage.
        startActivityForResult(intent, requestCode);

    }


    private void handleCroppedImage(Intent data, int type) {
        // The crop is decoded at reduced size, compressed to the temp file, uploaded, and shown in
        // mIvPic before the server answers; a null bitmap ends the chain without an upload.
        if (cropUri != null) {
            Bitmap bitmap = decodeUri(cropUri);
            if (bitmap != null) {
                File file = compressAndSave(bitmap);
                // Only type 1 uploads the file as the head image and updates the preview.
                if (type == 1) {
                    uploadHeadImg(file);
                    mIvPic.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * 压缩并保存图片
     *
     * @param bitmap 图片
     * @return 保存后的文件
     */
    public File compressAndSave(Bitmap bitmap) {
        // Removes any earlier temp image before writing the new one; the same File is returned
        // whether or not the write succeeds.
        File file = new File(Environment.getExternalStorageDirectory(), TEMP_IMG_NAME);
        if (file.exists()) {
            file.delete();
        }
        if (bitmap != null) {
            try {
                //这里是压缩方法，把压缩后的数据存放到baos中
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int options = 90;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                // Output above 200 KB at quality 90 triggers a second pass at quality 80 that
                // replaces the first encoding in the stream.
                if ((baos.toByteArray().length / 1024) > 200) {
                    Log.e("test", "Aaa" + baos.toByteArray().length / 1024);
                    baos.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                }
                Log.e("test", "Aaa" + baos.toByteArray().length / 1024);
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    // The whole encoded buffer is written in one call; write errors are only
                    // printed.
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

    /**
     * 通过URI获取bitmap
     *
     * @param uri 图片的Uri
     * @return 解码后的bitmap，失败时为null
     */

    private Bitmap decodeUri(Uri uri) {
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 halves each dimension, so an 800 by 800 crop decodes to about 400 by
            // 400, a quarter of the pixels.
            options.inSampleSize = 2;
            InputStream inputStream = getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Returns null when the Uri cannot be opened or the stream cannot be decoded.
        return bitmap;
    }

}
