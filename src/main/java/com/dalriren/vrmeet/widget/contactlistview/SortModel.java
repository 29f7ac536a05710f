package com.dalriren.vrmeet.widget.contactlistview;

/**
 * 通讯录联系人：姓名、号码和排序用的首字母
 */
public class SortModel {
    private String name;
    private String mobile;
    private String sortLetters;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
