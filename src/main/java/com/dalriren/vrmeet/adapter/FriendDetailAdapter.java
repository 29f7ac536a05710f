package com.dalriren.vrmeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择联系人列表：首字母分组、头像、备注名、选中标记；已在群/会议中的成员置灰
 */
public class FriendDetailAdapter extends BaseAdapter implements SectionIndexer {
    private Context mContext;
    private List<FriendDetailsBean> list;
    private List<String> grayIds = new ArrayList<>();

    public FriendDetailAdapter(Context mContext, List<FriendDetailsBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * 列表数据变化时调用
     */
    public void updateListView(List<FriendDetailsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setGrayIds(List<String> grayIds) {
        this.grayIds = grayIds == null ? new ArrayList<String>() : grayIds;
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viewHolder;
        FriendDetailsBean friend = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_friend_detail, null);
            viewHolder.tvLetter = (TextView) view.findViewById(R.id.tv_sort_catalog);
            viewHolder.ivSelect = (ImageView) view.findViewById(R.id.iv_select);
            viewHolder.ivHead = (ImageView) view.findViewById(R.id.iv_photo);
            viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        //该分类的第一项显示字母
        if (position == getPositionForSection(getSectionForPosition(position))) {
            viewHolder.tvLetter.setVisibility(View.VISIBLE);
            viewHolder.tvLetter.setText(friend.getSortLetters());
        } else {
            viewHolder.tvLetter.setVisibility(View.GONE);
        }
        String name = friend.getNickName() != null && !friend.getNickName().isEmpty() ? friend.getNickName() : friend.getRealName();
        viewHolder.tvName.setText(name);
        GlideUtils.getInstance().LoadContextCircleBitmap(mContext, friend.getHeadImg(), viewHolder.ivHead, R.mipmap.img_user_default);
        if (grayIds.contains(friend.getId())) {
            viewHolder.ivSelect.setImageResource(R.mipmap.group_checked_gray);
        } else if (friend.isSelect()) {
            viewHolder.ivSelect.setImageResource(R.mipmap.icon_tag_selected);
        } else {
            viewHolder.ivSelect.setImageResource(R.mipmap.icon_tag_unselected);
        }
        return view;
    }

    static final class ViewHolder {
        TextView tvLetter;
        ImageView ivSelect;
        ImageView ivHead;
        TextView tvName;
    }

    /**
     * 某位置所在分类的首字母 char 值
     */
    public int getSectionForPosition(int position) {
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 首字母 char 值为 section 的第一项位置，没有则 -1
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = list.get(i).getSortLetters();
            if (sortStr.toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }
}
