package com.dalriren.vrmeet.groups;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.ServerTestBase;
import com.dalriren.vrmeet.activity.MainActivity;
import com.dalriren.vrmeet.activity.meeting.CreateFrimGroupActivity;
import com.dalriren.vrmeet.activity.meeting.CreateGroupActivity;
import com.dalriren.vrmeet.activity.meeting.FirmGroupDetailsActivity;
import com.dalriren.vrmeet.activity.meeting.GroupDetailsActivity;
import com.dalriren.vrmeet.activity.meeting.SelectFriendActivity;
import com.dalriren.vrmeet.activity.meeting.UpdateGroupNameActivity;
import com.dalriren.vrmeet.activity.mine.FirmRedeemCodeActivity;
import com.dalriren.vrmeet.activity.mine.RedeemCodeActivity;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;
import com.dalriren.vrmeet.widget.MyRedeemDialog;
import com.dalriren.vrmeet.widget.wheelview.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.Account;
import stubserver.GroupApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Groups tab, member groups, the company group and the meeting-room redeem screens. */
public class GroupsTest extends ServerTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private Account me;
    private Account ann;
    private Account bob;
    private Account carl;

    @Before
    public void people() {
        me = account("13900000001", "Me");
        ann = account("13900000002", "Ann");
        bob = account("13900000003", "Bob");
        carl = account("13900000004", "Carl");
        signIn(me);
        // the signed-in user's contacts, as the contacts screens leave them in the local database
        List<FriendDetailsBean> friends = new ArrayList<>();
        for (Account a : Arrays.asList(ann, bob, carl)) {
            FriendDetailsBean f = new FriendDetailsBean();
            f.setId(a.id);
            f.setFriendId(a.id);
            f.setRealName(a.realName);
            f.setNickName(a.realName);
            f.setMobile(a.mobile);
            friends.add(f);
        }
        GreenDaoDataUtils.getInstance().insertFriendList(friends);
    }

    private Account account(String mobile, String name) {
        Account a = createAccount(mobile, "abc123");
        a.realName = name;
        return a;
    }

    private Intent nextStarted(Class<?> expected) {
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Taps the screen's view; a screen that finishes is then destroyed at once, as the system does
     * well before a network reply arrives.
     */
    private static void tapAndSettle(ActivityController<?> screen, int id) {
        screen.get().findViewById(id).performClick();
        if (screen.get().isFinishing()) {
            screen.pause().stop().destroy();
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** MainActivity as after login, on the 群组 tab; returns the tab's view. */
    private View groupsTab() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.rb_main_group).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
        return tab.getView();
    }

    /** The rows of the tab's group list as "name (count)". */
    private static List<String> rows(View tab) {
        ListView lv = (ListView) tab.findViewById(R.id.nl_group_listview);
        List<String> out = new ArrayList<>();
        ListAdapter ad = lv.getAdapter();
        for (int i = 0; ad != null && i < ad.getCount(); i++) {
            View row = ad.getView(i, null, lv);
            out.add(text(row, R.id.tv_group_name) + " " + text(row, R.id.tv_group_count));
        }
        return out;
    }

    private static void longPressRow(View tab, int position) {
        ListView lv = (ListView) tab.findViewById(R.id.nl_group_listview);
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getAdapter().getView(position, null, lv), position, position);
    }

    private void popupItem(int id) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(id).performClick();
    }

    private static void tapItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * In the friend picker the screen just opened: taps the friends at these indexes (sorted A-Z:
     * Ann, Bob, Carl), confirms, waits for it to close and hands its result back to the screen.
     */
    private void pick(Activity from, int... friends) {
        Intent request = nextStarted(SelectFriendActivity.class);
        SelectFriendActivity picker = open(SelectFriendActivity.class, request);
        ListView lv = (ListView) picker.findViewById(R.id.lv_friend_list);
        for (int i = 0; i < friends.length; i++) {
            tapItem(lv, friends[i] + 1);
            String done = "确定（" + (i + 1) + "）";
            waitFor("picked " + done, () -> done.equals(text(picker.getWindow().getDecorView(), R.id.tv_topbar_right)));
        }
        picker.findViewById(R.id.tv_topbar_right).performClick();
        waitFor("picker closed", picker::isFinishing);
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Runs the screens' delayed reloads (2 s after the picker returns). */
    private static void after2s() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private GroupApi.State groupState() {
        return store().area(GroupApi.State.class);
    }

    private GroupApi.MemberGroup group(String name, Account... members) {
        synchronized (store()) {
            GroupApi.MemberGroup g = new GroupApi.MemberGroup();
            g.id = store().nextId();
            g.name = name;
            g.ownerId = me.id;
            g.createDate = "2024-01-01 10:00:00";
            g.memberIds.add(me.id);
            for (Account a : members) {
                g.memberIds.add(a.id);
            }
            groupState().groups.put(g.id, g);
            return g;
        }
    }

    private GroupApi.Company company(String name, Account admin, Account... members) {
        synchronized (store()) {
            GroupApi.Company c = new GroupApi.Company();
            c.id = store().nextId();
            c.name = name;
            c.superId = admin.id;
            c.createDate = "2024-01-01 10:00:00";
            List<Account> all = new ArrayList<>(Collections.singletonList(admin));
            all.addAll(Arrays.asList(members));
            for (Account a : all) {
                c.memberIds.add(a.id);
                a.companyGroupId = c.id;
                a.companyGroupName = name;
            }
            groupState().companies.put(c.id, c);
            return c;
        }
    }

    @Test
    public void memberGroupCreatedGrownRenamedShrunkAndDeleted() {
        View tab = groupsTab();
        waitFor("empty list shown", () -> tab.findViewById(R.id.tv_no_group_list).getVisibility() == View.VISIBLE);
        assertEquals(Collections.emptyList(), rows(tab));

        // create with Ann
        tab.findViewById(R.id.iv_topbar_right).performClick();
        CreateGroupActivity create = open(CreateGroupActivity.class, nextStarted(CreateGroupActivity.class));
        type(create, R.id.et_group_name, "Team");
        create.findViewById(R.id.iv_group_add).performClick();
        pick(create, 0);
        create.findViewById(R.id.tv_topbar_right).performClick();
        waitFor("group created", create::isFinishing);
        waitFor("tab shows it", () -> rows(tab).equals(Collections.singletonList("Team (2)")));

        // add Bob and Carl from the details screen
        tapItem((ListView) tab.findViewById(R.id.nl_group_listview), 0);
        GroupDetailsActivity details = open(GroupDetailsActivity.class, nextStarted(GroupDetailsActivity.class));
        waitFor("details loaded", () -> "Team (2)".equals(text(details.getWindow().getDecorView(), R.id.tv_topbar_title)));
        details.findViewById(R.id.iv_group_add).performClick();
        pick(details, 1, 2);
        waitFor("tab follows the add", () -> rows(tab).equals(Collections.singletonList("Team (4)")));
        after2s();
        waitFor("details follow the add", () -> "Team (4)".equals(text(details.getWindow().getDecorView(), R.id.tv_topbar_title)));
        shadowOf(Looper.getMainLooper()).idle();
        details.findViewById(R.id.iv_group_add).performClick();
        assertEquals("members grayed in the picker", 4,
                ((List<?>) nextStarted(SelectFriendActivity.class).getSerializableExtra("member_gray")).size());

        // rename from the long-press popup
        longPressRow(tab, 0);
        popupItem(R.id.item_details_1);
        ActivityController<UpdateGroupNameActivity> rename =
                Robolectric.buildActivity(UpdateGroupNameActivity.class, nextStarted(UpdateGroupNameActivity.class)).setup();
        type(rename.get(), R.id.et_update_group_name, "Core");
        tapAndSettle(rename, R.id.tv_topbar_right);
        waitFor("tab shows the new name", () -> rows(tab).equals(Collections.singletonList("Core (4)")));

        // remove Bob in delete mode
        AdapterView<?> grid = (AdapterView<?>) details.findViewById(R.id.ngv_group_user);
        details.findViewById(R.id.iv_group_delete).performClick();
        int bobAt = -1;
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (bob.id.equals(((FriendDetailsBean) grid.getAdapter().getItem(i)).getId())) {
                bobAt = i;
            }
        }
        tapItem(grid, bobAt);
        waitFor("tab follows the removal", () -> rows(tab).equals(Collections.singletonList("Core (3)")));
        String gid = groupState().groups.keySet().iterator().next();
        assertEquals(Arrays.asList(me.id, ann.id, carl.id), new ArrayList<>(groupState().groups.get(gid).memberIds));

        // delete it
        longPressRow(tab, 0);
        popupItem(R.id.item_details_2);
        waitFor("tab empty again", () -> rows(tab).isEmpty() && tab.findViewById(R.id.tv_no_group_list).getVisibility() == View.VISIBLE);
        assertTrue(groupState().groups.isEmpty());
    }

    @Test
    public void groupsTabShowsTheServersGroupsAndCompany() {
        group("Alpha", ann, bob);
        group("Beta", carl);
        company("Dalriren", ann, me);
        View tab = groupsTab();
        waitFor("groups listed", () -> rows(tab).equals(Arrays.asList("Alpha (3)", "Beta (2)")));
        waitFor("company row", () -> tab.findViewById(R.id.ll_firm_group).getVisibility() == View.VISIBLE);
        assertEquals("Dalriren", text(tab, R.id.tv_firm_group_name));
    }

    @Test
    public void memberQuitsTheCompanyAndItsRowGoes() {
        company("Dalriren", ann, me);
        View tab = groupsTab();
        waitFor("company row", () -> tab.findViewById(R.id.ll_firm_group).getVisibility() == View.VISIBLE);
        tab.findViewById(R.id.ll_firm_group).performLongClick();
        popupItem(R.id.item_details_2);
        waitFor("row hidden", () -> tab.findViewById(R.id.ll_firm_group).getVisibility() == View.GONE);
        assertEquals("", me.companyGroupId);
    }

    @Test
    public void companyGroupCreatedAndMemberAdded() {
        ActivityController<CreateFrimGroupActivity> create = Robolectric.buildActivity(CreateFrimGroupActivity.class).setup();
        type(create.get(), R.id.et_update_group_name, "Dalriren");
        tapAndSettle(create, R.id.tv_topbar_right);
        waitFor("company created", () -> "公司群组成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(create.get().isFinishing());
        assertFalse(me.companyGroupId.isEmpty());

        View tab = groupsTab();
        waitFor("company row", () -> "Dalriren".equals(text(tab, R.id.tv_firm_group_name)));
        tab.findViewById(R.id.ll_firm_group).performClick();
        FirmGroupDetailsActivity details = open(FirmGroupDetailsActivity.class, nextStarted(FirmGroupDetailsActivity.class));
        View root = details.getWindow().getDecorView();
        waitFor("members loaded", () -> "Dalriren (1)".equals(text(root, R.id.tv_topbar_title)));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_group_delete).getVisibility());

        details.findViewById(R.id.iv_group_add).performClick();
        pick(details, 0);
        after2s();
        waitFor("Ann added", () -> "Dalriren (2)".equals(text(root, R.id.tv_topbar_title)));
        assertEquals(me.companyGroupId, ann.companyGroupId);
    }

    /** The redeem dialog is up and the screen stays. */
    private void refusedWithRedeemDialog(Activity screen) {
        waitFor("redeem dialog", () -> ShadowDialog.getLatestDialog() instanceof MyRedeemDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void companyLicenceKeyIsRefused() {
        RedeemCodeActivity redeem = open(RedeemCodeActivity.class, null);
        type(redeem, R.id.et_firm_name, "Dalriren");
        type(redeem, R.id.et_firm_room, "Hall one");
        type(redeem, R.id.et_firm_redeem_code, "ABCD-EFGH-IJKL");
        redeem.findViewById(R.id.bt_enter).performClick();
        refusedWithRedeemDialog(redeem);
        assertEquals("", me.companyGroupId);
        assertTrue(groupState().companies.isEmpty());
    }

    @Test
    public void roomKeysAreRefusedAndRenewalRoomsComeFromTheServer() {
        GroupApi.Company c = company("Dalriren", me);
        synchronized (store()) {
            groupState().addCompanyRoom(store(), c.id, "Hall one", 25, "2030-01-01 00:00:00");
            groupState().addCompanyRoom(store(), c.id, "Hall two", 50, "2030-06-01 00:00:00");
        }
        FirmRedeemCodeActivity redeem = open(FirmRedeemCodeActivity.class, null);
        View root = redeem.getWindow().getDecorView();
        waitFor("rooms loaded", () -> "Hall one".equals(text(root, R.id.tv_select_room_txt)));

        // add a room
        type(redeem, R.id.et_firm_room, "Hall three");
        type(redeem, R.id.et_firm_redeem_code, "ABCD-EFGH-IJKL");
        redeem.findViewById(R.id.bt_enter).performClick();
        refusedWithRedeemDialog(redeem);

        // renew the second paid room, picked on the wheel (the member's free room is not offered)
        redeem.findViewById(R.id.ll_tap_renew_room).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife drops a second click in the same frame
        redeem.findViewById(R.id.rl_select_room).performClick();
        Dialog wheelDialog = ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) wheelDialog.findViewById(R.id.wl_meet_room);
        wheel.setCurrentItem(2);
        assertEquals("two rooms on the wheel", 0, wheel.getCurrentItem());
        wheel.setCurrentItem(1);
        wheelDialog.findViewById(R.id.set).performClick();
        assertEquals("Hall two", text(root, R.id.tv_select_room_txt));
        shadowOf(Looper.getMainLooper()).idle();
        redeem.findViewById(R.id.bt_enter).performClick();
        refusedWithRedeemDialog(redeem);
        assertEquals(3, groupState().rooms.size());
        for (GroupApi.Room r : groupState().rooms.values()) {
            assertFalse("Hall three".equals(r.name));
            if ("Hall two".equals(r.name)) {
                assertEquals("2030-06-01 00:00:00", r.lossDate);
            }
        }
    }
}
