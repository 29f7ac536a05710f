package com.dalriren.vrmeet.utils;

import com.dalriren.vrmeet.bean.login.UserModel;
import com.dalriren.vrmeet.bean.newmine.MineDetailsBean;
import com.dalriren.vrmeet.entity.FriendDetailsBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 好友列表处理
 */
public class CollectionUtils {

    /**
     * 按 id 去重，保留先出现的一项，顺序不变；返回新的 ArrayList（可序列化，可放入 Intent）
     */
    public static List<FriendDetailsBean> removeDuplicate(List<FriendDetailsBean> list) {
        ArrayList<FriendDetailsBean> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        Set<String> ids = new HashSet<>();
        for (FriendDetailsBean bean : list) {
            if (bean != null && ids.add(bean.getId())) {
                result.add(bean);
            }
        }
        return result;
    }

    /**
     * 去掉当前登录用户自己；返回新的 ArrayList
     */
    public static List<FriendDetailsBean> removeMine(List<FriendDetailsBean> list) {
        ArrayList<FriendDetailsBean> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        MineDetailsBean mine = UserModel.getMine();
        String mineId = mine == null ? null : mine.getId();
        for (FriendDetailsBean bean : list) {
            if (bean != null && (mineId == null || !mineId.equals(bean.getId()))) {
                result.add(bean);
            }
        }
        return result;
    }
}
