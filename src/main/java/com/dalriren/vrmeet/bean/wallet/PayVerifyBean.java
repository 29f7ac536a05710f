package com.dalriren.vrmeet.bean.wallet;

import com.dalriren.vrmeet.bean.base.BaseBean;

/**
 * Reply of /api/order/payOff; only the head is read.
 */
public class PayVerifyBean extends BaseBean {

}
