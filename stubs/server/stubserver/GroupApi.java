// Stand-in for the app's backend: group area (member groups, the company group, meeting rooms).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of MessageFragment, Create/Update group screens, GroupDetailsActivity,
 * CreateFrimGroupActivity, FirmGroupDetailsActivity, UserInfoActivity (transfer), the redeem
 * screens and the meeting-room list. A member group is personal: its owner sees it and is one of
 * its members. A member belongs to at most one company group (Account.companyGroupId/Name are
 * kept in step). Licence keys (meetingRoom activate/add/renew) are never accepted: code 150007.
 */
public class GroupApi {

    /** The refusal the redeem screens handle (MyRedeemDialog). */
    public static final String LICENSE_REFUSED = "150007";
    /** Member groups hold at most this many members, the owner included. */
    static final int GROUP_MAX = 50;

    public static class MemberGroup {
        public String id;
        public String name;
        public String ownerId;
        public String createDate;
        public final Set<String> memberIds = new LinkedHashSet<>();
    }

    public static class Company {
        public String id;
        public String name;
        public String superId;
        public String createDate;
        public final Set<String> memberIds = new LinkedHashSet<>();
    }

    public static class Room {
        public String id;
        public String name;
        /** "0" a company's paid room (scale, lossDate); "1" a member's free room (5 seats) */
        public String type;
        public int scale;
        public String lossDate = "";
        /** owner: an account id (free room) or a company id (paid room) */
        public String ownerId;
    }

    public static class State {
        public final Map<String, MemberGroup> groups = new LinkedHashMap<>();
        public final Map<String, Company> companies = new LinkedHashMap<>();
        public final Map<String, Room> rooms = new LinkedHashMap<>();

        /** A company's paid room (type "0"), as the operator provisions it. */
        public Room addCompanyRoom(Store st, String companyId, String name, int scale, String lossDate) {
            Room r = new Room();
            r.id = st.nextId();
            r.name = name;
            r.type = "0";
            r.scale = scale;
            r.lossDate = lossDate;
            r.ownerId = companyId;
            rooms.put(r.id, r);
            return r;
        }
    }

    public static void register(StubServer s) {
        s.route("/api/memberGroup/add", GroupApi::groupAdd);
        s.route("/api/memberGroup/list", GroupApi::groupList);
        s.route("/api/memberGroup/rename", GroupApi::groupRename);
        s.route("/api/memberGroup/delete", GroupApi::groupDelete);
        s.route("/api/memberGroupMember/batch/list", GroupApi::groupMemberBatchList);
        s.route("/api/memberGroupMember/batch/add", GroupApi::groupMemberBatchAdd);
        s.route("/api/memberGroupMember/delete", GroupApi::groupMemberDelete);
        s.route("/api/companyGroup/list", GroupApi::companyList);
        s.route("/api/companyGroup/create", GroupApi::companyCreate);
        s.route("/api/companyGroup/detail", GroupApi::companyDetail);
        s.route("/api/companyGroup/transfer", GroupApi::companyTransfer);
        s.route("/api/companyGroup/quit", GroupApi::companyQuit);
        s.route("/api/companyGroupMember/list", GroupApi::companyMemberList);
        s.route("/api/companyGroupMember/add", GroupApi::companyMemberAdd);
        s.route("/api/companyGroupMember/delete", GroupApi::companyMemberDelete);
        s.route("/api/dept/addUser", GroupApi::deptAddUser);
        s.route("/api/meetingRoom/list", GroupApi::roomList);
        s.route("/api/meetingRoom/activate", GroupApi::roomActivate);
        s.route("/api/meetingRoom/add", GroupApi::roomAdd);
        s.route("/api/meetingRoom/renew", GroupApi::roomRenew);
    }

    static State state(Request r) {
        return r.store().area(State.class);
    }

    /** The strings of a JSON array field of the body (empty when absent). */
    static List<String> idList(Request r, String field) {
        List<String> ids = new ArrayList<>();
        JSONObject body = r.json();
        JSONArray arr = body == null ? null : body.getJSONArray(field);
        if (arr != null) {
            for (Object o : arr) {
                if (o != null) {
                    ids.add(String.valueOf(o));
                }
            }
        }
        return ids;
    }

    static Account requireMember(Store st, String id) {
        Account a = st.byId(id);
        if (a == null) {
            throw new ApiError(ApiError.NOT_FOUND, "用户不存在");
        }
        return a;
    }

