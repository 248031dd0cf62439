package com.umeng.socialize.controller;

/** Stand-in for the share SDK's service: takes the content and opens nothing outside the app. */
public interface UMSocialService {
}
