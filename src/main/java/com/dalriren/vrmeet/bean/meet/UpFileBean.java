package com.dalriren.vrmeet.bean.meet;

import java.io.Serializable;

/**
 * Element of the upload reply body; no field of it is read yet.
 */
public class UpFileBean implements Serializable {

}
