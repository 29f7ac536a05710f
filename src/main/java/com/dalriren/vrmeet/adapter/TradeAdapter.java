package com.dalriren.vrmeet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.bean.meet.TradeTotalBean;

import java.util.List;

/**
 * 行业列表: trade groups with their trades; the chosen trade is shown in the selected colour.
 */
public class TradeAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> groupNames;
    private final List<List<TradeTotalBean.ChildListBean>> children;
    private int selectedGroup = -1;
    private int selectedChild = -1;

    public TradeAdapter(Context context, List<String> groupNames, List<List<TradeTotalBean.ChildListBean>> children) {
        this.context = context;
        this.groupNames = groupNames;
        this.children = children;
    }

    public void setSelectedPosition(int groupPosition, int childPosition) {
        selectedGroup = groupPosition;
        selectedChild = childPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<TradeTotalBean.ChildListBean> list = children.get(groupPosition);
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupNames.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trade_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_trade_group)).setText(groupNames.get(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_trade_child, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_trade_child);
        name.setText(children.get(groupPosition).get(childPosition).getName());
        boolean selected = groupPosition == selectedGroup && childPosition == selectedChild;
        name.setTextColor(context.getResources().getColor(selected ? R.color.ui_text_link : R.color.ui_text_dark));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
