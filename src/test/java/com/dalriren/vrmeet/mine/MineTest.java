package com.dalriren.vrmeet.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.ServerTestBase;
import com.dalriren.vrmeet.activity.MainActivity;
import com.dalriren.vrmeet.activity.login.LoginActivity;
import com.dalriren.vrmeet.activity.meeting.MineDetailsActivity;
import com.dalriren.vrmeet.activity.meeting.MineSetActivity;
import com.dalriren.vrmeet.activity.meeting.UpdatePwdActivity;
import com.dalriren.vrmeet.activity.mine.CMineCardActivity;
import com.dalriren.vrmeet.activity.mine.CMineMobileActivity;
import com.dalriren.vrmeet.activity.mine.CMineNameActivity;
import com.dalriren.vrmeet.activity.mine.CMinePositionActivity;
import com.dalriren.vrmeet.activity.mine.CMineSexActivity;
import com.dalriren.vrmeet.activity.mine.CMineSignatureActivity;
import com.dalriren.vrmeet.activity.mine.CMineTradeActivity;
import com.dalriren.vrmeet.activity.mine.MineAboutActivity;
import com.dalriren.vrmeet.activity.updata.UpdateActivity;
import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.utils.Tools;
import com.dalriren.vrmeet.utils.UiUtil;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import mmw.twone.meeting3dsdk.Activity.NativeActivityInstance;
import stubserver.Account;
import stubserver.MineApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab and its screens, run as a user runs them against the stub server. */
public class MineTest extends ServerTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        screens.add(c);
        return c.get();
    }

    /** The next started activity matching, skipping others; waits for it. */
    private Intent started(Predicate<Intent> match) {
        Intent[] found = new Intent[1];
        waitFor("started activity", () -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (match.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private Intent started(Class<?> cls) {
        return started(i -> i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName()));
    }

    private <T extends Activity> T follow(Class<T> cls) {
        return open(cls, started(cls));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void waitText(Activity a, int id, String expected) {
        waitFor(expected, () -> expected.equals(text(a, id)));
    }

    private static void confirmDialog() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MineApi.Profile profile(Account a) {
        return store().area(MineApi.State.class).profile(a.id);
    }

    /** Signs in and opens the main screen on the me tab with the member shown. */
    private MainActivity meTab(Account a) {
        signIn(a);
        MainActivity main = open(MainActivity.class, null);
        click(main, R.id.rb_main_mine);
        waitText(main, R.id.tv_mine_name, a.realName);
        return main;
    }

    @Test
    public void meTabShowsTheMemberDetail() {
        Account a = createAccount("13800000001", "abc123");
        a.realName = "张三";
        MainActivity main = meTab(a);
        assertEquals("138****0001", text(main, R.id.tv_mine_meetno));
    }

    @Test
    public void nameAndPositionEditsReachTheServerAndTheScreensAfterTheBroadcast() {
        Account a = createAccount("13800000001", "abc123");
        MainActivity main = meTab(a);
        click(main, R.id.rl_mine_user);
        MineDetailsActivity details = follow(MineDetailsActivity.class);
        waitText(details, R.id.tv_mine_name_txt, "13800000001");

        click(details, R.id.rl_mine_name);
        CMineNameActivity name = follow(CMineNameActivity.class);
        type(name, R.id.et_mine_name, "李四");
        click(name, R.id.tv_topbar_right);
        waitFor("name saved", name::isFinishing);
        assertEquals("李四", a.realName);
        waitText(main, R.id.tv_mine_name, "李四");
        waitText(details, R.id.tv_mine_name_txt, "李四");

        click(details, R.id.rl_mine_post);
        CMinePositionActivity post = follow(CMinePositionActivity.class);
        type(post, R.id.et_mine_position, "经理");
        click(post, R.id.tv_topbar_right);
        waitFor("position saved", post::isFinishing);
        assertEquals("经理", a.position);
        waitText(details, R.id.tv_mine_post_txt, "经理");
    }

    @Test
    public void sexSignatureAndTradeEditorsSaveAndRefreshTheMeTab() {
        Account a = createAccount("13800000001", "abc123");
        MainActivity main = meTab(a);

        a.realName = "王五"; // changed elsewhere: the me tab shows it only once it reloads
        CMineSexActivity sex = open(CMineSexActivity.class, new Intent(app, CMineSexActivity.class).putExtra("sex", "0"));
        click(sex, R.id.rb_mine_sex_nan);
        click(sex, R.id.tv_topbar_right);
        waitFor("sex saved", sex::isFinishing);
        assertEquals("1", profile(a).sex);
        waitText(main, R.id.tv_mine_name, "王五");

        a.realName = "赵六";
        CMineSignatureActivity sign = open(CMineSignatureActivity.class, new Intent(app, CMineSignatureActivity.class).putExtra("signature", ""));
        type(sign, R.id.et_mine_signature, "认真开会");
        assertEquals("4", text(sign, R.id.tv_txt_num));
        click(sign, R.id.tv_topbar_right);
        waitFor("signature saved", sign::isFinishing);
        assertEquals("认真开会", profile(a).signature);
        waitText(main, R.id.tv_mine_name, "赵六");

        a.realName = "钱七";
        CMineTradeActivity trade = open(CMineTradeActivity.class, new Intent(app, CMineTradeActivity.class).putExtra("trade_name", ""));
        ExpandableListView list = trade.findViewById(R.id.elv_trade_list);
        waitFor("trade list", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 3);
        list.expandGroup(0);
        list.performItemClick(null, 2, 0); // group 0, second trade
        assertEquals("软件开发", text(trade, R.id.tv_trade_txt_ed));
        click(trade, R.id.tv_topbar_right);
        waitFor("trade saved", trade::isFinishing);
        assertEquals("102", profile(a).tradeId);
        waitText(main, R.id.tv_mine_name, "钱七");
    }

    @Test
    public void mobileRowChangesTheNumberWithAnSmsCode() {
        Account a = createAccount("13800000001", "abc123");
        MainActivity main = meTab(a);
        click(main, R.id.rl_mine_user);
        MineDetailsActivity details = follow(MineDetailsActivity.class);
        waitText(details, R.id.tv_mine_mobile_txt, "138****0001");

        click(details, R.id.rl_mine_mobile);
        CMineMobileActivity mobile = follow(CMineMobileActivity.class);
        assertEquals("当前手机号：13800000001", text(mobile, R.id.tv_mobile));
        type(mobile, R.id.et_account, "13900000002");
        click(mobile, R.id.bt_send_number);
        confirmDialog();
        waitFor("sms code", () -> lastSmsCode("13900000002") != null);
        type(mobile, R.id.et_verify, lastSmsCode("13900000002"));
        click(mobile, R.id.bt_register);
        waitFor("mobile saved", mobile::isFinishing);
        assertEquals("13900000002", a.mobile);
        waitText(main, R.id.tv_mine_meetno, "139****0002");
        waitText(details, R.id.tv_mine_mobile_txt, "139****0002");
    }

    @Test
    public void cardStyleChosenOnTheBannerIsSaved() {
        Account a = createAccount("13800000001", "abc123");
        signIn(a);
        CMineCardActivity card = open(CMineCardActivity.class, new Intent(app, CMineCardActivity.class).putExtra("card", a.id));
        // no style chosen yet ("0"): style 1
        waitText(card, R.id.tv_card_name1, "13800000001");
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_card1).getVisibility());

        ViewPager pager = (ViewPager) ((ViewGroup) card.findViewById(R.id.banner_card)).getChildAt(0);
        pager.setCurrentItem(4);
        click(card, R.id.tv_card_qd);
        waitFor("style saved", () -> "4".equals(profile(a).visitCard));
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_card4).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.ll_card1).getVisibility());
    }

    @Test
    public void threeDRowStoresTheMemberKeyAndOpensTheThreeDScreen() {
        Account a = createAccount("13800000001", "abc123");
        a.memberKey = "mk-3d";
        MainActivity main = meTab(a);
        click(main, R.id.rl_mine_user);
        MineDetailsActivity details = follow(MineDetailsActivity.class);
        click(details, R.id.rl_mine_3d);
        Intent intent = started(NativeActivityInstance.class);
        assertEquals(0, intent.getIntExtra("FLAG", -1));
        assertEquals("mk-3d", UserModel.getMine().getMemberKey());
    }

    @Test
    public void passwordChangeRefusesAWrongOldPassword() {
        Account a = createAccount("13800000001", "abc123");
        MainActivity main = meTab(a);
        click(main, R.id.rl_mine_meet_invite);
        MineSetActivity set = follow(MineSetActivity.class);
        click(set, R.id.rl_mine_set_pwd);
        UpdatePwdActivity pwd = follow(UpdatePwdActivity.class);

        type(pwd, R.id.et_old_pwd, "wrong999");
        type(pwd, R.id.et_new_pwd, "new456");
        click(pwd, R.id.bt_register);
        waitFor("refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pwd.isFinishing());
        assertEquals(Tools.MD5("abc123"), a.password);

        type(pwd, R.id.et_old_pwd, "abc123");
        click(pwd, R.id.bt_register);
        waitFor("password saved", pwd::isFinishing);
        assertEquals(Tools.MD5("new456"), a.password);
    }

    @Test
    public void logoutClearsTheSessionAndTheLocalDbAndReturnsToLogin() {
        Account a = createAccount("13800000001", "abc123");
        MainActivity main = meTab(a);
        FriendDetailsBean friend = new FriendDetailsBean();
        friend.setId("77");
        GreenDaoDataUtils.getInstance().insertFriend(friend);
        assertEquals(1, GreenDaoDataUtils.getInstance().queryAllNote().size());

        click(main, R.id.rl_mine_meet_invite);
        MineSetActivity set = follow(MineSetActivity.class);
        click(set, R.id.rl_mine_loginout);
        confirmDialog();
        started(LoginActivity.class);
        assertNull(a.token);
        assertFalse(UserModel.isLogin());
        assertFalse(app.getSharedPreferences("share_data", 0).contains("user_data"));
        assertTrue(GreenDaoDataUtils.getInstance().queryAllNote().isEmpty());
    }

    @Test
    public void checkUpdateWithANewerVersionDownloadsItAndOpensTheInstaller() throws Exception {
        byte[] apk = "PK\u0003\u0004 vrmeet 2.0 package".getBytes("UTF-8");
        synchronized (store()) {
            store().area(MineApi.State.class).addVersion("2", "2.0", false, apk);
        }
        MainActivity main = meTab(createAccount("13800000001", "abc123"));
        click(main, R.id.rl_mine_about);
        MineAboutActivity about = follow(MineAboutActivity.class);
        click(about, R.id.rl_mine_bbgx);

        Intent prompt = started(UpdateActivity.class);
        assertEquals("2.0", prompt.getStringExtra("lastest_version"));
        open(UpdateActivity.class, prompt);
        confirmDialog();
        Intent download = started(UpdateActivity.class);
        assertTrue(download.getBooleanExtra("down_apk", false));

        // what the host's package parser reads from the file: this app, signed with the same key
        File file = new File(UiUtil.getCachePath(), "3Dhuiba_install.apk");
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        installed.signatures = new Signature[]{new Signature("a1b2c3")};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = installed.signatures;
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(file.getAbsolutePath(), archive);

        open(UpdateActivity.class, download);
        Intent install = started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // the download's last progress message, handled after the one that completed it, opens no second installer
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void updateWhosePackageCannotBeFetchedClosesWithAMessage() {
        synchronized (store()) {
            store().area(MineApi.State.class).addVersion("2", "2.0", false, new byte[0]);
        }
        MainActivity main = meTab(createAccount("13800000001", "abc123"));
        click(main, R.id.rl_mine_about);
        click(follow(MineAboutActivity.class), R.id.rl_mine_bbgx);
        open(UpdateActivity.class, started(UpdateActivity.class));
        confirmDialog();
        UpdateActivity download = follow(UpdateActivity.class);
        waitFor("failure message", () -> ShadowToast.showedToast("下载失败"));
        assertTrue(download.isFinishing());
    }

    @Test
    public void checkUpdateWithoutANewerVersionSaysSo() {
        MainActivity main = meTab(createAccount("13800000001", "abc123"));
        click(main, R.id.rl_mine_about);
        MineAboutActivity about = follow(MineAboutActivity.class);
        click(about, R.id.rl_mine_bbgx);
        waitFor("toast", () -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(UpdateActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }
}
