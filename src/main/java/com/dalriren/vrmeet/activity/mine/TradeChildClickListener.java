/*
 * Handles a tap on an industry entry. The positions index childTradeLists as the adapter built it,
 * and the child's name goes into mTvTradeEd and its id into that view's tag for save to send. The
 * adapter then marks the cell, and returning true ends click handling.
 */
package com.dalriren.vrmeet.activity.mine;

import android.view.View;
import android.widget.ExpandableListView;

class TradeChildClickListener implements ExpandableListView.OnChildClickListener {
    final CMineTradeActivity activity;

    TradeChildClickListener(CMineTradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        activity.mTvTradeEd.setText(activity.childTradeLists.get(groupPosition).get(childPosition).getName());
        activity.mTvTradeEd.setTag(activity.childTradeLists.get(groupPosition).get(childPosition).getId());
        activity.tradeAdapter.setSelectedPosition(groupPosition, childPosition);
        return true;
    }
}
