/*
 * Shows the device's phone contacts in a list sorted by initial letter, with a letter side bar for
 * jumping, a search box for filtering and a call dialog for each row. onCreate runs initViews,
 * which reads contacts from the contacts provider once into sortModels, sorts them with
 * PinyinComparator and hands them to SortAdapter. The listener classes MyConActivity$1 to $5 read
 * the package-visible listView and adapter fields and call back into showCallDialog and
 * filterContacts. Each search filters from the full sortModels list, so an earlier search never
 * narrows a later one.
 */
package com.dalriren.vrmeet.activity.meeting;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.widget.SearchView;
import com.dalriren.vrmeet.widget.contactlistview.CharacterParser;
import com.dalriren.vrmeet.widget.contactlistview.ChineseToEnglish;
import com.dalriren.vrmeet.widget.contactlistview.PinyinComparator;
import com.dalriren.vrmeet.widget.contactlistview.SideBar;
import com.dalriren.vrmeet.widget.contactlistview.SortAdapter;
import com.dalriren.vrmeet.widget.contactlistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyConActivity extends AppCompatActivity {
    private CharacterParser characterParser;
    /**
     * The full contact list, read once at start-up. filterContacts never removes entries from it,
     * but re-sorts it in place when the search text is empty.
     */
    private List<SortModel> sortModels;
    /**
     * Package-visible so that the side-bar listener can scroll the list.
     */
    ListView listView;
    private SideBar sideBar;
    private TextView dialogView;
    private PinyinComparator pinyinComparator;
    /**
     * Package-visible; the side-bar and row-click listeners read it, and filterContacts swaps its
     * data.
     */
    SortAdapter adapter;
    private SearchView searchView;
    /**
     * Columns requested from the phone-number table. Only the name and number are read, by the
     * index constants below, so those indexes must follow this order.
     */
    private static final String[] CONTACT_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.PHOTO_ID,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };
    /**
     * PHONE_COLUMN is the index of NUMBER and NAME_COLUMN the index of DISPLAY_NAME in
     * CONTACT_PROJECTION.
     */
    private static final int PHONE_COLUMN = 1;
    private static final int NAME_COLUMN = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_con);
        initViews();
    }
    /**
     * 初始化UI
     */
    private void initViews() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogView = (TextView) findViewById(R.id.dialog);
        //设置右侧触摸监听
        sideBar.setTextView(dialogView);
        sideBar.setOnTouchingLetterChangedListener(new MyConActivity$1(this));


        listView = (ListView) findViewById(R.id.country_lvcountry);
        listView.setOnItemClickListener(new MyConActivity$2(this));
        // Contacts are loaded and sorted before the adapter is created, so the first list shown is
        // already in letter order.
        sortModels = loadContacts();
        Collections.sort(sortModels, pinyinComparator);
        adapter = new SortAdapter(this, sortModels);
        listView.setAdapter(adapter);
        //搜索框
        searchView = (SearchView) findViewById(R.id.filter_edit);
        //根据输入框输入值的改变来过滤搜索
        searchView.addTextChangedListener(new MyConActivity$3(this));
    }

    /**
     * Builds the call dialog from a custom layout filled with the contact's name and number. The
     * call button later reads the number back from this TextView, not from the phone argument, so
     * the number shown is the number dialed.
     */
    public void showCallDialog(String name, String phone, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.mytest_contact_info, null);
        builder.setView(view);

        TextView txt_name = (TextView) view.findViewById(R.id.txt_name);
        txt_name.setText(name);

        TextView txt_phone = (TextView) view.findViewById(R.id.txt_phone);
        txt_phone.setText(phone);

        //拨号
        builder.setPositiveButton("呼叫", new MyConActivity$4(this, txt_phone));
        //取消
        builder.setNegativeButton("取消", new MyConActivity$5(this));
        builder.show();
    }
    /**
     * 从数据库读取联系人信息
     */
    private List<SortModel> loadContacts() {
        // One SortModel per phone-number row, not per contact, so a contact with two numbers gives
        // two entries. All spaces are stripped from a number, for example "12 34" becomes "1234",
        // and a number that is null or made only of spaces is skipped.
        List<SortModel> datas = new ArrayList<>();
        //读取通讯录的全部电话
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, CONTACT_PROJECTION, null, null, null);
        // A null cursor yields an empty list instead of an error.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String mobile = cursor.getString(PHONE_COLUMN);
                //去除无效或为空的电话号码
                if (mobile==null) {
                    continue;
                }
                mobile=mobile.replace(" ","");
                if (mobile.isEmpty()) {
                    continue;
                }
                String name = cursor.getString(NAME_COLUMN);
                // Inside the loop, String names this SortModel wherever an expression is expected,
                // so String.setMobile and the other calls go to it; String pinyin below still
                // declares a java.lang.String.
                SortModel String = new SortModel();
                String.setMobile(mobile);
                String.setName(name);
                //汉字转首字母并且为大写
                String pinyin = ChineseToEnglish.getPinYinHeadChar(name).substring(0, 1).toUpperCase();
                String.setSortLetters(pinyin);
                //正则表达式
                if (pinyin.matches("[A-Z]")) {
                    String.setSortLetters(pinyin.toUpperCase());
                } else {
                    String.setSortLetters("#");
                }
                datas.add(String);
            }
            // The cursor is closed only after every row is read; an exception inside the loop
            // would skip this close.
            cursor.close();
        }
        return datas;
    }

    /**
     * 根据输入框中的内容过滤数据，并更新ListView
     */
    final void filterContacts(String filterString) {
        // When the text is empty, filterDataList becomes sortModels itself, so the sort below
        // reorders the master list in place and the adapter gets the full data back.
        List<SortModel> filterDataList = new ArrayList<SortModel>();
        //原始数据
        if (TextUtils.isEmpty(filterString)) {
            filterDataList = sortModels;
        } else {
            filterDataList.clear();
            for (SortModel localSortModel : sortModels) {
                String mContactName = localSortModel.getName();
                // 只按姓名或其拼音过滤，不匹配号码
                if (mContactName.indexOf(filterString.toString()) != -1 || characterParser.getSelling(mContactName).startsWith(filterString.toString())) {
                    filterDataList.add(localSortModel);
                }
            }
        }
        // 对过滤后的数据再排序
        Collections.sort(filterDataList, pinyinComparator);
        // The adapter is handed the new list and takes care of redrawing the rows.
        adapter.updateListView(filterDataList);

    }


}
