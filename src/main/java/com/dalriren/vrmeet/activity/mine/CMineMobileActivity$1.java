/*
 * Anonymous TypeToken subclass that captures BaseBodyBean<MineInfoBean> at runtime, so
 * updateMobile can hand the full generic response type on for parsing.
 */
package com.dalriren.vrmeet.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.mine.MineInfoBean;

class CMineMobileActivity$1
        extends TypeToken<BaseBodyBean<MineInfoBean>> {
    final CMineMobileActivity activity;

    CMineMobileActivity$1(CMineMobileActivity owner) {
        super();
       activity = owner;
    }
}
