// Stand-in for the app's backend: one member account.
package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * A member. Fields are public and read/written by every area (under the Store lock).
 * password holds what the app sends (Tools.MD5 of the typed text); "" = no password yet
 * (an account created by binding a WeChat login).
 */
public class Account {
    public String id;
    public String mobile;
    public String password = "";
    public String realName;
    public String nickname;
    public String headImg = "";
    public String position = "";
    public String userType = "0";
    public String platformCode = "";
    public String device = "";
    /** WeChat unionId once bound, else null. */
    public String unionId;
    public String headImgWx = "";
    /** Current login token, null when logged out. */
    public String token;
    /** "1" when the current token came from a WeChat login. */
    public String loginWx = "0";
    public String expiration = "";
    public String memberKey;
    public String meetingKey = "";
    public String companyGroupId = "";
    public String companyGroupName = "";
    public String versionNo = "1";
    public String createDate;
    public String updateDate;

    public String bindWx() {
        return unionId == null || unionId.isEmpty() ? "0" : "1";
    }

    /** Fields of the app's MineDetailsBean / FriendDetailsBean (/api/member/detail). */
    public JSONObject detailJson() {
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("versionNo", versionNo);
        o.put("createDate", createDate);
        o.put("updateDate", updateDate);
        o.put("delFlag", "0");
        o.put("unionId", unionId == null ? "" : unionId);
        o.put("device", device);
        o.put("mobile", mobile);
        o.put("realName", realName);
        o.put("nickName", nickname);
        o.put("position", position);
        o.put("headImg", headImg);
        o.put("userType", userType);
        o.put("platformCode", platformCode);
        o.put("bindWx", bindWx());
        o.put("companyGroupId", companyGroupId);
        o.put("companyGroupName", companyGroupName);
        o.put("memberKey", memberKey);
        o.put("meetingKey", meetingKey);
        return o;
    }

    /** Fields of the app's UserBean (/api/login, /api/wxlogin). */
    public JSONObject userJson(String serverUrl) {
        JSONObject o = new JSONObject(true);
        o.put("token", token);
        o.put("unionId", unionId == null ? "" : unionId);
        o.put("name", realName);
        o.put("mobile", mobile);
        o.put("headImg", headImg);
        o.put("messageKey", memberKey);
        o.put("expiration", expiration);
        o.put("shareUrl", serverUrl + "/recommend.html?id=" + id);
        o.put("empShareUrl", serverUrl + "/recommend.html?id=" + id + "&type=emp");
        o.put("bindWx", bindWx());
        o.put("loginWx", loginWx);
        o.put("headImgWx", headImgWx);
        return o;
    }
}
