/*
 * Handles a row's delete button: removes the entry at the captured position from the fragment's
 * list and stored preferences, refreshes the adapter, shows a success toast and closes the row's
 * swipe menu.
 */
package com.dalriren.vrmeet.fragment;

import android.view.View;

import com.dalriren.vrmeet.utils.ToastUtils;
import com.dalriren.vrmeet.widget.SwipeMenuLayout;
import com.zhy.adapter.abslistview.ViewHolder;

class MineDownFilement$1$2 implements View.OnClickListener {

    final ViewHolder holder;
    final int position;

    final MineDownFilement$1 adapter;

    MineDownFilement$1$2(final MineDownFilement$1 adapter, final int position, final ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        this.adapter.fragment.deleteFile(position);
        // Must follow deleteFile so the list view redraws without the removed entry.
        this.adapter.fragment.fileAdapter.notifyDataSetChanged();
        ToastUtils.toast("删除成功！");
        ((SwipeMenuLayout) holder.a()).quickClose();
    }
}
