package com.dalriren.vrmeet.meeting;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.ServerTestBase;
import com.dalriren.vrmeet.activity.MainActivity;
import com.dalriren.vrmeet.activity.meet.MeetSeekActivity;
import com.dalriren.vrmeet.activity.meeting.AddMeetFileActivity;
import com.dalriren.vrmeet.activity.meeting.CreateMeetingActivity;
import com.dalriren.vrmeet.activity.meeting.MeetSucceedActivity;
import com.dalriren.vrmeet.activity.meeting.MeetingDetailsActivity;
import com.dalriren.vrmeet.activity.meeting.MeetingPreviewActivity;
import com.dalriren.vrmeet.activity.meeting.SelectFriendActivity;
import com.dalriren.vrmeet.activity.meeting.StartMeetingActivity;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.entity.MeetingInfoBean;
import com.dalriren.vrmeet.entity.MeetingMemberBean;
import com.dalriren.vrmeet.utils.SPUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import mmw.twone.meeting3dsdk.Activity.NativeActivityInstance;
import stubserver.Account;
import stubserver.FileApi;
import stubserver.GroupApi;
import stubserver.MeetingApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Meeting tab, creating a meeting (preview, invitation), details (stop, cancel, members, enter), search. */
public class MeetingTest extends ServerTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private Account me;
    private Account ann;
    private Account bob;
    private GroupApi.Room room;

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void people() {
        me = account("13900000001", "Me");
        ann = account("13900000002", "Ann");
        bob = account("13900000003", "Bob");
        signIn(me);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // the enter handlers check RECORD_AUDIO with Process.myUid() as the pid too
        shadowOf(app).grantPermissions(Process.myUid(), Process.myUid(), Manifest.permission.RECORD_AUDIO);
        synchronized (store()) {
            room = new GroupApi.Room();
            room.id = store().nextId();
            room.name = "免费会议室";
            room.type = "1";
            room.scale = 5;
            room.ownerId = me.id;
            store().area(GroupApi.State.class).rooms.put(room.id, room);
        }
    }

    @Test
    public void createFromTheTabWithTwoInviteesAndAFile() {
        FileApi.StoredFile file = storedFile("方案.pdf");
        ActivityController<MainActivity> main = open(MainActivity.class, new Intent(app, MainActivity.class));
        View empty = main.get().findViewById(R.id.ll_no_meet_list);
        waitFor("empty list shown", () -> empty.getVisibility() == View.VISIBLE);

        click(main.get().findViewById(R.id.tv_topbar_right));
        click(next(StartMeetingActivity.class).get().findViewById(R.id.rl_start_meet_contact));
        ActivityController<CreateMeetingActivity> create = next(CreateMeetingActivity.class);
        CreateMeetingActivity c = create.get();
        waitFor("rooms", () -> text(c, R.id.tv_create_hys_txt).length() > 0);

        click(c.findViewById(R.id.rl_create_meet_user));
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectFriendActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(c).receiveResult(pick, 1, new Intent().putExtra("group_friend_list", friends(ann, bob)));

        click(c.findViewById(R.id.iv_create_add_file));
        ActivityController<AddMeetFileActivity> add = next(AddMeetFileActivity.class);
        ListView files = (ListView) add.get().findViewById(R.id.mien_file_listview);
        waitFor("my files", () -> files.getAdapter() != null && files.getAdapter().getCount() == 1);
        files.performItemClick(null, 0, 0);
        click(add.get().findViewById(R.id.tv_topbar_right));
        shadowOf(c).receiveResult(add.getIntent(), shadowOf(add.get()).getResultCode(), shadowOf(add.get()).getResultIntent());
        ((EditText) c.findViewById(R.id.et_create_title_txt)).setText("季度评审会");

        click(c.findViewById(R.id.tv_topbar_yl));
        ActivityController<MeetingPreviewActivity> preview = next(MeetingPreviewActivity.class);
        assertEquals("季度评审会", text(preview.get(), R.id.tv_meetinfo_title));
        assertEquals(3, ((AdapterView<?>) preview.get().findViewById(R.id.ngv_meet_Invited)).getCount());
        assertEquals(1, ((AdapterView<?>) preview.get().findViewById(R.id.nl_meetfile_listview)).getCount());

        click(c.findViewById(R.id.tv_topbar_right));
        waitFor("created", () -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<MeetSucceedActivity> succeed = next(MeetSucceedActivity.class);
        MeetingApi.Meeting m = onlyMeeting();
        synchronized (store()) {
            assertEquals(new HashSet<>(Arrays.asList(me.id, ann.id, bob.id)), memberIds(m));
            assertEquals(file.id, m.documents.get(0).fileId);
        }
        ListView list = meetList(main);
        waitFor("meeting in the tab", () -> rows(list) == 1 && "季度评审会".equals(row(list, 0).getName()));

        click(succeed.get().findViewById(R.id.tv_topbar_right));
        ActivityController<MeetingDetailsActivity> details = next(MeetingDetailsActivity.class);
        assertEquals(m.id, details.getIntent().getStringExtra("meet_id"));
        waitFor("details", () -> "季度评审会".equals(text(details.get(), R.id.tv_meetinfo_title)));
        assertEquals("Me", text(details.get(), R.id.tv_meetinfo_admin));
        assertEquals(3, ((AdapterView<?>) details.get().findViewById(R.id.ngv_meet_Invited)).getCount());
        assertEquals(1, ((AdapterView<?>) details.get().findViewById(R.id.nl_meetfile_listview)).getCount());
    }

    @Test
    public void missingInviteesAreRefusedUnlessTheMeetingIsOpen() {
        ActivityController<CreateMeetingActivity> closed = open(CreateMeetingActivity.class,
                new Intent(app, CreateMeetingActivity.class).putExtra("isOpen", 0));
        waitFor("rooms", () -> text(closed.get(), R.id.tv_create_hys_txt).length() > 0);
        click(closed.get().findViewById(R.id.tv_topbar_right));
        assertEquals("参会人至少为2人，请选择参会人员", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        ActivityController<CreateMeetingActivity> open = open(CreateMeetingActivity.class,
                new Intent(app, CreateMeetingActivity.class).putExtra("isOpen", 1));
        waitFor("rooms", () -> text(open.get(), R.id.tv_create_hys_txt).length() > 0);
        click(open.get().findViewById(R.id.tv_topbar_right));
        waitFor("created", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MeetSucceedActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        synchronized (store()) {
            assertEquals("1", onlyMeeting().isOpen);
            assertEquals("Me的会议", onlyMeeting().name);
        }
    }

    @Test
    public void tabShowsTheServersMeetingsOpensThePendingOneAndRefreshes() {
        meeting("周会", 60, ann);
        MeetingApi.Meeting monthly = meeting("月会", 120, bob);
        synchronized (store()) {
            store().area(MeetingApi.State.class).add(store(), ann, "别人的会", now(30), 60, room, Arrays.asList(bob));
        }
        SPUtils.put(app, "meeting_id", monthly.id);
        ActivityController<MainActivity> main = open(MainActivity.class, new Intent(app, MainActivity.class));
        ListView list = meetList(main);
        waitFor("two meetings", () -> rows(list) == 2);
        assertEquals(new HashSet<>(Arrays.asList("周会", "月会")),
                new HashSet<>(Arrays.asList(row(list, 0).getName(), row(list, 1).getName())));
        Intent pending = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetingDetailsActivity.class.getName(), pending.getComponent().getClassName());
        assertEquals(monthly.id, pending.getStringExtra("meet_id"));
        assertNull("the pending meeting opens once", shadowOf(app).getNextStartedActivity());

        meeting("新会", 30, ann);
        PullToRefreshListView refresh = (PullToRefreshListView) main.get().findViewById(R.id.prf_listView);
        refresh.g();
        waitFor("refreshed", () -> rows(list) == 3);

        synchronized (store()) {
            store().area(MeetingApi.State.class).meetings.clear();
        }
        refresh.onRefreshComplete();
        refresh.g();
        View empty = main.get().findViewById(R.id.ll_no_meet_list);
        waitFor("emptied", () -> rows(list) == 0 && empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void cancelAndStopChangeTheStateOnServerAndScreen() {
        MeetingApi.Meeting later = meeting("未来会议", 60, ann);
        ActivityController<MeetingDetailsActivity> d1 = details(later);
        assertEquals(View.VISIBLE, d1.get().findViewById(R.id.ll_create_meet_user2).getVisibility());
        click(d1.get().findViewById(R.id.tv_meet_cancle));
        confirm();
        waitFor("cancelled", () -> d1.get().findViewById(R.id.iv_meet_tag).getVisibility() == View.VISIBLE
                && d1.get().findViewById(R.id.fl_meet_bottom).getVisibility() == View.GONE);
        synchronized (store()) {
            assertEquals("2", later.status());
        }

        MeetingApi.Meeting running = meeting("进行中会议", -5, ann);
        ActivityController<MeetingDetailsActivity> d2 = details(running);
        waitFor("started", () -> "进入会议室".equals(text(d2.get(), R.id.tv_create_meet_enter)));
        click(d2.get().findViewById(R.id.tv_meet_end));
        confirm();
        waitFor("ended", () -> d2.get().findViewById(R.id.iv_meet_tag).getVisibility() == View.VISIBLE);
        synchronized (store()) {
            assertEquals("3", running.status());
        }
    }

    @Test
    public void creatorRemovesAMemberBeforeTheStartButNotHimself() {
        MeetingApi.Meeting later = meeting("评审", 60, ann, bob);
        ActivityController<MeetingDetailsActivity> d = details(later);
        AdapterView<?> grid = (AdapterView<?>) d.get().findViewById(R.id.ngv_meet_Invited);
        assertEquals(3, grid.getCount());
        click(d.get().findViewById(R.id.iv_member_delete));
        grid.performItemClick(null, 0, 0);
        assertEquals("会议创建人不能删除", ShadowToast.getTextOfLatestToast());
        int annAt = -1;
        for (int i = 0; i < grid.getCount(); i++) {
            if (ann.id.equals(((MeetingMemberBean) grid.getItemAtPosition(i)).getMemberId())) {
                annAt = i;
            }
        }
        grid.performItemClick(null, annAt, 0);
        waitFor("removed", () -> ((AdapterView<?>) d.get().findViewById(R.id.ngv_meet_Invited)).getCount() == 2);
        synchronized (store()) {
            assertEquals(new HashSet<>(Arrays.asList(me.id, bob.id)), memberIds(later));
        }
    }

    @Test
    public void enteringFromDetailsStartsTheMeetingScreenOnce() {
        ActivityController<MainActivity> main = open(MainActivity.class, new Intent(app, MainActivity.class));
        MeetingApi.Meeting running = meeting("进行中会议", -5, ann);
        ActivityController<MeetingDetailsActivity> d = details(running);
        waitFor("started", () -> "进入会议室".equals(text(d.get(), R.id.tv_create_meet_enter)));
        click(d.get().findViewById(R.id.tv_create_meet_enter));
        waitFor("entered", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent enter = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(enter), enter.getComponent() != null);
        assertEquals(NativeActivityInstance.class.getName(), enter.getComponent().getClassName());
        assertEquals(2, enter.getIntExtra("FLAG", 0));
        assertEquals(running.meetingKey, enter.getStringExtra("meetingId"));
        assertTrue(enter.getBooleanExtra("isLandScape", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("one meeting screen only", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void searchFindsAMeetingByName() {
        MeetingApi.Meeting review = meeting("季度评审会", 60, ann);
        meeting("周会", 90, bob);
        ActivityController<MainActivity> main = open(MainActivity.class, new Intent(app, MainActivity.class));
        ListView list = meetList(main);
        waitFor("meetings", () -> rows(list) == 2);
        click(main.get().findViewById(R.id.iv_topbar_right));
        MeetSeekActivity seek = next(MeetSeekActivity.class).get();
        ListView found = (ListView) seek.findViewById(R.id.lv_meet_seek);

        ((EditText) seek.findViewById(R.id.et_meet_seek)).setText("年会");
        click(seek.findViewById(R.id.tv_meet_seek));
        assertEquals(0, found.getCount());
        assertEquals(View.VISIBLE, seek.findViewById(R.id.tv_no_seek).getVisibility());

        ((EditText) seek.findViewById(R.id.et_meet_seek)).setText("评审");
        click(seek.findViewById(R.id.tv_meet_seek));
        assertEquals(1, found.getCount());
        found.performItemClick(null, 0, 0);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MeetingDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(review.id, open.getStringExtra("meet_id"));
    }

    /** Screens left alive would keep receiving the bus's replies in the next tests. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    // ---------------------------------------------------------------- helpers

    private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c;
    }

    private Account account(String mobile, String name) {
        Account a = createAccount(mobile, "abc123");
        a.realName = name;
        a.nickname = name;
        return a;
    }

    private static String now(int minutes) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + minutes * 60000L));
    }

    /** A meeting of mine on the server, starting in the given minutes (negative: already started). */
    private MeetingApi.Meeting meeting(String name, int startsIn, Account... invitees) {
        synchronized (store()) {
            return store().area(MeetingApi.State.class).add(store(), me, name, now(startsIn), 120, room, Arrays.asList(invitees));
        }
    }

    private MeetingApi.Meeting onlyMeeting() {
        synchronized (store()) {
            List<MeetingApi.Meeting> all = new ArrayList<>(store().area(MeetingApi.State.class).meetings.values());
            assertEquals(1, all.size());
            return all.get(0);
        }
    }

    private static HashSet<String> memberIds(MeetingApi.Meeting m) {
        HashSet<String> ids = new HashSet<>();
        for (MeetingApi.Participant p : m.participants) {
            ids.add(p.memberId);
        }
        return ids;
    }

    private FileApi.StoredFile storedFile(String name) {
        synchronized (store()) {
            FileApi.StoredFile f = new FileApi.StoredFile();
            f.id = store().nextId();
            f.ownerId = me.id;
            f.modelType = "member";
            f.name = name;
            f.contentType = "application/pdf";
            f.data = "%PDF-1.4".getBytes(StandardCharsets.UTF_8);
            store().area(FileApi.State.class).files.put(f.id, f);
            return f;
        }
    }

    private static Serializable friends(Account... accounts) {
        ArrayList<FriendDetailsBean> list = new ArrayList<>();
        for (Account a : accounts) {
            FriendDetailsBean f = new FriendDetailsBean();
            f.setId(a.id);
            f.setRealName(a.realName);
            f.setNickName(a.realName);
            f.setMobile(a.mobile);
            list.add(f);
        }
        return list;
    }

    private ActivityController<MeetingDetailsActivity> details(MeetingApi.Meeting m) {
        ActivityController<MeetingDetailsActivity> d = open(MeetingDetailsActivity.class,
                new Intent(app, MeetingDetailsActivity.class).putExtra("meet_id", m.id));
        waitFor("details", () -> m.name.equals(text(d.get(), R.id.tv_meetinfo_title)));
        return d;
    }

    /** The next started activity, which must be of this class, created from its intent. */
    private <T extends Activity> ActivityController<T> next(Class<T> cls) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** A click through the bound listener; the looper runs so ButterKnife's debounce lets the next one in. */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses 确定 (the negative button) of the confirm dialog. */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ListView meetList(ActivityController<MainActivity> main) {
        return ((PullToRefreshListView) main.get().findViewById(R.id.prf_listView)).getRefreshableView();
    }

    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static MeetingInfoBean row(ListView list, int index) {
        return (MeetingInfoBean) list.getItemAtPosition(index + list.getHeaderViewsCount());
    }
}
