package com.dalriren.vrmeet.activity.information.util;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 联系人列表滚动帮助类：把列表的滚动回调交给调用方（悬浮首字母跟随）
 */
public class AddressHelper {

    public interface Scroll {
        void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
    }

    public AddressHelper(ListView listView, final Scroll scroll) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                scroll.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
        });
    }
}
