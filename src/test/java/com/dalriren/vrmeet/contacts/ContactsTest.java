package com.dalriren.vrmeet.contacts;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.ServerTestBase;
import com.dalriren.vrmeet.activity.MainActivity;
import com.dalriren.vrmeet.activity.addressbook.NewFriendActivity;
import com.dalriren.vrmeet.activity.information.AddFriendActivity;
import com.dalriren.vrmeet.activity.information.LinkUserActivity;
import com.dalriren.vrmeet.activity.meeting.CreateUserActivity;
import com.dalriren.vrmeet.activity.meeting.SelectFriendActivity;
import com.dalriren.vrmeet.activity.meeting.UserInfoActivity;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.Account;
import stubserver.ContactApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ContactsTest extends ServerTestBase {

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private Intent nextStarted(final Activity from) {
        final Intent[] next = new Intent[1];
        waitFor("a started screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private Account member(String mobile, String name) {
        Account a = createAccount(mobile, "abc123");
        a.realName = name;
        return a;
    }

    /** Names shown by a list of FriendDetailsBean rows, in order. */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof FriendDetailsBean) {
                out.add(((FriendDetailsBean) adapter.getItem(i)).getNickName());
            }
        }
        return out;
    }

    /** MainActivity as after login, on the 通讯录 tab; returns the tab's view. */
    private View contactsTab() {
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.rb_main_contact).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
        return tab.getView();
    }

    private static ListView tabList(View tab) {
        return ((PullToRefreshListView) tab.findViewById(R.id.prf_listView)).getRefreshableView();
    }

    private void seek(AddFriendActivity act, String mobile) {
        act.findViewById(R.id.ll_seek).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_seek_mobile)).setText(mobile);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void requestFoundByMobileAndAcceptedMakesBothContacts() {
        Account alice = member("13800000001", "Alice");
        Account wang = member("13800000002", "王五");
        signIn(alice);
        AddFriendActivity add = open(AddFriendActivity.class, null);
        seek(add, wang.mobile);
        Intent card = nextStarted(add);
        assertEquals(wang.id, card.getStringExtra("card"));

        Activity inform = open(com.dalriren.vrmeet.activity.information.UserInformActivity.class, card);
        final TextView send = (TextView) inform.findViewById(R.id.bt_send_message);
        waitFor("add-friend button", () -> send.getVisibility() == View.VISIBLE && "加为好友".contentEquals(send.getText()));
        send.performClick();
        final Activity details = open(com.dalriren.vrmeet.activity.addressbook.AddFriendDetailsActivity.class, nextStarted(inform));
        details.findViewById(R.id.bt_send_message).performClick();
        waitFor("request sent", details::isFinishing);
        assertTrue(!ContactApi.inBook(store(), wang.id, alice.id));

        signIn(wang);
        final NewFriendActivity requests = open(NewFriendActivity.class, null);
        final ListView list = (ListView) requests.findViewById(R.id.lv_new_friend);
        waitFor("the request", () -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_friend_agree).performClick();
        waitFor("accepted", () -> shadowOf(requests).getResultCode() == Activity.RESULT_OK);

        final ListView wangContacts = tabList(contactsTab());
        waitFor("Alice in 王五's contacts", () -> names(wangContacts).equals(Arrays.asList("Alice")));
        signIn(alice);
        final ListView aliceContacts = tabList(contactsTab());
        waitFor("王五 in Alice's contacts", () -> names(aliceContacts).equals(Arrays.asList("王五")));
    }

    @Test
    public void unknownMobileShowsServerMessage() {
        signIn(member("13800000001", "Alice"));
        AddFriendActivity add = open(AddFriendActivity.class, null);
        seek(add, "13900000009");
        waitFor("toast", () -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, shadowOf(add).getNextStartedActivity());
    }

    @Test
    public void contactsTabShowsServerContactsSortedAndEmptyWhenNone() {
        Account alice = member("13800000001", "Alice");
        synchronized (store()) {
            ContactApi.addToBook(store(), alice, member("13800000002", "王五"), "王五", null);
            ContactApi.addToBook(store(), alice, member("13800000003", "Amy"), "Amy", null);
        }
        signIn(alice);
        final ListView list = tabList(contactsTab());
        waitFor("server contacts, A-Z", () -> names(list).equals(Arrays.asList("Amy", "王五")));

        // a stale local copy is replaced by the server's empty book
        Account bob = member("13800000004", "Bob");
        signIn(bob);
        final View tab = contactsTab();
        waitFor("empty list", () -> names(tabList(tab)).isEmpty()
                && tab.findViewById(R.id.tv_no_contact_list).getVisibility() == View.VISIBLE);
    }

    @Test
    public void contactAddedThenRemarkSavedAndShown() {
        Account alice = member("13800000001", "Alice");
        Account wang = member("13800000002", "王五");
        signIn(alice);
        final CreateUserActivity create = open(CreateUserActivity.class, null);
        ((EditText) create.findViewById(R.id.et_user_name)).setText("老王");
        ((EditText) create.findViewById(R.id.et_user_phone)).setText(wang.mobile);
        create.findViewById(R.id.tv_topbar_right).performClick();
        waitFor("contact created", create::isFinishing);
        assertEquals("老王", ContactApi.remarkOf(store(), alice.id, wang.id));

        final UserInfoActivity info = open(UserInfoActivity.class,
                new Intent().putExtra("friend_id", wang.id).putExtra("tag", "0"));
        final TextView name = (TextView) info.findViewById(R.id.tv_card_name1);
        waitFor("contact shown", () -> "老王".contentEquals(name.getText()));
        info.findViewById(R.id.iv_topbar_right).performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.item_details_1).performClick();
        final Activity update = open(com.dalriren.vrmeet.activity.meeting.UpdateUserActivity.class, nextStarted(info));
        ((EditText) update.findViewById(R.id.et_user_name)).setText("王总");
        update.findViewById(R.id.tv_topbar_right).performClick();
        waitFor("remark saved", update::isFinishing);
        assertEquals("王总", ContactApi.remarkOf(store(), alice.id, wang.id));
        waitFor("remark shown", () -> "王总".contentEquals(name.getText()));
    }

    @Test
    public void friendPickerReturnsChosenMembers() {
        signIn(member("13800000001", "Alice"));
        GreenDaoDataUtils.getInstance().insertFriend(friend("201", "Zoe", "13800000201"));
        GreenDaoDataUtils.getInstance().insertFriend(friend("202", "Amy", "13800000202"));
        final SelectFriendActivity picker = open(SelectFriendActivity.class, new Intent().putExtra("tag", 1));
        ListView list = (ListView) picker.findViewById(R.id.lv_friend_list);
        assertEquals(Arrays.asList("Amy", "Zoe"), names(list));
        list.performItemClick(null, 1, 1);   // row 0 is the head (new contact / from group)
        list.performItemClick(null, 2, 2);
        // a look at the group screen, then Amy is taken off again: she stays off
        picker.findViewById(R.id.tv_select_add_group).performClick();
        list.performItemClick(null, 1, 1);
        picker.findViewById(R.id.tv_topbar_right).performClick();
        assertEquals(1, shadowOf(picker).getResultCode());
        List<FriendDetailsBean> chosen = (List<FriendDetailsBean>) shadowOf(picker).getResultIntent().getSerializableExtra("group_friend_list");
        assertEquals(1, chosen.size());
        assertEquals("201", chosen.get(0).getId());
    }

    private static FriendDetailsBean friend(String id, String name, String mobile) {
        FriendDetailsBean f = new FriendDetailsBean();
        f.setId(id);
        f.setFriendId(id);
        f.setRealName(name);
        f.setNickName(name);
        f.setMobile(mobile);
        return f;
    }

    @Test
    public void phoneContactsListedAtoZAndInviteSent() {
        Account alice = member("13800000001", "Alice");
        member("13800000011", "x");
        member("13800000012", "y");
        member("13800000013", "z");
        // Aaron has no account: he is not listed, and must not shift the A-Z headers
        PhoneBook.rows = new String[][]{
                {"Aaron", "13800000010", "A"}, {"Ann", "13800000011", "A"},
                {"Bob", "13800000012", "B"}, {"张三", "13800000013", "Z"}};
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneBook.class, "sms");
        signIn(alice);
        final LinkUserActivity link = open(LinkUserActivity.class, new Intent().putExtra("tag", "2")
                .putExtra("meet_id", "m1").putExtra("my_meet_shareurl", "http://meet/m1"));
        final ListView list = ((PullToRefreshListView) link.findViewById(R.id.prf_listView)).getRefreshableView();
        waitFor("registered contacts", () -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        String[] expected = {"Ann A", "Bob B", "张三 Z"};
        for (int i = 0; i < expected.length; i++) {
            View row = list.getAdapter().getView(i + 1, null, list);
            String shown = ((TextView) row.findViewById(R.id.tv_name)).getText() + " "
                    + (row.findViewById(R.id.sort_key_layout).getVisibility() == View.VISIBLE
                    ? ((TextView) row.findViewById(R.id.sort_key)).getText() : "-");
            assertEquals(expected[i], shown);
        }

        // the permission asked for is the one checked before the SMS screen opens
        list.performItemClick(null, 1, 1);
        assertTrue(Arrays.asList(shadowOf(link).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_SMS));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS);
        list.performItemClick(null, 1, 1);
        Intent sms = nextStarted(link);
        assertEquals("smsto:13800000011", sms.getDataString());

        PhoneBook.outbox = new String[]{"13800000011", sms.getStringExtra("sms_body")};
        link.getContentResolver().notifyChange(Uri.parse("content://sms/outbox"), null);
        final List<JSONObject> sent = store().area(ContactApi.State.class).invitations;
        waitFor("invitation reported", () -> sent.size() == 1);
        assertEquals("1", sent.get(0).getString("businessType"));
        assertEquals(Arrays.asList("13800000011"), sent.get(0).getJSONArray("receivedByPhoneNumbers"));
        assertEquals("m1", sent.get(0).getString("senderMeetingId"));
    }

    /** The phone's contacts (name, number, phonebook label) and SMS outbox, as the providers serve them. */
    public static class PhoneBook extends ContentProvider {
        static String[][] rows = new String[0][];
        static String[] outbox;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if ("sms".equals(uri.getAuthority())) {
                MatrixCursor c = new MatrixCursor(new String[]{"_id", "address", "body", "date"});
                if (outbox != null) {
                    c.addRow(new Object[]{1, outbox[0], outbox[1], 0L});
                }
                return c;
            }
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = 0; i < rows.length; i++) {
                Object[] values = new Object[projection.length];
                for (int j = 0; j < projection.length; j++) {
                    String col = projection[j];
                    values[j] = col.equals(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ? rows[i][0]
                            : col.equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? rows[i][1]
                            : col.equals("phonebook_label") ? rows[i][2] : (Object) i;
                }
                c.addRow(values);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
