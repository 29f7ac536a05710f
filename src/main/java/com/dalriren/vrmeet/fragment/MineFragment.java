/*
 * Drives the "mine" tab: it shows the signed-in member's profile, caches a recommend-page link,
 * and routes taps on the menu rows to other screens. Requests are started through loadSimplyData,
 * each with an event tag and a TypeToken. Replies come back through onEventMainThread, which
 * dispatches on that tag to fill the views or to pick a screen. The profile reloads at view
 * creation and again on a local broadcast. The broadcast receiver is registered in onCreateView
 * and unregistered in onDestroyView, so both calls wrap the view's lifetime.
 */
package com.dalriren.vrmeet.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.meeting.MineDetailsActivity;
import com.dalriren.vrmeet.activity.meeting.MineSetActivity;
import com.dalriren.vrmeet.activity.mine.FirmRedeemCodeActivity;
import com.dalriren.vrmeet.activity.mine.MineAboutActivity;
import com.dalriren.vrmeet.activity.mine.MineFileActivity;
import com.dalriren.vrmeet.activity.mine.MyWebH5Activity;
import com.dalriren.vrmeet.activity.mine.RedeemCodeActivity;
import com.dalriren.vrmeet.activity.mine.WebH5Activity;
import com.dalriren.vrmeet.base.BaseDataFragment;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.newmine.FirmGroupBean;
import com.dalriren.vrmeet.bean.newmine.MineDetailsBean;
import com.dalriren.vrmeet.bean.newmine.WebH5Bean;
import com.dalriren.vrmeet.utils.GlideUtils;
import com.dalriren.vrmeet.utils.SPUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.widget.MyDialog;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人中心模块
 */
public class MineFragment extends BaseDataFragment {

    @BindView(R.id.iv_mine_pic)
    ImageView    mIvPic;
    @BindView(R.id.tv_mine_name)
    TextView     mTvName;
    @BindView(R.id.tv_mine_meetno)
    TextView     mTvMeetno;
    @BindView(R.id.tv_mine_phone)
    TextView     mTvMinePhone;
    @BindView(R.id.tv_meet_num)
    TextView     tvMeetNum;
    @BindView(R.id.tv_topbar_title)
    TextView     tvTitle;

    /**
     * Holds the body of the last successful member-detail reply, or null until one arrives.
     */
    private MineDetailsBean mineDetails;
    Unbinder unbinder;


