// Stand-in for the app's backend: mine area (profile edits, password, mobile, WeChat binding,
// business card, trades, 3D image, app versions and their APK files).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Endpoints of the "me" screens (MineFragment, MineDetailsActivity, the CMine* editors,
 * MineSetActivity, UpdatePwdActivity, MineAboutActivity / UpdateRunnable / UpdateActivity).
 * Name, position, mobile, password and WeChat binding live on the {@link Account}; the other
 * profile fields and the version history in {@link State}.
 */
public class MineApi {

    /** Profile fields the Account does not hold. */
    public static class Profile {
        public String sex = "";
        public String signature = "";
        public String tradeId = "";
        /** Business-card style "1".."6"; "1" until the member chooses one. */
        public String visitCard = "1";
    }

    /** One released app version; apk is what its downloadPath serves. */
    public static class Version {
        public final String versionCode;
        public final String version;
        public final String forceUpdate;
        public final byte[] apk;

        public Version(String versionCode, String version, String forceUpdate, byte[] apk) {
            this.versionCode = versionCode;
            this.version = version;
            this.forceUpdate = forceUpdate;
            this.apk = apk;
        }
    }

    public static class State {
        public final Map<String, Profile> profiles = new HashMap<>();
        /** Trade groups: name -> trades (id, name). */
        public final JSONArray trades = new JSONArray();
        /** Android releases, oldest first; starts with the version the app is built as. */
        public final List<Version> versions = new ArrayList<>();

        public State() {
            addTradeGroup("信息技术", "101", "互联网", "102", "软件开发");
            addTradeGroup("制造业", "201", "汽车制造", "202", "电子设备");
            addTradeGroup("教育", "301", "高等教育", "302", "职业培训");
            versions.add(new Version("1", "1.0", "0", new byte[0]));
        }

        private void addTradeGroup(String name, String... idsAndNames) {
            JSONObject group = new JSONObject(true);
            group.put("name", name);
            JSONArray children = new JSONArray();
            for (int i = 0; i + 1 < idsAndNames.length; i += 2) {
                JSONObject child = new JSONObject(true);
                child.put("id", idsAndNames[i]);
                child.put("name", idsAndNames[i + 1]);
                children.add(child);
            }
            group.put("childList", children);
            trades.add(group);
        }

        public Profile profile(String memberId) {
            Profile p = profiles.get(memberId);
            if (p == null) {
                p = new Profile();
                profiles.put(memberId, p);
            }
            return p;
        }

        /** Publishes a release (newest last). */
        public void addVersion(String versionCode, String version, boolean force, byte[] apk) {
            versions.add(new Version(versionCode, version, force ? "1" : "0", apk));
        }

        String tradeName(String tradeId) {
            for (Object g : trades) {
                for (Object c : ((JSONObject) g).getJSONArray("childList")) {
                    if (((JSONObject) c).getString("id").equals(tradeId)) {
                        return ((JSONObject) c).getString("name");
                    }
                }
            }
            return null;
        }
    }

    public static void register(StubServer s) {
        s.route("/api/member/update", MineApi::updateMember);
        s.route("/api/member/update/password", MineApi::updatePassword);
        s.route("/api/member/update/mobile", MineApi::updateMobile);
        s.route("/api/member/3dImage", MineApi::image3d);
        s.route("/api/member/main/updateSex", MineApi::updateSex);
        s.route("/api/member/main/updateSignature", MineApi::updateSignature);
        s.route("/api/member/main/updateTrade", MineApi::updateTrade);
        s.route("/api/trade/list", MineApi::tradeList);
        s.route("/api/vis/detail", MineApi::visDetail);
        s.route("/api/vis/updateVis", MineApi::updateVis);
        s.route("/api/bind/weixin", MineApi::bindWeixin);
        s.route("/api/unbind/weixin", MineApi::unbindWeixin);
        s.route("/api/app/version/history", MineApi::versionHistory);
        s.routePrefix("/apk/", MineApi::apk);
    }

    static State state(Request r) {
        return r.store().area(State.class);
    }

    /** Token; realName and/or position. */
    static Reply updateMember(Request r) {
        Account a = r.requireAccount();
        String realName = r.param("realName");
        String position = r.param("position");
        if (realName == null && position == null) {
            throw ApiError.missing("realName");
        }
        if (realName != null) {
            if (realName.trim().isEmpty()) {
                return Reply.fail(ApiError.REFUSED, "姓名不能为空");
            }
            a.realName = realName.trim();
        }
        if (position != null) {
            a.position = position.trim();
        }
        a.updateDate = Store.now();
        return Reply.ok().msg("修改成功");
    }

    /** Token; password (old, MD5), newPassword (MD5). */
    static Reply updatePassword(Request r) {
        Account a = r.requireAccount();
        String old = r.require("password");
        String newPassword = r.require("newPassword");
        if (!a.password.equals(old)) {
            return Reply.fail(ApiError.PASSWORD_WRONG, "原密码错误");
        }
        a.password = newPassword;
        a.updateDate = Store.now();
        return Reply.ok().msg("密码修改成功");
    }

    /** Token; smsCode (sent to newMobile, type TYPE_UPDATE_MOBILE), newMobile. */
    static Reply updateMobile(Request r) {
        Account a = r.requireAccount();
        String smsCode = r.require("smsCode");
        String newMobile = r.require("newMobile").trim();
        if (r.store().byMobile(newMobile) != null) {
            return Reply.fail(ApiError.MOBILE_EXISTS, "该手机号已注册");
        }
        r.store().requireSms(newMobile, smsCode);
        a.mobile = newMobile;
        a.updateDate = Store.now();
        return Reply.ok().msg("修改成功");
    }

