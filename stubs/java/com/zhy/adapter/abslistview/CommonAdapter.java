// Stand-in for com.zhy.adapter.abslistview.CommonAdapter (hongyang's base-adapter, not served).
// A single-layout BaseAdapter. Rows are bound through a(holder, item, position), the obfuscated
// name of convert(...); subclasses in the app override either one, so a(...) hands over to
// convert(...) unless it is overridden itself.
package com.zhy.adapter.abslistview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        a(holder, getItem(position), position);
        return holder.getConvertView();
    }

    /** Binds one row (obfuscated name of convert). */
    protected void a(ViewHolder holder, T item, int position) {
        convert(holder, item, position);
    }

    protected void convert(ViewHolder holder, T item, int position) {
    }
}
