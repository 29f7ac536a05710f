/*
 * Binds one meeting participant into a grid cell. It loads the avatar as a circle and picks the
 * shown name from the local friend table. The current user's cell gets a different frame than
 * everyone else's.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.entity.MeetingMemberBean;
import com.dalriren.vrmeet.utils.GlideUtils;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * Adapter for the participant grid, built by showMembers over the list that method has already
 * reordered.
 */
class MeetingPreviewActivity$1 extends CommonAdapter<MeetingMemberBean> {
  /**
   * Outer activity, used as the Glide context so image loads follow that activity.
   */
  final MeetingPreviewActivity activity;

  MeetingPreviewActivity$1(MeetingPreviewActivity activity, Context context, int layoutId,
      List<MeetingMemberBean> datas) {
    super(context, layoutId, datas);
    this.activity = activity;
  }

  @Override
  protected void convert(ViewHolder viewHolder, MeetingMemberBean item, int position) {
    ImageView user_head = viewHolder.getView(R.id.iv_user_head);
    GlideUtils.getInstance().LoadContextCircleBitmap(activity, item.getMemberHeadImg(), user_head,R.mipmap.img_user_default);

    // A member absent from the friend table falls through to the real name carried by the item.
    // The current user also goes that way unless they are stored as their own friend.
    FriendDetailsBean friend = GreenDaoDataUtils.getInstance().queryFriendById(item.getMemberId());
    if(friend!=null){
      // The member id must be non-null here and below, because equals is called on it.
      if(item.getMemberId().equals(UserModel.getMine().getId())){
        viewHolder.setText(R.id.tv_user_name,UserModel.getMine().getRealName());
      }else{
        viewHolder.setText(R.id.tv_user_name,friend.getNickName());
      }
    }else {
      viewHolder.setText(R.id.tv_user_name,item.getMemberRealName());
    }

    RelativeLayout rl_pic_lk = viewHolder.getView(R.id.rl_pic_lk);
    ImageView ivCreate = viewHolder.getView(R.id.iv_user_create);
    ImageView ivDelete = viewHolder.getView(R.id.iv_user_delete);
    // Self is matched by id exactly as in the name check above. Self gets mp_image_bk2 and
    // everyone else mp_image_bk1.
    if(item.getMemberId().equals(UserModel.getMine().getId())){
      rl_pic_lk.setBackgroundResource(R.drawable.mp_image_bk2);
    }else {
      rl_pic_lk.setBackgroundResource(R.drawable.mp_image_bk1);
    }
  }
}
