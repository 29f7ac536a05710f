// Stand-in for the app's backend: contact area (address book, member lookups, friend requests,
// phone invitations).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each member has an address book (member id -> remark). Adding someone to one's book files a
 * friend request to them unless they already have the caller; accepting it puts each in the
 * other's book. A member is "a friend" (isFriend "0") of the caller when he is in the caller's book.
 */
public class ContactApi {

    public static class State {
        /** owner id -> (member id -> remark), in the order added */
        final Map<String, LinkedHashMap<String, String>> books = new LinkedHashMap<>();
        final List<Apply> applies = new ArrayList<>();
        /** every phone invitation reported, as sent */
        public final List<JSONObject> invitations = new ArrayList<>();

        LinkedHashMap<String, String> book(String ownerId) {
            LinkedHashMap<String, String> b = books.get(ownerId);
            if (b == null) {
                b = new LinkedHashMap<>();
                books.put(ownerId, b);
            }
            return b;
        }
    }

    /** A friend request from one member to another. yesNo: "0" pending, "1" accepted, "2" refused. */
    static class Apply {
        String id;
        String fromId;
        String toId;
        String message;
        String yesNo = "0";
        String createDate;
        boolean deleted;
    }

    public static void register(StubServer s) {
        s.route("/api/addressBook/add", ContactApi::add);
        s.route("/api/addressBook/delete", ContactApi::delete);
        s.route("/api/addressBook/list", ContactApi::list);
        s.route("/api/addressBook/remark", ContactApi::remark);
        s.route("/api/member/detailByMobile", ContactApi::detailByMobile);
        s.route("/api/member/batch/detail", ContactApi::batchDetail);
        s.route("/api/friend/ofMobileAddr", ContactApi::ofMobileAddr);
        s.route("/api/friend/listApply", ContactApi::listApply);
        s.route("/api/friend/yesNo", ContactApi::yesNo);
        s.route("/api/friend/delFriendMessage", ContactApi::delFriendMessage);
        s.route("/api/friend/delFriend", ContactApi::delFriend);
        s.route("/api/phoneInvitation", ContactApi::phoneInvitation);
    }

    static State state(Request r) {
        return r.store().area(State.class);
    }

    /** Whether member is in owner's address book. */
    public static boolean inBook(Store store, String ownerId, String memberId) {
        return store.area(State.class).book(ownerId).containsKey(memberId);
    }

    /** The remark owner gave member, or null when member is not in owner's book. */
    public static String remarkOf(Store store, String ownerId, String memberId) {
        return store.area(State.class).book(ownerId).get(memberId);
    }

    /** FriendDetailsBean fields of a book entry (member detail + remark as nickName). */
    static JSONObject friendJson(Account a, String remark) {
        JSONObject o = a.detailJson();
        o.put("nickName", remark);
        o.put("friendId", a.id);
        o.put("phoneBook", 1);
        return o;
    }

    /** Adds member to me's book; files a request to member unless he has me already or one is pending. */
    public static void addToBook(Store st, Account me, Account member, String remark, String message) {
        State s = st.area(State.class);
        s.book(me.id).put(member.id, remark == null || remark.isEmpty() ? member.realName : remark);
        if (s.book(member.id).containsKey(me.id)) {
            return;
        }
        for (Apply a : s.applies) {
            if (a.fromId.equals(me.id) && a.toId.equals(member.id) && "0".equals(a.yesNo) && !a.deleted) {
                return;
            }
        }
        Apply a = new Apply();
        a.id = st.nextId();
        a.fromId = me.id;
        a.toId = member.id;
        a.message = message == null || message.isEmpty() ? "我是" + me.realName : message;
        a.createDate = Store.now();
        s.applies.add(a);
    }

    /** name, mobile [, message] -> [FriendDetailsBean] of the added member */
    static Reply add(Request r) {
        Account me = r.requireAccount();
        Account member = r.store().byMobile(r.require("mobile").trim());
        if (member == null) {
            return Reply.fail(ApiError.NOT_FOUND, "该手机号未注册");
        }
        if (member.id.equals(me.id)) {
            return Reply.fail(ApiError.REFUSED, "不能添加自己");
        }
        if (inBook(r.store(), me.id, member.id)) {
            return Reply.fail(ApiError.REFUSED, "该联系人已存在");
        }
        addToBook(r.store(), me, member, r.param("name"), r.param("message"));
        return Reply.ok(friendJson(member, state(r).book(me.id).get(member.id))).msg("添加成功");
    }

    /** mobile */
    static Reply delete(Request r) {
        Account me = r.requireAccount();
        Account member = r.store().byMobile(r.require("mobile").trim());
        if (member == null || state(r).book(me.id).remove(member.id) == null) {
            return Reply.fail(ApiError.NOT_FOUND, "联系人不存在");
        }
        return Reply.ok().msg("删除成功");
    }

