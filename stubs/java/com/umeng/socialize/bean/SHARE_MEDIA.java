package com.umeng.socialize.bean;

/** Stand-in for the share SDK's platforms. */
public enum SHARE_MEDIA {
    /**
     * Only SINA here; Umeng's enum lists many more platforms.
     */
    SINA
}
