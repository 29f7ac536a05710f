/*
 * TypeToken whose getType yields BaseBodyBean<TradeTotalBean>, the reply type for the industry
 * list request.
 */
package com.dalriren.vrmeet.activity.mine;

import com.google.gson.reflect.TypeToken;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.meet.TradeTotalBean;

class TradeListTypeToken extends TypeToken<BaseBodyBean<TradeTotalBean>> {
    final CMineTradeActivity activity;

    TradeListTypeToken(CMineTradeActivity activity) {
        this.activity = activity;
    }
}
