/*
 * Key listener for the upload progress dialog: the back key dismisses it, and returning false
 * leaves the event unconsumed for the dialog's normal handling.
 */
package com.dalriren.vrmeet.activity.mine;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UpFileActivity$3 implements DialogInterface.OnKeyListener
{
          final  UpFileActivity activity;

      UpFileActivity$3( UpFileActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
      public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
        }
        return false;
    }
}
