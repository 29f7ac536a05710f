/*
 * Lets the user pick an industry from a two-level list fetched from the server and save the
 * choice. onCreate starts the list request, shows the current name from the "trade_name" extra and
 * hooks TradeChildClickListener to the list. The "meet_trade" reply fills trades and builds the
 * adapter. A child tap puts the name in mTvTradeEd and the id in its tag. Save sends that tag, and
 * a "200" reply to "up_mine_trade" broadcasts and closes. tradeName is the baseline for the back
 * and save checks.
 */
package com.dalriren.vrmeet.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.adapter.TradeAdapter;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.meet.TradeTotalBean;
import com.dalriren.vrmeet.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CMineTradeActivity extends BaseDataActivity {

    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_topbar_right)
    TextView tvRight;
    @BindView(R.id.tv_trade_txt_ed)
    TextView mTvTradeEd;
    @BindView(R.id.elv_trade_list)
    ExpandableListView mTradeListView;

    /**
     * Group titles, kept parallel by index with childTradeLists.
     */
    private List<String> tradeNames;
    /**
     * Children of each group. Index i matches tradeNames index i and the adapter's group i, which
     * lets a click's positions map back to a bean.
     */
    List<List<TradeTotalBean.ChildListBean>> childTradeLists;

    /**
     * Kept as a field so the child click listener can mark the selected cell.
     */
    TradeAdapter tradeAdapter;
    //用来存储获取的数据
    private List<TradeTotalBean> trades = new ArrayList<>();
    //进入时的行业名称
    private String tradeName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmine_trade);
        ButterKnife.bind(this);
        tvTitle.setText("行业类型");
        tvRight.setText("保存");
        tvRight.setVisibility(View.VISIBLE);

        //请求数据
        loadTradeList();


        // The name shown here is also the baseline, so the save button sends nothing until a child
        // with a different name is tapped.
        tradeName = getIntent().getStringExtra("trade_name");

        mTvTradeEd.setText(tradeName);
        mTradeListView.setOnChildClickListener(new TradeChildClickListener(this));


    }

    //加载行业列表
    private void loadTradeList() {
        Type tradeType = new TradeListTypeToken(this).getType();
        // The list request sends no parameters, and its reply is typed as
        // BaseBodyBean<TradeTotalBean>.
        loadSimplyData(this, 1, "https://api.server.example/api/trade/list", null, "meet_trade", tradeType);

    }

    //提交行业
    public void submitTrade(String tradeId){
        Type upTradeType = new UpdateTradeTypeToken(this).getType();
        Map<String, String> params = new HashMap<>();
        // tradeId is the child's id that the click listener stored as the tag of mTvTradeEd.
        params.put("tradeId", tradeId);
        loadSimplyData(this, 2, "https://api.server.example/api/member/main/updateTrade", params, "up_mine_trade", upTradeType);
    }


    /**
     * Rebuilds both lists from trades and sets a new adapter, so a repeated reply replaces the
     * groups instead of adding to them. A null trades gives an empty adapter. For example, two
     * groups with 3 and 5 children give tradeNames of size 2 and child lists of sizes 3 and 5.
     */
    private void bindTradeList() {
        tradeNames = new ArrayList<>();
        childTradeLists = new ArrayList<>();
        if (trades != null) {
            for (int i = 0; i < trades.size(); i++) {
                tradeNames.add(trades.get(i).getName());

                childTradeLists.add(trades.get(i).getChildList());

            }

        }
        //初始化适配器
        tradeAdapter = new TradeAdapter(this, tradeNames, childTradeLists);
        mTradeListView.setAdapter(tradeAdapter);

    }

    @Override
    public void onEventMainThread(BaseBean baseBean) {
        super.onEventMainThread(baseBean);
        switch (baseBean.getEventTag()) {
            case "meet_trade":
                BaseBodyBean baseBodyBean = (BaseBodyBean) baseBean;
                // A non-200 list reply is ignored, which leaves the list as it was.
                String code = baseBodyBean.getHeadBaseBean().getCode().toString();
                if (code.equals("200")) {
                    // The body replaces trades before the adapter is rebuilt from it.
                    trades = (List<TradeTotalBean>) baseBodyBean.getBody();
                    bindTradeList();
                }
                break;
            case "up_mine_trade":

                BaseBodyBean upBaseBodyBean = (BaseBodyBean) baseBean;
                String upcode = upBaseBodyBean.getHeadBaseBean().getCode();
                String upmsg = upBaseBodyBean.getHeadBaseBean().getMsg().toString();
                // Only "200" closes the screen, after the local broadcast. Any other code shows
                // the server msg and keeps the current pick so the user can try again.
                if (upcode.toString().equals("200")) {
                    //发送广播
                    Intent intent=new Intent("com.dalriren.vrmeet.fragment.MineFragment");
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    finish();
                } else {
                    ToastUtils.toast(upmsg);
                }

                break;
        }
    }


    @OnClick({R.id.img_topbar_back, R.id.tv_topbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                // Back compares the shown name, not the id. Picking another child shows the
                // dialog, while picking a child with the same name counts as no change.
                if (tradeName.equals(mTvTradeEd.getText().toString())) {
                    finish();
                } else {

                    ToastUtils.showDiaLog(CMineTradeActivity.this, getString(R.string.mine_name_dialog_ts).toString());
                }

                break;
            case R.id.tv_topbar_right:

                // The names can differ only after a child tap, which also sets the tag read next.
                // For example, with baseline "A", tapping child "B" with id 7 sends "7".
                if (!tradeName.equals(mTvTradeEd.getText().toString())) {
                    submitTrade(mTvTradeEd.getTag().toString());
                } else {
                    // Same name as on entry, so nothing is sent.
                    ToastUtils.toast("内容与之前相同");
                }
                break;
        }
    }
}