    /** -> [{id, mobile, nickName (remark), friendId, phoneBook}] of the caller's book */
    static Reply list(Request r) {
        Account me = r.requireAccount();
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String> e : state(r).book(me.id).entrySet()) {
            Account a = r.store().byId(e.getKey());
            if (a == null) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("id", a.id);
            o.put("friendId", a.id);
            o.put("mobile", a.mobile);
            o.put("nickName", e.getValue());
            o.put("phoneBook", 1);
            out.add(o);
        }
        return Reply.list(out);
    }

    /** mobile, remark */
    static Reply remark(Request r) {
        Account me = r.requireAccount();
        String remark = r.require("remark");
        Account member = r.store().byMobile(r.require("mobile").trim());
        if (member == null || !inBook(r.store(), me.id, member.id)) {
            return Reply.fail(ApiError.NOT_FOUND, "联系人不存在");
        }
        state(r).book(me.id).put(member.id, remark);
        return Reply.ok().msg("修改成功");
    }

    /** mobile -> [member detail] */
    static Reply detailByMobile(Request r) {
        r.requireAccount();
        Account a = r.store().byMobile(r.require("mobile").trim());
        if (a == null) {
            return Reply.fail(ApiError.NOT_FOUND, "该用户不存在");
        }
        return Reply.ok(a.detailJson());
    }

    /** {"memberIds":[...]} -> member details in that order (unknown ids skipped) */
    static Reply batchDetail(Request r) {
        r.requireAccount();
        JSONArray ids = r.json() == null ? null : r.json().getJSONArray("memberIds");
        if (ids == null) {
            throw ApiError.missing("memberIds");
        }
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            Account a = r.store().byId(ids.getString(i));
            if (a != null) {
                out.add(a.detailJson());
            }
        }
        return Reply.list(out);
    }

    /** {"memberVos":[{realName, loginName}]} -> the registered ones, named as in the phone book */
    static Reply ofMobileAddr(Request r) {
        Account me = r.requireAccount();
        JSONArray vos = r.json() == null ? null : r.json().getJSONArray("memberVos");
        if (vos == null) {
            throw ApiError.missing("memberVos");
        }
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < vos.size(); i++) {
            JSONObject vo = vos.getJSONObject(i);
            Account a = r.store().byMobile(String.valueOf(vo.getString("loginName")).trim());
            if (a == null || a.id.equals(me.id)) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("id", a.id);
            o.put("realName", vo.getString("realName"));
            o.put("loginName", a.mobile);
            o.put("headImageUrl", a.headImg);
            o.put("userNo", a.id);
            o.put("isFriend", inBook(r.store(), me.id, a.id) ? "0" : "1");
            o.put("isOrg", "0");
            o.put("orgStatus", "0");
            out.add(o);
        }
        return Reply.list(out);
    }

    /** -> requests sent to the caller and not deleted by him, newest first */
    static Reply listApply(Request r) {
        Account me = r.requireAccount();
        List<Object> out = new ArrayList<>();
        for (Apply a : state(r).applies) {
            Account from = r.store().byId(a.fromId);
            if (!a.toId.equals(me.id) || a.deleted || from == null) {
                continue;
            }
            JSONObject o = new JSONObject(true);
            o.put("id", a.id);
            o.put("memberId", from.id);
            o.put("realName", from.realName);
            o.put("mobile", from.mobile);
            o.put("headImageUrl", from.headImg);
            o.put("userNo", from.id);
            o.put("message", a.message);
            o.put("yesNo", a.yesNo);
            o.put("createDate", a.createDate);
            out.add(0, o);
        }
        return Reply.list(out);
    }

    static Apply myApply(Request r, Account me) {
        String id = r.require("id");
        for (Apply a : state(r).applies) {
            if (a.id.equals(id) && a.toId.equals(me.id) && !a.deleted) {
                return a;
            }
        }
        throw new ApiError(ApiError.NOT_FOUND, "好友申请不存在");
    }

    /** id, yesNo ("1" accept, "2" refuse) */
    static Reply yesNo(Request r) {
        Account me = r.requireAccount();
        Apply a = myApply(r, me);
        String yesNo = r.require("yesNo");
        if (!"0".equals(a.yesNo)) {
            return Reply.fail(ApiError.REFUSED, "该申请已处理");
        }
        if ("1".equals(yesNo)) {
            Account from = r.store().byId(a.fromId);
            State s = state(r);
            if (!s.book(me.id).containsKey(from.id)) {
                s.book(me.id).put(from.id, from.realName);
            }
            if (!s.book(from.id).containsKey(me.id)) {
                s.book(from.id).put(me.id, me.realName);
            }
        } else if (!"2".equals(yesNo)) {
            throw ApiError.missing("yesNo");
        }
        a.yesNo = yesNo;
        return Reply.ok().msg("1".equals(yesNo) ? "已同意" : "已拒绝");
    }

    /** id: removes the request from the caller's list */
    static Reply delFriendMessage(Request r) {
        Account me = r.requireAccount();
        myApply(r, me).deleted = true;
        return Reply.ok().msg("删除成功");
    }

    /** friendMemberId: each leaves the other's book */
    static Reply delFriend(Request r) {
        Account me = r.requireAccount();
        String id = r.require("friendMemberId");
        State s = state(r);
        if (s.book(me.id).remove(id) == null) {
            return Reply.fail(ApiError.NOT_FOUND, "该用户不是您的好友");
        }
        s.book(id).remove(me.id);
        return Reply.ok().msg("删除成功");
    }

    /** JSON {businessType, receivedByPhoneNumbers[], sender...}: recorded as sent */
    static Reply phoneInvitation(Request r) {
        r.requireAccount();
        JSONObject body = r.json();
        if (body == null || body.getJSONArray("receivedByPhoneNumbers") == null || body.getJSONArray("receivedByPhoneNumbers").isEmpty()) {
            throw ApiError.missing("receivedByPhoneNumbers");
        }
        r.require("businessType");
        state(r).invitations.add(body);
        return Reply.ok().msg("邀请已发送");
    }
}
