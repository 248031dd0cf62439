/*
 * Shows the agreement text in a text view that scrolls by itself, with a back button that closes
 * the screen.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;

/**
 * <p/>
 * 协议
 */
public class AgreementActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qxz_activity_agreement);
		TextView agreementTv = (TextView)findViewById(R.id.qxz_tv_agreement_content);
		// ScrollingMovementMethod lets the TextView scroll long text on its own, without an
		// enclosing ScrollView.
		agreementTv.setMovementMethod(new ScrollingMovementMethod());
		
		findViewById(R.id.qxz_agreement_backbtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
