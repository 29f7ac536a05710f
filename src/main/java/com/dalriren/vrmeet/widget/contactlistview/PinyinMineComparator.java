package com.dalriren.vrmeet.widget.contactlistview;

import com.dalriren.vrmeet.entity.FriendDetailsBean;

import java.util.Comparator;

/**
 * 好友按首字母排序，"#" 排在最后
 */
public class PinyinMineComparator implements Comparator<FriendDetailsBean> {

    public int compare(FriendDetailsBean o1, FriendDetailsBean o2) {
        if (o1.getSortLetters().equals("#") && !o2.getSortLetters().equals("#")) {
            return 1;
        } else if (!o1.getSortLetters().equals("#") && o2.getSortLetters().equals("#")) {
            return -1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
