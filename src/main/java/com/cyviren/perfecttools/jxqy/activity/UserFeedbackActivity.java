/*
 * Collects feedback text plus an optional QQ number and phone, posts them with the source passed
 * in by the launching intent, and reports the outcome. A tap on submit checks the text and calls
 * http(), which shows a loading dialog before posting. textLoaded or textfail then sends handler
 * message 1 or 2. The handler first dismisses the loading dialog. It then shows either a success
 * dialog whose button closes the screen, or a failure toast that leaves the input in place for
 * another try.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户反馈
 *
 */
@SuppressLint("HandlerLeak")
public class UserFeedbackActivity extends BaseFragmentActivity implements CommMethod, View.OnClickListener, RequestInte {
    private AlertDialog mDialog;
    private AlertDialog successDialog;
    private TextView btnSubmit;
    private EditText feedback_content, etQq, etPhone;
    private String info, qq, phone, source;
    /**
     * Set from the success field of the reply; it starts false, and a reply that fails to parse
     * leaves it unchanged.
     */
    private boolean success;

    /**
     * Messages reach this handler only after http() has shown mDialog, so the dismiss at the top
     * always has a dialog to close.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mDialog.dismiss();
            switch (msg.what) {
                case 1:
                    showSuccessDialog("");
                    break;
                case 2:
                    Toast.makeText(UserFeedbackActivity.this, "反馈失败，请检查网络", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        initTopLayout(true, "意见反馈", false, true);
        // source may be null when the launching intent has no such extra; it is sent as is.
        source = getIntent().getStringExtra("source");
        initView();
        setListening();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void initView() {
        feedback_content = (EditText) findViewById(R.id.feedback_content);
        etQq = (EditText) findViewById(R.id.edittext1);
        etPhone = (EditText) findViewById(R.id.edittext2);
        btnSubmit = (TextView) findViewById(R.id.button1);
    }

    @Override
    public void setListening() {
        btnSubmit.setOnClickListener(this);
    }

    /**
     * 反馈提交
     */
    public void http() {
        // With no network only a toast appears; no dialog is shown and no handler message follows.
        if (AppUtils.noNetwork(this)) {
            AppUtils.nonetToast(this);
        } else {
            showDialog("正在提交...");

            HttpRequestMy request = HttpRequestMy.getSingleInstance();

            HttpRequestParames parames = new HttpRequestParames();

            List<NameValuePair> lists = new ArrayList<NameValuePair>();
            // qq and phone may be empty strings, since only info is checked before sending.
            lists.add(new BasicNameValuePair("info", info));
            lists.add(new BasicNameValuePair("qq", qq));
            lists.add(new BasicNameValuePair("phone", phone));
            lists.add(new BasicNameValuePair("source", source));
            parames.setNameValuePairs(lists);
            parames.setUrl("http://api.example/s100/feedbak");
            request.post(parames, this, 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button1:
                info = feedback_content.getText().toString().trim();
                // Input that trims to empty, such as only spaces, is rejected, and clearing the
                // field removes the spaces left behind.
                if (info == null || info.length() == 0) {
                    feedback_content.setText("");
                    Toast.makeText(this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                qq = etQq.getText().toString().trim();
                phone = etPhone.getText().toString().trim();
                http();
                break;
            default:
                break;
        }
    }


    @SuppressLint("InflateParams")
    @Override
    public AlertDialog showDialog(String text) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
        TextView txt = (TextView) view.findViewById(R.id.txt);
        txt.setText(text);
        mDialog = new AlertDialog.Builder(this).create();
        view.setPadding(12, 10, 12, 0);
        // The content view is set after show(), because showing an AlertDialog installs its own
        // layout into the window and would replace a view set earlier.
        mDialog.show();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mDialog.getWindow().setContentView(view);
        // The back key can cancel the dialog, but touches outside it cannot.
        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(false);
        return mDialog;
    }

    @SuppressLint("InflateParams")
    public void showSuccessDialog(String version) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_feedback_shouqq, null);
        View button = view.findViewById(R.id.feedbutton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (successDialog != null && successDialog.isShowing()) {
                    successDialog.dismiss();
                }
                // Closing the success dialog also finishes the activity and returns to the
                // previous screen.
                finish();
            }
        });
        successDialog = new AlertDialog.Builder(this).create();
        view.setPadding(20, 10, 20, 0);
        successDialog.show();
        successDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        successDialog.getWindow().setContentView(view);
        successDialog.setCancelable(true);
        successDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void textLoaded(String text, int what) {
        switch (what) {
            case 1: {
                try {
                    JSONObject jsonObject = new JSONObject(text);
                    // A missing success field counts as failure.
                    success = jsonObject.optBoolean("success", false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (success) {
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
            break;
        }
    }

    @Override
    public void textfail(int what, Exception exception) {
        // A failed request shows the same toast as a server reply with success set to false.
        handler.sendEmptyMessage(2);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