    // ---------------------------------------------------------------- member groups

    /** The caller's own group, else refused. */
    static MemberGroup ownGroup(Request r, Account me, String id) {
        MemberGroup g = state(r).groups.get(id);
        if (g == null || !g.ownerId.equals(me.id)) {
            throw new ApiError(ApiError.NOT_FOUND, "群组不存在");
        }
        return g;
    }

    static JSONObject groupJson(MemberGroup g) {
        JSONObject o = new JSONObject(true);
        o.put("id", g.id);
        o.put("name", g.name);
        o.put("createDate", g.createDate);
        return o;
    }

    /** JSON {name, memberIds[]}: a new group of the caller and the given members. */
    static Reply groupAdd(Request r) {
        Account me = r.requireAccount();
        String name = r.require("name").trim();
        List<String> ids = idList(r, "memberIds");
        if (ids.isEmpty()) {
            return Reply.fail(ApiError.MISSING_PARAM, "请添加群组成员");
        }
        MemberGroup g = new MemberGroup();
        g.memberIds.add(me.id);
        for (String id : ids) {
            g.memberIds.add(requireMember(r.store(), id).id);
        }
        if (g.memberIds.size() > GROUP_MAX) {
            return Reply.fail(ApiError.REFUSED, "群组成员最多支持50人");
        }
        g.id = r.store().nextId();
        g.name = name;
        g.ownerId = me.id;
        g.createDate = Store.now();
        state(r).groups.put(g.id, g);
        return Reply.ok(groupJson(g)).msg("创建成功");
    }

    /** The caller's groups. */
    static Reply groupList(Request r) {
        Account me = r.requireAccount();
        List<JSONObject> out = new ArrayList<>();
        for (MemberGroup g : state(r).groups.values()) {
            if (g.ownerId.equals(me.id)) {
                out.add(groupJson(g));
            }
        }
        return Reply.list(out);
    }

    /** id, name */
    static Reply groupRename(Request r) {
        Account me = r.requireAccount();
        MemberGroup g = ownGroup(r, me, r.require("id"));
        g.name = r.require("name").trim();
        return Reply.ok().msg("修改成功");
    }

    /** id */
    static Reply groupDelete(Request r) {
        Account me = r.requireAccount();
        MemberGroup g = ownGroup(r, me, r.require("id"));
        state(r).groups.remove(g.id);
        return Reply.ok().msg("删除成功");
    }

    /** JSON {memberGroupIds[]} -> [{memberId, memberGroupId}] of the caller's groups among them */
    static Reply groupMemberBatchList(Request r) {
        Account me = r.requireAccount();
        List<JSONObject> out = new ArrayList<>();
        for (String gid : idList(r, "memberGroupIds")) {
            MemberGroup g = state(r).groups.get(gid);
            if (g == null || !g.ownerId.equals(me.id)) {
                continue;
            }
            for (String mid : g.memberIds) {
                JSONObject o = new JSONObject(true);
                o.put("memberId", mid);
                o.put("memberGroupId", g.id);
                out.add(o);
            }
        }
        return Reply.list(out);
    }

    /** JSON {memberGroupId, memberIds[]} */
    static Reply groupMemberBatchAdd(Request r) {
        Account me = r.requireAccount();
        MemberGroup g = ownGroup(r, me, r.require("memberGroupId"));
        List<String> ids = idList(r, "memberIds");
        if (ids.isEmpty()) {
            return Reply.fail(ApiError.MISSING_PARAM, "请选择成员");
        }
        Set<String> all = new LinkedHashSet<>(g.memberIds);
        for (String id : ids) {
            all.add(requireMember(r.store(), id).id);
        }
        if (all.size() > GROUP_MAX) {
            return Reply.fail(ApiError.REFUSED, "群组成员最多支持50人");
        }
        g.memberIds.addAll(all);
        return Reply.ok().msg("添加成功");
    }

    /** JSON {memberGroupId, memberIds[]}; the owner stays */
    static Reply groupMemberDelete(Request r) {
        Account me = r.requireAccount();
        MemberGroup g = ownGroup(r, me, r.require("memberGroupId"));
        List<String> ids = idList(r, "memberIds");
        if (ids.contains(g.ownerId)) {
            return Reply.fail(ApiError.REFUSED, "不能移除群主");
        }
        for (String id : ids) {
            if (!g.memberIds.contains(id)) {
                return Reply.fail(ApiError.NOT_FOUND, "该成员不在群组中");
            }
        }
        g.memberIds.removeAll(ids);
        return Reply.ok().msg("删除成功");
    }

