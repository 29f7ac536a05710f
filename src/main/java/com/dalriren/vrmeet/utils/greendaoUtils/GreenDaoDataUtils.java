/*
 * Wraps one greenDAO session over the SQLite database named by dbName and offers insert, query,
 * update and delete helpers for friend, group, group-member, company group, company colleague,
 * meeting, meeting-member, meeting-file and contact tables. The constructor opens the database
 * through UpgradeHelper, builds the session and caches one DAO per table, and every helper then
 * works through those cached DAOs. The session sits in a static field, so the static delAllData
 * works only after getInstance or the constructor has run. Several batch helpers run their loops
 * inside runInTx so all their reads and writes share one transaction, and group members are joined
 * to friend or colleague rows by matching member ids.
 */
package com.dalriren.vrmeet.utils.greendaoUtils;

import android.database.Cursor;

import com.dalriren.vrmeet.base.MyApplication;
import com.dalriren.vrmeet.entity.ContactsBDBean;
import com.dalriren.vrmeet.entity.FirmFriendDetailsBean;
import com.dalriren.vrmeet.entity.FirmGroupListBean;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.entity.GroupListBean;
import com.dalriren.vrmeet.entity.GroupMemberBean;
import com.dalriren.vrmeet.entity.MeetingFileBean;
import com.dalriren.vrmeet.entity.MeetingInfoBean;
import com.dalriren.vrmeet.entity.MeetingMemberBean;
import com.dalriren.vrmeet.greendao.ContactsBDBeanDao;
import com.dalriren.vrmeet.greendao.DaoMaster;
import com.dalriren.vrmeet.greendao.DaoSession;
import com.dalriren.vrmeet.greendao.FirmFriendDetailsBeanDao;
import com.dalriren.vrmeet.greendao.FirmGroupListBeanDao;
import com.dalriren.vrmeet.greendao.FriendDetailsBeanDao;
import com.dalriren.vrmeet.greendao.GroupListBeanDao;
import com.dalriren.vrmeet.greendao.GroupMemberBeanDao;
import com.dalriren.vrmeet.greendao.MeetingFileBeanDao;
import com.dalriren.vrmeet.greendao.MeetingInfoBeanDao;
import com.dalriren.vrmeet.greendao.MeetingMemberBeanDao;
import com.dalriren.vrmeet.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class GreenDaoDataUtils {

    /**
     * Shared instance, created lazily by getInstance and reused afterwards.
     */
    private static GreenDaoDataUtils instance;
    /**
     * Database name handed to UpgradeHelper; all tables below live in this one database.
     */
    private static final String dbName = "huiba-db";//数据库名称
    /**
     * Static so delAllData can reach it without an instance; every constructor call replaces it
     * with a fresh session.
     */
    private static DaoSession daoSession;

    /**
     * DAO for friend rows, fetched once in the constructor and used by all friend helpers.
     */
    FriendDetailsBeanDao friendDao;
    private GroupListBeanDao groupDao;
    private GroupMemberBeanDao groupMemberDao;

    private FirmGroupListBeanDao firmGroupMemberDao;

    private MeetingInfoBeanDao meetDao;
    private MeetingMemberBeanDao meetMemberDao;
    private MeetingFileBeanDao meetFileDao;

    FirmFriendDetailsBeanDao firmFirendDao;
    private ContactsBDBeanDao contactsDao;


    /**
     * All DAO fields come from this single session, so they share one database and the
     * transactions opened by runInTx in the batch helpers.
     */
    public GreenDaoDataUtils(MyApplication application) {
        //使用自定义的 UpgradeHelper 管理数据库升级
        UpgradeHelper helper=new UpgradeHelper(application,dbName,null);
        // The writable database comes from UpgradeHelper, the helper the comment above names for
        // managing schema upgrades.
        daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        friendDao = daoSession.getFriendDetailsBeanDao();
        groupDao=daoSession.getGroupListBeanDao();
        groupMemberDao = daoSession.getGroupMemberBeanDao();
        firmGroupMemberDao=daoSession.getFirmGroupListBeanDao();
        meetDao=daoSession.getMeetingInfoBeanDao();
        meetMemberDao=daoSession.getMeetingMemberBeanDao();
        meetFileDao=daoSession.getMeetingFileBeanDao();
        firmFirendDao=daoSession.getFirmFriendDetailsBeanDao();
        contactsDao=daoSession.getContactsBDBeanDao();


    }


    /**
     * Double-checked creation: the second null test inside the lock stops two threads that both
     * passed the first test from building two instances.
     */
    public static GreenDaoDataUtils getInstance() {
        if (instance == null) {
            synchronized (GlideUtils.class) {
                if (instance == null) {
                    // Uses the application object returned by MyApplication.getApplication, cast
                    // to MyApplication, as the helper's context.
                    instance = new GreenDaoDataUtils((MyApplication) MyApplication.getApplication());
                }
            }
        }
        return instance;
    }




    /**
     * 清空整个数据库
     * */
   public static  void delAllData(){
       // sqlite_sequence lists only tables declared with AUTOINCREMENT that have ever had a row
       // inserted, so only those tables are emptied here and any other table keeps its rows.
       Cursor c = daoSession.getDatabase().rawQuery("select name from sqlite_sequence;", null);
       while (c.moveToNext()){
           String string = c.getString(0);
           // Each table name read from the cursor is appended directly to the DELETE statement;
           // rows go, but the table and its sequence entry stay.
           daoSession.getDatabase().execSQL("DELETE from "+string);
       }

   }

    //插入单个用户
    public void insertFriend(FriendDetailsBean bean) {
        friendDao.insert(bean);

    }


    //批量插入用户
    public void insertFriendList(List<FriendDetailsBean> list) {
        // A null or empty list is skipped, so insertInTx is only called with at least one bean.
        if (list != null && !list.isEmpty()) {
            friendDao.insertInTx(list);
        }
    }

    //删除单个用户
    public void deleteFriend(FriendDetailsBean note) {
        friendDao.delete(note);

    }

    /**
     * 根据userid删除
     *
     */
    public void deleteFriend(String userid) {
        // Looks the row up by Id first; if no row matches, or the lookup fails and yields null,
        // nothing is deleted.
        FriendDetailsBean user = queryFriendById2(userid);
        if (user != null) {
            friendDao.delete(user);
        }
    }

    //删除所有用户
    public void deleteFriendAll() {
        friendDao.deleteAll();
    }

    /**
     * 修改
     * 修改一条数据
     */
    public void updateFriend(FriendDetailsBean user) {
        // greenDAO's update writes the bean's fields to the row that has the same key.
        friendDao.update(user);
    }


    /**
     * 查询 用户列表
     */
    public List<FriendDetailsBean> queryAllNote() {
        return friendDao.loadAll();
    }

    /**
     * 查询 用户列表
     */
    public List<FriendDetailsBean> queryBdAllNote() {
        QueryBuilder<FriendDetailsBean> qb = friendDao.queryBuilder();
        // Returns only rows whose PhoneBook column equals "1".
        qb.where(FriendDetailsBeanDao.Properties.PhoneBook.eq("1"));
        return qb.list();
    }

    /**
     * 删除 Bdcontact 为 "1" 的用户
     */
    public void deleteBdFriendAll() {
        QueryBuilder<FriendDetailsBean> qb = friendDao.queryBuilder();
        // Filters on Bdcontact "1", a different column from the PhoneBook filter in
        // queryBdAllNote; rows saved by saveFriendLists carry Bdcontact "2" and are therefore
        // kept.
        qb.where(FriendDetailsBeanDao.Properties.Bdcontact.eq("1"));
        List<FriendDetailsBean> list = qb.list();
        // An empty result still reaches deleteInTx, which then has nothing to delete.
        if (list!=null){
            friendDao.deleteInTx(list);
        }

    }

    /**
     * 获取用户列表
     */
    public List<FriendDetailsBean> queryFriendList() {
        QueryBuilder<FriendDetailsBean> dao = friendDao.queryBuilder();
        return dao.list();
    }


    /**
     * 根据名字查询用户
     */
    public List<FriendDetailsBean> queryUserList(int user_name) {
        QueryBuilder<FriendDetailsBean> qb = friendDao.queryBuilder();
        // Filters on RealName equal to the int argument and then sorts by that same column, so
        // every returned row has the same RealName and the order among them is not set by this
        // sort.
        qb.where(FriendDetailsBeanDao.Properties.RealName.eq(user_name)).orderAsc(FriendDetailsBeanDao.Properties.RealName);
        return qb.list();
    }


    /**
     * 查询一条用户数据
     */
    public FriendDetailsBean queryFriendById(String user_id) {
        FriendDetailsBean user = null;
        try {
            QueryBuilder<FriendDetailsBean> builder = friendDao.queryBuilder();
            // unique returns null when no row matches and throws when more than one does; the
            // empty catch turns that into null, so a null result means either no row or several
            // rows with this Id.
            user=  (FriendDetailsBean) builder.where(FriendDetailsBeanDao.Properties.Id.eq(user_id)).unique();
        } catch (Exception e) {
        }
        return user;
    }

    /**
     * 查询一条用户数据
     */
    public FriendDetailsBean queryFriendById2(String user_id) {
        // Same query and null handling as queryFriendById; deleteFriend(String) relies on this
        // one.
        FriendDetailsBean user = null;
        try {
            QueryBuilder<FriendDetailsBean> builder = friendDao.queryBuilder();
            user=  (FriendDetailsBean) builder.where(FriendDetailsBeanDao.Properties.Id.eq(user_id)).unique();
        } catch (Exception e) {
        }
        return user;
    }


    /**
     * 根据手机号查询一条用户数据
     */
    public FriendDetailsBean queryFriendByMobile(String mobile) {
        FriendDetailsBean user = null;
        try {
            QueryBuilder<FriendDetailsBean> builder = friendDao.queryBuilder();
            // A mobile number shared by two or more rows makes unique throw, which the catch turns
            // into a null result.
            user=  (FriendDetailsBean) builder.where(FriendDetailsBeanDao.Properties.Mobile.eq(mobile)).unique();
        } catch (Exception e) {
        }
        return user;
    }


    /**
     * 在事务中批量插入或替换用户
     */
    public void saveNoteLists(final List<FriendDetailsBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // runInTx wraps the whole loop in one transaction; insertOrReplace overwrites a row with
        // the same key, so saving the same list twice leaves one row per key.
        friendDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    FriendDetailsBean user = list.get(i);
                    friendDao.insertOrReplace(user);
                }
            }
        });
    }


    /**
     * 在事务中插入尚不存在的好友
     */
    public void saveFriendLists(final List<FriendDetailsBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        friendDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    FriendDetailsBean user = list.get(i);
                    // Tags each saved row with Bdcontact "2" and copies Id into FriendId, so
                    // friendListByIds, updateFriendList and updateFriendNameById, which all match
                    // on FriendId, can find it. The setters change the caller's beans even when a
                    // bean is skipped.
                    user.setBdcontact("2");
                    user.setFriendId(user.getId());
                    // The existence check runs inside the same transaction, so a second bean with
                    // an Id already inserted earlier in this loop is found and skipped.
                    if (queryFriendById(user.getId())==null){
                        friendDao.insert(user);
                    }
                }
            }
        });
    }

    /**
     * 查询出 群里成员的好友资料
     */
    public List<FriendDetailsBean> friendListByIds(final List<GroupMemberBean> list) {
        // The result list is final so the Runnable can fill it; runInTx runs the Runnable before
        // returning, so the list is complete at the return below.
        final ArrayList<FriendDetailsBean> list1 = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            // Null or empty input gives null, while input whose members match no friend gives an
            // empty list; callers must handle both.
            return null;
        }
        friendDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    String memberId = list.get(i).getMemberId();
                    // Each member's id is matched against FriendId; if two friend rows share a
                    // FriendId, unique throws and the exception leaves this method uncaught.
                    FriendDetailsBean unique = friendDao.queryBuilder().where(FriendDetailsBeanDao.Properties.FriendId.eq(memberId)).build().unique();
                    if (unique!=null){
                        list1.add(unique);
                    }

                }
            }
        });
        return list1;
    }


    /**
     * 批量更新
     */
    public void updateFriendList(final List<FriendDetailsBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        friendDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    FriendDetailsBean user = list.get(i);

                    // Finds the stored row whose FriendId equals the incoming bean's Id, e.g. an
                    // incoming Id "42" updates the row with FriendId "42"; getId().toString()
                    // throws on a null Id. Only the fields copied below change, so the stored
                    // NickName, Bdcontact and other columns keep their values.
                    FriendDetailsBean friendDetailsBean = friendDao.queryBuilder().where(FriendDetailsBeanDao.Properties.FriendId.eq(user.getId().toString())).build().unique();
                    if (friendDetailsBean!=null){
                        friendDetailsBean.setId(user.getId());
                        friendDetailsBean.setRealName(user.getRealName());
                        friendDetailsBean.setMobile(user.getMobile());
                        friendDetailsBean.setHeadImg(user.getHeadImg());
                        friendDetailsBean.setPosition(user.getPosition());
                        friendDetailsBean.setUserType(user.getUserType());
                        friendDetailsBean.setVersionNo(user.getVersionNo());
                        friendDetailsBean.setBindWx(user.getBindWx());
                        friendDetailsBean.setCompanyGroupId(user.getCompanyGroupId());
                        // SortLetters is copied here but CompanyGroupName is not, while
                        // updateFriendById copies CompanyGroupName and not SortLetters.
                        friendDetailsBean.setSortLetters(user.getSortLetters() );
                        friendDao.update(friendDetailsBean);
                    }


                }
            }
        });
    }


    /**
     *根据id 更新数据
     */

    public void updateFriendById(FriendDetailsBean user ) {
        // Matches on Id rather than FriendId as updateFriendList does; a null Id throws at
        // toString, and no match leaves the table unchanged.
        FriendDetailsBean friendDetailsBean = friendDao.queryBuilder().where(FriendDetailsBeanDao.Properties.Id.eq(user.getId().toString())).build().unique();
        if (friendDetailsBean != null){
            friendDetailsBean.setId(user.getId());
            friendDetailsBean.setRealName(user.getRealName());
            friendDetailsBean.setMobile(user.getMobile());
            friendDetailsBean.setHeadImg(user.getHeadImg());
            friendDetailsBean.setPosition(user.getPosition());
            friendDetailsBean.setUserType(user.getUserType());
            friendDetailsBean.setVersionNo(user.getVersionNo());
            friendDetailsBean.setBindWx(user.getBindWx());
            friendDetailsBean.setCompanyGroupId(user.getCompanyGroupId());
            friendDetailsBean.setCompanyGroupName(user.getCompanyGroupName());

            friendDao.update(friendDetailsBean);
    }
    }

    /**
     * 根据id修改用户昵称
     */
    public void updateFriendNameById( String id,String friend_name) {
        // The id argument is matched against FriendId, and only NickName is changed; every other
        // column is left as stored.
        FriendDetailsBean friendDetailsBean = friendDao.queryBuilder().where(FriendDetailsBeanDao.Properties.FriendId.eq(id)).build().unique();
        if (friendDetailsBean != null){
            friendDetailsBean.setNickName(friend_name);
            friendDao.update(friendDetailsBean);
        }
    }


    /**
     * 根据名字修改用户名字
     */
    private void updateFriendList(String name,String updateName) {
        // Renames the row whose RealName equals name exactly; with no match nothing happens, and
        // with several matches unique throws, which this method does not catch.
        FriendDetailsBean friendDetailsBean = friendDao.queryBuilder().where(FriendDetailsBeanDao.Properties.RealName.eq(name)).build().unique();
        if (friendDetailsBean != null){
            friendDetailsBean.setRealName(updateName);

            friendDao.update(friendDetailsBean);
        }
    }


