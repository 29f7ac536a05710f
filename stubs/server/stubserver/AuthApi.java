// Stand-in for the app's backend: sign-in area (SMS codes, register, login, WeChat login, passwords,
// logout, member detail).
package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Endpoints of the sign-in screens (activity/login/*, UpdateWxPwdActivity, MineFragment,
 * MineDetailsActivity, CMineMobileActivity's SMS). Passwords are compared as the app sends them
 * (Tools.MD5 of the typed text).
 */
public class AuthApi {

    public static void register(StubServer s) {
        s.route("/api/sms/send", AuthApi::sendSms);
        s.route("/api/regist", AuthApi::regist);
        s.route("/api/login", AuthApi::login);
        s.route("/api/wxlogin", AuthApi::wxLogin);
        s.route("/api/bind/mobile", AuthApi::bindMobile);
        s.route("/api/member/reset/password", AuthApi::resetPassword);
        s.route("/api/logout", AuthApi::logout);
        s.route("/api/member/detail", AuthApi::memberDetail);
    }

    /** mobile, type (TYPE_REGIST, TYPE_BIND_MOBILE, TYPE_WX, TYPE_UPDATE_MOBILE...) */
    static Reply sendSms(Request r) {
        Store st = r.store();
        String mobile = r.require("mobile").trim();
        String type = r.param("type");
        if (("TYPE_REGIST".equals(type) || "TYPE_UPDATE_MOBILE".equals(type)) && st.byMobile(mobile) != null) {
            return Reply.fail(ApiError.MOBILE_EXISTS, "该手机号已注册");
        }
        st.sendSms(mobile, type);
        return Reply.ok().msg("验证码已发送");
    }

    /** mobile, code, password (MD5), platformCode */
    static Reply regist(Request r) {
        Store st = r.store();
        String mobile = r.require("mobile").trim();
        String code = r.require("code");
        String password = r.require("password");
        if (st.byMobile(mobile) != null) {
            return Reply.fail(ApiError.MOBILE_EXISTS, "该手机号已注册");
        }
        st.requireSms(mobile, code);
        Account a = st.addAccount(mobile, password);
        String platform = r.param("platformCode");
        a.platformCode = platform == null ? "" : platform;
        a.device = "android";
        return Reply.ok().msg("注册成功");
    }

    /** mobile, password (MD5), device, platformCode -> [UserBean] */
    static Reply login(Request r) {
        Store st = r.store();
        String mobile = r.require("mobile").trim();
        String password = r.require("password");
        Account a = st.byMobile(mobile);
        if (a == null) {
            return Reply.fail(ApiError.NOT_FOUND, "该手机号未注册");
        }
        if (a.password.isEmpty() || !a.password.equals(password)) {
            return Reply.fail(ApiError.PASSWORD_WRONG, "密码错误");
        }
        String device = r.param("device");
        if (device != null) {
            a.device = device;
        }
        st.issueToken(a, false);
        return Reply.ok(a.userJson(r.server().url())).msg("登录成功");
    }

    /**
     * code (the WeChat auth code). Bound WeChat user -> [UserBean] with bindWx "1", loginWx "1" and a
     * login token. Not bound -> [UserBean] with bindWx "0", mobile "", unionId and a token that
     * only /api/bind/mobile accepts.
     */
    static Reply wxLogin(Request r) {
        Store st = r.store();
        String code = r.param("code");
        if (code == null || code.isEmpty()) {
            return Reply.fail(ApiError.MISSING_PARAM, "微信授权失败");
        }
        String unionId = Store.unionIdForWxCode(code);
        Account a = st.byUnionId(unionId);
        if (a != null) {
            st.issueToken(a, true);
            return Reply.ok(a.userJson(r.server().url())).msg("登录成功");
        }
        Account pending = new Account();
        pending.token = st.addWxPending(unionId);
        pending.unionId = unionId;
        pending.mobile = "";
        pending.realName = "";
        pending.loginWx = "1";
        JSONObject o = pending.userJson(r.server().url());
        o.put("bindWx", "0");
        o.put("shareUrl", "");
        o.put("empShareUrl", "");
        return Reply.ok(o).msg("请绑定手机号");
    }

    /** header token (from wxlogin), mobile, unionId, smsCode, device, platformCode */
    static Reply bindMobile(Request r) {
        Store st = r.store();
        String mobile = r.require("mobile").trim();
        String unionId = r.require("unionId");
        String smsCode = r.require("smsCode");
        String token = r.header("token");
        if (!unionId.equals(st.wxPendingUnionId(token))) {
            throw ApiError.tokenInvalid();
        }
        Account a = st.byMobile(mobile);
        if (a != null && a.unionId != null && !a.unionId.isEmpty() && !a.unionId.equals(unionId)) {
            return Reply.fail(ApiError.REFUSED, "该手机号已绑定其他微信");
        }
        st.requireSms(mobile, smsCode);
        if (a == null) {
            a = st.addAccount(mobile, "");
            String platform = r.param("platformCode");
            a.platformCode = platform == null ? "" : platform;
        }
        String device = r.param("device");
        if (device != null) {
            a.device = device;
        }
        a.unionId = unionId;
        a.updateDate = Store.now();
        st.dropWxPending(token);
        return Reply.ok().msg("绑定成功");
    }

    /**
     * smsCode, mobile, newPassword (MD5). With a token the mobile must be the caller's (sets the
     * password of a WeChat-made account); without one, the account of that mobile (forgotten password).
     */
    static Reply resetPassword(Request r) {
        Store st = r.store();
        String token = r.header("token");
        Account a = token == null || token.isEmpty() ? null : r.requireAccount();
        String mobile = r.require("mobile").trim();
        String smsCode = r.require("smsCode");
        String newPassword = r.require("newPassword");
        if (a == null) {
            a = st.byMobile(mobile);
            if (a == null) {
                return Reply.fail(ApiError.NOT_FOUND, "该手机号未注册");
            }
        } else if (!mobile.equals(a.mobile)) {
            return Reply.fail(ApiError.REFUSED, "手机号与当前账号不一致");
        }
        st.requireSms(mobile, smsCode);
        a.password = newPassword;
        a.updateDate = Store.now();
        return Reply.ok().msg("密码设置成功");
    }

    static Reply logout(Request r) {
        Account a = r.requireAccount();
        r.store().dropToken(a);
        return Reply.ok().msg("退出成功");
    }

    /** Token; optional id (another member) -> [MineDetailsBean/FriendDetailsBean fields]. */
    static Reply memberDetail(Request r) {
        Account me = r.requireAccount();
        String id = r.param("id");
        Account a = id == null || id.isEmpty() ? me : r.store().byId(id);
        if (a == null) {
            return Reply.fail(ApiError.NOT_FOUND, "用户不存在");
        }
        return Reply.ok(a.detailJson());
    }
}
