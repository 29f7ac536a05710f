/*
 * Static session store for the logged-in user, firm, personal details and per-key meeting data,
 * kept in SPUtils preferences as fastjson text. Each setter serializes the bean, writes it under a
 * key, then caches a reparsed copy in a static field. The user, firm and mine getters return that
 * cache or lazily rebuild it from the stored string. Code that edits the object from getUser must
 * call upDataUser to persist it.
 */
package com.dalriren.vrmeet.bean.login;

import com.alibaba.fastjson.JSON;
import com.dalriren.vrmeet.base.MyApplication;
import com.dalriren.vrmeet.bean.firm.NbMeetStateBean;
import com.dalriren.vrmeet.bean.newmine.FirmGroupBean;
import com.dalriren.vrmeet.bean.newmine.MineDetailsBean;
import com.dalriren.vrmeet.bean.newmine.UserBean;
import com.dalriren.vrmeet.entity.MeetingInfoBean;
import com.dalriren.vrmeet.utils.LogUtils;
import com.dalriren.vrmeet.utils.SPUtils;
import com.dalriren.vrmeet.utils.base.AppManagerUtil;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserModel {

    /**
     * Stays null until it is set, or until getUser finds a non-empty "user_data" entry; firm and
     * mine follow the same lazy pattern.
     */
    private static UserBean user;//登录的用户数据
    private static FirmGroupBean firm;//企业
    private static MineDetailsBean mine;

    public static UserBean getUser() {
        if (user == null) {
            String uuu = String.valueOf(SPUtils.get(MyApplication.getApplication(), "user_data", "").toString());
            // An empty string is the default when the key is missing, so when nothing is stored
            // the cache stays null and the next call reads the store again.
            if (!uuu.equals("")) {
                UserBean User = JSON.parseObject(uuu, UserBean.class);
                user = User;
            }
        }
        return user;
    }

    public static void setUser(UserBean bean) {
        try {
            // If the fastjson text is not a JSON object, the org.json constructor throws, and
            // neither the store nor the cache changes.
            JSONObject map = new JSONObject(JSON.toJSONString(bean));
            SPUtils.put(MyApplication.getApplication(), "user_data", map);
            // The cache gets a freshly parsed copy, not the passed bean, so later edits to the
            // argument are not seen through getUser.
            user = JSON.parseObject(map.toString(), UserBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static FirmGroupBean getFirm() {
        if (firm == null) {
            String uuu = String.valueOf(SPUtils.get(MyApplication.getApplication(), "firm_data", "").toString());
            if (!uuu.equals("")) {
                FirmGroupBean firmBean = JSON.parseObject(uuu, FirmGroupBean.class);
                firm = firmBean;
            }
        }
        return firm;
    }

    public static void setFirm(FirmGroupBean bean) {
        try {
            JSONObject map = new JSONObject(JSON.toJSONString(bean));
            SPUtils.put(MyApplication.getApplication(), "firm_data", map);
            firm = JSON.parseObject(map.toString(), FirmGroupBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static MineDetailsBean getMine() {
        if (mine == null) {
            String uuu = String.valueOf(SPUtils.get(MyApplication.getApplication(), "mine_data", "").toString());
            if (!uuu.equals("")) {
                MineDetailsBean mineDetailsBean = JSON.parseObject(uuu, MineDetailsBean.class);
                mine = mineDetailsBean;
            }
        }
        return mine;
    }

    public static void setMine(MineDetailsBean bean) {
        try {
            JSONObject map = new JSONObject(JSON.toJSONString(bean));
            SPUtils.put(MyApplication.getApplication(), "mine_data", map);
            mine = JSON.parseObject(map.toString(), MineDetailsBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void loginOut() {
        user = null;
        mine = null;
        firm = null;
        // Runs after the fields are nulled, so the next getter call finds an empty store and
        // returns null instead of the old bean.
        SPUtils.clear(MyApplication.getApplication());
        GreenDaoDataUtils.delAllData();
        AppManagerUtil.getInstance().finishAllActivity();
    }

    /**
     * True only when a user loads and has a non-null token; an empty token string still counts as
     * logged in.
     */
    public static boolean isLogin() {
        return getUser() != null && getUser().getToken() != null;
    }

    /**
     * Returns "" when no user is loaded, but returns null when a loaded user has no token.
     */
    public static String getToken() {
        if (getUser() != null) {
            return getUser().getToken();
        } else {
            return "";
        }
    }

    /**
     * Falls back to "0" without a user; otherwise it returns the user's value unchanged, which may
     * be null. isBindWx does the same for the bind flag.
     */
    public static String isLoginByWx() {
        if (getUser() != null) {
            return getUser().getLoginWx();
        } else {
            return "0";
        }
    }

    public static String isBindWx() {
        if (getUser() != null) {
            return getUser().getBindWx();
        } else {
            return "0";
        }
    }

    /**
     * Writes the cached user object back to "user_data" as text, without reparsing it. On a
     * JSONException it logs the error, returns false and leaves the stored value as it was.
     */
    public static boolean upDataUser() {
        boolean cg = true;
        try {
            JSONObject map = new JSONObject(JSON.toJSONString(user));
            SPUtils.put(MyApplication.getApplication(), "user_data", map.toString());
        } catch (JSONException e) {
            LogUtils.e("保存失败",e.toString());
            cg=false;
        }
        return cg;
    }

    /**
     * One field shared by every tag: it holds whichever meeting was last set or read, whatever the
     * key.
     */
    private static MeetingInfoBean meetInfo;

    public static void setMeetInfo(MeetingInfoBean bean,String tag) {
        try {
            JSONObject map = new JSONObject(JSON.toJSONString(bean));
            SPUtils.put(MyApplication.getApplication(), tag, map);
            meetInfo = JSON.parseObject(map.toString(), MeetingInfoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike getUser, there is no empty-string check and no caching between calls: every call
     * re-reads the store under tag and overwrites meetInfo.
     */
    public static MeetingInfoBean getMeetInfo(String tag) {
        meetInfo = null;
        String uuu = String.valueOf(SPUtils.get(MyApplication.getApplication(), tag, "").toString());
        MeetingInfoBean bean = JSON.parseObject(uuu, MeetingInfoBean.class);
        meetInfo = bean;
        return meetInfo;
    }

    /**
     * Clears the shared field even if it last held a different tag's meeting.
     */
    public static void removeMeet(String tag) {
        meetInfo = null;
        SPUtils.remove(MyApplication.getApplication(), tag);
    }

    private static NbMeetStateBean nbMeetState;

    public static void setNbMeetState(NbMeetStateBean bean,String tag) {
        try {
            JSONObject map = new JSONObject(JSON.toJSONString(bean));
            SPUtils.put(MyApplication.getApplication(), tag, map);
            nbMeetState = JSON.parseObject(map.toString(), NbMeetStateBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same pattern as getMeetInfo (re-read on every call, shared field) for
     * meeting-state counts.
     */
    public static NbMeetStateBean getNbMeetState(String tag) {
        nbMeetState = null;
        String uuu = String.valueOf(SPUtils.get(MyApplication.getApplication(), tag, "").toString());
        NbMeetStateBean bean = JSON.parseObject(uuu, NbMeetStateBean.class);
        nbMeetState = bean;
        return nbMeetState;
    }

    public static void removeNbMeetState(String tag) {
        nbMeetState = null;
        SPUtils.remove(MyApplication.getApplication(), tag);
    }

}
