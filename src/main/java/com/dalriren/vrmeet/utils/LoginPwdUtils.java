package com.dalriren.vrmeet.utils;

/**
 * 登录密码规则
 */
public class LoginPwdUtils {

    /**
     * 6-20 位，只含数字和字母，且两者都有
     */
    public static boolean isLetterDigit(String str) {
        if (str == null) {
            return false;
        }
        return str.matches("^(?=.*[0-9])(?=.*[a-zA-Z])[0-9a-zA-Z]{6,20}$");
    }
}