    // ---------------------------------------------------------------- company group

    static JSONObject companyJson(Company c) {
        JSONObject o = new JSONObject(true);
        o.put("id", c.id);
        o.put("name", c.name);
        o.put("superId", c.superId);
        o.put("createDate", c.createDate);
        return o;
    }

    static Company companyOf(Request r, Account a) {
        if (a.companyGroupId == null || a.companyGroupId.isEmpty()) {
            return null;
        }
        return state(r).companies.get(a.companyGroupId);
    }

    static void join(Company c, Account a) {
        c.memberIds.add(a.id);
        a.companyGroupId = c.id;
        a.companyGroupName = c.name;
    }

    static void leave(Company c, Account a) {
        c.memberIds.remove(a.id);
        a.companyGroupId = "";
        a.companyGroupName = "";
    }

    /** The company the caller may act on: it exists and the caller is in it. */
    static Company ownCompany(Request r, Account me, String id) {
        Company c = state(r).companies.get(id);
        if (c == null || !c.memberIds.contains(me.id)) {
            throw new ApiError(ApiError.NOT_FOUND, "公司群组不存在");
        }
        return c;
    }

    /** memberId (default: the caller) -> [that member's company] or [] */
    static Reply companyList(Request r) {
        Account me = r.requireAccount();
        String memberId = r.param("memberId");
        Account who = memberId == null || memberId.isEmpty() ? me : requireMember(r.store(), memberId);
        Company c = companyOf(r, who);
        return c == null ? Reply.ok() : Reply.ok(companyJson(c));
    }

    /** name: a new company with the caller as its admin */
    static Reply companyCreate(Request r) {
        Account me = r.requireAccount();
        String name = r.require("name").trim();
        if (companyOf(r, me) != null) {
            return Reply.fail(ApiError.REFUSED, "您已加入公司群组");
        }
        Company c = new Company();
        c.id = r.store().nextId();
        c.name = name;
        c.superId = me.id;
        c.createDate = Store.now();
        state(r).companies.put(c.id, c);
        join(c, me);
        return Reply.ok(companyJson(c)).msg("创建成功");
    }

    /** companyId (default: the caller's company) -> [company] */
    static Reply companyDetail(Request r) {
        Account me = r.requireAccount();
        String id = r.param("companyId");
        Company c = id == null || id.isEmpty() ? companyOf(r, me) : state(r).companies.get(id);
        if (c == null) {
            return Reply.fail(ApiError.NOT_FOUND, "公司群组不存在");
        }
        return Reply.ok(companyJson(c));
    }

    /** id, memberId: the admin hands the admin role to another member */
    static Reply companyTransfer(Request r) {
        Account me = r.requireAccount();
        Company c = ownCompany(r, me, r.require("id"));
        String memberId = r.require("memberId");
        if (!c.superId.equals(me.id)) {
            return Reply.fail(ApiError.REFUSED, "只有管理员才能转让");
        }
        if (!c.memberIds.contains(memberId)) {
            return Reply.fail(ApiError.NOT_FOUND, "该成员不在公司群组中");
        }
        c.superId = memberId;
        return Reply.ok().msg("转让成功");
    }

    /** The caller leaves the company; the admin must transfer first. */
    static Reply companyQuit(Request r) {
        Account me = r.requireAccount();
        Company c = companyOf(r, me);
        if (c == null) {
            return Reply.fail(ApiError.NOT_FOUND, "您未加入公司群组");
        }
        if (c.superId.equals(me.id)) {
            return Reply.fail(ApiError.REFUSED, "您当前是公司群管理员，请先转让公司群管理员权限");
        }
        leave(c, me);
        return Reply.ok().msg("退出成功");
    }

    /** companyGroupId -> [{memberId, isSuper, companyGroupId}] */
    static Reply companyMemberList(Request r) {
        Account me = r.requireAccount();
        Company c = ownCompany(r, me, r.require("companyGroupId"));
        List<JSONObject> out = new ArrayList<>();
        for (String mid : c.memberIds) {
            JSONObject o = new JSONObject(true);
            o.put("memberId", mid);
            o.put("isSuper", mid.equals(c.superId) ? "1" : "0");
            o.put("companyGroupId", c.id);
            out.add(o);
        }
        return Reply.list(out);
    }

