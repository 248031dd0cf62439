/*
 * Sample host activity that shows an app layout and calls AdAgent.init, which starts the two
 * background services.
 */
package com.tortenex.adpack;

import android.app.Activity;
import android.os.Bundle;

import com.cyviren.perfecttools.jxqy.R;

public class TestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		AdAgent.init(this);
	}
}
