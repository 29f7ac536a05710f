/*
 * Delayed task that dismisses the upload activity's progress dialog, if one exists, after the
 * timeout case in the upload callback.
 */
package com.dalriren.vrmeet.activity.mine;

class UpFileActivity$1$1 implements Runnable
{
          final   UpFileActivity$1 callback;

      UpFileActivity$1$1( UpFileActivity$1 callback)
    {
        super();
        this.callback = callback;
    }

    @Override
      public void run()
    {
        if (callback.activity.progressDialog != null) {
            callback.activity.progressDialog.dismiss();
        }
    }
}
