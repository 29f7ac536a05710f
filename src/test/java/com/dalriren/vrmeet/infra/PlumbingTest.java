package com.dalriren.vrmeet.infra;

import com.alibaba.fastjson.TypeReference;
import com.dalriren.vrmeet.ServerTestBase;
import com.dalriren.vrmeet.bean.base.BaseBean;
import com.dalriren.vrmeet.bean.base.BaseBodyBean;
import com.dalriren.vrmeet.bean.newmine.MineDetailsBean;
import com.dalriren.vrmeet.config.Config;
import com.dalriren.vrmeet.entity.FriendDetailsBean;
import com.dalriren.vrmeet.entity.GroupListBean;
import com.dalriren.vrmeet.utils.greendaoUtils.GreenDaoDataUtils;
import com.dalriren.vrmeet.utils.http.NetOk;
import com.dalriren.vrmeet.utils.http.NetOkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import stubserver.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Request plumbing (NetOk/NetOkUtils → okhttplib → EventBus) and the local database cache. */
public class PlumbingTest extends ServerTestBase {

    /** Collects what the app's request classes post on the default EventBus. */
    public static class Collector {
        public final List<BaseBean> beans = new ArrayList<>();

        @Subscribe
        public void onEvent(BaseBean bean) {
            beans.add(bean);
        }
    }

    private final Collector collector = new Collector();

    @Before
    public void register() {
        EventBus.getDefault().register(collector);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(collector);
    }

    @Test
    public void requestsReachTheServerAndPostTaggedBeans() {
        Account a = createAccount("13800000001", "abc123");
        a.realName = "张三";
        signIn(a);
        new NetOk(RuntimeEnvironment.getApplication(), Config.MEMBER_DETAIL_URL, new HashMap<String, String>(),
                BaseBean.class, "detail_plain", EventBus.getDefault()).doGetAsync();
        new NetOkUtils(RuntimeEnvironment.getApplication(), Config.MEMBER_DETAIL_URL, new HashMap<String, String>(),
                new TypeReference<BaseBodyBean<MineDetailsBean>>() {}.getType(), "detail_typed", EventBus.getDefault()).doGetAsync();
        waitFor(() -> collector.beans.size() == 2);

        for (BaseBean bean : collector.beans) {
            assertEquals("200", bean.getHeadBaseBean().getCode());
            if ("detail_typed".equals(bean.getEventTag())) {
                MineDetailsBean mine = ((BaseBodyBean<MineDetailsBean>) bean).getBody().get(0);
                assertEquals("张三", mine.getRealName());
            } else {
                assertEquals("detail_plain", bean.getEventTag());
            }
        }
    }

    @Test
    public void unreachableServerPostsTheTimeoutBean() {
        String url = server.url();
        server.stop();
        System.setProperty("vrmeet.server", url);
        new NetOk(RuntimeEnvironment.getApplication(), Config.LOGIN_URL, new HashMap<String, String>(),
                BaseBean.class, "login_down", EventBus.getDefault()).doPostAsync();
        waitFor(() -> !collector.beans.isEmpty());

        BaseBean bean = collector.beans.get(0);
        assertEquals("login_down", bean.getEventTag());
        assertEquals("10000", bean.getHeadBaseBean().getCode());
    }

    @Test
    public void localCacheStoresFriendsAndGroupsUntilCleared() {
        GreenDaoDataUtils db = GreenDaoDataUtils.getInstance();
        FriendDetailsBean friend = new FriendDetailsBean();
        friend.setId("m1");
        friend.setRealName("李四");
        friend.setMobile("13800000002");
        db.saveFriendLists(Arrays.asList(friend));
        GroupListBean group = new GroupListBean();
        group.setId("g1");
        group.setName("项目组");
        db.insertGroupList(Arrays.asList(group));

        assertEquals("李四", db.queryFriendByMobile("13800000002").getRealName());
        assertEquals("项目组", db.queryGroupById("g1").getName());

        GreenDaoDataUtils.delAllData();
        assertTrue(db.queryFriendList().isEmpty());
        assertTrue(db.queryGroupAll().isEmpty());
    }
}
