package com.umeng.update;

/** Stand-in for the update SDK's listener: told the result of a check (1 means no newer version). */
public interface UmengUpdateListener {

    void onUpdateReturned(int status, UpdateResponse response);
}
