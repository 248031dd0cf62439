package com.tortenex.adpack.bean;

/**
 * The host app's ad channel and id, read from its manifest meta-data.
 */
public class ValueBean {
    public String TORTENEX_CHANNEL;
    public String TORTENEX_ID;
}
