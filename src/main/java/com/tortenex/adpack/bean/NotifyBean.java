package com.tortenex.adpack.bean;

/**
 * Answer of the notification-ad request.
 */
public class NotifyBean {
    public boolean masterSwitch;
    public boolean notifySwitch;
    /**
     * This is an ItemData, so the advertised app can be passed on in an intent as is.
     */
    public ItemData data;
}
