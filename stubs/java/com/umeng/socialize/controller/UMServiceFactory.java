package com.umeng.socialize.controller;

/** Stand-in for the share SDK's factory. */
public class UMServiceFactory {

    public static UMSocialService getUMSocialService(String descriptor) {
        return new UMSocialService() {
        };
    }
}
