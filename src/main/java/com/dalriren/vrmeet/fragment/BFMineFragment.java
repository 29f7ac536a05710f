/*
 * Shows a profile page with two buttons and reacts to a slide-show event. onCreateView binds the
 * views through ButterKnife before setting the header text, and onDestroyView unbinds them. The
 * logout button calls UserModel.loginOut, and the other button only builds a Gson type token for
 * BaseBodyBean<SlideShowBean>. For an event tagged SlideShow2, the event is cast to that body type
 * and the second meeting name is shown as a toast and logged.
 */
package com.dalriren.vrmeet.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseDataFragment;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.meet.SlideShowBean;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

public class BFMineFragment extends BaseDataFragment {


    private Context context = getContext();
    Unbinder unbinder;
    String jsonUrl = "http://203.0.113.10:8080/meetmsg.json";
    @BindView(R.id.tv_topbar_title)
    TextView tvTopbarTitle;
    @BindView(R.id.ttttt)
    TextView ttttt;
    @BindView(R.id.btn_logout)
    Button btnLogout;
    @BindView(R.id.btn_http)
    Button btnHttp;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_minebf,
                container,
                false);
        // Binding has to come first, because ttttt stays null until bind assigns it.
        unbinder = ButterKnife.bind(this, view);
        ttttt.setText("个人主页");
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onEventMainThread(BaseBean baseBean) {
        super.onEventMainThread(baseBean);
        switch (baseBean.getEventTag()) {
            case "SlideShow2":
                // Only the event tag decides this cast. The generic element type is unchecked, so
                // a body of another element type would fail only when an entry is read as
                // SlideShowBean.
                BaseBodyBean<SlideShowBean> baseBodyBean2 = (BaseBodyBean<SlideShowBean>) baseBean;
                baseBodyBean2.getHeadBaseBean().getCode();
                List<SlideShowBean> list = baseBodyBean2.getBody();
                // Reads the second entry, only when the body holds at least two meetings.
                if (list != null && list.size() > 1) {
                    ToastUtils.toast("出来吧神龙---" + list.get(1).getMeetingName());
                    Logger.d("出来吧神龙---------" + list.get(1).getMeetingName());
                }
                break;
        }
    }

    @OnClick({R.id.btn_logout, R.id.btn_http})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_logout:
                UserModel.loginOut();
                break;

            case R.id.btn_http:
                new TypeToken<BaseBodyBean<SlideShowBean>>() {
                }.getType();
                break;
        }
    }
}
