package com.dalriren.vrmeet.bean.addressbook;

import java.io.Serializable;

/**
 * Element of NewFriendBean.body; no field of it is read yet.
 */
public class AddFriendBean implements Serializable {

}
