/*
 * Lets a user sign in with a username and password, sending them through HttpHelp.login and
 * receiving the reply in textLoaded through the RequestInte callback. onClick trims both fields
 * and rejects empty or short input locally. Otherwise it shows a loading dialog, which textLoaded
 * or textfail closes. textLoaded checks the respdata prefix, decrypts the payload with EncryptHelp
 * and maps the result code to a Handler message; the Handler shows a toast and, on success, sets
 * the logged-in flag and finishes. The username and Base64-encoded password saved on success are
 * put back into the fields by initDatas on the next visit.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.utils.Base64Utils;
import com.cyviren.perfecttools.jxqy.utils.DlgLoading;
import com.cyviren.perfecttools.jxqy.utils.EncryptHelp;
import com.cyviren.perfecttools.jxqy.utils.General;
import com.cyviren.perfecttools.jxqy.utils.HttpHelp;
import com.cyviren.perfecttools.jxqy.utils.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/*
 * 登录页面
 */
public class LoginActivity extends BaseFragmentActivity implements
        View.OnClickListener, RequestInte {
    /**
     * Preference keys shared with other screens; MainActivity reads IS_LOGINED and LAST_USERNAME
     * to decide what the drawer header shows.
     */
    public static final String LAST_USERNAME = "last_username";
    public static final String LAST_PASSWORD = "last_password";
    public static final String LAST_UID = "last_uid";
    public static final String IS_LOGINED = "isLogined";
    private EditText etUsername, etPass;
    private Button loginBtn;
    private TextView forgotPass;
    private TextView newUserRegiste;
    /**
     * Filled by getEditTextStr just before a login request; textLoaded saves these values, so they
     * must still hold what was sent when the reply arrives.
     */
    private String username, password;

    /**
     * Compared as strings with the decrypted result parameter; 100 maps to message 0, 101 to 1,
     * 102 to 2 and 109 to 3.
     */
    private static final String RESULTCODE_LOGIN_SUCCESS = "100";
    private static final String RESULTCODE_USER_NOT_EXIST = "101";
    private static final String RESULTCODE_PASS_WRONG = "102";
    private static final String RESULTCODE_OTHERS = "109";

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    // 登录成功
                    Toast.makeText(mContext, "\u767b\u5f55\u6210\u529f", Toast.LENGTH_SHORT).show();

                    // Written before finish so that any screen checking IS_LOGINED after this one
                    // closes sees the user as logged in.
                    SharedPreferencesUtil.putBoolean(LoginActivity.this, IS_LOGINED, true);
                    LoginActivity.this.finish();
                    break;
                case 1:
                    // 用户名不存在
                    Toast.makeText(mContext, "\u7528\u6237\u540d\u4e0d\u5b58\u5728", Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    // 密码错误
                    Toast.makeText(mContext, "\u5bc6\u7801\u9519\u8bef", Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(mContext, "\u767b\u5f55\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initEvents();
        initDatas();

        // 把传入的参数原样作为结果返回
        Bundle bundle = getIntent().getExtras();
        // Result code 222 only holds until a successful login, where textLoaded replaces it with
        // 100 and the uid.
        if (bundle != null) {
            setResult(222, new Intent().putExtras(bundle));
        }
    }

    private void initView() {
        etUsername = (EditText) findViewById(R.id.et_user_name);
        etPass = (EditText) findViewById(R.id.et_password);
        loginBtn = (Button) findViewById(R.id.login);
        forgotPass = (TextView) findViewById(R.id.fogot_pass);
        newUserRegiste = (TextView) findViewById(R.id.new_user_registe);
        findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.this.finish();
            }
        });
    }

    private void initEvents() {
        loginBtn.setOnClickListener(this);
        forgotPass.setOnClickListener(this);
        newUserRegiste.setOnClickListener(this);
    }

    /**
     * Prefills the credentials saved by textLoaded on the last successful login, decoding the
     * password from its stored Base64 form.
     */
    private void initDatas() {
        etUsername.setText(SharedPreferencesUtil.getString(this, LAST_USERNAME, ""));
        etPass.setText(Base64Utils
                .decodeStr(SharedPreferencesUtil.getString(this, LAST_PASSWORD,
                        "")));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                // The dialog is shown before validation, so each local rejection branch below
                // closes it again; on the request branch textLoaded or textfail closes it.
                DlgLoading.show(this);
                MobclickAgent.onEvent(mContext, "login_normal");
                getEditTextStr(); // 获取用户名和密码

                // 检查输入是否为空或过短
                if (isEditTextNull()) {
                    DlgLoading.close();
                    Toast.makeText(this, "\u8bf7\u586b\u5199\u7528\u6237\u540d\u548c\u5bc6\u7801",
                            Toast.LENGTH_SHORT).show();
                } else if (isUsernameOrPassTooShort()) {
                    DlgLoading.close();
                    Toast.makeText(this, "\u8bf7\u586b\u5199\u6b63\u786e\u7684\u7528\u6237\u540d\u548c\u5bc6\u7801",
                            Toast.LENGTH_SHORT).show();
                } else {
                    HttpHelp httpHelp = new HttpHelp();
                    // Passes this activity as the callback; textLoaded acts only on code 1, which
                    // it treats as the login result.
                    httpHelp.login(this, username, password, this);
                }
                break;
            case R.id.fogot_pass:
                MobclickAgent.onEvent(mContext, "lost_pass");
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.new_user_registe:
                MobclickAgent.onEvent(mContext, "login_weixin");
                // onActivityResult ignores this request code and reacts to result code 1 with data
                // to prefill the new credentials.
                startActivityForResult(new Intent(this, RegisterActivity.class), 256);
                break;

            default:
                break;
        }
    }

    /**
     * 用户名或者密码过短
     */
    private boolean isUsernameOrPassTooShort() {
        // Username length is counted in bytes and password length in characters, so a username is
        // rejected when its byte array is shorter than 3 and a password such as "abcde" with 5
        // characters is rejected.
        return RegisterActivity.getBytes(username).length < 3 || password.length() < 6;
    }

    /**
     * 获取控件中得字符串
     */
    private void getEditTextStr() {
        // Because of trim, a password made only of spaces becomes empty and is caught by
        // isEditTextNull.
        username = etUsername.getText().toString().trim();
        password = etPass.getText().toString().trim();
    }

    /**
     * 用户名或者密码是否为空
     */
    private boolean isEditTextNull() {
        return TextUtils.isEmpty(password) || TextUtils.isEmpty(username);
    }

    @Override
    public void textLoaded(String text, int code) {
        // 关闭进度条
        DlgLoading.close();
        switch (code) {
            case 1:
                // 登录结果处理
                try {
                    // 返回数据不以"respdata="开头时，按用户不存在处理
                    String headStr = "respdata=";
                    // substring throws when the reply is shorter than the 9-character prefix; the
                    // catch below then sends failure message 3, not message 1.
                    String textHead = text.substring(0, headStr.length());

                    if (!textHead.equals(headStr)) {
                        mHandler.sendEmptyMessage(1);
                        return;
                    }
                    // 获取加密数据返回
                    String szMsg = EncryptHelp.FindParamInList(
                            EncryptHelp.ParseUrlParams(text), "respdata");

                    // 解密数据
                    String szDecrypt = EncryptHelp.decryptResponse(szMsg);

                    // 转换解密数据
                    List<NameValuePair> resultPair = EncryptHelp
                            .ParseUrlParams(szDecrypt);

                    // 获取登录信息并解析
                    String resultCode = EncryptHelp.FindParamInList(resultPair, "result");
                    Log.d(General.LOG_TAG, "result " + resultCode);
                    if (RESULTCODE_LOGIN_SUCCESS.equals(resultCode)) {
                        // 登录成功
                        // 把用户名和密码也保存起来（密码以Base64编码保存）
                        SharedPreferencesUtil.putString(this, LAST_USERNAME,
                                username);
                        SharedPreferencesUtil.putString(this, LAST_PASSWORD,
                                Base64Utils.encodeStr(password));

                        // Integer.parseInt throws on a missing or non-numeric uid; the catch then
                        // shows failure even though the username and password were already saved
                        // above.
                        String uid = EncryptHelp.FindParamInList(resultPair, "uid");
                        application.setUid(Integer.parseInt(uid));

                        // 返回登录结果和uid
                        setResult(100, new Intent().putExtra("uid", uid));

                        mHandler.sendEmptyMessage(0);
                    } else if (RESULTCODE_USER_NOT_EXIST.equals(resultCode)) {
                        // 用户名不存在
                        mHandler.sendEmptyMessage(1);
                    } else if (RESULTCODE_PASS_WRONG.equals(resultCode)) {
                        mHandler.sendEmptyMessage(2);
                    } else if (RESULTCODE_OTHERS.equals(resultCode)) {
                        mHandler.sendEmptyMessage(3);
                    }
                } catch (Exception e) {
                    mHandler.sendEmptyMessage(3);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void textfail(int code, Exception e) {
        // 取消进度条
        DlgLoading.close();
        // Every request failure, whatever its code or exception, shows the same message as a
        // failed parse.
        mHandler.sendEmptyMessage(3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with data is used; the extras replace both the visible fields and the
        // cached username and password.
        if (data != null) {
            switch (resultCode) {
                case 1:
                    // 改变用户名和密码显示
                    username = data.getStringExtra("username");
                    password = data.getStringExtra("password");
                    etUsername.setText(username);
                    etPass.setText(password);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps third-party profile keys to the server's field names: screen_name or nickname to
     * nickname, uid or openid to token, profile_image_url or headimgurl to headSculpture. The list
     * is encrypted by EncryptHelp before posting with request code 2.
     */
    private void getUserInfo(Map<String, Object> mUser) {
        Set<String> keys = mUser.keySet();
        HttpRequestMy mRequest = HttpRequestMy.getSingleInstance();
        HttpRequestParames params = new HttpRequestParames();
        params.setUrl("http://api.gameguide.example/api/ulogin");
        List<NameValuePair> lists = new ArrayList<NameValuePair>();
        for (String key : keys) {
            if ("screen_name".equals(key) || "nickname".equals(key)) {
                lists.add(new BasicNameValuePair("nickname", mUser.get(key).toString()));
            }
            if ("uid".equals(key) || "openid".equals(key)) {
                lists.add(new BasicNameValuePair("token", mUser.get(key).toString()));
            }
            if ("profile_image_url".equals(key) || "headimgurl".equals(key)) {
                lists.add(new BasicNameValuePair("headSculpture", mUser.get(key).toString()));
            }
        }
        lists.add(new BasicNameValuePair("appname", "jianxiaqingyuan"));
        List<NameValuePair> encryptparam = EncryptHelp.encrypt(lists);
        params.setNameValuePairs(encryptparam);
        mRequest.post(params, this, 2); // 执行请求
    }
}
