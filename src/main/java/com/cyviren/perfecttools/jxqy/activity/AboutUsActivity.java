/*
 * Shows the about screen with a back-enabled title bar and fills the version label with the
 * installed package's version name.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;

/**
 * <p/>
 * 关于我们
 */
public class AboutUsActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        initTopLayout(true, "关于我们", false, true);
        TextView version = (TextView) findViewById(R.id.f_a_au_version);

        PackageManager manager;
        PackageInfo info = null;
        manager = getPackageManager();
        try {
            // If the lookup throws NameNotFoundException, only the stack trace is printed, and the
            // label keeps whatever text the layout gave it.
            info = manager.getPackageInfo(getPackageName(), 0);
            version.setText(info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