    MyDialog dialog;
    /**
     * Reloads the profile whenever a local broadcast carries this fragment's action string, so the
     * header can refresh while the tab stays alive.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadUserDetail();
        }
    };

    private Context        context      = getContext();
    private String         h5Url        = "";//webServerUri
    /**
     * Holds the first company group from the last successful group-list reply, or null when that
     * list came back empty.
     */
    private FirmGroupBean  firmGroup    = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder  = ButterKnife.bind(this, view);
        // Registration happens here and is undone in onDestroyView, so each created view adds
        // exactly one receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("com.dalriren.vrmeet.fragment.MineFragment"));
        tvTitle.setText("我的");
        // Both requests only start loading here; the views are filled later, when
        // onEventMainThread receives the matching tags.
        loadUserDetail();
        loadH5Web();
        return view;
    }



    final void loadUserDetail() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
        // the reply's body list can be parsed as MineDetailsBean items.
        Type type = new TypeToken<BaseBodyBean<MineDetailsBean>>() {
        }.getType();
        // The tag "user_detail" must match the case label in onEventMainThread, or the reply is
        // ignored.
        loadSimplyData(mActivity, 1, "https://api.meeting-service.example/api/member/detail", null, "user_detail", type);
    }

    /** 请求H5网页地址 **/
    private void loadH5Web(){
        Type type = new TypeToken<BaseBodyBean<WebH5Bean>>() {
        }.getType();
        loadSimplyData(mActivity, 1, "https://api.meeting-service.example/api/webServer/get", null,
                "get_h5_web", type);
    }

    /** 请求公司分组列表 **/
    private void loadFirmGroup(){
        Type type = new TypeToken<BaseBodyBean<FirmGroupBean>>() {
        }.getType();
        Map<String,String> map = new HashMap<>();
        // The member id comes from the stored login, so the request is scoped to the current user.
        map.put("memberId", UserModel.getMine().getId());
        // Started only from the redeem row, so the screen that opens is chosen when this reply
        // arrives, not at the click.
        loadSimplyData(mActivity, 1,  "https://api.meeting-service.example/api/companyGroup/list", map,
                "firm_group_list_id_redeem", type);
    }

    @Override
    public void onEventMainThread(BaseBean result) {
        super.onEventMainThread(result);
        // Each case handles one request tag, and unknown tags fall through to default untouched.
        switch (result.getEventTag()) {
            case "user_detail":
                BaseBodyBean baseBodyBean = (BaseBodyBean) result;
                if (baseBodyBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    mineDetails = (MineDetailsBean) baseBodyBean.getBody().get(0);
                    mTvName.setText(mineDetails.getRealName());
                    String telNum = mineDetails.getMobile();
                    // Only 11-character numbers are masked: "12345678901" becomes "123" + "****" +
                    // "8901", which is "123****8901". Other lengths are shown as they are.
                    if (telNum.length() == 11) {
                        telNum = telNum.substring(0, 3) + "****" + telNum.substring(7, telNum.length());
                    }
                    mTvMeetno.setText(telNum);
                    String url = "";
                    // A login flag of "1" means a WeChat login. In that case an empty profile
                    // image falls back to the WeChat avatar saved with the user.
                    boolean isWx = UserModel.isLoginByWx().equals("1") ? true : false;
                    if (isWx) {
                        url = mineDetails.getHeadImg().isEmpty() ? UserModel.getUser().getHeadImgWx() : mineDetails.getHeadImg();
                    } else {
                        url = mineDetails.getHeadImg();
                    }
                    // The default mipmap is passed along with the URL, so the view has a
                    // placeholder image.
                    GlideUtils.getInstance().LoadContextCircleBitmap(mActivity, url, mIvPic, R.mipmap.img_user_default);
                }
                break;
            case "firm_group_list_id_redeem":
                if(result.getHeadBaseBean().getCode().toString().equals("200")){
                    // An empty body yields null here, and that sends the user to the plain redeem
                    // screen.
                    firmGroup = ((BaseBodyBean) result).getBody().isEmpty() ? null : (FirmGroupBean) (((BaseBodyBean) result).getBody().get(0));
                    if (firmGroup != null) {
                        // The group is stored on UserModel before the company redeem screen
                        // starts, so that screen can read it.
                        UserModel.setFirm(firmGroup);
                        startActivity(new Intent(getActivity(), FirmRedeemCodeActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), RedeemCodeActivity.class));
                    }
                }else{
                    ToastUtils.toast(result.getHeadBaseBean().getMsg().toString());
                }
                break;
            case "get_h5_web":
                if (result.getHeadBaseBean().getCode().toString().equals("200")) {
                    WebH5Bean bodyBean = (WebH5Bean) (((BaseBodyBean) result).getBody().get(0));
                    h5Url = bodyBean.getWebServerUri();
                    // The link is saved only when the server returns a non-empty base; for
                    // example, base "B" and member id "7" store "B/recommend.html?id=7".
                    if(h5Url.length()>0){
                        SPUtils.put(mActivity, "geth5_web",h5Url+"/recommend.html"+"?id="+UserModel.getMine().getId());
                    }
                }else{
                    ToastUtils.toast(result.getHeadBaseBean().getMsg().toString());
                }
                break;
            default:
                break;
        }
    }


    @OnClick({R.id.rl_mine_user, R.id.rl_mine_meet, R.id.rl_mine_file, R.id.rl_mine_meet_redeem, R.id.rl_mine_meet_create, R.id.rl_mine_meet_invite, R.id.rl_mine_phone, R.id.rl_mine_help, R.id.rl_mine_about
             })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_user:
                startActivity(new Intent(getActivity(), MineDetailsActivity.class));
                break;
            case R.id.rl_mine_file:
                startActivity(new Intent(getActivity(), MineFileActivity.class));
                break;
            case R.id.rl_mine_meet_redeem://兑换会议码
                loadFirmGroup();
                break;
            case R.id.rl_mine_meet_create://创建会议码
                // The link is read back from SharedPreferences and falls back to "" when
                // get_h5_web never saved one.
                String url = SPUtils.get(mActivity, "geth5_web", "").toString();
                startActivity(new Intent(getActivity(), WebH5Activity.class).putExtra("url", url));
                break;
            case R.id.rl_mine_meet_invite:
                startActivity(new Intent(getActivity(), MineSetActivity.class));
                break;
            case R.id.rl_mine_phone:
                // The dial target is taken from the phone row's displayed text.
                showCallDialog(mTvMinePhone.getText().toString());
                break;
            case R.id.rl_mine_help:
                startActivity(new Intent(getActivity(), MyWebH5Activity.class).putExtra("url", "http://api.meeting-service.example/help/index.html").putExtra("title", "使用帮助"));
                break;
            case R.id.rl_mine_about:
                startActivity(new Intent(getActivity(), MineAboutActivity.class));
                break;

        }
    }


    public void showCallDialog(final String text) {
        dialog = new MyDialog(mActivity, R.style.Add_dialog);
        dialog.setCanceledOnTouchOutside(true);
        // Only the part after the first colon is dialled. With no colon, indexOf returns -1 and
        // the whole text is used; for example, "Tel:123" gives "123".
        int indexStart = text.indexOf(":");
        final String tel = text.substring(indexStart + 1, text.length());
        dialog.setInfo("标题", tel);
        dialog.setListenerYes(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(
                                              "tel:" + tel));
                                      // The call starts only if CALL_PHONE is already granted.
                                      // Otherwise a toast is shown and the dialog stays open,
                                      // since dismiss is skipped.
                                      if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                                          ToastUtils.toast("请先打开电话权限，才能呼叫哟");
                                          return;
                                      } else {
                                          startActivity(intent);
                                          dialog.dismiss();
                                      }

                                  }
                              }
        );
        dialog.setListenerNo(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The receiver is removed before the view goes away, balancing the registration in
        // onCreateView. This stops broadcasts from reloading into unbound views.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroyView();
        // Unbinding after super releases the ButterKnife view references, so the @BindView fields
        // must not be used after this point.
        unbinder.unbind();
    }

}
