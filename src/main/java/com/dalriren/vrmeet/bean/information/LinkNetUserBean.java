package com.dalriren.vrmeet.bean.information;

import com.dalriren.vrmeet.bean.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /api/friend/ofMobileAddr: the registered members among the phone contacts.
 */
public class LinkNetUserBean extends BaseBean {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
        this.body = body;
    }

    /**
     * One member; isFriend "1" = not a friend yet. sortKey, flag and click are list state.
     */
    public static class BodyBean implements Serializable {

        private String id;
        private String realName;
        private String loginName;
        private String headImageUrl;
        private String userNo;
        private String isFriend;
        private String isOrg;
        private String orgStatus;
        private String sortKey;
        private boolean flag;
        private boolean click;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getHeadImageUrl() {
            return headImageUrl;
        }

        public void setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
        }

        public String getUserNo() {
            return userNo;
        }

        public void setUserNo(String userNo) {
            this.userNo = userNo;
        }

        public String getIsFriend() {
            return isFriend;
        }

        public void setIsFriend(String isFriend) {
            this.isFriend = isFriend;
        }

        public String getIsOrg() {
            return isOrg;
        }

        public void setIsOrg(String isOrg) {
            this.isOrg = isOrg;
        }

        public String getOrgStatus() {
            return orgStatus;
        }

        public void setOrgStatus(String orgStatus) {
            this.orgStatus = orgStatus;
        }

        public String getSortKey() {
            return sortKey;
        }

        public void setSortKey(String sortKey) {
            this.sortKey = sortKey;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }
}
