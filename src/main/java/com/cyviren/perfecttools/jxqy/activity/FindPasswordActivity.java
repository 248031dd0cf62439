/*
 * Collects a user name, an email and an unchecked phone number and asks the server to start a
 * password reset. Text watchers on the email and user name fields mark each one valid or invalid
 * while the user types, and the email result is also kept in matches for the button handler. On
 * click the fields are read and checked for presence, name length and email match.
 * HttpHelp.forgetpw then sends them while a loading dialog is shown. textLoaded or textfail closes
 * the dialog and reports the outcome by toast, partly directly and partly through mHandler.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.utils.BaseTextWatcher;
import com.cyviren.perfecttools.jxqy.utils.DlgLoading;
import com.cyviren.perfecttools.jxqy.utils.General;
import com.cyviren.perfecttools.jxqy.utils.HttpHelp;
import com.cyviren.perfecttools.jxqy.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindPasswordActivity extends BaseFragmentActivity implements View.OnClickListener, RequestInte {

    private TextView backLogin;
    private EditText etEmail,etUsername,etPhoneNumber;
    private Button btn;
    private ImageView emailStatus, usernameStatus;
    private String email, username, phoneNumber;
    /**
     * Holds the last email regex result from the watcher; it stays false until the email field
     * changes.
     */
    private boolean matches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lost_password);
        initView();
        initEvents();
    }

    private void initEvents() {
        btn.setOnClickListener(this);
        backLogin.setOnClickListener(this);
        etEmail.addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String check = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
                Pattern regex = Pattern.compile(check);
                Matcher matcher = regex.matcher(s);
                matches = matcher.matches();
                // The matcher runs a second time for the icon and gives the same result for the
                // same text.
                changeDrawableRight(emailStatus,matcher.matches());
            }
        });

        etUsername.addTextChangedListener(new BaseTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length is measured with RegisterActivity.getBytes on the text and must lie
                // between 3 and 15 inclusive to show the valid icon.
                changeDrawableRight(usernameStatus,RegisterActivity.getBytes(s.toString()).length >= 3 && RegisterActivity.getBytes(s.toString()).length <= 15);
            }
        });
    }

    private void changeDrawableRight(ImageView iv, boolean valid) {
        // The status icon becomes visible on the first change, and after that only its image is
        // swapped.
        if (!iv.isShown()){
            iv.setVisibility(View.VISIBLE);
        }
        if (valid) {
            iv.setImageDrawable(getResources().getDrawable(R.drawable.register_data_right));
        }else{
            iv.setImageDrawable(getResources().getDrawable(R.drawable.register_data_error));
        }
    }

    private void initView() {
        etEmail = (EditText)findViewById(R.id.et_email);
        etUsername = (EditText)findViewById(R.id.et_user_name);
        etPhoneNumber = (EditText)findViewById(R.id.et_phone_number);
        btn = (Button)findViewById(R.id.btn);
        backLogin = (TextView)findViewById(R.id.back_to_login);

        backLogin.setText(Html.fromHtml("<u><font color='#F6D53A'>返回登录</font></u>"));

        usernameStatus = (ImageView)findViewById(R.id.iv_user_name_status);
        emailStatus = (ImageView)findViewById(R.id.iv_email_status);

        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn:
                getEditTextStr();
                if (isEditTextNull()) {
                    Toast.makeText(this, "请填写用户名和邮箱", Toast.LENGTH_SHORT).show();
                } else {
                    // This counts characters with String.length and sets no upper limit, unlike
                    // the watcher's icon check; break leaves the switch without sending anything.
                    if (username.length() < 3){
                        ToastUtils.showSafeTost(this,"用户名过短");
                        break;
                    }
                    if (!matches){
                        ToastUtils.showSafeTost(this,"请正确填写邮箱");
                        break;
                    }
                    // The dialog is closed again in both textLoaded and textfail.
                    DlgLoading.show(this);
                    // The activity is passed as the RequestInte callback, so the reply returns to
                    // textLoaded or textfail.
                    new HttpHelp().forgetpw(this,username,email,phoneNumber,this);
                }
                break;
            case R.id.back_to_login:
                finish();
                break;
        }
    }

    private boolean isEditTextNull() {
        return (TextUtils.isEmpty(email) || TextUtils.isEmpty(username));
    }

    private void getEditTextStr() {
        phoneNumber = etPhoneNumber.getText().toString().trim();
        email = etEmail.getText().toString().trim();
        username = etUsername.getText().toString().trim();
    }

    @Override
    public void textLoaded(String json, int tag) {
        DlgLoading.close();
        try {
            // A reply that does not start with "respdata=" sends message 0, which the handler
            // ignores. A reply shorter than that prefix, or a null reply, throws here and ends in
            // the catch with the failure toast.
            if (!json.substring(0, "respdata=".length()).equals("respdata=")) {
                mHandler.sendEmptyMessage(0);
            }else{
                int result;
                // Extracting the code is left to HttpHelp, and any exception it throws is also
                // caught below.
                result = HttpHelp.getResultCode(json);

                Log.d(General.LOG_TAG, "result "+result);

                // Code 100 shows the sent-email toast through mHandler. Codes 101 to 105 and 999
                // toast directly, with 101, 104 and 999 sharing one message, and any other code
                // shows nothing.
                if (result == 100){
                    mHandler.sendEmptyMessage(100);
                }
                if (result == 101){
                    ToastUtils.showSafeTost(this,"用户名与邮箱不匹配");
                }else if (result == 102){
                    ToastUtils.showSafeTost(this,"邮箱不存在");
                }else if (result == 103){
                    ToastUtils.showSafeTost(this,"邮箱对应多个用户");
                }else if (result == 104){
                    ToastUtils.showSafeTost(this,"用户名与邮箱不匹配");
                }else if (result == 105){
                    ToastUtils.showSafeTost(this,"该用户不允许修改");
                }else if (result == 999){
                    ToastUtils.showSafeTost(this,"用户名与邮箱不匹配");
                }
            }
        } catch (Exception e) {
            // Any exception while reading the reply is reported as message 999.
            mHandler.sendEmptyMessage(999);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 0 stands for an unexpected reply format and shows nothing.
                case 0:
                    break;
                case 999:{
                    ToastUtils.showSafeTost(FindPasswordActivity.this,"修改失败");
                }   break;
                case 100: {
                    ToastUtils.showSafeTost(FindPasswordActivity.this,"已发送验证邮件");
                }   break;
            }
        }
    };

    @Override
    public void textfail(int tag, Exception e) {
        DlgLoading.close();
            // A failed request only shows a toast; the form keeps its input so the user can press
            // the button again.
            ToastUtils.showSafeTost(this,"网络连接失败");
    }
}
