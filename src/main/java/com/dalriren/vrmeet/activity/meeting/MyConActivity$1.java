/*
 * Moves the contact list to the first row whose section matches the letter touched on the side
 * bar. Only the letter's first character is used; -1 from the adapter means no row has that
 * section.
 */
package com.dalriren.vrmeet.activity.meeting;

import com.dalriren.vrmeet.widget.contactlistview.SideBar;

class MyConActivity$1 implements SideBar.OnTouchingLetterChangedListener {
  MyConActivity$1(MyConActivity activity) {
    this.activity=activity;
  }

  final MyConActivity activity;

  @Override
  public void onTouchingLetterChanged(String letter) {
    //该字母首次出现的位置
    int position = activity.adapter.getPositionForSection(letter.charAt(0));
    if (position != -1) {
      // setSelection scrolls so that this row is shown at the top; the list's current filter still
      // applies.
      activity.listView.setSelection(position);
    }
  }
}
