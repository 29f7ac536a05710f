/*
 * Shows a member's business card in one of six styles and lets the user pick a new style from a
 * swipeable banner of card backgrounds. On create, the activity reads the member id from the
 * intent, requests the card details and fills the banner with six background images. The detail
 * response arrives in onEventMainThread, and its visitCard number picks the style. Swiping the
 * banner records the selected page in currentPage, and the confirm button redraws the card in that
 * style and sends it to the server as the new visitCard value. showCard sets the background and
 * hands off to one of five layout fillers, each of which shows its own container and hides the
 * others.
 */
package com.dalriren.vrmeet.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.image.MeetImageActivity;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.mine.CardBean;
import com.dalriren.vrmeet.utils.GlideImageLoader;
import com.dalriren.vrmeet.utils.GlideUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.youth.banner.Banner;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CMineCardActivity extends BaseDataActivity {


    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;

    @BindView(R.id.banner_card)
    Banner banner;


    @BindView(R.id.rl_card_bj)
    RelativeLayout rlCardBj;


    @BindView(R.id.ll_card1)
    LinearLayout llCard1;
    @BindView(R.id.iv_user_pic1)
    ImageView ivUserPic1;
    @BindView(R.id.tv_card_name1)
    TextView tvCardName1;
    @BindView(R.id.tv_card_userno1)
    TextView tvCardUserno1;
    @BindView(R.id.tv_card_zw1)
    TextView tvCardZw1;
    @BindView(R.id.tv_card_gsmc1)
    TextView tvCardGsmc1;
    @BindView(R.id.tv_card_qm1)
    TextView tvCardQm1;


    @BindView(R.id.ll_card3)
    LinearLayout llCard3;
    @BindView(R.id.iv_user_pic3)
    ImageView ivUserPic3;
    @BindView(R.id.tv_card_name3)
    TextView tvCardName3;
    @BindView(R.id.tv_card_userno3)
    TextView tvCardUserno3;
    @BindView(R.id.tv_card_zw3)
    TextView tvCardZw3;
    @BindView(R.id.tv_card_gsmc3)
    TextView tvCardGsmc3;
    @BindView(R.id.tv_card_qm3)
    TextView tvCardQm3;


    @BindView(R.id.ll_card4)
    LinearLayout llCard4;
    @BindView(R.id.iv_user_pic4)
    ImageView ivUserPic4;
    @BindView(R.id.tv_card_name4)
    TextView tvCardName4;
    @BindView(R.id.tv_card_userno4)
    TextView tvCardUserno4;
    @BindView(R.id.tv_card_zw4)
    TextView tvCardZw4;
    @BindView(R.id.tv_card_gsmc4)
    TextView tvCardGsmc4;
    @BindView(R.id.tv_card_qm4)
    TextView tvCardQm4;

    @BindView(R.id.ll_card5)
    LinearLayout llCard5;
    @BindView(R.id.iv_user_pic5)
    ImageView ivUserPic5;
    @BindView(R.id.tv_card_name5)
    TextView tvCardName5;
    @BindView(R.id.tv_card_userno5)
    TextView tvCardUserno5;
    @BindView(R.id.tv_card_zw5)
    TextView tvCardZw5;
    @BindView(R.id.tv_card_gsmc5)
    TextView tvCardGsmc5;
    @BindView(R.id.tv_card_qm5)
    TextView tvCardQm5;


    @BindView(R.id.ll_card6)
    LinearLayout llCard6;
    @BindView(R.id.iv_user_pic6)
    ImageView ivUserPic6;
    @BindView(R.id.tv_card_name6)
    TextView tvCardName6;
    @BindView(R.id.tv_card_userno6)
    TextView tvCardUserno6;
    @BindView(R.id.tv_card_zw6)
    TextView tvCardZw6;
    @BindView(R.id.tv_card_gsmc6)
    TextView tvCardGsmc6;
    @BindView(R.id.tv_card_qm6)
    TextView tvCardQm6;


    /**
     * Background drawables indexed by style minus one: index 0 is style 1 and index 5 is style 6.
     * initBanner fills it once, and both the banner pages and showCard read it, so its order
     * decides which background a style number gets.
     */
    List<Integer> cardBackgrounds = new ArrayList<>();

    /**
     * Style number the user last swiped to, 1 to 6. It starts at 1, so confirming without swiping
     * picks style 1; onViewClicked sends it to the server.
     */
    int currentPage = 1;

    private String cardId = "";

    /**
     * Card from the last successful detail response. It stays null until then, so confirming
     * before it arrives skips the redraw.
     */
    private CardBean card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmine_card);
        ButterKnife.bind(this);

        tvTitle.setText("个人名片");
        // The extra holds the member id sent as memberId; when it is absent no detail request is
        // made and card stays null.
        cardId = getIntent().getStringExtra("card");
        if (cardId != null) {
            loadCardDetail(cardId);
        }
        initBanner();

    }


    /**
     * 获取名片详情
     */
    private void loadCardDetail(String cardId) {
        // Requests the card with request code 1. The response comes back through onEventMainThread
        // under the tag mine_card_detail, and the type token tells the loader to parse it as a
        // BaseBodyBean of CardBean.
        Type type = new TypeToken<BaseBodyBean<CardBean>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        map.put("memberId", cardId);
        loadSimplyData(CMineCardActivity.this, 1, "https://api.vrcard.example/api/vis/detail", map, "mine_card_detail", type);
    }

    /**
     * 更新名片
     */
    private void updateVisitCard(String visitCard) {
        // Sends the chosen style number as visitCard with request code 2; the reply is matched by
        // the update_mine_card tag.
        Type type = new TypeToken<BaseBodyBean<CardBean>>() {
        }.getType();
        Map<String, String> map = new HashMap<>();
        map.put("visitCard", visitCard);
        loadSimplyData(CMineCardActivity.this, 2, "https://api.vrcard.example/api/vis/updateVis", map, "update_mine_card", type);
    }

    @Override
    public void onEventMainThread(BaseBean baseBean) {

        // Each response is routed by the tag given to loadSimplyData; tags not listed here are
        // ignored.
        switch (baseBean.getEventTag()) {

            case "mine_card_detail":
                BaseBodyBean<CardBean> baseBodyBean = (BaseBodyBean<CardBean>) baseBean;
                // Only a head code of 200 is acted on. The first element of the body is taken as
                // the card, and its visitCard, parsed as an integer, selects the style; for
                // example, visitCard 4 shows style 4 on icon_card4.
                if (baseBodyBean.getHeadBaseBean().getCode().toString().equals("200")) {
                    card = baseBodyBean.getBody().get(0);
                    showCard(Integer.parseInt(card.getVisitCard().toString()), card);
                }
                break;
            case "update_mine_card":
                BaseBodyBean<CardBean> baseBodyBean1 = (BaseBodyBean<CardBean>) baseBean;
                // A successful update only shows a toast, since the card was already redrawn
                // locally in onViewClicked.
                if (baseBodyBean1.getHeadBaseBean().getCode().toString().equals("200")) {
                    ToastUtils.toast("修改成功");
                }
                break;
        }
    }


    /**
     * 展示不同的名片
     */
    private void showCard(int type, CardBean card) {

        // type is expected to be 1 to 6 because it indexes cardBackgrounds with type - 1; for
        // example, type 3 uses index 2, icon_card3.
        rlCardBj.setBackgroundResource(cardBackgrounds.get(type - 1));

        switch (type) {

            // Styles 1 and 2 share the same layout and differ only in the background set above;
            // numbers outside 1 to 6 match no case.
            case 1:
                showSimpleCard(card);
                break;
            case 2:
                showSimpleCard(card);
                break;

            case 3:
                showCardStyle3(card);
                break;

            case 4:
                showCardStyle4(card);
                break;

            case 5:
                showCardStyle5(card);
                break;

            case 6:
                showCardStyle6(card);
                break;
        }
    }

    /**
     * 展示名片样式1-2
     */
    private void showSimpleCard(final CardBean card) {

        // One of the five containers is made visible and the other four are set to gone, so
        // switching styles leaves no earlier layout on screen.
        llCard1.setVisibility(View.VISIBLE);

        llCard3.setVisibility(View.GONE);
        llCard4.setVisibility(View.GONE);
        llCard5.setVisibility(View.GONE);
        llCard6.setVisibility(View.GONE);

        GlideUtils.getInstance().LoadContextCircleBitmap(CMineCardActivity.this, card.getHeadImageUrl(), ivUserPic1, R.mipmap.userdefaultimage);
        tvCardName1.setText(card.getRealName());
        // Labelled fields get a caption prefix. An empty position, company or signature falls back
        // to the same placeholder text, while the name and user number are used as they come.
        tvCardUserno1.setText("会\t\t吧\t\t号 : " + card.getUserNo().toString());
        tvCardZw1.setText("职\t\t\t\t\t位 : " + (TextUtils.isEmpty(card.getPosition()) ? "暂无" : card.getPosition()));
        tvCardGsmc1.setText("公司名称 : " + (TextUtils.isEmpty(card.getOrganizationName()) ? "暂无" : card.getOrganizationName()));
        tvCardQm1.setText((TextUtils.isEmpty(card.getSignature()) ? "暂无" : card.getSignature()));

        // Tapping the avatar opens MeetImageActivity on a one-item list holding the head image
        // URL, starting at index 0. The listener reads the card captured as this method's final
        // parameter.
        ivUserPic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> headImage = new ArrayList<>();
                headImage.add(card.getHeadImageUrl());
                Intent intent = new Intent(CMineCardActivity.this, MeetImageActivity.class);
                intent.putExtra("number", 0);
                intent.putExtra("list", headImage);
                startActivity(intent);
            }
        });
    }


    /**
     * 展示名片样式3
     */
    private void showCardStyle3(final CardBean card) {

        llCard3.setVisibility(View.VISIBLE);

        llCard1.setVisibility(View.GONE);
        llCard4.setVisibility(View.GONE);
        llCard5.setVisibility(View.GONE);
        llCard6.setVisibility(View.GONE);

        GlideUtils.getInstance().LoadContextCircleBitmap(CMineCardActivity.this, card.getHeadImageUrl(), ivUserPic3, R.mipmap.userdefaultimage);
        tvCardName3.setText(card.getRealName());
        tvCardUserno3.setText(card.getUserNo().toString());
        // Style 3 shows the values bare, without caption prefixes, as style 6 does.
        tvCardZw3.setText((TextUtils.isEmpty(card.getPosition()) ? "暂无" : card.getPosition()));
        tvCardGsmc3.setText((TextUtils.isEmpty(card.getOrganizationName()) ? "暂无" : card.getOrganizationName()));
        tvCardQm3.setText((TextUtils.isEmpty(card.getSignature()) ? "暂无" : card.getSignature()));


        ivUserPic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> headImage = new ArrayList<>();
                headImage.add(card.getHeadImageUrl());
                Intent intent = new Intent(CMineCardActivity.this, MeetImageActivity.class);
                intent.putExtra("number", 0);
                intent.putExtra("list", headImage);
                startActivity(intent);
            }
        });
    }


    /**
     * 展示名片样式4
     */
    private void showCardStyle4(final CardBean card) {

        llCard4.setVisibility(View.VISIBLE);

        llCard1.setVisibility(View.GONE);
        llCard3.setVisibility(View.GONE);
        llCard5.setVisibility(View.GONE);
        llCard6.setVisibility(View.GONE);

        // Styles 4 to 6 load the avatar through LoadCxtRoundBitmap with 2, while styles 1 to 3 use
        // the circular loader.
        GlideUtils.getInstance().LoadCxtRoundBitmap(CMineCardActivity.this, card.getHeadImageUrl(), ivUserPic4, 2);
        tvCardName4.setText(card.getRealName());
        tvCardUserno4.setText("会\t\t吧\t\t号 : " + card.getUserNo().toString());
        tvCardZw4.setText("职\t\t\t\t\t位 : " + (TextUtils.isEmpty(card.getPosition()) ? "暂无" : card.getPosition()));
        tvCardGsmc4.setText("公司名称 : " + (TextUtils.isEmpty(card.getOrganizationName()) ? "暂无" : card.getOrganizationName()));
        // Unlike style 1, this style gives the signature a caption prefix too.
        tvCardQm4.setText("个性签名 : " + (TextUtils.isEmpty(card.getSignature()) ? "暂无" : card.getSignature()));

        ivUserPic4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> headImage = new ArrayList<>();
                headImage.add(card.getHeadImageUrl());
                Intent intent = new Intent(CMineCardActivity.this, MeetImageActivity.class);
                intent.putExtra("number", 0);
                intent.putExtra("list", headImage);
                startActivity(intent);
            }
        });
    }


    /**
     * 展示名片样式5
     */
    private void showCardStyle5(final CardBean card) {

        llCard5.setVisibility(View.VISIBLE);

        llCard4.setVisibility(View.GONE);
        llCard3.setVisibility(View.GONE);
        llCard1.setVisibility(View.GONE);
        llCard6.setVisibility(View.GONE);

        GlideUtils.getInstance().LoadCxtRoundBitmap(CMineCardActivity.this, card.getHeadImageUrl(), ivUserPic5, 2);
        tvCardName5.setText(card.getRealName());
        tvCardUserno5.setText("会\t\t吧\t\t号 : " + card.getUserNo().toString());
        tvCardZw5.setText("职\t\t\t\t\t位 : " + (TextUtils.isEmpty(card.getPosition()) ? "暂无" : card.getPosition()));
        tvCardGsmc5.setText("公司名称 : " + (TextUtils.isEmpty(card.getOrganizationName()) ? "暂无" : card.getOrganizationName()));
        tvCardQm5.setText("个性签名 : " + (TextUtils.isEmpty(card.getSignature()) ? "暂无" : card.getSignature()));

        ivUserPic5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> headImage = new ArrayList<>();
                headImage.add(card.getHeadImageUrl());
                Intent intent = new Intent(CMineCardActivity.this, MeetImageActivity.class);
                intent.putExtra("number", 0);
                intent.putExtra("list", headImage);
                startActivity(intent);
            }
        });
    }


    /**
     * 展示名片样式6
     */
    private void showCardStyle6(final CardBean card) {

        llCard6.setVisibility(View.VISIBLE);

        llCard1.setVisibility(View.GONE);
        llCard3.setVisibility(View.GONE);
        llCard4.setVisibility(View.GONE);
        llCard5.setVisibility(View.GONE);

        GlideUtils.getInstance().LoadCxtRoundBitmap(CMineCardActivity.this, card.getHeadImageUrl(), ivUserPic6, 2);
        tvCardName6.setText(card.getRealName());
        tvCardUserno6.setText(card.getUserNo().toString());
        tvCardZw6.setText((TextUtils.isEmpty(card.getPosition()) ? "暂无" : card.getPosition()));
        tvCardGsmc6.setText((TextUtils.isEmpty(card.getOrganizationName()) ? "暂无" : card.getOrganizationName()));
        tvCardQm6.setText((TextUtils.isEmpty(card.getSignature()) ? "暂无" : card.getSignature()));

        ivUserPic6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> headImage = new ArrayList<>();
                headImage.add(card.getHeadImageUrl());
                Intent intent = new Intent(CMineCardActivity.this, MeetImageActivity.class);
                intent.putExtra("number", 0);
                intent.putExtra("list", headImage);
                startActivity(intent);
            }
        });
    }


    /**
     * Fills cardBackgrounds in style order and hands the same list to the banner, so banner page N
     * corresponds to style N. It has to run before showCard indexes the list.
     */
    private void initBanner() {

        cardBackgrounds.add(R.mipmap.icon_card1);
        cardBackgrounds.add(R.mipmap.icon_card2);
        cardBackgrounds.add(R.mipmap.icon_card3);
        cardBackgrounds.add(R.mipmap.icon_card4);
        cardBackgrounds.add(R.mipmap.icon_card5);
        cardBackgrounds.add(R.mipmap.icon_card6);

        //设置图片加载器
        banner.setImages(cardBackgrounds).setImageLoader(new GlideImageLoader()).a(false).a();


        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                banner.f(position);
                // Only positions from 1 to the list size are stored. With six backgrounds,
                // position 3 sets currentPage to 3, while position 0 or 7 leaves it unchanged.
                if (position - 1 >= 0 && position - 1 < cardBackgrounds.size()) {
                    currentPage = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @OnClick({R.id.img_topbar_back, R.id.tv_card_qd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                // Back closes the screen without sending the selected style.
                finish();
                break;
            case R.id.tv_card_qd:
                // The redraw needs the loaded card, but the update request below is sent whether
                // or not the card has arrived.
                if (card != null) {
                    showCard(currentPage, card);
                }
                // The style number is sent as a string; for example, currentPage 5 becomes "5".
                updateVisitCard("" + currentPage);
                break;
        }
    }
}