    /** Adds accounts that are in no company yet. */
    static Reply addToCompany(Request r, Company c, List<Account> who) {
        if (who.isEmpty()) {
            return Reply.fail(ApiError.MISSING_PARAM, "请选择成员");
        }
        for (Account a : who) {
            if (companyOf(r, a) != null && !c.id.equals(a.companyGroupId)) {
                return Reply.fail(ApiError.REFUSED, a.realName + "已加入其他公司群组");
            }
        }
        for (Account a : who) {
            join(c, a);
        }
        return Reply.ok().msg("添加成功");
    }

    /** JSON {companyGroupId, memberIds[]} */
    static Reply companyMemberAdd(Request r) {
        Account me = r.requireAccount();
        Company c = ownCompany(r, me, r.require("companyGroupId"));
        List<Account> who = new ArrayList<>();
        for (String id : idList(r, "memberIds")) {
            who.add(requireMember(r.store(), id));
        }
        return addToCompany(r, c, who);
    }

    /** companyGroupId, memberId: the admin removes a member */
    static Reply companyMemberDelete(Request r) {
        Account me = r.requireAccount();
        Company c = ownCompany(r, me, r.require("companyGroupId"));
        String memberId = r.require("memberId");
        if (!c.superId.equals(me.id)) {
            return Reply.fail(ApiError.REFUSED, "只有管理员才能删除成员");
        }
        if (memberId.equals(c.superId)) {
            return Reply.fail(ApiError.REFUSED, "不能删除管理员");
        }
        Account a = r.store().byId(memberId);
        if (a == null || !c.memberIds.contains(memberId)) {
            return Reply.fail(ApiError.NOT_FOUND, "该成员不在公司群组中");
        }
        leave(c, a);
        return Reply.ok().msg("删除成功");
    }

    /** JSON {organizationId (a company id), departmentId, loginNames[] (member ids or mobiles)} */
    static Reply deptAddUser(Request r) {
        Account me = r.requireAccount();
        Company c = ownCompany(r, me, r.require("organizationId"));
        List<Account> who = new ArrayList<>();
        for (String name : idList(r, "loginNames")) {
            Account a = r.store().byId(name);
            if (a == null) {
                a = r.store().byMobile(name);
            }
            if (a == null) {
                return Reply.fail(ApiError.NOT_FOUND, "用户不存在：" + name);
            }
            who.add(a);
        }
        return addToCompany(r, c, who);
    }

    // ---------------------------------------------------------------- meeting rooms

    static JSONObject roomJson(Room room) {
        JSONObject o = new JSONObject(true);
        o.put("id", room.id);
        o.put("name", room.name);
        o.put("type", room.type);
        o.put("scale", room.scale);
        o.put("lossDate", room.lossDate);
        return o;
    }

    /** The caller's free room (every member has one) and the rooms of the caller's company. */
    static Reply roomList(Request r) {
        Account me = r.requireAccount();
        State s = state(r);
        Room free = null;
        for (Room room : s.rooms.values()) {
            if (room.ownerId.equals(me.id)) {
                free = room;
            }
        }
        if (free == null) {
            free = new Room();
            free.id = r.store().nextId();
            free.name = "免费会议室";
            free.type = "1";
            free.scale = 5;
            free.ownerId = me.id;
            s.rooms.put(free.id, free);
        }
        List<JSONObject> out = new ArrayList<>();
        out.add(roomJson(free));
        Company c = companyOf(r, me);
        for (Room room : s.rooms.values()) {
            if (c != null && room.ownerId.equals(c.id)) {
                out.add(roomJson(room));
            }
        }
        return Reply.list(out);
    }

    static Reply refuseLicense(Request r, String... required) {
        r.requireAccount();
        for (String name : required) {
            r.require(name);
        }
        return Reply.fail(LICENSE_REFUSED, "激活码无效");
    }

    /** companyName, roomName, licenseKey: licence check, always refused */
    static Reply roomActivate(Request r) {
        return refuseLicense(r, "companyName", "roomName", "licenseKey");
    }

    /** roomName, licenseKey: licence check, always refused */
    static Reply roomAdd(Request r) {
        return refuseLicense(r, "roomName", "licenseKey");
    }

    /** roomId, licenseKey: licence check, always refused */
    static Reply roomRenew(Request r) {
        return refuseLicense(r, "roomId", "licenseKey");
    }
}
