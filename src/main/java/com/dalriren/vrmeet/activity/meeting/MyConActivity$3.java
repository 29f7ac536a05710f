/*
 * Re-filters the contact list on every change in the search box by passing the whole current text
 * to filterContacts, which rebuilds the list from the full data. The before and after callbacks
 * are left empty.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.text.Editable;
import android.text.TextWatcher;

class MyConActivity$3 implements TextWatcher {
  MyConActivity$3(MyConActivity activity) {
    this.activity=activity;
  }

  final MyConActivity activity;

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
    activity.filterContacts(s.toString());
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
