/*
 * Opens the call dialog for the tapped contact row. It reads the name and mobile number from the
 * adapter's item at that position, and the cast expects the adapter to hold SortModel items.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.view.View;
import android.widget.AdapterView;

import com.dalriren.vrmeet.widget.contactlistview.SortModel;

class MyConActivity$2 implements AdapterView.OnItemClickListener {
  MyConActivity$2(MyConActivity activity) {
    this.activity=activity;
  }

  final MyConActivity activity;

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    SortModel countryModel = (SortModel) activity.adapter.getItem(position);
    String name = countryModel.getName();
    String phone = countryModel.getMobile();
    // The activity is passed as the Context, so the dialog is built and themed from this screen.
    activity.showCallDialog(name, phone, activity);
  }
}
