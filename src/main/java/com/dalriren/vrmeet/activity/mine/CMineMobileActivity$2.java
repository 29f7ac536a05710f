/*
 * Positive-button handler for the dialog built in showConfirmDialog: it first requests the SMS
 * code and then closes the dialog.
 */
package com.dalriren.vrmeet.activity.mine;

import android.content.DialogInterface;

class CMineMobileActivity$2
        implements DialogInterface.OnClickListener {
    final CMineMobileActivity activity;

    CMineMobileActivity$2(CMineMobileActivity owner) {
       activity = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.sendSmsCode();
        dialog.dismiss();
    }
}
