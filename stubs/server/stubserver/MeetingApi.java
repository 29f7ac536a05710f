// Stand-in for the app's backend: meeting area (meetings, their participants and documents, entering).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the meeting screens (MeetBarFragment, CreateMeetingActivity, MeetSucceedActivity,
 * MeetingDetailsActivity, SelectFriendActivity's "add members"). Rooms are the group area's
 * (GroupApi.State.rooms); documents are files of the file area (FileApi.State.files).
 * Status: "0" not started, "1" in progress (start time reached), "2" cancelled, "3" ended (stopped,
 * or start + length passed).
 */
public class MeetingApi {

    public static class Participant {
        public String id;
        public String memberId;
    }

    public static class Document {
        public String fileId;
        public String fileName;
        public String fileSize;
    }

    public static class Meeting {
        public String id;
        public String name;
        /** the creator */
        public String memberId;
        /** "yyyy-MM-dd HH:mm:ss" */
        public String startTime;
        /** minutes */
        public int timeLength;
        /** "0" until cancelled ("2") or stopped ("3"); see {@link #status()} */
        public String status = "0";
        public String isOpen = "0";
        public String isRecord = "0";
        public String roomId;
        public String roomName;
        public int roomScale;
        public String remarks = "";
        public String meetingKey;
        public final List<Participant> participants = new ArrayList<>();
        public final List<Document> documents = new ArrayList<>();
        /** members who deleted it from their list */
        public final Set<String> hiddenFor = new HashSet<>();

        public String status() {
            if (!"0".equals(status)) {
                return status;
            }
            long now = System.currentTimeMillis();
            long start = parse(startTime);
            if (now >= start + timeLength * 60000L) {
                return "3";
            }
            return now >= start ? "1" : "0";
        }

        public Participant participant(String memberId) {
            for (Participant p : participants) {
                if (p.memberId.equals(memberId)) {
                    return p;
                }
            }
            return null;
        }
    }

    public static class State {
        public final Map<String, Meeting> meetings = new LinkedHashMap<>();

        /** A meeting as /api/meeting/create makes it (for tests and other areas). */
        public Meeting add(Store st, Account creator, String name, String startTime, int timeLength,
                           GroupApi.Room room, List<Account> invitees) {
            Meeting m = new Meeting();
            m.id = st.nextId();
            m.name = name;
            m.memberId = creator.id;
            m.startTime = startTime;
            m.timeLength = timeLength;
            m.roomId = room.id;
            m.roomName = room.name;
            m.roomScale = room.scale;
            m.meetingKey = "meet" + m.id;
            addParticipant(st, m, creator.id);
            for (Account a : invitees) {
                addParticipant(st, m, a.id);
            }
            meetings.put(m.id, m);
            return m;
        }
    }

    public static void register(StubServer s) {
        s.route("/api/meeting/create", MeetingApi::create);
        s.route("/api/meeting/detail", MeetingApi::detail);
        s.route("/api/meeting/list", MeetingApi::list);
        s.route("/api/meeting/batch/list", MeetingApi::batchList);
        s.route("/api/meeting/delete", MeetingApi::delete);
        s.route("/api/meeting/stop", MeetingApi::stop);
        s.route("/api/meeting/cancel", MeetingApi::cancel);
        s.route("/api/meeting/enter", MeetingApi::enter);
        s.route("/api/meetingParticipant/add", MeetingApi::participantAdd);
        s.route("/api/meetingParticipant/join", MeetingApi::participantJoin);
        s.route("/api/meetingParticipant/delete", MeetingApi::participantDelete);
    }

    static State state(Request r) {
        return r.store().area(State.class);
    }

