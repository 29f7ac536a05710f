/*
 * Keeps one greenDAO DaoSession on the "notes-db" database in a static field and offers static
 * helpers that insert, delete and query entities by class. Each helper except delAllData gets its
 * DAO through getDao, which calls getInstance so that the session is created lazily on first use.
 * delAllData reads daoSession directly, so something must have called getInstance or getDao before
 * it. An optional static DelListener is told after successful inserts through addData and after
 * deletes through delData.
 */
package com.dalriren.vrmeet.utils.greendaoUtils;

import android.database.Cursor;

import com.dalriren.vrmeet.base.MyApplication;
import com.dalriren.vrmeet.greendao.DaoMaster;
import com.dalriren.vrmeet.greendao.DaoSession;
import com.dalriren.vrmeet.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public class GreenDaoUtils {
    private static GreenDaoUtils instance = null;
    private static DaoSession daoSession ;
    private static DelListener delListener;


    /**
     * Opens a writable database and stores the new session in the static field, so every
     * construction replaces the session that all static helpers use.
     */
    public GreenDaoUtils(MyApplication application) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(application, "notes-db", null);
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDatabase());
        daoSession = daoMaster.newSession();
    }

    /**
     * getDao() runs this first; delAllData() reads daoSession directly and needs it to have run.
     */
    public static GreenDaoUtils getInstance() {
        // Double-checked creation: the second null test inside the lock keeps two threads that
        // both passed the first test from each building an instance.
        if (instance == null) {
            synchronized (GlideUtils.class) {
                if (instance == null) {
                    instance = new GreenDaoUtils((MyApplication)MyApplication.getApplication());
                }
            }
        }
        return instance;
    }
    //保存数据
    public static long addData(Object data){
        // Stays -1 when the insert throws. The exception is only printed, and the listener is not
        // notified in that case.
        long insert=-1;
        try {
            insert = ((AbstractDao) getDao(data.getClass())).insert(data);
            if (delListener != null){
                delListener.addListener(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return insert;
    }

    public static void delData(Class tClass, WhereCondition cond, WhereCondition... condMore){
        AbstractDao dao = getDao(tClass);
        // Passing only cond gives condMore an empty array, not null, so that call filters. Only an
        // explicit null clears the whole table.
        if (cond == null || condMore == null){
            dao.deleteAll();
            if (delListener != null){
                delListener.delListener(tClass);
            }
            return;
        }
        // greenDAO's unique() throws when more than one row matches, and it returns null when none
        // does. So this removes at most one row.
        Object data = dao.queryBuilder().where(cond, condMore).build().unique();
        if (data != null){
            dao.delete(data);
            if (delListener != null){
                delListener.delListener(tClass);
            }
        }
    }

    //删除指定消息
    public static void delDataMessage(Class tClass, WhereCondition cond){
        AbstractDao dao = getDao(tClass);
        // Unlike delData, this path never notifies delListener, for either the full clear or the
        // single delete.
        if (cond == null){
            dao.deleteAll();
            return;
        }
        Object data = dao.queryBuilder().where(cond).build().unique();
        if (data != null){
            dao.delete(data);
        }
    }

    public static void delAllData(){
        // SQLite lists only tables with AUTOINCREMENT keys in sqlite_sequence, so only those
        // tables are emptied here.
        Cursor cursor = daoSession.getDatabase().rawQuery("select name from sqlite_sequence;",
                null);
// 循环所有表，清空数据
        while (cursor.moveToNext()){
            String tableName = cursor.getString(0);
            daoSession.getDatabase().execSQL("DELETE from " + tableName );
        }
    }

    /**
     * Replaces any single existing row that matches the conditions with data. It does this by
     * deleting first and then inserting. Exceptions propagate, and the listener is not called.
     */
    public static long addQueryData(Object data, WhereCondition cond, WhereCondition... condMore){
        AbstractDao dao = getDao(data.getClass());
        Object unique = dao.queryBuilder().where(cond, condMore).build().unique();
        if (unique != null){
            dao.delete(unique);
        }
        return dao.insert(data);
    }

    /**
     * Never returns null. With no condition it lists the whole table, and any failure yields an
     * empty list.
     */
    public static  <T> List<T> queryData(Class tClass, WhereCondition cond, WhereCondition... condMore){
        AbstractDao dao = getDao(tClass);
        if (cond == null || condMore == null){
            try {
                if (dao.queryBuilder().build().list() != null) {
                    return dao.queryBuilder().build().list();
                }else {
                    return new ArrayList<>();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }
        try {
            if (dao.queryBuilder().where(cond, condMore).build().list() != null) {
                return dao.queryBuilder().where(cond, condMore).build().list();
            }else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();


    }

    public static AbstractDao<?, ?> getDao(Class<? extends Object> clazz) {
        getInstance();
        return daoSession.getDao(clazz);
    }

    public interface DelListener{
        void delListener(Class tClass);
        void addListener(Object data);
    }
    /**
     * Holds one listener for the whole class, so each call replaces the previous one, and passing
     * null removes it.
     */
    public void setOnDelListener(DelListener listener){
        if (listener != null){
            delListener = null;
        }
        delListener = listener;
    }

}
