/*
 * Shows another member's business card and keeps the local friend table in step with it. onCreate
 * reads the member id from the "card" extra and requests the card detail. The reply comes back
 * through onEventMainThread under the tag "mine_card_detail", which picks one of six card styles
 * and sets the buttons. The card's friend flag also updates the local greenDAO friend table: a
 * friend (flag "0") is stored, and anyone else is deleted. The remove button asks for
 * confirmation, then posts a delete request whose "DELFRIEND" reply deletes the local row. A "tag"
 * extra switches the screen into an invite mode that hides removal.
 */
package com.dalriren.vrmeet.activity.information;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.activity.addressbook.AddFriendDetailsActivity;
import com.dalriren.vrmeet.activity.image.MeetImageActivity;
import com.dalriren.vrmeet.base.BaseDataActivity;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.mine.CardBean;
import com.dalriren.vrmeet.entity.UserFriendBean;
import com.dalriren.vrmeet.greendao.UserFriendBeanDao;
import com.dalriren.vrmeet.utils.GlideUtils;
import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UserInformActivity extends BaseDataActivity {
    /**
     * The views come in one group per layout, for styles 1, 3, 4, 5 and 6; style 2 has no group of
     * its own and reuses the style-1 views.
     */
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
    @BindView(R.id.ll_card1)
    LinearLayout llCard1;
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
    @BindView(R.id.ll_card3)
    LinearLayout llCard3;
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
    @BindView(R.id.ll_card4)
    LinearLayout llCard4;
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
    @BindView(R.id.ll_card5)
    LinearLayout llCard5;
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
    @BindView(R.id.ll_card6)
    LinearLayout llCard6;
    @BindView(R.id.tv_topbar_title)
    TextView tvTitle;
    @BindView(R.id.rl_card_bj)
    RelativeLayout rlCardBj;
    @BindView(R.id.bt_remove)
    Button btRemove;
    @BindView(R.id.bt_send_message)
    Button btSendMessage;

    /**
     * Member id from the "card" extra; also the key used to delete local friend rows, while
     * inserts are keyed on the loaded card's own id.
     */
    private String memberId = "";
    /**
     * Background drawables indexed by card style minus one; initCardBackgrounds fills it with six
     * entries.
     */
    List<Integer> cardBackgrounds = new ArrayList<>();

    /**
     * The last card parsed from a successful detail reply; it is null until then and is read by
     * the click handlers.
     */
    CardBean card;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_inform);
        // Binding must follow setContentView so that the annotated fields resolve against the
        // inflated layout; without a "card" extra, no detail request is made.
        ButterKnife.bind(this);
        tvTitle.setText("个人名片");
        memberId = getIntent().getStringExtra("card");
        if (memberId != null) {
            loadCardDetail(memberId);
        }
        // showCardTemplate reads this list, so it must be filled before the detail reply is
        // handled.
        initCardBackgrounds();
    }

    /**
     * Back closes the screen, remove asks for confirmation before posting a delete request, and
     * send-message acts only for a non-friend outside invite mode.
     */
    @OnClick({R.id.img_topbar_back, R.id.bt_remove, R.id.bt_send_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_topbar_back:
                finish();
                break;
            case R.id.bt_remove:
                new AlertDialog.Builder(ctx).setMessage("确定删除此好友吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();


                        //接口参数
                        Map<String, String> param = new TreeMap<>();
                        // The friend to delete is taken from the loaded card, so the detail reply
                        // must already have been handled when this runs.
                        param.put("friendMemberId", card.getId());


                        //加载数据任务
                        loadData(ctx, 2, "https://api.service.example/api/friend/delFriend", param
                                , "DELFRIEND", BaseBean.class);

                    }
                }).setNegativeButton("取消", null).show();
                break;
            case R.id.bt_send_message:
                // 不是好友时发送好友申请
                if (card != null && !getIntent().hasExtra("tag") && !"0".equals(card.getIsFriend())) {
                    // Opens the friend-request screen with the card's id, real name and mobile; it
                    // is reached only when a card is loaded, no "tag" extra is present and the
                    // friend flag is anything but "0".
                    startActivity(new Intent(this, AddFriendDetailsActivity.class).putExtra("id", card.getId())
                            .putExtra("loginName", card.getRealName()).putExtra("mobile", card.getMobile()));
                }
                break;
        }
    }


    @Override
    public void onEventMainThread(BaseBean baseObject) {
        // The progress indicator is hidden for every reply, and tags not listed below fall through
        // with no action.
        hideProgress();
        super.onEventMainThread(baseObject);
        switch (baseObject.getEventTag()) {

            case "mine_card_detail":
                // This cast matches the BaseBodyBean<CardBean> type that loadCardDetail passes
                // when it requests this tag.
                BaseBodyBean<CardBean> CardBD = (BaseBodyBean<CardBean>) baseObject;
                if (CardBD.getHeadBaseBean().getCode().toString().equals("200")) {
                    // Only the first element of the body is used.
                    card = CardBD.getBody().get(0);
                    int index;
                    // A missing or "0" visitCard selects style 1; otherwise the value is parsed as
                    // the style, so "4" gives style 4 and background icon_card4. The value must
                    // lie in 1..6 for the background lookup in showCardTemplate.
                    if (card.getVisitCard() != null && !card.getVisitCard().equals("0")) {
                        index = Integer.parseInt(card.getVisitCard().toString());
                    } else {
                        index = 1;
                    }
                    showCardTemplate(index, card);
                    updateFriendButtons(card);
                }
                break;

            //删除好友
            case "DELFRIEND":
                if ("200".equals(baseObject.getHeadBaseBean().getCode())) {

                    // On code "200", every cached friend row for this member id is removed; any
                    // other code leaves the local table unchanged.
                    GreenDaoUtils.delData(UserFriendBean.class, UserFriendBeanDao.Properties.FriendMemberId.eq(memberId));


                }
                break;

            //添加账户使用人
            case "ADDRESSINVITEUSE":
                // On success the screen closes; otherwise the server's message is shown as a
                // toast.
                if ("200".equals(baseObject.getHeadBaseBean().getCode())) {
                    ToastUtils.toast("邀请成功");
                    finish();
                } else {
                    ToastUtils.toast(baseObject.getHeadBaseBean().getMsg());
                }
                break;
        }
    }


    /**
     * Chooses one of three button states and keeps the local friend table in line with the
     * server's friend flag.
     */
    private void updateFriendButtons(CardBean target) {
        // Invite mode takes precedence over the friend flag and touches no local data.
        if (getIntent().hasExtra("tag")) {
            btRemove.setVisibility(View.GONE);
            btSendMessage.setText("邀请加入公司");
            btSendMessage.setVisibility(View.VISIBLE);
        } else if (!target.getIsFriend().toString().equals("0")) {
            btRemove.setVisibility(View.GONE);
            btSendMessage.setText(getString(R.string.add_friend_message).toString());
            btSendMessage.setVisibility(View.VISIBLE);

            //删除好友数据库存储数据
            GreenDaoUtils.delData(UserFriendBean.class, UserFriendBeanDao.Properties.FriendMemberId.eq(memberId));
        } else {
            // Flag "0" means the member is a friend, so both buttons show and a cached row is
            // built from the card's id, name, avatar, number and mobile.
            btRemove.setVisibility(View.VISIBLE);
            btSendMessage.setVisibility(View.VISIBLE);

            //添加好友数据
            UserFriendBean userFriendBean = new UserFriendBean();
            userFriendBean.setFriendMemberId(target.getId());
            userFriendBean.setFriendMemberName(target.getRealName());
            userFriendBean.setFriendHeadImgUrl(target.getHeadImageUrl());
            userFriendBean.setFriendUserNo(target.getUserNo());
            userFriendBean.setFriendLoginName(target.getMobile());
            // The row is passed together with a condition that matches its FriendMemberId, which
            // is taken from the card rather than from memberId.
            GreenDaoUtils.addQueryData(userFriendBean, UserFriendBeanDao.Properties.FriendMemberId.eq(userFriendBean.getFriendMemberId()));
        }
    }

    private void showCardTemplate(int style, final CardBean card) {
        // Style n uses cardBackgrounds.get(n - 1); for example, style 3 reads index 2, which holds
        // icon_card3.
        rlCardBj.setBackgroundResource(cardBackgrounds.get(style - 1));


        switch (style) {
            case 1:
                showCardStyle1(card);
                break;
            case 2:
                // Style 2 reuses the style-1 layout and differs only in the background set above.
                showCardStyle1(card);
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
     * Each style method shows its own layout, hides the other four, and loads the avatar. It fills
     * name, number, position, company and signature, using a fixed placeholder text when a field
     * is empty. It also makes the avatar open the image viewer.
     */
    private void showCardStyle1(final CardBean card) {
        llCard1.setVisibility(View.VISIBLE);
        llCard3.setVisibility(View.GONE);
        llCard4.setVisibility(View.GONE);
        llCard5.setVisibility(View.GONE);
        llCard6.setVisibility(View.GONE);
        GlideUtils.getInstance().LoadContextCircleBitmap(this,
                card.getHeadImageUrl(), ivUserPic1, R.mipmap.userdefaultimage);
        tvCardName1.setText(card.getRealName());
        // The user number has no empty-text fallback, unlike position, company and signature.
        tvCardUserno1.setText("会\t\t吧\t\t号 : " + card.getUserNo().toString());
        tvCardZw1.setText("职\t\t\t\t\t位 : " + (TextUtils.isEmpty(card.getPosition())
                ? "暂无" : card.getPosition()));
        tvCardGsmc1.setText("公司名称 : " + (TextUtils.isEmpty(card.getOrganizationName())
                ? "暂无" : card.getOrganizationName()));
        tvCardQm1.setText(TextUtils.isEmpty(card.getSignature()) ? "暂无" : card.getSignature());
        ivUserPic1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer receives a one-element list and starts at position 0.
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(card.getHeadImageUrl());
                Intent intent = new Intent(UserInformActivity.this, MeetImageActivity.class);
                intent.putExtra("number", 0);
                intent.putExtra("list", imageList);
                startActivity(intent);
            }
        });
    }

    /**
     * Style 3 fills bare values without the label prefixes that styles 1, 4 and 5 use.
     */
    private void showCardStyle3(final CardBean card) {
        llCard3.setVisibility(View.VISIBLE);
        llCard1.setVisibility(View.GONE);
        llCard4.setVisibility(View.GONE);
        llCard5.setVisibility(View.GONE);
        llCard6.setVisibility(View.GONE);
        GlideUtils.getInstance().LoadContextCircleBitmap(this, card.getHeadImageUrl(),
                ivUserPic3, R.mipmap.userdefaultimage);
        tvCardName3.setText(card.getRealName());
        tvCardUserno3.setText(card.getUserNo().toString());
        tvCardZw3.setText(TextUtils.isEmpty(card.getPosition()) ? "暂无" : card.getPosition());
        tvCardGsmc3.setText(TextUtils.isEmpty(card.getOrganizationName()) ? "暂无" :
                card.getOrganizationName());
        tvCardQm3.setText(TextUtils.isEmpty(card.getSignature()) ? "暂无" : card.getSignature());
        ivUserPic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(card.getHeadImageUrl());
                Intent intent = new Intent(UserInformActivity.this, MeetImageActivity.class);
                intent.putExtra("number", 0);
                intent.putExtra("list", imageList);
                startActivity(intent);
            }
        });
    }

    /**
     * Styles 4 to 6 load the avatar with LoadCxtRoundBitmap and argument 2 instead of the circular
     * loader with a default image; style 4 also labels the signature.
     */
    private void showCardStyle4(final CardBean card) {
        llCard4.setVisibility(View.VISIBLE);
        llCard1.setVisibility(View.GONE);
        llCard3.setVisibility(View.GONE);
        llCard5.setVisibility(View.GONE);
        llCard6.setVisibility(View.GONE);
        GlideUtils.getInstance().LoadCxtRoundBitmap(this, card.getHeadImageUrl(), ivUserPic4, 2);
        tvCardName4.setText(card.getRealName());
        tvCardUserno4.setText("会\t\t吧\t\t号 : " + card.getUserNo().toString());
        tvCardZw4.setText("职\t\t\t\t\t位 : " + (TextUtils.isEmpty(card.getPosition()) ? "暂无" :
                card.getPosition()));
        tvCardGsmc4.setText("公司名称 : " + (TextUtils.isEmpty(card.getOrganizationName()) ? "暂无" :
                card.getOrganizationName()));
        tvCardQm4.setText("个性签名 : " + (TextUtils.isEmpty(card.getSignature()) ? "暂无" :
                card.getSignature()));
        ivUserPic4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(card.getHeadImageUrl());
                Intent intent = new Intent(UserInformActivity.this, MeetImageActivity.class);
                intent.putExtra("number", 0);
                intent.putExtra("list", imageList);
                startActivity(intent);
            }
        });
    }

    /**
     * Uses the same fields and labels as style 4, shown in the style-5 layout.
     */
    private void showCardStyle5(final CardBean card) {
        llCard5.setVisibility(View.VISIBLE);
        llCard4.setVisibility(View.GONE);
        llCard3.setVisibility(View.GONE);
        llCard1.setVisibility(View.GONE);
        llCard6.setVisibility(View.GONE);
        GlideUtils.getInstance().LoadCxtRoundBitmap(this,
                card.getHeadImageUrl(), ivUserPic5, 2);
        tvCardName5.setText(card.getRealName());
        tvCardUserno5.setText("会\t\t吧\t\t号 : " + card.getUserNo().toString());
        tvCardZw5.setText("职\t\t\t\t\t位 : " + (TextUtils.isEmpty(card.getPosition()) ? "暂无" :
                card.getPosition()));
        tvCardGsmc5.setText("公司名称 : " + (TextUtils.isEmpty(card.getOrganizationName()) ?
                "暂无" : card.getOrganizationName()));
        tvCardQm5.setText("个性签名 : " + (TextUtils.isEmpty(card.getSignature()) ? "暂无" :
                card.getSignature()));
        ivUserPic5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(card.getHeadImageUrl());
                Intent intent = new Intent(UserInformActivity.this, MeetImageActivity.class);
                intent.putExtra("number", 0);
                intent.putExtra("list", imageList);
                startActivity(intent);
            }
        });
    }

    /**
     * Uses the same avatar loader as style 4 but, like style 3, shows bare, unlabelled values.
     */
    private void showCardStyle6(final CardBean card) {
        llCard6.setVisibility(View.VISIBLE);
        llCard1.setVisibility(View.GONE);
        llCard3.setVisibility(View.GONE);
        llCard4.setVisibility(View.GONE);
        llCard5.setVisibility(View.GONE);
        GlideUtils.getInstance().LoadCxtRoundBitmap(this,
                card.getHeadImageUrl(), ivUserPic6, 2);
        tvCardName6.setText(card.getRealName());
        tvCardUserno6.setText(card.getUserNo().toString());
        tvCardZw6.setText(TextUtils.isEmpty(card.getPosition()) ? "暂无" : card.getPosition());
        tvCardGsmc6.setText(TextUtils.isEmpty(card.getOrganizationName()) ? "暂无" :
                card.getOrganizationName());
        tvCardQm6.setText(TextUtils.isEmpty(card.getSignature()) ? "暂无" : card.getSignature());
        ivUserPic6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> imageList = new ArrayList<>();
                imageList.add(card.getHeadImageUrl());
                Intent intent = new Intent(UserInformActivity.this, MeetImageActivity.class);
                intent.putExtra("number", 0);
                intent.putExtra("list", imageList);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化名片背景
     */

    private void initCardBackgrounds() {
        // Order matters: position n - 1 holds the background for style n.
        cardBackgrounds.add(R.mipmap.icon_card1);
        cardBackgrounds.add(R.mipmap.icon_card2);
        cardBackgrounds.add(R.mipmap.icon_card3);
        cardBackgrounds.add(R.mipmap.icon_card4);
        cardBackgrounds.add(R.mipmap.icon_card5);
        cardBackgrounds.add(R.mipmap.icon_card6);
    }

    /**
     * Requests the card detail under the event tag "mine_card_detail". The TypeToken lets the
     * generic reply be parsed as BaseBodyBean<CardBean>, and the progress shown here is hidden
     * again in onEventMainThread.
     */
    private void loadCardDetail(String id) {
        Type listType = new TypeToken<BaseBodyBean<CardBean>>() {
        }.getType();

        Map<String, String> param = new HashMap<>();
        param.put("memberId", id);

        showProgress();
        loadSimplyData(this, 1, "https://api.service.example/api/vis/detail", param, "mine_card_detail", listType);
    }

}
