/*
 * Keeps the signature's character counter in step with the edit box. onTextChanged stores the new
 * length, and afterTextChanged writes it to tvTxtNum. beforeTextChanged writes the value from the
 * previous change.
 */
package com.dalriren.vrmeet.activity.mine;

import android.text.Editable;
import android.text.TextWatcher;

//输入框变化
class SignatureTextWatcher implements TextWatcher {
    final CMineSignatureActivity activity;

    /**
     * Length of the whole text in chars, so each Chinese character counts as 1. Starts at 0.
     */
    private int charCount;

    SignatureTextWatcher(CMineSignatureActivity activity) {
        this.activity = activity;
    }


    /**
     * Reads the full text length instead of the count argument, so pasting 5 chars into 3 gives 8,
     * not 5.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 每个字 只计数1个
        charCount = activity.mEtSignature.getText().length();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // 变化前
        activity.tvTxtNum.setText(charCount + "");
    }

    @Override
    public void afterTextChanged(Editable s) {
        // 变化后显示字体数
        activity.tvTxtNum.setText(charCount + "");

    }

}
