/*
 * Holds one contact entry as three mutable fields with plain getters and setters. It is
 * Serializable, so an instance can travel as a Serializable extra. Nothing is checked on set.
 */
package com.dalriren.vrmeet.bean.newmine;

import java.io.Serializable;

/**
 * 通讯录简单描述
 */
public class ContactsSimpleBean implements Serializable{

    private String friendId;//ID
    /**
     * phoneBook is an int, so an unset value reads as 0 rather than null, unlike the two String
     * fields beside it.
     */
    private int phoneBook;
    private String nickName;//好友昵称

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public int getPhoneBook() {
        return phoneBook;
    }

    public void setPhoneBook(int phoneBook) {
        this.phoneBook = phoneBook;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
