package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/** Stand-in for the share SDK's configuration: no sign-on handler is registered. */
public class SocializeConfig {

    private static final SocializeConfig CONFIG = new SocializeConfig();

    public static SocializeConfig getSocializeConfig() {
        return CONFIG;
    }

    public UMSsoHandler getSsoHandler(int requestCode) {
        // Always null here; Umeng's gives the handler registered for that request code.
        return null;
    }
}
