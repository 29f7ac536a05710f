/*
 * Grid adapter for the members of a new group. For each FriendDetailsBean it sets the nickname
 * text and loads the head image as a circle through GlideUtils, passing the default user image
 * resource.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.content.Context;
import android.widget.ImageView;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.utils.GlideUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

class CreateGroupActivity$1 extends CommonAdapter<FriendDetailsBean> {
  final CreateGroupActivity activity;

  CreateGroupActivity$1(CreateGroupActivity activity, Context context, int layoutId,
      List datas) {
    super(context, layoutId, datas);
    this.activity = activity;
  }

  @Override
  protected void convert(ViewHolder holder, FriendDetailsBean item, int position) {
                    // getNickName must not return null here, because toString is called on it.
                    // showMembers fills the current user's nickname from their real name.
                    holder.setText(R.id.tv_user_name, item.getNickName().toString());
                    ImageView ivHead = holder.getView(R.id.iv_user_head);
                    GlideUtils.getInstance().LoadContextCircleBitmap(activity, item.getHeadImg(), ivHead, R.mipmap.img_user_default);
  }
}
