/*
 * Carries one EventBus message: a String flag that subscribers compare to pick the event, and an
 * untyped payload they must cast.
 */
package com.dalretec.car.bean;

/**
 * EventBus消息：flag区分事件，obj携带数据
 */
public class EventBean {

    private String flag;
    private Object obj;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }
}
