package com.dalriren.vrmeet.threed;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.ServerTestBase;
import com.dalriren.vrmeet.activity.MainActivity;
import com.dalriren.vrmeet.activity.meeting.MeetingDetailsActivity;
import com.dalriren.vrmeet.bean.login.UserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import mmw.twone.meeting3dsdk.Activity.ActivityPlayer;
import mmw.twone.meeting3dsdk.Activity.NativeActivityInstance;
import mmw.twone.meeting3dsdk.Activity.WebActivity;
import stubserver.Account;
import stubserver.GroupApi;
import stubserver.MeetingApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 3D screen (NativeActivityInstance + ActivityPlayer) on the engine stand-in, with
 * MyApplication's 3D hooks: enter, exit, audio routing, phone calls, live push.
 */
public class Meeting3DTest extends ServerTestBase {

    private Path log;
    private ActivityController<NativeActivityInstance> screen;
    private Account me;

    @Before
    public void engineLog() throws IOException {
        log = Files.createTempFile("twone", ".log");
        System.setProperty("twone.log", log.toString());
        me = createAccount("13900000001", "abc123");
        signIn(me);
    }

    @After
    public void closeScreen() throws IOException {
        if (screen != null && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
        System.clearProperty("twone.log");
        Files.deleteIfExists(log);
    }

    /** Opens the 3D screen with the extras its callers pass and waits for the engine's "ready". */
    private NativeActivityInstance open3D(int flag, String meetingKey, boolean landscape, String entered) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeActivityInstance.class)
                .putExtra("FLAG", flag).putExtra("isLandScape", landscape);
        if (meetingKey != null) {
            intent.putExtra("meetingId", meetingKey);
        }
        screen = Robolectric.buildActivity(NativeActivityInstance.class, intent).setup();
        screen.windowFocusChanged(true);
        waitFor(entered, () -> commands().contains(entered));
        return screen.get();
    }

    /** As MeetingDetailsActivity / MeetBarFragment start it after /api/meeting/enter. */
    private NativeActivityInstance enterMeeting() {
        return open3D(2, "meet-key-7", true, "Send3DMeeting ip= user=" + me.memberKey + " meeting=meet-key-7");
    }

    private List<String> commands() {
        return EngineEvents.commands(log);
    }

    /** Does the action, then waits until the engine stand-in has recorded the command anew. */
    private void expect(String command, Runnable action) {
        int before = commands().size();
        action.run();
        waitFor(command, () -> {
            List<String> all = commands();
            return all.subList(Math.min(before, all.size()), all.size()).contains(command);
        });
    }

    private boolean pusherLogged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TXLivePusher")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void enteringFromTheDetailsSendsTheMeetingInfoAndTheEngineExitReturnsToTheMeetings() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Process.myUid(), Process.myUid(), Manifest.permission.RECORD_AUDIO);
        MeetingApi.Meeting meeting;
        synchronized (store()) {
            GroupApi.Room room = new GroupApi.Room();
            room.id = store().nextId();
            room.scale = 5;
            room.ownerId = me.id;
            String started = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 60000));
            meeting = store().area(MeetingApi.State.class).add(store(), me, "周会", started, 120, room, Collections.<Account>emptyList());
        }
        ActivityController<MeetingDetailsActivity> details = Robolectric.buildActivity(MeetingDetailsActivity.class,
                new Intent(app, MeetingDetailsActivity.class).putExtra("meet_id", meeting.id)).setup();
        TextView enter = (TextView) details.get().findViewById(R.id.tv_create_meet_enter);
        waitFor("enterable", () -> "进入会议室".equals(enter.getText().toString()));
        enter.performClick();
        waitFor("3D screen started", () -> shadowOf(app).peekNextStartedActivity() != null);

        screen = Robolectric.buildActivity(NativeActivityInstance.class, shadowOf(app).getNextStartedActivity()).setup();
        screen.windowFocusChanged(true);
        String sent = "Send3DMeeting ip= user=" + me.memberKey + " meeting=" + meeting.meetingKey;
        waitFor(sent, () -> commands().contains(sent));

        NativeActivityInstance a = screen.get();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor("exit dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("3D screen finishing", a::isFinishing);
        screen.pause().stop().destroy();
        waitFor("details closed", () -> details.get().isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        details.pause().stop().destroy();
    }

    @Test
    public void dressUpFromMyProfileOpensPortraitAndLogoutClosesIt() {
        // as MineDetailsActivity starts it after /api/member/3dImage
        NativeActivityInstance a = open3D(0, null, false, "Send3DPeopleDressUp ip= user=" + me.memberKey);
        assertTrue(commands().contains("SetWindowInfo portrait=1"));
        assertFalse(commands().toString().contains("Send3DMeeting"));

        UserModel.loginOut();
        assertTrue(a.isFinishing());
    }

    @Test
    public void headsetPlugAndEngineEventsWorkAlsoUnderAHelperScreen() {
        NativeActivityInstance a = enterMeeting();
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertTrue(audio.isSpeakerphoneOn());

        expect("SetLoudspeaker 1", () -> app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1)));
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());

        // a web page the scene opens (ActivityPlayer.OpenUrl) is on top when the headset comes out
        ((ActivityPlayer) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0)).OpenUrl("about:blank");
        waitFor("web page started", () -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        expect("SetLoudspeaker 0", () -> app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0)));
        assertTrue(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());

        // the engine's notifies still reach the 3D screen: a live push starts under the page, the exit after it closes
        String url = "rtmp://live.example/3d/" + me.memberKey;
        expect("OpenAppCamera format=17 1280x720", () -> EngineEvents.raise(2, url));
        assertTrue(pusherLogged("startPusher " + url));
        web.pause().stop().destroy();
        EngineEvents.raise(1, null);
        waitFor("3D screen finishing", a::isFinishing);
    }

    @Test
    public void aPhoneCallPausesTheMeetingAudioUntilTheScreenIsLeft() {
        NativeActivityInstance a = enterMeeting();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        waitFor(() -> true);
        TelephonyManager tm = (TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE);

        expect("PauseAudio", () -> shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK));
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        assertFalse(audio.isSpeakerphoneOn());
        expect("ResumeAudio", () -> shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE));
        assertTrue(audio.isSpeakerphoneOn());

        screen.pause().stop().destroy();
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        waitFor(() -> true);
        assertTrue(audio.isSpeakerphoneOn());
    }

    @Test
    public void theEnginesLivePushStartAndStopReachThePusher() {
        enterMeeting();
        String url = "rtmp://live.example/3d/" + me.memberKey;

        expect("StartLiveShow", () -> EngineEvents.raise(2, url));
        assertTrue(pusherLogged("startPusher " + url));
        assertTrue(commands().contains("OpenAppCamera format=17 1280x720"));

        expect("ExitLiveShow", () -> EngineEvents.raise(3, null));
        assertTrue(pusherLogged("stopPusher " + url + ", frames sent: 0"));
        assertTrue(commands().contains("CloseAppCamera frames=0"));
    }
}