//------------------------------------------------------------------

    //删除群
    public void deleteGroupAll() {
        groupDao.deleteAll();
    }

    /**
     * 修改群组
     */
    public void updateGroup(GroupListBean user) {
        groupDao.update(user);
    }

    /**
     * 返回群组列表
     */
    public List<GroupListBean> queryGroupAll() {

        // Newest groups first, ordered by CreateDate descending.
        return groupDao.queryBuilder().orderDesc(GroupListBeanDao.Properties.CreateDate).list();
    }

    /**
     * 根据群组id查询
     */
    public GroupListBean queryGroupById(String groupId) {
        // Returns null when no group has this Id; unique throws if more than one row matches.
        GroupListBean unique = groupDao.queryBuilder().where(GroupListBeanDao.Properties.Id.eq(groupId)).build().unique();
        return unique;
    }

    /**
     * 插入群组数据
     */
    public void insertGroupList(List<GroupListBean> list) {
        if (list != null && !list.isEmpty()) {
            groupDao.insertInTx(list);
        }
    }

    /**
     * 插入群成员
     */
    public void insertGroupMemberList(List<GroupMemberBean> list) {
        if (list != null && !list.isEmpty()) {
            groupMemberDao.insertInTx(list);
        }
    }


    /**
     * 查询群成员
     */
    public List<GroupMemberBean> queryMemberList(String memberGroupId) {
        QueryBuilder<GroupMemberBean> builder = groupMemberDao.queryBuilder();
        // Returns every member row whose MemberGroupId equals the argument, so all members of one
        // group.
        return builder.where(GroupMemberBeanDao.Properties.MemberGroupId.eq(memberGroupId)).build().list();
    }


    //删除所有群成员
    public void deleteGroupMemberAll() {
        groupMemberDao.deleteAll();
    }



    public List<GroupMemberBean> queryGroupMemberAll() {
        // Every group-member row across all groups, with no filter.
        return groupMemberDao.queryBuilder().list();
    }

    //删除所有公司群组
    public void deleteFirmGroupAll() {
        firmGroupMemberDao.deleteAll();
    }

    public List<FirmGroupListBean> queryFirmGroupMemberAll() {
        // Every company group row, with no filter.
        return firmGroupMemberDao.queryBuilder().list();
    }


    public void insertFirmGroupMemberList(List<FirmGroupListBean> list) {
        if (list != null && !list.isEmpty()) {
            // Plain insert in one transaction, unlike saveNoteLists, which replaces rows with the
            // same key.
            firmGroupMemberDao.insertInTx(list);
        }
    }


    /**
     * 在事务中插入公司同事，好友表中已存在的跳过
     */
    public void insertFirmFriendList(final List<FirmFriendDetailsBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        firmFirendDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    FirmFriendDetailsBean user = list.get(i);
                        // Copies Id into FriendId as saveFriendLists does. The skip test calls
                        // queryFriendById, so it looks in the friend table: a colleague already
                        // stored as a friend is skipped, and presence in the colleague table
                        // itself is not checked.
                        user.setFriendId(user.getId());
                    if (queryFriendById(user.getId())==null){
                        firmFirendDao.insert(user);
                    }
                }
            }
        });
    }


    //删除所有公司同事
    public void deleteFirmFriendAll() {
        firmFirendDao.deleteAll();
    }

    public List<FirmFriendDetailsBean> queryFirmFriendAll() {
        return firmFirendDao.queryBuilder().list();
    }

    /**
     * 查询一条公司同事数据
     */
    public FirmFriendDetailsBean queryFirmFriendById(String user_id) {
        FirmFriendDetailsBean user = null;
        try {
            // Same null handling as queryFriendById: no match, or several matches making unique
            // throw, both give null.
            user=  firmFirendDao.queryBuilder().where(FirmFriendDetailsBeanDao.Properties.Id.eq(user_id)).unique();
        } catch (Exception e) {
        }
        return user;
    }


    /**
     * 查询出 群里成员的同事资料
     */
    public List<FirmFriendDetailsBean> firmFriendListByIds(final List<GroupMemberBean> list) {
        final ArrayList<FirmFriendDetailsBean> list1 = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return null;
        }
        // The transaction is opened through friendDao's session, which is the same session
        // firmFirendDao belongs to, so the colleague queries below run inside it.
        friendDao.getSession().runInTx(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < list.size(); i++) {
                    String memberId = list.get(i).getMemberId();
                    // Colleagues are matched on their own Id, whereas friendListByIds matches
                    // friends on FriendId; insertFirmFriendList keeps the two equal by copying Id
                    // into FriendId.
                    FirmFriendDetailsBean unique = firmFirendDao.queryBuilder().where(FirmFriendDetailsBeanDao.Properties.Id.eq(memberId)).build().unique();
                    if (unique!=null){
                        list1.add(unique);
                    }

                }
            }
        });
        return list1;
    }

    //------------------------------------

    //删除所有会议
    public void deleteMeetAll() {
        meetDao.deleteAll();
    }

    public List<MeetingInfoBean> queryMeetAll() {
        // Every meeting row, with no filter or ordering.
        return meetDao.queryBuilder().list();
    }

    public void insertMeetList(List<MeetingInfoBean> list) {
        if (list != null && !list.isEmpty()) {
            // Plain insert of all meetings in one transaction; null or empty input is ignored.
            meetDao.insertInTx(list);
        }
    }

    /**
     * 根据会议id查询
     */
    public MeetingInfoBean queryMeetById(String groupId) {
        // The argument, though named groupId, is compared with the meeting's Id column; null when
        // no meeting matches.
        MeetingInfoBean unique = meetDao.queryBuilder().where(MeetingInfoBeanDao.Properties.Id.eq(groupId)).build().unique();
        return unique;
    }

    //删除所有会议成员
    public void deleteMeetMemberAll() {
        meetMemberDao.deleteAll();
    }

    public List<MeetingMemberBean> queryMeetMemberAll() {
        return meetMemberDao.queryBuilder().list();
    }

    public void insertMeetMemberList(List<MeetingMemberBean> list) {
        if (list != null && !list.isEmpty()) {
            meetMemberDao.insertInTx(list);
        }
    }

    /**
     * 查询一个
     */
    public MeetingMemberBean queryMeetMemberById(String meetingId) {
        // unique throws if a meeting has more than one member row; queryMeetMemberListById returns
        // all rows for that case.
        MeetingMemberBean unique = meetMemberDao.queryBuilder().where(MeetingMemberBeanDao.Properties.MeetingId.eq(meetingId)).build().unique();
        return unique;
    }

    /**
     * 查询多个
     */
    public List<MeetingMemberBean> queryMeetMemberListById(String meetingId) {
        // Every member row whose MeetingId equals the argument.
        List<MeetingMemberBean> list = meetMemberDao.queryBuilder().where(MeetingMemberBeanDao.Properties.MeetingId.eq(meetingId)).build().list();
        return list;
    }
    /**
     * 删除多个
     */

    public void deleteMeetMemberById(String memberId) {
        // The argument, named memberId, is compared with MeetingId, so this removes every member
        // row of that meeting; no matches give an empty list and nothing is deleted.
        List<MeetingMemberBean> builder = meetMemberDao.queryBuilder().where(MeetingMemberBeanDao.Properties.MeetingId.eq(memberId)).build().list();
        meetMemberDao.deleteInTx(builder);
    }

    //------------------------------------

    //删除所有会议文件
    public void deleteMeetFileAll() {
        meetFileDao.deleteAll();
    }

    public List<MeetingFileBean> queryMeetFileAll() {
        return meetFileDao.queryBuilder().list();
    }

    public void insertMeetFileList(List<MeetingFileBean> list) {
        if (list != null && !list.isEmpty()) {
            meetFileDao.insertInTx(list);
        }
    }

    /**
     * 查询一个
     */
    public MeetingFileBean queryMeetFileById(String meetingId) {
        // As with meeting members, more than one file for the meeting makes unique throw;
        // queryMeetFileListById covers that case.
        MeetingFileBean unique = meetFileDao.queryBuilder().where(MeetingFileBeanDao.Properties.MeetingId.eq(meetingId)).build().unique();
        return unique;
    }

    /**
     * 查询多个
     */
    public List<MeetingFileBean> queryMeetFileListById(String meetingId) {
        // Every file row whose MeetingId equals the argument.
        List<MeetingFileBean> list = meetFileDao.queryBuilder().where(MeetingFileBeanDao.Properties.MeetingId.eq(meetingId)).build().list();
        return list;
    }
    /**
     * 删除多个
     */

    public void deleteMeetFileById(String memberId) {
        // Removes every file row of the meeting whose MeetingId equals the argument, in one
        // transaction.
        List<MeetingFileBean> builder = meetFileDao.queryBuilder().where(MeetingFileBeanDao.Properties.MeetingId.eq(memberId)).build().list();
        meetFileDao.deleteInTx(builder);
    }

    public void insertContactsList(List<ContactsBDBean> list) {
        if (list != null && !list.isEmpty()) {
            // Null or empty input is skipped; otherwise all contacts are inserted in one
            // transaction.
            contactsDao.insertInTx(list);
        }
    }


    //删除单个联系人
    public void deleteContacts(ContactsBDBean note) {
        // greenDAO deletes the row that has this bean's key.
        contactsDao.delete(note);

    }

    //删除所有联系人
    public void deleteContactsAll() {
        // Empties only the contacts table; the friend table, including its PhoneBook rows, is left
        // unchanged.
        contactsDao.deleteAll();
    }


    /**
     * 查询 联系人列表
     */
    public List<ContactsBDBean> queryContactsAllNote() {
        // loadAll returns every contact row with no filter.
        return contactsDao.loadAll();
    }



}