    static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new ApiError(ApiError.MISSING_PARAM, "开始时间格式错误");
        }
    }

    static void addParticipant(Store st, Meeting m, String memberId) {
        if (m.participant(memberId) == null) {
            Participant p = new Participant();
            p.id = st.nextId();
            p.memberId = memberId;
            m.participants.add(p);
        }
    }

    static Meeting meeting(Request r, String id) {
        Meeting m = id == null ? null : state(r).meetings.get(id);
        if (m == null) {
            throw new ApiError(ApiError.NOT_FOUND, "会议不存在");
        }
        return m;
    }

    static Meeting ownMeeting(Request r, Account me, String id) {
        Meeting m = meeting(r, id);
        if (!m.memberId.equals(me.id)) {
            throw new ApiError(ApiError.REFUSED, "只有会议创建人可以操作");
        }
        return m;
    }

    /** Refuses changes to a cancelled or ended meeting. */
    static void requireOpen(Meeting m) {
        String st = m.status();
        if ("2".equals(st)) {
            throw new ApiError(ApiError.REFUSED, "会议已取消");
        }
        if ("3".equals(st)) {
            throw new ApiError(ApiError.REFUSED, "会议已结束");
        }
    }

    static List<String> strings(JSONObject body, String key) {
        List<String> out = new ArrayList<>();
        JSONArray a = body == null ? null : body.getJSONArray(key);
        if (a != null) {
            for (Object o : a) {
                out.add(String.valueOf(o));
            }
        }
        return out;
    }

    static JSONObject json(Request r, Meeting m) {
        JSONObject o = new JSONObject(true);
        o.put("id", m.id);
        o.put("name", m.name);
        o.put("memberId", m.memberId);
        o.put("status", m.status());
        o.put("startTime", m.startTime);
        o.put("timeLength", String.valueOf(m.timeLength));
        o.put("roomName", m.roomName);
        o.put("roomScale", String.valueOf(m.roomScale));
        o.put("remarks", m.remarks);
        o.put("isOpen", m.isOpen);
        JSONArray ps = new JSONArray();
        for (Participant p : m.participants) {
            Account a = r.store().byId(p.memberId);
            JSONObject po = new JSONObject(true);
            po.put("id", p.id);
            po.put("meetingId", m.id);
            po.put("memberId", p.memberId);
            po.put("memberRealName", a == null ? "" : a.realName);
            po.put("memberHeadImg", a == null ? "" : a.headImg);
            ps.add(po);
        }
        o.put("participants", ps);
        JSONArray ds = new JSONArray();
        for (Document d : m.documents) {
            JSONObject dobj = new JSONObject(true);
            dobj.put("meetingId", m.id);
            dobj.put("fileId", d.fileId);
            dobj.put("fileName", d.fileName);
            dobj.put("fileSize", d.fileSize);
            ds.add(dobj);
        }
        o.put("documents", ds);
        return o;
    }

    /** JSON {participantIds[], isOpen, isRecord, name, roomId, startTime, timeLength, documentIds[], remarks} */
    static Reply create(Request r) {
        Account me = r.requireAccount();
        Store st = r.store();
        String name = r.param("name");
        if (name == null || name.trim().isEmpty()) {
            return Reply.fail(ApiError.MISSING_PARAM, "请输入会议名称");
        }
        GroupApi.Room room = st.area(GroupApi.State.class).rooms.get(r.require("roomId"));
        GroupApi.Company company = GroupApi.companyOf(r, me);
        if (room == null || !(room.ownerId.equals(me.id) || (company != null && room.ownerId.equals(company.id)))) {
            return Reply.fail(ApiError.NOT_FOUND, "会议室不存在");
        }
        if ("0".equals(room.type) && !room.lossDate.isEmpty() && parse(room.lossDate) <= System.currentTimeMillis()) {
            return Reply.fail(ApiError.REFUSED, "会议室已过期，请续费");
        }
        String startTime = r.require("startTime");
        parse(startTime);
        int timeLength;
        try {
            timeLength = Integer.parseInt(r.require("timeLength"));
        } catch (NumberFormatException e) {
            return Reply.fail(ApiError.MISSING_PARAM, "会议时长错误");
        }
        if (timeLength <= 0) {
            return Reply.fail(ApiError.MISSING_PARAM, "会议时长错误");
        }
        String isOpen = "1".equals(r.param("isOpen")) ? "1" : "0";
        List<Account> invitees = new ArrayList<>();
        for (String id : strings(r.json(), "participantIds")) {
            Account a = st.byId(id);
            if (a == null) {
                return Reply.fail(ApiError.NOT_FOUND, "参会人不存在");
            }
            if (!a.id.equals(me.id) && !invitees.contains(a)) {
                invitees.add(a);
            }
        }
        if ("0".equals(isOpen) && invitees.isEmpty()) {
            return Reply.fail(ApiError.MISSING_PARAM, "参会人至少为2人，请选择参会人员");
        }
        if (invitees.size() + 1 > room.scale) {
            return Reply.fail(ApiError.REFUSED, "参会人数超过会议室规模");
        }
        List<Document> docs = new ArrayList<>();
        for (String fileId : strings(r.json(), "documentIds")) {
            FileApi.StoredFile f = FileApi.file(st, fileId);
            if (!me.id.equals(f.ownerId)) {
                return Reply.fail(ApiError.NOT_FOUND, "文件不存在");
            }
            Document d = new Document();
            d.fileId = f.id;
            d.fileName = f.name;
            d.fileSize = String.valueOf(f.data.length);
            docs.add(d);
        }
        Meeting m = state(r).add(st, me, name.trim(), startTime, timeLength, room, invitees);
        m.isOpen = isOpen;
        m.isRecord = "1".equals(r.param("isRecord")) ? "1" : "0";
        String remarks = r.param("remarks");
        m.remarks = remarks == null ? "" : remarks;
        m.documents.addAll(docs);
        return Reply.ok(json(r, m)).msg("会议创建成功");
    }

    /** id -> [meeting] */
    static Reply detail(Request r) {
        r.requireAccount();
        return Reply.ok(json(r, meeting(r, r.require("id"))));
    }

    /** -> [{id}] of the caller's meetings (created or invited to, not deleted from the list) */
    static Reply list(Request r) {
        Account me = r.requireAccount();
        List<JSONObject> out = new ArrayList<>();
        for (Meeting m : state(r).meetings.values()) {
            if (m.participant(me.id) != null && !m.hiddenFor.contains(me.id)) {
                JSONObject o = new JSONObject(true);
                o.put("id", m.id);
                out.add(o);
            }
        }
        return Reply.list(out);
    }

    /** JSON {meetingIds[]} -> the meetings, unknown ids left out */
    static Reply batchList(Request r) {
        r.requireAccount();
        List<JSONObject> out = new ArrayList<>();
        for (String id : strings(r.json(), "meetingIds")) {
            Meeting m = state(r).meetings.get(id);
            if (m != null) {
                out.add(json(r, m));
            }
        }
        return Reply.list(out);
    }

    /** id: removes the meeting from the caller's list */
    static Reply delete(Request r) {
        Account me = r.requireAccount();
        Meeting m = meeting(r, r.require("id"));
        if (m.participant(me.id) == null) {
            return Reply.fail(ApiError.NOT_FOUND, "会议不存在");
        }
        m.hiddenFor.add(me.id);
        return Reply.ok().msg("删除成功");
    }

    /** id: the creator ends the meeting */
    static Reply stop(Request r) {
        Account me = r.requireAccount();
        Meeting m = ownMeeting(r, me, r.require("id"));
        requireOpen(m);
        m.status = "3";
        return Reply.ok().msg("会议已结束");
    }

    /** id: the creator cancels a meeting that has not started */
    static Reply cancel(Request r) {
        Account me = r.requireAccount();
        Meeting m = ownMeeting(r, me, r.require("id"));
        requireOpen(m);
        if (!"0".equals(m.status())) {
            return Reply.fail(ApiError.REFUSED, "会议已开始，不能取消");
        }
        m.status = "2";
        return Reply.ok().msg("会议已取消");
    }

    /** id -> [{meetingKey, memberKey}] for a participant of a meeting not cancelled or ended */
    static Reply enter(Request r) {
        Account me = r.requireAccount();
        Meeting m = meeting(r, r.require("id"));
        if (m.participant(me.id) == null) {
            return Reply.fail(ApiError.REFUSED, "您不是参会人员,不能加入会议");
        }
        requireOpen(m);
        me.meetingKey = m.meetingKey;
        JSONObject o = new JSONObject(true);
        o.put("meetingKey", m.meetingKey);
        o.put("memberKey", me.memberKey);
        return Reply.ok(o);
    }

    /** JSON {meetingId, memberIds[]}: the creator adds members */
    static Reply participantAdd(Request r) {
        Account me = r.requireAccount();
        Meeting m = ownMeeting(r, me, r.require("meetingId"));
        requireOpen(m);
        List<String> ids = new ArrayList<>();
        for (String id : strings(r.json(), "memberIds")) {
            if (r.store().byId(id) == null) {
                return Reply.fail(ApiError.NOT_FOUND, "参会人不存在");
            }
            if (m.participant(id) == null && !ids.contains(id)) {
                ids.add(id);
            }
        }
        if (m.participants.size() + ids.size() > m.roomScale) {
            return Reply.fail(ApiError.REFUSED, "参会人数超过会议室规模");
        }
        for (String id : ids) {
            addParticipant(r.store(), m, id);
        }
        return Reply.ok().msg("添加成功");
    }

    /** JSON {meetingId}: the caller joins an open meeting */
    static Reply participantJoin(Request r) {
        Account me = r.requireAccount();
        Meeting m = meeting(r, r.require("meetingId"));
        requireOpen(m);
        if (!"1".equals(m.isOpen)) {
            return Reply.fail(ApiError.REFUSED, "您不是参会人员,不能加入会议");
        }
        if (m.participant(me.id) == null) {
            if (m.participants.size() + 1 > m.roomScale) {
                return Reply.fail(ApiError.REFUSED, "参会人数超过会议室规模");
            }
            addParticipant(r.store(), m, me.id);
        }
        m.hiddenFor.remove(me.id);
        return Reply.ok().msg("加入成功");
    }

    /** meetingId, memberId: the creator removes a member (not himself) */
    static Reply participantDelete(Request r) {
        Account me = r.requireAccount();
        Meeting m = ownMeeting(r, me, r.require("meetingId"));
        requireOpen(m);
        String memberId = r.require("memberId");
        if (memberId.equals(m.memberId)) {
            return Reply.fail(ApiError.REFUSED, "会议创建人不能删除");
        }
        Participant p = m.participant(memberId);
        if (p == null) {
            return Reply.fail(ApiError.NOT_FOUND, "该成员不在会议中");
        }
        m.participants.remove(p);
        return Reply.ok().msg("删除成功");
    }
}
