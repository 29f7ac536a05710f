/*
 * Holds a single server URI string with a getter and setter; Serializable, and the value stays
 * null until set.
 */
package com.dalriren.vrmeet.bean.newmine;

import java.io.Serializable;

public class WebH5Bean implements Serializable{

    private String webServerUri;

    public String getWebServerUri() {
        return webServerUri;
    }

    public void setWebServerUri(String webServerUri) {
        this.webServerUri = webServerUri;
    }
}
