/*
 * Drives the home screen: a search box, an image carousel, a grid of feature entries with update
 * badges, and an optional bottom ad bar, while also caching a launch-page ad image for later use.
 * onCreateView issues several HTTP requests one after another, each tagged with a request code.
 * The responses arrive in textLoaded or textfail, which store the parsed results in fields and
 * post a message to the handler; the handler then updates views and runs any follow-up step. The
 * grid is built only at the end of a chain: update counts (code 2) lead to message 8, which
 * requests the item flag (code 6), which leads to message 6 and initData. For codes 2 and 6, a
 * failure or a missing network still posts the next message, so the grid is built either way.
 */
package com.cyviren.perfecttools.jxqy.fragment;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.activity.ActivitiesActivity;
import com.cyviren.perfecttools.jxqy.activity.AdvertiseWebviewActivity;
import com.cyviren.perfecttools.jxqy.activity.DBReActivity;
import com.cyviren.perfecttools.jxqy.activity.DuplicateActicity;
import com.cyviren.perfecttools.jxqy.activity.JiongImagesActivity;
import com.cyviren.perfecttools.jxqy.activity.NewsActivity;
import com.cyviren.perfecttools.jxqy.activity.SearchActivity;
import com.cyviren.perfecttools.jxqy.activity.ServerListActivity;
import com.cyviren.perfecttools.jxqy.activity.StrategyListActivity;
import com.cyviren.perfecttools.jxqy.adapter.HomeGridViewAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragment;
import com.cyviren.perfecttools.jxqy.bean.AdsLoadingBean;
import com.cyviren.perfecttools.jxqy.bean.AdvertiseBean;
import com.cyviren.perfecttools.jxqy.bean.CarouselPicBean;
import com.cyviren.perfecttools.jxqy.bean.UpdateCountBean;
import com.cyviren.perfecttools.jxqy.parserjson.AdsLoadingParseJson;
import com.cyviren.perfecttools.jxqy.parserjson.AdvertiseParseJson;
import com.cyviren.perfecttools.jxqy.parserjson.MainBeanParseJson;
import com.cyviren.perfecttools.jxqy.receiver.CompleteReceiver;
import com.cyviren.perfecttools.jxqy.service.AlarmNotificationService;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.FileUtils;
import com.cyviren.perfecttools.jxqy.utils.GsonUtils;
import com.cyviren.perfecttools.jxqy.utils.SharedPreferencesUtil;
import com.cyviren.perfecttools.jxqy.view.BadgeView;
import com.cyviren.perfecttools.jxqy.view.CarouselPic;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, RequestInte, View.OnKeyListener {

    private EditText search_edittext;
    private GridView gv_home;
    private HomeGridViewAdapter homeAdapter;
    private List<String> labels;
    private CarouselPic linearViewPager;
    private LinearLayout carouselPic;
    /**
     * Launch-page ad parsed from the code 3 response; stays null if that response did not report
     * success.
     */
    private AdsLoadingBean adsBean;
    /**
     * Ad id last persisted in preferences, read in message 3 to decide whether the launch-page
     * image must be fetched again.
     */
    private String aid;
    private TextView adsTitle;
    private TextView adsContent;
    private ImageView adsImage;
    private Button adsDownload;
    private ImageView adsCancle;
    private View buttom;
    private CompleteReceiver completeReceiver;
    private ImageLoader imageLoader;
    private AdvertiseBean adsButtomBean;
    /**
     * Bottom ad switch from the code 5 response; only the exact value "on" shows the bar.
     */
    private String adsStatus;
    /**
     * When "on", the bottom ad button opens a web page instead of downloading an APK, and its
     * label is changed to match.
     */
    private String imgLinkStatus;
    /**
     * Three update counts appended by the code 2 response and handed to the grid adapter in
     * initData.
     */
    private List<String> updataCountList;
    private boolean ifSuccess;
    /**
     * Flag from the code 6 response passed to the adapter; stays false unless a successful
     * response sets it.
     */
    private boolean adsItemStatus;
    private List<CarouselPicBean> carouselPicBeans;
    /**
     * Receives the messages posted by textLoaded and textfail, so view work runs on the looper
     * this Handler was created on rather than inside the network callback. Message numbers match
     * the request codes, except 4, which follows a saved ad image, and 8, which starts the item
     * request.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // An empty carousel list hides the whole carousel container instead of showing
                    // an empty pager.
                    if (carouselPicBeans.size() < 1) {
                        carouselPic.setVisibility(View.GONE);
                        return;
                    }
                    linearViewPager.setdata(carouselPicBeans);
                    break;
                case 3://下载图片，保存图片，显示图片
                    // The default "0" means no ad is stored yet, so any fetched ad with a
                    // different id triggers a download.
                    aid = SharedPreferencesUtil.getString(mActivity, "aid", "0");
                    // Skipping the save when the ids match avoids re-downloading and rewriting the
                    // same image on every start; a null adsBean (failed or unsuccessful request)
                    // also skips it.
                    if (adsBean != null && !aid.equals(adsBean.aid)) {//如果是不一样的广告的话，下载图片，替换下保存的广告信息
                        saveBitmap();//保存广告引导页
                    }
                    break;
                case 4:
                    // Runs only after the image file was written, so the stored ad fields never
                    // point at an image that failed to save.
                    SharedPreferencesUtil.putBoolean(mActivity, "isFirstEnter", false);
                    SharedPreferencesUtil.putString(mActivity, "adsType", adsBean.type);
                    SharedPreferencesUtil.putString(mActivity, "adsUrl", adsBean.urllink);
                    SharedPreferencesUtil.putString(mActivity, "aid", adsBean.aid);
                    SharedPreferencesUtil.putString(mActivity, "appid", adsBean.appid);
                    break;
                case 5:
                    // A failed or unsuccessful code 5 response leaves adsStatus null here, so the
                    // bar stays hidden.
                    if ("on".equals(adsStatus)) {
                        buttom.setVisibility(View.VISIBLE);
                        showAds();
                        // Recording the show time makes ifShowAdsButtom skip the bottom ad request
                        // until the interval has passed.
                        SharedPreferencesUtil.putLong(mActivity, "lastAdsTime", System.currentTimeMillis());
                    }
                    break;
                case 6:
                    initData();
                    break;
                case 8:
                    httpItem();
                    break;
            }
        }

    };

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //  初始化加载图片工具
        imageLoader = AppUtils.getImageLoader(mActivity);
        // Inflated without a parent, hence the lint suppression; the layout root's layout_
        // attributes are therefore not applied against a container.
        View view = inflater.inflate(R.layout.fragment_home, null);
        initView(view);
        // onDestroyView sets this list to null, so a recreated view allocates a new one; otherwise
        // the list is cleared so counts from an earlier request are not appended twice.
        if (updataCountList == null) {
            updataCountList = new ArrayList<>();
        } else {
            updataCountList.clear();
        }
        // None of these calls waits for another, so responses can arrive in any order; only the
        // code 2 → 8 → 6 chain orders the grid build.
        http();
        httpUpdateCount();
        httpAds();//加载启动页广告
        // The bottom ad is requested only once enough time has passed since it was last shown.
        if (ifShowAdsButtom()) {
            httpAdsButtom();//那么这是界面底部广告
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Dropping focus lets the focus listener restore the hint and clear any typed text each
        // time the fragment starts.
        search_edittext.clearFocus();
    }

    /**
     * 保存图片
     */
    private void saveBitmap() {
        // The listener below writes the loaded bitmap to a fixed file name, overwriting the
        // previous ad image, and only then posts message 4 to store the ad fields.
        if (adsBean.img != null) {//保存图片
            AppUtils.getImageLoader(mActivity).loadImage(adsBean.img,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            File file = new File(FileUtils.CreateDirByPath(mActivity.getResources().getString(R.string.project_name)), "7xzadvertise.png");
                            try {
                                Uri.fromFile(file);
                                FileUtils.saveBitmap(loadedImage, file);
                                handler.sendEmptyMessage(4);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                        }
                    });
        }
    }

    /**
     * 判断是否显示广告
     */
    private boolean	ifShowAdsButtom() {
        // Example: if AlarmNotificationService.time were 2 hours, the ad would be requested again
        // only after more than 1 hour. With no stored time, the default 0 makes the elapsed time
        // the whole epoch, so a first run passes unless the interval is enormous.
        long now = System.currentTimeMillis();
        long lastAdsTime = SharedPreferencesUtil.getLong(mActivity, "lastAdsTime", 0L);
        return (now - lastAdsTime) > (AlarmNotificationService.time / 2);
    }

    /**
     * 加载广告数据
     */
    private void showAds() {
        // Requires adsButtomBean from a successful code 5 response; message 5 calls this only when
        // adsStatus is "on", and that value is set together with the bean.
        ImageLoader.getInstance().loadImage(adsButtomBean.getImgUrl(), new SimpleImageLoadingListener());
        imageLoader.displayImage(adsButtomBean.getImgUrl(), adsImage);
        adsTitle.setText(adsButtomBean.getAppName());
        adsContent.setText(adsButtomBean.getDescTxt());
        // The button text is switched to match onClick, which opens a web page instead of
        // downloading when imgLinkStatus is "on".
        if ("on".equals(imgLinkStatus)) {
            adsDownload.setText("打开");
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these lets textLoaded detect responses that arrive after the view is gone; the
        // count list is checked for this in case 2.
        updataCountList = null;
        carouselPicBeans = null;
        search_edittext.clearFocus();
    }
    /**
     * 加载底部广告数据
     */
    private void httpAdsButtom() {
        // Without network only a toast is shown; unlike the count and item requests, nothing else
        // waits on this one.
        if (AppUtils.noNetwork(mActivity)) {
            Toast.makeText(mActivity.getApplicationContext(), R.string.no_net,
                    Toast.LENGTH_SHORT).show();
        } else {
            HttpRequestMy m = HttpRequestMy.getSingleInstance();
            HttpRequestParames p = new HttpRequestParames();
            List<NameValuePair> lists = new ArrayList<>();
            p.setNameValuePairs(lists);
            p.setUrl("http://api.gametools.example/wmgl/advertise?gameid=jianxiaqingyuan");
            m.post(p, this, 5);
        }
    }

    /**
     * 加载更新数据
     */
    private void httpUpdateCount() {
        // Posting message 8 directly keeps the grid chain going without network, so the grid is
        // still built, just without update counts.
        if (AppUtils.noNetwork(mActivity)) {
            Toast.makeText(mActivity, R.string.no_net, Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessage(8);
        } else {
            HttpRequestMy m = HttpRequestMy.getSingleInstance();
            HttpRequestParames p = new HttpRequestParames();
            List<NameValuePair> lists = new ArrayList<>();
            // The stored quit time is sent as the reference point; when none is stored, the
            // current time is used.
            lists.add(new BasicNameValuePair("time", String.valueOf(SharedPreferencesUtil.getLong(mActivity, "quitTime", System.currentTimeMillis()))));
            p.setNameValuePairs(lists);
            p.setUrl("http://api.gametools.example/wmgl/ifNewer?gameid=jianxiaqingyuan");
            m.post(p, this, 2);
        }
    }

    /**
     * 加载首页轮播图的图片
     */
    private void http() {
        // Without network the carousel is hidden at once, since no code 1 response will come.
        if (AppUtils.noNetwork(mActivity)) {
            Toast.makeText(mActivity, R.string.no_net, Toast.LENGTH_SHORT).show();
            carouselPic.setVisibility(View.GONE);
        } else {
            HttpRequestMy m = HttpRequestMy.getSingleInstance();
            HttpRequestParames p = new HttpRequestParames();
            List<NameValuePair> lists = new ArrayList<NameValuePair>();
            lists.add(new BasicNameValuePair("gameid", "jianxiaqingyuan"));
            p.setNameValuePairs(lists);
            p.setUrl("http://api.gametools.example/s101/lunboAll");
            m.post(p, this, 1);
        }
    }

    /**
     * 加载首页定制化子项目
     */
    private void httpItem() {
        if (AppUtils.noNetwork(mActivity)) {
            Toast.makeText(mActivity, R.string.no_net, Toast.LENGTH_SHORT).show();
            // Posting message 6 builds the grid immediately, with adsItemStatus still at its
            // current value.
            handler.sendEmptyMessage(6);
        } else {
            HttpRequestMy m = HttpRequestMy.getSingleInstance();
            HttpRequestParames p = new HttpRequestParames();
            List<NameValuePair> lists = new ArrayList<NameValuePair>();
            p.setNameValuePairs(lists);
            p.setUrl("http://api.gametools.example/wmgl/qichebaojia");
            m.post(p, this, 6);
        }
    }

    /**
     * 加载启动页广告
     */
    private void httpAds() {
        // Without network message 3 is never posted, so the previously stored ad fields in
        // preferences stay unchanged.
        if (AppUtils.noNetwork(mActivity)) {
            Toast.makeText(mActivity, R.string.no_net, Toast.LENGTH_SHORT).show();
        } else {
            HttpRequestMy m = HttpRequestMy.getSingleInstance();
            HttpRequestParames p = new HttpRequestParames();
            List<NameValuePair> lists = new ArrayList<NameValuePair>();
            p.setNameValuePairs(lists);
            p.setUrl("http://api.gametools.example/s101/leadadve");
            m.post(p, this, 3);
        }
    }

    private void initData() {
        // The labels come from a string array, and their order defines what each grid position
        // opens in onItemClick and moveToActivities.
        String[] gv_item_labels = mActivity.getResources()
                .getStringArray(R.array.gv_item_labels);
        labels = Arrays.asList(gv_item_labels);
        homeAdapter = new HomeGridViewAdapter(mActivity, labels);
        // Status and counts are set before setAdapter, so the adapter holds them when the grid
        // first asks for views.
        homeAdapter.setStatus(adsItemStatus);
        homeAdapter.setUpdataCountData(updataCountList);
        System.out.println(updataCountList);
        gv_home.setAdapter(homeAdapter);
    }

    private void initView(View view) {
        search_edittext = (EditText) view
                .findViewById(R.id.i_t_l_search_edittext);
        gv_home = (GridView) view.findViewById(R.id.gv_home);
        carouselPic = (LinearLayout) view
                .findViewById(R.id.a_home_ll_loop_pics);
        // The carousel view is created in code and placed inside the layout's container, whose
        // existing children are removed first.
        linearViewPager = new CarouselPic(mActivity);  //轮播图片
        carouselPic.removeAllViews();
        carouselPic.addView(linearViewPager);
        gv_home.setOnItemClickListener(this);
        TextView search_btn = (TextView) view.findViewById(R.id.search_btn);
        adsTitle = (TextView) view.findViewById(R.id.tv_title);
        adsContent = (TextView) view.findViewById(R.id.tv_content);
        adsImage = (ImageView) view.findViewById(R.id.iv_ads);
        adsDownload = (Button) view.findViewById(R.id.btn_download);
        adsCancle = (ImageView) view.findViewById(R.id.iv_cancle);
        buttom = view.findViewById(R.id.buttom);
        adsDownload.setOnClickListener(this);
        adsCancle.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        // Enter in the search box is handled by onKey and the search button by onClick; both end
        // in search().
        search_edittext.setOnKeyListener(this);
        //焦点改变事件监听
        search_edittext
                .setOnFocusChangeListener(new SearchEditextFocuseChangListener());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancle:
                buttom.setVisibility(View.GONE);
                break;
            case R.id.search_btn:
                search();
                break;
            case R.id.btn_download:
                MobclickAgent.onEvent(mActivity, "click_advertise");
                // When the link switch is on, the APK URL is opened in a web view and the bar
                // stays visible; otherwise the APK is downloaded and the bar is hidden.
                if("on".equals(imgLinkStatus)) {
                    Intent intent = new Intent(mActivity,AdvertiseWebviewActivity.class);
                    intent.putExtra("advertiseTitle", adsButtomBean.getAppName());
                    intent.putExtra("advertiseUrl", adsButtomBean.getApkUrl());
                    mActivity.startActivity(intent);
                    break;
                }
                // A new receiver for download-complete broadcasts is registered on each download
                // tap and passed to downloadApk together with the URL.
                completeReceiver = new CompleteReceiver(mActivity);
                mActivity.registerReceiver(completeReceiver,
                        new IntentFilter(
                                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                AppUtils.downloadApk(mActivity, adsButtomBean.getApkUrl(),
                        completeReceiver);
                Toast.makeText(mActivity, "开始下载安装包！", Toast.LENGTH_SHORT)
                        .show();
                buttom.setVisibility(View.GONE);
                break;
        }
    }

    private class SearchEditextFocuseChangListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus clears the hint and moves the text off center; losing focus restores
            // the centered hint and discards any typed text.
            if (hasFocus) {
                search_edittext.setHint("");
                search_edittext.setGravity(Gravity.CENTER_VERTICAL);
            } else {
                search_edittext.setHint(R.string.f_a_m_search_hint);
                search_edittext.setGravity(Gravity.CENTER);
                search_edittext.setText("");
            }
        }
    }

    /**
     * 搜索监听事件
     */
    private void search() {
        MobclickAgent.onEvent(mActivity, "sy_sy");
        // The input is trimmed, so text made only of spaces counts as empty and is rejected with a
        // toast.
        String keyws = search_edittext.getText().toString().trim();
        if (TextUtils.isEmpty(keyws)) {
            Toast.makeText(mActivity, "请输入正确的关键字", Toast.LENGTH_SHORT)
                    .show();
            search_edittext.setText("");
            return;
        } else {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("keyws", keyws);
            startActivity(intent);
        }
    }

    @Override
    public void textLoaded(String text, int code) {
        // Each case parses the body for its request code and posts the matching handler message;
        // parsing runs here, while view changes wait for the handler.
        switch (code) {
            case 1:
                MainBeanParseJson jsons = new MainBeanParseJson(text);
                if (jsons.isSuccess()) {
                    carouselPicBeans = jsons.getCarouselPicBeans();
                    handler.sendEmptyMessage(1);
                }
                break;
            case 2:
                UpdateCountBean bean = GsonUtils.changeGsonToBean(text, UpdateCountBean.class);
                // The null check covers a response that arrives after onDestroyView; the three
                // counts are appended in zx, lb, gl order.
                if (bean != null && bean.success && updataCountList != null) {
                    UpdateCountBean.Data data = bean.data;
                    updataCountList.add(data.zx);
                    updataCountList.add(data.lb);
                    updataCountList.add(data.gl);
                }
                // Posted even when parsing fails, so the item request and the grid build always
                // follow.
                handler.sendEmptyMessage(8);
                break;
            case 3:      // 更新广告界面
                AdsLoadingParseJson json = new AdsLoadingParseJson(text);
                if (json.isSuccess()) {
                    adsBean = json.getBean();
                }
                // Posted whether or not the response succeeded; message 3 guards against a null
                // adsBean.
                handler.sendEmptyMessage(3);
                break;
            case 5:
                AdvertiseParseJson adsJson = new AdvertiseParseJson(text);
                if (adsJson.isSuccess()) {
                    adsButtomBean = adsJson.getBean();
                    adsStatus = adsJson.getStatus();
                    imgLinkStatus = adsJson.getImgLinkStatus();
                }
                handler.sendEmptyMessage(5);
                break;
            case 6:
                // A body that is not JSON or lacks success leaves adsItemStatus unchanged, and
                // message 6 is still posted.
                try {
                    JSONObject statusJson = new JSONObject(text);
                    boolean success = statusJson.optBoolean("success", false);
                    if (success) {
                        adsItemStatus = statusJson.optBoolean("data", false);
                    }
                } catch (Exception e) {
                    // 返回数据无法解析时忽略
                }
                handler.sendEmptyMessage(6);
                break;
        }
    }

    @Override
    public void textfail(int code, Exception ex) {
        // Only the two requests in the grid chain continue on failure; other failures leave their
        // views as they are.
        if (code == 2) {
            handler.sendEmptyMessage(8);
        } else if (code == 6) {
            handler.sendEmptyMessage(6);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean consumed = false;
        // 当按下回车键时
        if (KeyEvent.KEYCODE_ENTER == keyCode) {
            // Returning true for the key-up keeps Enter from reaching other handlers, while search
            // runs only once, on key-down.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            search();
            // 说明已经处理过了，不需要其他操作监听
            consumed = true;
        }

        return consumed;
    }

    /**
     * 删除角标
     */
    private void setBadgeCount(View view) {
        // Expects each grid cell's tag to hold a BadgeView; the badge is cleared before the item's
        // screen opens.
        BadgeView badgeView = (BadgeView) view.getTag();
        badgeView.setBadgeCount(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        setBadgeCount(view);
        // Positions 0 to 4 and 9 open fixed screens; positions 5 to 8 open the activities screen
        // with the label at that position as its type.
        switch (position) {
            case 0: //资讯
                HashMap<String, String> map_ekv = new HashMap<>();
                map_ekv.put("appid", "资讯");
                MobclickAgent.onEvent(mActivity, "show_ads", map_ekv);
                MobclickAgent.onEvent(mActivity, "sy_zx");
                startActivity(new Intent(mActivity,NewsActivity.class));
                break;
            case 1:  //攻略
                HashMap<String, String> map_ekv1 = new HashMap<>();
                map_ekv1.put("appid", "攻略");
                MobclickAgent.onEvent(mActivity, "show_ads", map_ekv1);
                MobclickAgent.onEvent(mActivity, "sy_yxgl");
                startActivity(new Intent(mActivity, StrategyListActivity.class));
                break;
            case 2:  //搞笑的图
                MobclickAgent.onEvent(mActivity, "sy_jiong");
                startActivity(new Intent(mActivity,JiongImagesActivity.class));
                break;
            case 3:  //数据库
                MobclickAgent.onEvent(mActivity, "sy_sjk");
                startActivity(new Intent(mActivity, DBReActivity.class));
                break;
            case 4: //开服列表
                MobclickAgent.onEvent(mActivity, "sy_kflb");
                startActivity(new Intent(mActivity,
                        ServerListActivity.class));
                break;
            case 5:
                MobclickAgent.onEvent(mActivity, "newer");
                moveToActivities(position);
                break;
            case 6:
                MobclickAgent.onEvent(mActivity, "sy_hdzn");
                moveToActivities(position);
                break;
            case 7:
                MobclickAgent.onEvent(mActivity, "yx_yxen");
                moveToActivities(position);
                break;
            case 8:
                MobclickAgent.onEvent(mActivity, "yx_gsjj");
                moveToActivities(position);
                break;
            case 9:  //打开广告网页
                MobclickAgent.onEvent(mActivity, "sy_ads");
                Intent adsIntent = new Intent(mActivity,AdvertiseWebviewActivity.class);
                // The title is fixed, while the URL comes from a string resource.
                adsIntent.putExtra("advertiseTitle", "汽车优惠大全");
                adsIntent.putExtra("advertiseUrl", mActivity.getResources().getString(R.string.ads_url));
                mActivity.startActivity(adsIntent);
                break;
        }
    }

    /**
     * 打开活动页面，传入子项标题
     */
    private void moveToActivities(int position) {
        // Relies on labels set by initData, which runs before the grid has an adapter and so
        // before any item can be clicked.
        startActivity(new Intent(mActivity, ActivitiesActivity.class).putExtra("type", labels.get(position)));
    }

    private void moveToDuplicateActivity(int position) {
        // Works like moveToActivities but passes the label as the title bar name of the duplicate
        // screen.
        startActivity(new Intent(mActivity, DuplicateActicity.class).putExtra("titleBarName", labels.get(position)));
    }

}
