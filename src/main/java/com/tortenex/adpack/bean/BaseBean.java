package com.tortenex.adpack.bean;

/**
 * Common base of the ad beans: the package name of the advertised app.
 */
public class BaseBean {
    /**
     * ItemData extends this, so packagename is the first value it parcels.
     */
    public String packagename;
}
