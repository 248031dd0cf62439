/*
 * Runs the home screen and its navigation drawer, whose header shows the logged-in user's name and
 * avatar. setAvatarAndUsername reads the login flag and the cached avatar URL from
 * SharedPreferences. When no URL is cached, it posts a searchuser request whose JSON reply comes
 * back through textLoaded and is handed to the Handler to update the views. Results from screens
 * started with startActivityForResult arrive in onActivityResult and are dispatched by result code
 * to a lookup, a refresh or a direct update. The back key first closes an open drawer, then needs
 * a second press while the exit flag is set to quit.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.MyApplication;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.DrawerAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.GetSystemInfo;
import com.cyviren.perfecttools.jxqy.utils.GsonUtils;
import com.cyviren.perfecttools.jxqy.utils.PicassoUtils;
import com.cyviren.perfecttools.jxqy.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MainActivity extends BaseFragmentActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, RequestInte {

    private ListView lvDrawer;
    private DrawerLayout drawerLayout;
    private View openCloseDrawer;
    private View homeDrawer;
    private ImageLoader imageLoader;
    private View rlAvatar;
    private ImageView avatarImg;
    private TextView avatarName;
    private int avatarSize;
    /**
     * Loading dialog built by showDialog for the manual update check and dismissed in the update
     * listener.
     */
    private AlertDialog mDialog;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    // 获取用户信息成功
                    SearchUserBean.Data data = (SearchUserBean.Data) msg.obj;
                    String headSculpture = data.headSculpture;
                    SharedPreferencesUtil.putString(mContext, "avatarUrl", headSculpture);

                    // 更新头像和用户名
                    avatarName.setText(data.username);
                    PicassoUtils.withAvatar(mContext, avatarImg, headSculpture);
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * “再按一次退出”效果
     */
    private boolean isExit = false;
    /**
     * hasTask keeps the single TimerTask from being scheduled twice, since java.util.Timer rejects
     * a task that was already scheduled.
     */
    private boolean hasTask = false;
    private Timer timer = new Timer();

    /**
     * Runs 2000 ms after the first back press and clears isExit, so a later press shows the toast
     * again instead of exiting.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            isExit = false;
            hasTask = true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageLoader = AppUtils.getImageLoader(mContext);
        setContentView(R.layout.activity_main);
        initTopLayout(false, true, "\u5b8c\u7f8e\u653b\u7565", true, true);
        initView();
        initData();
        initEvents();
        // Automatic update check on each creation; the drawer's update item instead forces a check
        // and reports when nothing is found.
        UmengUpdateAgent.update(this);
    }

    @Override
    protected void onStart() {
        // Runs on every return to this screen, so a login state stored elsewhere shows in the
        // header without extra handling.
        super.onStart();
        // 更新头像
        setAvatarAndUsername();
    }

    private void initView() {
        lvDrawer = (ListView) findViewById(R.id.drawer_lv);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        openCloseDrawer = findViewById(R.id.open_close_drawer);
        openCloseDrawer.setVisibility(View.VISIBLE);
        homeDrawer = findViewById(R.id.home_drawer);
        rlAvatar = findViewById(R.id.drawer_avatar);
        avatarImg = (ImageView) findViewById(R.id.drawer_avatar_img);
        avatarName = (TextView) findViewById(R.id.drawer_avatar_username);
        avatarSize = getResources().getDimensionPixelSize(R.dimen.space_64dp);
        // Together with onStart, this fills the header twice on first launch.
        setAvatarAndUsername();
    }

    /**
     * 更新头像和用户名
     */
    private void setAvatarAndUsername() {
        // Reads state written elsewhere: the IS_LOGINED flag and username saved by LoginActivity,
        // and the avatarUrl cached by the Handler.
        if (SharedPreferencesUtil.getBoolean(this, LoginActivity.IS_LOGINED, false)) {
            String avatarUrl = SharedPreferencesUtil.getString(mContext, "avatarUrl",
                    "");
            String username = SharedPreferencesUtil.getString(mContext, LoginActivity.LAST_USERNAME,
                    "");

            // 设置用户名
            avatarName.setText(username);

            // 直接设置头像或者根据UID去获取头像
            if (TextUtils.isEmpty(avatarUrl)) {
                // 去拿头像信息
                String uid = String.valueOf(application.getUid());
                searchUserByUid(uid, 100);

            } else {
                PicassoUtils.withAvatar(mContext, avatarImg, avatarUrl);
            }
        } else {
            // Logged-out header: a prompt label and the bundled default avatar, with taps on the
            // header leading to LoginActivity.
            avatarName.setText("\u70b9\u51fb\u767b\u5f55");
            PicassoUtils.withAvatar(mContext, avatarImg,
                    R.drawable.drawer_avatar_default);
        }
    }

    private void initData() {
        String[] drawerNames = getResources().getStringArray(R.array.drawer_item_names);
        // Drawer positions follow the order of drawer_item_names, and onItemClick switches on
        // those positions, so the array order and the cases must change together.
        lvDrawer.setAdapter(new DrawerAdapter(this, Arrays.asList(drawerNames)));
    }

    private void initEvents() {
        lvDrawer.setOnItemClickListener(this);
        openCloseDrawer.setOnClickListener(this);
        rlAvatar.setOnClickListener(this);
    }

    @Override
    public void textLoaded(String text, int num) {
        // Only code 100 from searchUserByUid is handled; the JSON is parsed with Gson into
        // SearchUserBean.
        switch (num) {
            case 100:
                // 登录后，请求头像信息并保存
                SearchUserBean bean = GsonUtils.changeGsonToBean(text,
                        SearchUserBean.class);
                if (bean == null || bean.data == null) {
                    // 查询失败时保留已显示的用户名和头像
                    break;
                }
                SearchUserBean.Data data = bean.data;

                // The Data object rides in obj and the Handler casts it back, so both sides must
                // agree on the type for what 100.
                Message message = Message.obtain();
                message.obj = data;
                message.what = 100;
                handler.sendMessage(message);
                break;
            default:
                break;
        }
    }

    @Override
    public void textfail(int num, Exception e) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the exit timer so its thread and any pending task do not outlive the activity.
        timer.cancel();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.open_close_drawer) {
            openCloseDrawer();
        } else if (v.getId() == R.id.drawer_avatar) {
            // Both targets use request code 1; onActivityResult ignores it and dispatches on the
            // result code instead.
            if (SharedPreferencesUtil.getBoolean(this, LoginActivity.IS_LOGINED, false)) {
                startActivityForResult(new Intent(this, UserCenterActivity.class), 1);
                MobclickAgent.onEvent(mContext, "enter_usercenter");
            } else {
                startActivityForResult(new Intent(this, LoginActivity.class), 1);
                MobclickAgent.onEvent(mContext, "enter_login");
            }
            // Toggles the drawer, which is open here because the header sits inside it, so it is
            // shut when the user returns.
            openCloseDrawer();
        }
    }

    private void openCloseDrawer() {
        if (drawerLayout.isDrawerOpen(homeDrawer)) {
            drawerLayout.closeDrawer(homeDrawer);
        } else {
            MobclickAgent.onEvent(this, "sy_sz");
            drawerLayout.openDrawer(homeDrawer);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in three stages: close an open drawer, otherwise set isExit and show a
        // toast, and on a press while isExit is still true save quitTime and finish every
        // activity. Returning true consumes back and menu, so the default back handling does not
        // run for them.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout.isDrawerOpen(homeDrawer)) {
                drawerLayout.closeDrawer(homeDrawer);
            } else {
                if (!isExit) {
                    isExit = true;
                    Toast.makeText(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", Toast.LENGTH_SHORT).show();
                    if (!hasTask) {
                        timer.schedule(task, 2000);
                    }
                } else {
                    // 存储此时的时间
                    SharedPreferencesUtil.putLong(mContext, "quitTime",
                            System.currentTimeMillis());
                    MyApplication.getInstance().finishAllActivity();
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            openCloseDrawer();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The drawer is toggled first, so it closes before any screen opens or the update dialog
        // appears.
        openCloseDrawer();
        switch (position) {
            case 0:
                // 贴圈收藏
                startActivity(new Intent(this, TiezCollectionActivity.class));
                break;
            case 1:
                // 回复我的
                if (SharedPreferencesUtil.getBoolean(mContext, LoginActivity.IS_LOGINED, false)) {
                    Intent intent = new Intent(this, PersonalReplyActivity.class);
                    intent.putExtra("type", "\u56de\u590d\u6211\u7684");
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "\u60a8\u8fd8\u6ca1\u6709\u767b\u9646\uff01", Toast.LENGTH_SHORT).show();
                    startActivityForResult(
                            new Intent(this, LoginActivity.class), 1);
                }
                break;
            case 2:
                // 我的评论
                if (SharedPreferencesUtil.getBoolean(mContext, LoginActivity.IS_LOGINED, false)) {
                    Intent intent = new Intent(this, PersonalReplyActivity.class);
                    intent.putExtra("type", "\u6211\u7684\u8bc4\u8bba");
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "\u60a8\u8fd8\u6ca1\u6709\u767b\u9646\uff01", Toast.LENGTH_SHORT).show();
                    startActivityForResult(
                            new Intent(this, LoginActivity.class), 1);
                }
                break;
            case 3:
                // 软件更新
                if (GetSystemInfo.getNetWorkType(this) == 0) {
                    AppUtils.nonetToast(this);
                    return;
                }
                // The dialog is created before the listener is registered because onUpdateReturned
                // dismisses mDialog whatever the status.
                showDialog();
                UmengUpdateAgent.forceUpdate(this);
                UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
                    @Override
                    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                        if (updateStatus == 1) { // has no update
                            Toast.makeText(MainActivity.this, "\u672a\u53d1\u73b0\u65b0\u7248\u672c", Toast.LENGTH_SHORT)
                                    .show();
                        }
                        mDialog.dismiss();
                    }
                });
                break;
            case 4:
                // 意见反馈
                startActivity(new Intent(this, UserFeedbackActivity.class).putExtra(
                        "source", "qxz"));
                break;
            case 5:
                // 关于我们
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            default:
                break;
        }
    }

    @SuppressLint("InflateParams")
    public void showDialog() {
        // Skipped while the activity is finishing, since showing a dialog on a closing window can
        // throw.
        if (!isFinishing()) {
            View v = LayoutInflater.from(
                    this).inflate(
                    R.layout.dialog_loading, null);
            mDialog = new AlertDialog.Builder(this).create();
            v.setPadding(12, 10, 12, 0);
            // The custom view is set on the window after show, replacing the default dialog
            // content with the loading layout on a transparent background.
            mDialog.show();
            mDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            mDialog.getWindow().setContentView(v);
            // Back can cancel the dialog, but touches outside it cannot.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the result code alone: 100 carries a uid for a lookup, 300 re-reads the
        // cached state, and 400 carries a local avatar path and a name.
        switch (resultCode) {
            case 100:
                // 通过用户id获取用户头像和用户名
                if (data != null) {
                    String uid = data.getStringExtra("uid");
                    // The result code 100 is reused as the request code so that case 100 of
                    // textLoaded handles the reply.
                    searchUserByUid(uid, resultCode);
                }
                break;
            case 300:
                // 刷新头像和用户名
                setAvatarAndUsername();
                break;
            case 400:
                if (data != null) {
                    // 显示最新头像和用户名
                    String avatarPath = data.getStringExtra("avatarPath");
                    String uname = data.getStringExtra("username");
                    // Each extra is applied only when non-empty, so a result carrying just a new
                    // name keeps the current avatar.
                    if (!TextUtils.isEmpty(avatarPath)) {
                        PicassoUtils.withAvatar(mContext, avatarImg,
                                new File(avatarPath));
                    }
                    if (!TextUtils.isEmpty(uname)) {
                        avatarName.setText(uname);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据用户id获取用户的用户名和头像
     */
    private void searchUserByUid(String uid, int code) {
        // With no network, nonet is called and a toast is shown, and no request is made.
        if (AppUtils.noNetwork(mContext)) {
            nonet();
            Toast.makeText(mContext.getApplicationContext(),
                    R.string.no_net, Toast.LENGTH_SHORT).show();
        } else {
            loading();
            // 获取实例
            HttpRequestMy mRequest = HttpRequestMy.getSingleInstance();
            // 设置请求参数，主要是URL
            HttpRequestParames params = new HttpRequestParames();
            List<NameValuePair> lists = new ArrayList<NameValuePair>();
            lists.add(new BasicNameValuePair("uid", uid));
            params.setNameValuePairs(lists);
            params.setUrl("http://api.gameguide.example/api/searchuser");
            // code travels with the request and comes back as the num argument of textLoaded or
            // textfail.
            mRequest.post(params, this, code); // 执行请求
        }
    }

    /**
     * Field names must match the keys of the searchuser JSON reply, since Gson maps them by name.
     */
    public class SearchUserBean {
        public String msg;
        public boolean success;
        public Data data;

        public class Data {
            public String headSculpture;
            public String username;

            @Override
            public String toString() {
                return "Data [username=" + username
                        + ", headSculpture=" + headSculpture + "]";
            }
        }

        @Override
        public String toString() {
            return "SearchUserBean [msg=" + msg + ", success=" + success
                    + ", data=" + data + "]";
        }
    }
}
