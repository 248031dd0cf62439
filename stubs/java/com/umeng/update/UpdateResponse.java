package com.umeng.update;

/** Stand-in for the update SDK's answer; this service never has a newer version to describe. */
public class UpdateResponse {

    public boolean hasUpdate = false;
}
