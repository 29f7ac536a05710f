/*
 * Opens a downloaded file when its list row is tapped. The item is read from the fragment's
 * fileList at click time using the captured position. showFile is called only when a file exists
 * at the stored bdpath; otherwise the tap does nothing.
 */
package com.dalriren.vrmeet.fragment;

import android.view.View;

import com.dalriren.vrmeet.bean.newmine.FileDetailBean;
import com.dalriren.vrmeet.utils.FilePathUtil;

import java.io.File;

class MineDownFilement$1$1 implements View.OnClickListener {

    final int position;

    final MineDownFilement$1 adapter;

    MineDownFilement$1$1(final MineDownFilement$1 adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        File file = new File(((FileDetailBean) this.adapter.fragment.fileList.get(position)).getBdpath());
        if (file.exists()) {
            FilePathUtil.showFile(this.adapter.fragment.mActivity, ((FileDetailBean) this.adapter.fragment.fileList.get(position)).getBdpath());
        }
    }
}
