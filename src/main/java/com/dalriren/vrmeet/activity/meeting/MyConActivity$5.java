/*
 * Negative-button handler of the call dialog; it only dismisses the dialog and leaves the list and
 * any search unchanged.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.content.DialogInterface;

class MyConActivity$5 implements DialogInterface.OnClickListener {
  MyConActivity$5(MyConActivity activity) {
    this.activity=activity;
  }

  final MyConActivity activity;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
