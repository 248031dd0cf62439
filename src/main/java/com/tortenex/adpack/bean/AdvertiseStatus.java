package com.tortenex.adpack.bean;

/**
 * Answer of the ad status request: the switches and the hours between notification ads.
 */
public class AdvertiseStatus {
    public boolean masterSwitch;
    public boolean pushSwitch;
    /**
     * This is the number of hours between notification ads, as the class states.
     */
    public int pushrate;
}
