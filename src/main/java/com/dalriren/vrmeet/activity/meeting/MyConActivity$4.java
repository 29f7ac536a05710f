/*
 * Positive-button handler of the call dialog. It reads the number back from the dialog's phone
 * TextView, builds an ACTION_CALL intent with a tel: URI, and starts it only if CALL_PHONE has
 * already been granted.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.widget.TextView;

class MyConActivity$4 implements DialogInterface.OnClickListener {
  MyConActivity$4(MyConActivity activity, TextView txt_phone) {
    this.activity=activity;
    this.txt_phone=txt_phone;
  }

  final MyConActivity activity;

  final TextView txt_phone;

  @Override
  public void onClick(DialogInterface dialog, int which) {
    String phoneNum = txt_phone.getText().toString();
    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
    // If the permission is missing the click does nothing: no permission request is made here, and
    // the dialog closes without dialing.
    if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
      activity.startActivity(intent);
    }

  }
}
