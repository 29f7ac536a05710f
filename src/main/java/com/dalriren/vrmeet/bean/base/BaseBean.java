/*
 * Common base for response beans: a server head plus two event strings, with subclasses adding a
 * body. Because it is Serializable, every subclass is Serializable as well.
 */
package com.dalriren.vrmeet.bean.base;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * description 基本数据格式
 */
public class BaseBean implements Serializable {

    /**
     * fastjson maps the JSON key "head" onto this field, so renaming the field does not change the
     * key it is read from or written to.
     */
    @JSONField(name = "head")
    private HeadBaseBean headBaseBean;//服务器返回的头
    private String eventTag;
    private String eventDatas;

    public String getEventTag() {
        return eventTag;
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    public void setEventDatas(String eventDatas) {
        this.eventDatas = eventDatas;
    }

    public String getEventDatas() {
        return eventDatas;
    }

    public HeadBaseBean getHeadBaseBean() {
        return headBaseBean;
    }

    public void setHeadBaseBean(HeadBaseBean headBaseBean) {
        this.headBaseBean = headBaseBean;
    }
}