    /** Token -> [Image3DBean] (memberKey of the caller's 3D image). */
    static Reply image3d(Request r) {
        Account a = r.requireAccount();
        JSONObject o = new JSONObject(true);
        o.put("memberKey", a.memberKey);
        return Reply.ok(o);
    }

    /** Token; sex "0" (女) or "1" (男). */
    static Reply updateSex(Request r) {
        Account a = r.requireAccount();
        String sex = r.require("sex");
        if (!"0".equals(sex) && !"1".equals(sex)) {
            return Reply.fail(ApiError.REFUSED, "性别不正确");
        }
        state(r).profile(a.id).sex = sex;
        return Reply.ok().msg("修改成功");
    }

    /** Token; signature (at most 20 characters, may be empty). */
    static Reply updateSignature(Request r) {
        Account a = r.requireAccount();
        String signature = r.param("signature");
        if (signature == null) {
            throw ApiError.missing("signature");
        }
        if (signature.length() > 20) {
            return Reply.fail(ApiError.REFUSED, "个性签名最多20个字");
        }
        state(r).profile(a.id).signature = signature;
        return Reply.ok().msg("修改成功");
    }

    /** Token; tradeId (a trade of /api/trade/list). */
    static Reply updateTrade(Request r) {
        Account a = r.requireAccount();
        String tradeId = r.require("tradeId");
        if (state(r).tradeName(tradeId) == null) {
            return Reply.fail(ApiError.NOT_FOUND, "行业不存在");
        }
        state(r).profile(a.id).tradeId = tradeId;
        return Reply.ok().msg("修改成功");
    }

    /** -> [TradeTotalBean] (name, childList [id, name]). */
    static Reply tradeList(Request r) {
        r.requireAccount();
        return Reply.list(state(r).trades);
    }

    /** Token; memberId -> [CardBean]; isFriend "0" when the member is in the caller's address book. */
    static Reply visDetail(Request r) {
        Account me = r.requireAccount();
        Account m = r.store().byId(r.require("memberId"));
        if (m == null) {
            return Reply.fail(ApiError.NOT_FOUND, "用户不存在");
        }
        Profile p = state(r).profile(m.id);
        JSONObject o = new JSONObject(true);
        o.put("id", m.id);
        o.put("realName", m.realName);
        o.put("mobile", m.mobile);
        o.put("userNo", m.id);
        o.put("headImageUrl", m.headImg);
        o.put("position", m.position);
        o.put("signature", p.signature);
        o.put("organizationName", m.companyGroupName);
        o.put("visitCard", p.visitCard);
        o.put("isFriend", ContactApi.inBook(r.store(), me.id, m.id) ? "0" : "1");
        return Reply.ok(o);
    }

    /** Token; visitCard "1".."6". */
    static Reply updateVis(Request r) {
        Account a = r.requireAccount();
        String visitCard = r.require("visitCard");
        if (!visitCard.matches("[1-6]")) {
            return Reply.fail(ApiError.REFUSED, "名片样式不存在");
        }
        state(r).profile(a.id).visitCard = visitCard;
        return Reply.ok().msg("修改成功");
    }

    /** Token; code (WeChat auth code) -> binds that WeChat user to the caller. */
    static Reply bindWeixin(Request r) {
        Account a = r.requireAccount();
        String unionId = Store.unionIdForWxCode(r.require("code"));
        Account other = r.store().byUnionId(unionId);
        if (other != null && other != a) {
            return Reply.fail(ApiError.REFUSED, "该微信已绑定其他账号");
        }
        a.unionId = unionId;
        a.updateDate = Store.now();
        return Reply.ok().msg("绑定成功");
    }

    /** Token -> drops the caller's WeChat binding. */
    static Reply unbindWeixin(Request r) {
        Account a = r.requireAccount();
        if (!"1".equals(a.bindWx())) {
            return Reply.fail(ApiError.REFUSED, "未绑定微信");
        }
        a.unionId = null;
        a.updateDate = Store.now();
        return Reply.ok().msg("解绑成功");
    }

    /** platform=android -> [UpdateBase], newest first. */
    static Reply versionHistory(Request r) {
        if (!"android".equals(r.param("platform"))) {
            return Reply.list(new ArrayList<Object>());
        }
        List<Version> versions = state(r).versions;
        List<JSONObject> list = new ArrayList<>();
        for (int i = versions.size() - 1; i >= 0; i--) {
            Version v = versions.get(i);
            JSONObject o = new JSONObject(true);
            o.put("version", v.version);
            o.put("versionCode", v.versionCode);
            o.put("forceUpdate", v.forceUpdate);
            o.put("downloadPath", r.server().url() + "/apk/vrmeet_" + v.versionCode + ".apk");
            list.add(o);
        }
        return Reply.list(list);
    }

    /** /apk/vrmeet_CODE.apk -> that release's package bytes. */
    static Reply apk(Request r) {
        for (Version v : state(r).versions) {
            if (r.path().equals("/apk/vrmeet_" + v.versionCode + ".apk") && v.apk.length > 0) {
                return Reply.bytes(200, "application/vnd.android.package-archive", v.apk);
            }
        }
        return Reply.status(404, "not found: " + r.path());
    }
}
