package com.umeng.socialize.sso;

import android.content.Intent;

/** Stand-in for the share SDK's single-sign-on handler: this service signs in nowhere. */
public interface UMSsoHandler {

    void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
