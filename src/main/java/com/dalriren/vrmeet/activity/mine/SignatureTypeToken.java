/*
 * TypeToken whose getType yields BaseBodyBean<MineInfoBean> with its type argument kept. It is the
 * reply type for saving a signature.
 */
package com.dalriren.vrmeet.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.mine.MineInfoBean;

class SignatureTypeToken extends TypeToken<BaseBodyBean<MineInfoBean>> {
    final CMineSignatureActivity activity;

    SignatureTypeToken(CMineSignatureActivity activity) {
        this.activity = activity;
    }
}
