package com.dalriren.vrmeet.files;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.ServerTestBase;
import com.dalriren.vrmeet.activity.login.LoginActivity;
import com.dalriren.vrmeet.activity.login.RegisterActivity;
import com.dalriren.vrmeet.activity.meeting.OpenFileActivity;
import com.dalriren.vrmeet.activity.mine.MineFileActivity;
import com.dalriren.vrmeet.activity.mine.OfficeReadActivity;
import com.dalriren.vrmeet.activity.mine.UpDateMineFileActivity;
import com.dalriren.vrmeet.activity.mine.UpFileActivity;
import com.dalriren.vrmeet.activity.mine.WebGmH5Activity;
import com.dalriren.vrmeet.bean.mine.MineFileBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stubserver.Account;
import stubserver.FileApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My files, files shared in from other apps, file viewer downloads and the protocol page. */
public class FilesTest extends ServerTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    private Account signedIn() {
        Account a = createAccount("13800000001", "abc123");
        signIn(a);
        return a;
    }

    private File localFile(String name, String text) throws IOException {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return f;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View popupItem(int id) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertNotNull(popup);
        return popup.getContentView().findViewById(id);
    }

    /** Types into the latest AlertDialog's text field and presses its positive button. */
    private void answerNameDialog(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        firstEditText(dialog.getWindow().getDecorView()).setText(text);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static EditText firstEditText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = firstEditText(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** The server's stored files of every member, by name. */
    private List<String> serverFileNames() {
        List<String> names = new ArrayList<>();
        synchronized (store()) {
            for (FileApi.StoredFile f : store().area(FileApi.State.class).files.values()) names.add(f.name);
        }
        return names;
    }

    private static List<String> rowTitles(Activity a) {
        List<String> titles = new ArrayList<>();
        ListView list = (ListView) a.findViewById(R.id.mien_file_listview);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.tv_file_title)).getText().toString());
        }
        return titles;
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static int rowOf(Activity a, String title) {
        return rowTitles(a).indexOf(title);
    }

    /** 会议材料: add → 文件 → the picker returns the file → name dialog. */
    private void uploadThroughPicker(MineFileActivity files, File file, String name) {
        click(files.findViewById(R.id.rl_mine_file_add));
        click(popupItem(R.id.item_details_3));
        ShadowActivity.IntentForResult picker = shadowOf(files).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(files).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        answerNameDialog(name);
    }

    @Test
    public void myFilesUploadListRenameDeleteAndDownload() throws Exception {
        signedIn();
        MineFileActivity files = open(MineFileActivity.class, new Intent(app, MineFileActivity.class));

        uploadThroughPicker(files, localFile("a.docx", "minutes of the meeting"), "纪要");
        waitFor("first upload listed", () -> rowTitles(files).contains("纪要.docx"));
        uploadThroughPicker(files, localFile("b.pdf", "%PDF-1.4 plan"), "计划");
        waitFor("both listed", () -> rowTitles(files).size() == 2 && rowTitles(files).contains("计划.pdf"));

        ListView list = (ListView) files.findViewById(R.id.mien_file_listview);
        click(row(list, rowOf(files, "纪要.docx")).findViewById(R.id.btn_update_name));
        answerNameDialog("会议纪要");
        waitFor("renamed", () -> rowTitles(files).contains("会议纪要.docx"));

        click(row(list, rowOf(files, "计划.pdf")).findViewById(R.id.btn_close));
        waitFor("deleted on the server", () -> !serverFileNames().contains("计划.pdf"));
        assertEquals(1, serverFileNames().size());
        assertEquals(java.util.Collections.singletonList("会议纪要.docx"), rowTitles(files));

        // open the remaining file and download it from the viewer's menu
        click(row(list, 0).findViewById(R.id.ll_file_item));
        Intent openIntent = shadowOf(files).getNextStartedActivity();
        assertEquals(OpenFileActivity.class.getName(), openIntent.getComponent().getClassName());
        OpenFileActivity viewer = open(OpenFileActivity.class, openIntent);
        waitFor("office viewer page", () -> {
            String url = shadowOf((android.webkit.WebView) viewer.findViewById(R.id.webview)).getLastLoadedUrl();
            return url != null && url.startsWith("https://view.officeapps.live.com/op/view.aspx?src=" + android.net.Uri.encode(server.url() + "/files/"));
        });
        click(viewer.findViewById(R.id.iv_topbar_right));
        click(popupItem(R.id.item_details_2));
        waitFor("download done", () -> "加载完成".contentEquals(((TextView) viewer.findViewById(R.id.tv_down_tag)).getText()));

        click(files.findViewById(R.id.ll_tap_down));
        assertEquals(java.util.Collections.singletonList("会议纪要.docx"), rowTitles(files));
        String saved = com.alibaba.fastjson.JSON.parseArray(
                app.getSharedPreferences("share_data", 0).getString("mine_file", "[]")).getJSONObject(0).getString("bdpath");
        assertArrayEquals("minutes of the meeting".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(saved).toPath()));
    }

    @Test
    public void fileSharedInFromAnotherAppIsUploadedToMyFiles() throws Exception {
        signedIn();
        File shared = localFile("slides.pptx", "slides");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(shared)).setClass(app, UpDateMineFileActivity.class);
        UpDateMineFileActivity files = open(UpDateMineFileActivity.class, view);
        answerNameDialog("方案");
        waitFor("uploaded and listed", () -> rowTitles(files).contains("方案.pptx"));
        assertEquals(java.util.Collections.singletonList("方案.pptx"), serverFileNames());
        assertEquals(View.VISIBLE, files.findViewById(R.id.tv_topbar_right).getVisibility());
    }

    @Test
    public void sharedFileUploadNeedsLoginAndASupportedExtension() throws Exception {
        Intent txt = new Intent(Intent.ACTION_VIEW, Uri.fromFile(localFile("notes.txt", "notes"))).setClass(app, UpFileActivity.class);
        UpFileActivity loggedOut = open(UpFileActivity.class, txt);
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());

        signedIn();
        open(UpFileActivity.class, txt);
        answerNameDialog("笔记");
        assertEquals("格式不支持，请重新上传！", ShadowToast.getTextOfLatestToast());

        Intent pdf = new Intent(Intent.ACTION_VIEW, Uri.fromFile(localFile("report.pdf", "%PDF report"))).setClass(app, UpFileActivity.class);
        UpFileActivity up = open(UpFileActivity.class, pdf);
        answerNameDialog("报告");
        waitFor("upload succeeded", () -> up.findViewById(R.id.tv_up_file_succeed).getVisibility() == View.VISIBLE);
        assertEquals(java.util.Collections.singletonList("报告.pdf"), serverFileNames());
    }

    @Test
    public void officeReaderDownloadsShowUnderDownloaded() throws Exception {
        Account me = signedIn();
        FileApi.StoredFile f = new FileApi.StoredFile();
        synchronized (store()) {
            f.id = store().nextId();
            f.ownerId = me.id;
            f.modelType = "member";
            f.name = "photo.png";
            f.contentType = "image/png";
            f.data = new byte[]{1, 2, 3};
            store().area(FileApi.State.class).files.put(f.id, f);
        }
        MineFileBean bean = new MineFileBean();
        bean.setFdName("photo.png");
        bean.setFdFileType("png");
        bean.setFdSize("3");
        bean.setDocumentUrl(server.url() + "/files/" + f.id + "/photo.png");
        OfficeReadActivity reader = open(OfficeReadActivity.class, new Intent(app, OfficeReadActivity.class).putExtra("file_bean", bean));
        click(reader.findViewById(R.id.iv_topbar_right));
        click(popupItem(R.id.item_details_2));
        waitFor("download done", () -> "加载完成".contentEquals(((TextView) reader.findViewById(R.id.tv_down_tag)).getText()));

        MineFileActivity files = open(MineFileActivity.class, new Intent(app, MineFileActivity.class));
        click(files.findViewById(R.id.ll_tap_down));
        assertEquals(java.util.Collections.singletonList("photo.png"), rowTitles(files));
        OfficeReadActivity again = open(OfficeReadActivity.class, new Intent(app, OfficeReadActivity.class).putExtra("file_bean", bean));
        click(again.findViewById(R.id.iv_topbar_right));
        assertEquals("已下载", ((TextView) popupItem(R.id.item_details_2)).getText().toString());
    }

    @Test
    public void protocolPageOpensFromRegistration() throws Exception {
        RegisterActivity reg = open(RegisterActivity.class, null);
        click(reg.findViewById(R.id.ll_fwxy));
        Intent next = shadowOf(reg).getNextStartedActivity();
        assertEquals(WebGmH5Activity.class.getName(), next.getComponent().getClassName());
        WebGmH5Activity page = open(WebGmH5Activity.class, next);
        assertEquals("服务协议", ((TextView) page.findViewById(R.id.tv_topbar_title)).getText().toString());
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_info)).getLastLoadedUrl();
        assertEquals("file:///android_asset/meetingProtocol.html", url);
        try (InputStream in = app.getAssets().open(url.substring("file:///android_asset/".length()));
             Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            assertTrue(s.next().contains("<title>服务协议</title>"));
        }
    }
}
