/*
 * Handles a database version increase by running MigrationHelper over a fixed set of entity DAO
 * classes, so their table data carries over into the new schema. This happens instead of the
 * tables simply being dropped. The constructor only forwards to greenDAO's DevOpenHelper.
 */
package com.dalriren.vrmeet.utils.greendaoUtils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalriren.vrmeet.greendao.ContactsBDBeanDao;
import com.dalriren.vrmeet.greendao.DaoMaster;
import com.dalriren.vrmeet.greendao.FirmFriendDetailsBeanDao;
import com.dalriren.vrmeet.greendao.FirmGroupListBeanDao;
import com.dalriren.vrmeet.greendao.FriendDetailsBeanDao;
import com.dalriren.vrmeet.greendao.GroupListBeanDao;
import com.dalriren.vrmeet.greendao.GroupMemberBeanDao;
import com.dalriren.vrmeet.greendao.MeetingFileBeanDao;
import com.dalriren.vrmeet.greendao.MeetingInfoBeanDao;
import com.dalriren.vrmeet.greendao.MeetingMemberBeanDao;

import org.greenrobot.greendao.database.Database;

public class UpgradeHelper extends DaoMaster.DevOpenHelper {
    public static String TAG = UpgradeHelper.class.getSimpleName();

    public UpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The loop runs once per version step, with the same table list each time. For example,
        // oldVersion 2 and newVersion 4 give two passes, i = 2 and i = 3, so migrate runs twice.
        for(int i = oldVersion; i < newVersion; i++){
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by migrating all tables data");
            MigrationHelper.getInstance().migrate(db,
                    FriendDetailsBeanDao.class,
                    GroupListBeanDao.class,
                    GroupMemberBeanDao.class,
                    FirmGroupListBeanDao.class,
                    MeetingInfoBeanDao.class,
                    MeetingMemberBeanDao.class,
                    MeetingFileBeanDao.class,
                    FirmFriendDetailsBeanDao.class,
                    ContactsBDBeanDao.class);

        }
    }
}
