/*
 * TypeToken whose getType yields BaseBodyBean<MineInfoBean>, the reply type for saving an industry
 * choice.
 */
package com.dalriren.vrmeet.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.mine.MineInfoBean;

class UpdateTradeTypeToken extends TypeToken<BaseBodyBean<MineInfoBean>> {
    final CMineTradeActivity activity;

    UpdateTradeTypeToken(CMineTradeActivity activity) {
        this.activity = activity;
    }
}
