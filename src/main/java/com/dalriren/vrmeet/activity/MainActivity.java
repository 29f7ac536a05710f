package com.dalriren.vrmeet.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;

import com.dalriren.vrmeet.R;
import com.dalriren.vrmeet.base.BaseFragmentActivity;

/**
 * 主页: four tabs (会议, 通讯录, 群组, 我的) over one fragment container. The tab bar marks the
 * selected tab; a tab's fragment is added the first time the tab is shown and hidden, not
 * removed, when another tab is chosen.
 */
public class MainActivity extends BaseFragmentActivity implements View.OnClickListener {

    private static final String KEY_TAB = "main_tab";

    /** Tab buttons, in tab order. */
    private static final int[] TAB_IDS = {
            R.id.rb_main_meet,
            R.id.rb_main_contact,
            R.id.rb_main_group,
            R.id.rb_main_mine
    };

    /**
     * The fragment of each tab, in tab order. A tab whose entry is null only shows as selected.
     */
    private final Fragment[] fragments = {
            new com.dalriren.vrmeet.fragment.MeetBarFragment(),   // 会议 MeetBarFragment
            new com.dalriren.vrmeet.fragment.ContactFragment(),   // 通讯录 ContactFragment
            new com.dalriren.vrmeet.fragment.MessageFragment(),   // 群组 MessageFragment
            new com.dalriren.vrmeet.fragment.MineFragment()    // 我的 MineFragment
    };

    private RadioButton[] tabs = new RadioButton[TAB_IDS.length];
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int i = 0; i < TAB_IDS.length; i++) {
            tabs[i] = (RadioButton) findViewById(TAB_IDS[i]);
            tabs[i].setOnClickListener(this);
        }
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getInt(KEY_TAB, 0);
        }
        showTab(currentTab);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (v.getId() == TAB_IDS[i]) {
                showTab(i);
                return;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_TAB, currentTab);
    }

    /**
     * Shows tab index. Fragments restored by the fragment manager after a recreate are found by
     * their tag and reused.
     */
    private void showTab(int index) {
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setChecked(i == index);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fm.findFragmentByTag(tabTag(i));
            if (i == index) {
                if (fragment == null && fragments[i] != null) {
                    fragment = fragments[i];
                    ft.add(R.id.fl_main_content, fragment, tabTag(i));
                }
                if (fragment != null) {
                    ft.show(fragment);
                }
            } else if (fragment != null) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    private static String tabTag(int index) {
        return "main_tab_" + index;
    }
}
