/*
 * Binds one meeting document into a list row. It picks an icon from the file name's extension and
 * shows the name and a formatted size. The adapter is created by showFiles over the meeting's
 * document list.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.content.Context;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.entity.MeetingFileBean;
import com.dalriren.vrmeet.utils.FileUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

class MeetingPreviewActivity$2 extends CommonAdapter<MeetingFileBean> {
  final MeetingPreviewActivity activity;

  MeetingPreviewActivity$2(MeetingPreviewActivity activity, Context context, int layoutId,
      List<MeetingFileBean> datas) {
    super(context, layoutId, datas);
    this.activity = activity;
  }

  @Override
  protected void convert(ViewHolder viewHolder, MeetingFileBean item, int position) {
    String fileName = item.getFileName().toString();

    // Takes the text after the last dot. With no dot, lastIndexOf gives -1, so the whole name is
    // used; "notes" yields "notes" and gets icon_other.
    String hz = fileName.substring(fileName.lastIndexOf(".")+1);

    // The comparisons are case-sensitive, so "plan.PDF" yields "PDF" and falls through to
    // icon_other.
    if(hz.equals("xlsx")||hz.equals("xls")){
      viewHolder.setImageResource(R.id.iv_file_pic,R.mipmap.icon_excel);
    }else if(hz.equals("pdf")){
      viewHolder.setImageResource(R.id.iv_file_pic,R.mipmap.icon_pdf);
    }else if(hz.equals("pptx")||hz.equals("ppt")){
      viewHolder.setImageResource(R.id.iv_file_pic,R.mipmap.icon_ppt);
    } else if(hz.equals("docx")||hz.equals("doc")){
      viewHolder.setImageResource(R.id.iv_file_pic,R.mipmap.icon_word);
    }else if(hz.equals("png")||hz.equals("jpg")){
      viewHolder.setImageResource(R.id.iv_file_pic,R.mipmap.icon_pic);
    }else if(hz.equals("mp4")||hz.equals("avi")||hz.equals("rmvb")){
      viewHolder.setImageResource(R.id.iv_file_pic,R.mipmap.icon_video);
    }else {
      viewHolder.setImageResource(R.id.iv_file_pic,R.mipmap.icon_other);
    }

    viewHolder.setText(R.id.tv_file_title, item.getFileName());
    // The activity is passed as the Context FileUtils.formatSize needs for the byte count it
    // receives.
    viewHolder.setText(R.id.tv_file_size, FileUtils.formatSize(item.getFileSize(),activity));
  }
}
