package com.dalriren.vrmeet.bean.firm;

import com.dalriren.vrmeet.bean.base.BaseBean;

import java.io.Serializable;

/**
 * Reply of /api/vrserver/get: the 3D server address.
 */
public class VRserverBean extends BaseBean {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * 3D server address.
     */
    public static class BodyBean implements Serializable {

        private String serverIp;

        public String getServerIp() {
            return serverIp;
        }

        public void setServerIp(String serverIp) {
            this.serverIp = serverIp;
        }
    }
}
