/*
 * List adapter for the downloaded-files screen that binds each FileDetailBean to a row. For each
 * item it chooses an icon resource from the file-name extension and fills in the name and a size
 * formatted by FileUtils. It then attaches two listeners that capture the row's index: one opens
 * the file and the other deletes it.
 */
package com.dalriren.vrmeet.fragment;

import android.content.Context;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.bean.newmine.FileDetailBean;
import com.dalriren.vrmeet.utils.FileUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

class MineDownFilement$1 extends CommonAdapter<FileDetailBean> {

    final MineDownFilement fragment;

    MineDownFilement$1(final MineDownFilement fragment, final Context context, final int layoutId, final List list) {
        super(context, layoutId, list);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder viewHolder, FileDetailBean item, int i) {
        String fileName = item.getFileName().toString();
        // Pick the icon by file extension
        String fileType = fileName.substring(fileName.lastIndexOf(".") + 1);
        // Matching is exact and case-sensitive, so "PDF" or "jpeg" fall through every branch to
        // icon_other.
        if (!fileType.equals("xlsx") && !fileType.equals("xls")) {
            if (fileType.equals("pdf")) {
                viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_pdf);
            } else if (!fileType.equals("pptx") && !fileType.equals("ppt")) {
                if (!fileType.equals("docx") && !fileType.equals("doc")) {
                    if (!fileType.equals("png") && !fileType.equals("jpg")) {
                        if (!fileType.equals("mp4") && !fileType.equals("avi") && !fileType.equals("rmvb")) {
                            viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_other);
                        } else {
                            viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_video);
                        }
                    } else {
                        viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_pic);
                    }
                } else {
                    viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_word);
                }
            } else {
                viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_ppt);
            }
        } else {
            viewHolder.a(R.id.iv_file_pic, R.mipmap.icon_excel);
        }
        viewHolder.setText(R.id.tv_file_title, item.getFileName());
        viewHolder.setText(R.id.tv_file_size, FileUtils.formatSize(item.getFileSize(), this.fragment.mActivity));
        // Listeners are set on every bind, which replaces those left from the item the row showed
        // before, so each row's index matches its current item.
        viewHolder.setOnClickListener(R.id.ll_file_item, new MineDownFilement$1$1(this, i));
        viewHolder.setOnClickListener(R.id.btn_close, new MineDownFilement$1$2(this, i, viewHolder));
    }
}
