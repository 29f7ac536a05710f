/*
 * Positive-button handler of the file-name dialog. It stores the trimmed input as the activity's
 * tempFileName before calling checkAndUpload with the path captured when the dialog was built,
 * because checkAndUpload reads that name.
 */
package com.dalriren.vrmeet.activity.mine;

import android.content.DialogInterface;
import android.widget.EditText;

class UpFileActivity$2 implements DialogInterface.OnClickListener
{
          final  UpFileActivity activity;
    final  EditText nameInput;
    final  String path;

      UpFileActivity$2( UpFileActivity activity,  EditText nameInput,  String path)
    {
        super();
        this.activity = activity;
        this.nameInput = nameInput;
        this.path = path;
    }

    @Override
      public void onClick( DialogInterface dialog, int which)
    {
        activity.tempFileName = nameInput.getText().toString().trim();
        // 直接在这里完成上传
        activity.checkAndUpload(path);
    }
}
