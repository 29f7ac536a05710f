package com.dalriren.vrmeet.bean.newmine;

import java.io.Serializable;

/**
 * Reply of /api/member/3dImage: the key of the 3D figure.
 */
public class Image3DBean implements Serializable {

    private String memberKey;

    public String getMemberKey() {
        return memberKey;
    }

    public void setMemberKey(String memberKey) {
        this.memberKey = memberKey;
    }
}
