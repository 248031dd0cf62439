/*
 * Registration screen with four inputs that each show a live valid or invalid icon, an agreement
 * checkbox and a submit button. On submit, the trimmed values pass three local checks and are sent
 * through HttpHelp.register, with this activity receiving the callbacks. The response must start
 * with "respdata="; its respdata parameter is decrypted, and the "result" parameter inside is
 * parsed as an integer. textLoaded forwards that number to mHandler as a message with the same
 * value, and the handler shows a toast for it. On success the handler returns the submitted
 * username and password with setResult(1, ...) and finishes.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.utils.BaseTextWatcher;
import com.cyviren.perfecttools.jxqy.utils.DlgLoading;
import com.cyviren.perfecttools.jxqy.utils.EncryptHelp;
import com.cyviren.perfecttools.jxqy.utils.General;
import com.cyviren.perfecttools.jxqy.utils.HttpHelp;
import com.umeng.analytics.MobclickAgent;

import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({"NewApi", "ShowToast" })
public class RegisterActivity extends BaseFragmentActivity implements View.OnClickListener, RequestInte {

    // Created in initView and used only to send the registration request.
    private HttpHelp httpHelp ;

    /**注册成功**/
    private static final int RESULT_CODE_REGISTER_SUCCESS                     = 100;
    /**用户名已存在**/
    private static final int RESULT_CODE_USERNAME_EXISTED                     = 101;
    /**用户名格式错误**/
    private static final int RESULT_CODE_USERNAME_FORMATE_ERROR               = 102;
    /**用户名包含非法词**/
    private static final int RESULT_CODE_USERNAME_CLOUDE_UNALLOWED_WORDS      = 103;
    /**邮箱已被注册**/
    private static final int RESULT_CODE_EMAIL_EXISTED                        = 104;
    /**邮箱格式错误**/
    private static final int RESULT_CODE_EMAIL_FORMATE_ERROR                  = 105;
    /**邮箱不允许注册**/
    private static final int RESULT_CODE_EMAIL_UNALLOWED                      = 106;
    /**其它错误**/
    private static final int RESULT_CODE_OTHERS                               = 109;

    private Button btnRegister;
    private CheckBox cb;
    private TextView backToLogin;
    private EditText etUsername,etEmail,etPassword,etConfPassword;
    private ImageView usernameStatus, passwordStatus, confPassStatus, emailStatus;

    @SuppressLint("HandlerLeak")
    Handler mHandler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RESULT_CODE_REGISTER_SUCCESS:
                    // username and password still hold the values captured by getEditTextStr at
                    // submit time, so the caller receives exactly what was registered.
                    setResult(1, new Intent().putExtra("username", username).putExtra("password", password));
                    Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                    MobclickAgent.onEvent(mContext, "register_success");
                    finish();
                    break;

                case RESULT_CODE_USERNAME_EXISTED:
                    Toast.makeText(RegisterActivity.this, "用户名已存在", Toast.LENGTH_SHORT).show();
                    break;

                case RESULT_CODE_USERNAME_FORMATE_ERROR:
                    Toast.makeText(RegisterActivity.this, "用户名格式错误", Toast.LENGTH_SHORT).show();
                    break;

                case RESULT_CODE_USERNAME_CLOUDE_UNALLOWED_WORDS:
                    Toast.makeText(RegisterActivity.this, "用户名包含非法词", Toast.LENGTH_SHORT).show();
                    break;

                case RESULT_CODE_EMAIL_EXISTED:
                    Toast.makeText(RegisterActivity.this, "邮箱已被注册", Toast.LENGTH_SHORT).show();
                    break;

                case RESULT_CODE_EMAIL_FORMATE_ERROR:
                    Toast.makeText(RegisterActivity.this, "邮箱格式错误", Toast.LENGTH_SHORT).show();
                    break;

                case RESULT_CODE_EMAIL_UNALLOWED:
                    Toast.makeText(RegisterActivity.this, "邮箱不允许注册", Toast.LENGTH_SHORT).show();
                    break;

                // Result 109, an unparseable response and a failed request all end here with the
                // same toast.
                case RESULT_CODE_OTHERS:
                    Toast.makeText(RegisterActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
        }
    };
    // Filled by getEditTextStr on each submit click and read again by the handler after a
    // successful registration.
    private String confPassword;
    private String password;
    private String email;
    private String username;
    private View registerProtocol;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        initView();
        initEvents();
    }

    private void initView() {
        etConfPassword = (EditText) this.findViewById(R.id.et_conf_password);
        etPassword = (EditText) this.findViewById(R.id.et_password);
        etEmail = (EditText) this.findViewById(R.id.et_email);
        etUsername = (EditText) this.findViewById(R.id.et_user_name);

        cb = (CheckBox) this.findViewById(R.id.cb);
        btnRegister = (Button) this.findViewById(R.id.btn);
        registerProtocol = this.findViewById(R.id.tv_register_protocol);
        backToLogin = (TextView) this.findViewById(R.id.back_to_login);
        backToLogin.setText(Html.fromHtml("已有帐号<u><font color='#F6D53A'>返回登录</font></u>"));

        usernameStatus = (ImageView) this.findViewById(R.id.iv_user_name_status);
        passwordStatus = (ImageView) this.findViewById(R.id.iv_pass_status);
        confPassStatus = (ImageView) this.findViewById(R.id.iv_conf_pass_status);
        emailStatus = (ImageView) this.findViewById(R.id.iv_email_status);
        httpHelp = new HttpHelp();
        // The back arrow, like back_to_login, closes the screen without calling setResult.
        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initEvents() {
        cb.setOnClickListener(this);
        btnRegister.setOnClickListener(this);
        registerProtocol.setOnClickListener(this);
        backToLogin.setOnClickListener(this);
        etConfPassword.addTextChangedListener(new BaseTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // This checks length only. More than five characters passes, so 6 is valid and 5
                // is not. Whether the two passwords match is checked only on submit.
                changeDrawableRight(confPassStatus, s.length() > 5);
            }
        });
        etPassword.addTextChangedListener(new BaseTextWatcher(){

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                changeDrawableRight(passwordStatus, s.length() > 5) ;
            }
        });
        etEmail.addTextChangedListener(new BaseTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String check = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
                Pattern regex = Pattern.compile(check);
                Matcher matcher = regex.matcher(s);
                changeDrawableRight(emailStatus, matcher.matches());
            }
        });
        etUsername.addTextChangedListener(new BaseTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Length is counted in GBK bytes, where ASCII takes 1 byte and Chinese characters
                // take 2. So "abc" (3) passes, 7 Chinese characters (14) pass, and 8 (16) fail.
                changeDrawableRight(usernameStatus, getBytes(s.toString()).length >=3 && getBytes(s.toString()).length <=15) ;
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn:
                // The trimmed values are captured before the checks, and these same values are
                // submitted and later returned on success.
                getEditTextStr();
                // 验证 用户名 密码 邮箱 均不为空
                if (isEditTextNull()) {
                    Toast.makeText(this, "请检查数据是否正确填写", Toast.LENGTH_SHORT).show();
                } else if(!cb.isChecked()) {
                    Toast.makeText(this, "请同意霸王条款", Toast.LENGTH_SHORT).show();
                } else if(!confPassword.equals(password)) {
                    Toast.makeText(this, "请检查两次密码是否相同", Toast.LENGTH_SHORT).show();
                } else {
                    // The activity is both the context and the callback, so the answer arrives in
                    // textLoaded or textfail.
                    httpHelp.register(this,username, password, email,this);
                }

                break;
            case R.id.back_to_login:
                finish();
                break;
            case R.id.tv_register_protocol:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
        }
    }

    // Surrounding spaces are dropped, so "  abc " is submitted as "abc".
    private void getEditTextStr() {
        confPassword = etConfPassword.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        email = etEmail.getText().toString().trim();
        username = etUsername.getText().toString().trim();
    }

    // True when any of the four fields is empty after trimming, which includes input made only of
    // spaces.
    private boolean isEditTextNull() {
        return TextUtils.isEmpty(confPassword) || TextUtils.isEmpty(password) || TextUtils.isEmpty(email) || TextUtils.isEmpty(username);
    }

    @Override
    public void textLoaded(
            String json, int code) {
        int result ;
        // The loading dialog closes before any parsing, so it is gone even if parsing throws.
        DlgLoading.close();
        try{

            // The prefix is 9 characters long. A response shorter than that makes substring throw,
            // and the catch reports it as 109.
            if( !json.substring(0, "respdata=".length()).equals("respdata=") ) {
                // 返回结果错误(没有response能包含的信息)
                mHandler.sendEmptyMessage(RESULT_CODE_OTHERS);
            } else {
                // 得到服务器应答
                String szMsg = EncryptHelp.FindParamInList(EncryptHelp.ParseUrlParams(json), "respdata");

                // 对消息体进行解密
                String szDecrypt = EncryptHelp.decryptResponse(szMsg);

                // A missing or non-numeric result makes parseInt throw, which also ends in 109.
                result = Integer.parseInt(EncryptHelp.FindParamInList(EncryptHelp.ParseUrlParams(szDecrypt), "result") ) ;

                // A result outside the eight known codes, such as 107, sends no message, so no
                // toast appears.
                Log.d( General.LOG_TAG, "result " + result );

                // 按结果码通知界面
                if( RESULT_CODE_REGISTER_SUCCESS == result ) {
                    mHandler.sendEmptyMessage(RESULT_CODE_REGISTER_SUCCESS);
                }else if( RESULT_CODE_USERNAME_EXISTED == result ) {
                    mHandler.sendEmptyMessage(RESULT_CODE_USERNAME_EXISTED);
                }else if( RESULT_CODE_USERNAME_FORMATE_ERROR == result ) {
                    mHandler.sendEmptyMessage(RESULT_CODE_USERNAME_FORMATE_ERROR);
                }else if( RESULT_CODE_USERNAME_CLOUDE_UNALLOWED_WORDS == result ) {
                    // 显示用户名包含不合法词汇
                    mHandler.sendEmptyMessage(RESULT_CODE_USERNAME_CLOUDE_UNALLOWED_WORDS);
                }else if( RESULT_CODE_EMAIL_EXISTED == result ) {
                    mHandler.sendEmptyMessage(RESULT_CODE_EMAIL_EXISTED);
                }else if( RESULT_CODE_EMAIL_FORMATE_ERROR == result ) {
                    // 显示邮箱格式不正确
                    mHandler.sendEmptyMessage(RESULT_CODE_EMAIL_FORMATE_ERROR);
                }else if( RESULT_CODE_EMAIL_UNALLOWED == result ) {
                    // 显示邮箱不能被注册
                    mHandler.sendEmptyMessage(RESULT_CODE_EMAIL_UNALLOWED);
                }else if( RESULT_CODE_OTHERS == result ) {
                    // 显示其它错误
                    mHandler.sendEmptyMessage(RESULT_CODE_OTHERS);
                }
            }
        }
        catch(Exception ee) {

            // 应答无法解析，按其它错误处理
            mHandler.sendEmptyMessage(RESULT_CODE_OTHERS);
        }
    }

    @Override
    public void textfail(int code,
                         Exception e) {
        // On a failed request the dialog is closed and the same "网络错误" toast as result 109 is
        // shown.
        DlgLoading.close();
        mHandler.sendEmptyMessage(RESULT_CODE_OTHERS);
    }

    // The icon is made visible on its first update, then shows the right or error drawable
    // depending on valid.
    private void changeDrawableRight(ImageView iv , boolean valid) {
        if (!iv.isShown()) {
            iv.setVisibility(View.VISIBLE);
        }
        if (valid) {
            iv.setImageDrawable(getResources().getDrawable(R.drawable.register_data_right));
        }else {
            iv.setImageDrawable(getResources().getDrawable(R.drawable.register_data_error));
        }

    }

    // Encodes with the GBK charset and returns null if encoding throws, for example when the
    // charset is unavailable.
    public static byte[] getBytes(String s){
        byte[] bytes;
        try {
            bytes= s.getBytes(Charset.forName("GBK"));
        }catch(Exception e){
            e.printStackTrace();
            bytes=null;
        }
        return bytes;
    }


}
