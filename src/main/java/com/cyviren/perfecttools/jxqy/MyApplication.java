/*
 * Holds process-wide state: the instance recorded in onCreate, a static registry of open
 * activities, the display metrics, the current user id backed by shared preferences, and download
 * and game records that screens share through plain getters and setters. Activities add and remove
 * themselves in the registry so all of them, or all but named ones, can be finished together.
 * getUid and setUid read mInstance, so they depend on onCreate having run first.
 */
package com.cyviren.perfecttools.jxqy;

import android.app.Activity;
import android.app.Application;
import android.util.DisplayMetrics;
import android.util.Log;

import com.cyviren.perfecttools.jxqy.bean.DownloadItem;
import com.cyviren.perfecttools.jxqy.bean.GameDetailBean;
import com.cyviren.perfecttools.jxqy.bean.MyGameBean;
import com.cyviren.perfecttools.jxqy.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyApplication extends Application{
    static final String TAG = MyApplication.class.getSimpleName();

	private static MyApplication mInstance;
	/**
	 * Static, so the registry is shared by the whole process; addActivity skips an activity
	 * already present, so each one appears once.
	 */
	private static List<Activity> activitys = new LinkedList<>();
	private DisplayMetrics dm;

	public static int gVersionCode = 0;
	public static String gVersionName;
	public static String gMobileImei;
	public static int gNetworkType;

	public DownloadItem stopOrStartDownloadMovieItem;
	public List<DownloadItem> downloadItems = new ArrayList<>();

	public int uid = 0;

	public int getUid(){
		// A uid of 0 counts as unset, so the last_uid stored by setUid (default 0) is used
		// instead. This lets a restarted process still see the last user.
		return (this.uid == 0) ? SharedPreferencesUtil.getInt(mInstance,"last_uid",0) : this.uid ;
	}

	public void setUid(int uid){
		// Persisting before assigning the field means a later getUid in a new process returns this
		// same value.
		SharedPreferencesUtil.putInt(mInstance, "last_uid", uid);
		this.uid = uid;
	}

	/**
	 * Returns the object recorded in onCreate; once that has run, the null branch is not taken.
	 */
	public static synchronized MyApplication getInstance() {
		if (null == mInstance) {
			mInstance = new MyApplication();
		}
		return mInstance;
	}

	@Override
	public void onCreate() {
		// Recorded first so that getUid, setUid and getInstance see this object.
		mInstance = this;
		dm = getResources().getDisplayMetrics();
		super.onCreate();

	}

	public void addActivity(Activity activity) {
		if (!activitys.contains(activity)){
			activitys.add(activity);
		}
	}

	public void removeActivity(Activity activity){
		activitys.remove(activity);
	}

	/**
	 * Finishes each registered activity whose simple class name does not occur as a substring of
	 * tags. For example, with tags "MainActivity,LoginActivity" those two stay open and the rest
	 * close. This loop leaves the finished activities in the registry.
	 */
	public void backFristActivity(String tags) {
		for (Activity a : activitys){
			Log.i(TAG, a.getClass().getSimpleName());
			if (!tags.contains(a.getClass().getSimpleName())) {
				a.finish();
			}
		}
	}

	public void finishAllActivity(){
		Log.v(TAG, "finishAllActivity(start)");
		for(Activity a : activitys){
			Log.v(TAG, "finish=" + a.getClass().getSimpleName());
			a.finish();
		}
		// Cleared after the loop, not inside it, so the list is not changed while it is being
		// iterated.
		activitys.clear();
		Log.v(TAG, "finishAllActivity(end)");
	}

	public DisplayMetrics getDisplayMetrics(){
		return dm;
	}

	private String appName;
	public MyGameBean myGameBean;

	public void setFloatViewData(String appName ,MyGameBean myGameBean) {
		this.appName = appName;
		this.myGameBean = myGameBean;
	}

	public MyGameBean getMyGameBean() {
		return myGameBean;
	}

	public String getAppName() {
		return appName;
	}

	private GameDetailBean gameDetailBean;
	public GameDetailBean getGameDetailBean() {
		return gameDetailBean;
	}

	// 查找指定游戏中下载状态为 6 的下载项
	public DownloadItem getdownload(String gameid) {
		// Scans downloadItems in order, so the first matching item wins; returns null when nothing
		// matches.
		DownloadItem info = null;
		for (DownloadItem item : downloadItems) {
			if (item.getGameid().equals(gameid) && item.getDownloadState().intValue() == 6) {
				info = item;
				break;
			}
		}
		return info;
	}
	
	public void setGameDetailBean(GameDetailBean gameDetailBean) {
		this.gameDetailBean = gameDetailBean;
	}

	public DownloadItem appsuccessservice;
	public DownloadItem getAppsuccessservice() {
		return appsuccessservice;
	}

	public void setAppsuccessservice(DownloadItem appsuccessservice) {
		this.appsuccessservice = appsuccessservice;
	}
	public DownloadItem appservice;
	public DownloadItem getAppservice() {
		return appservice;
	}

	public void setAppservice(DownloadItem appservice) {
		this.appservice = appservice;
	}
	public List<String> itemString = new ArrayList<>();

	public List<DownloadItem> getDownloadItems() {
		return downloadItems;
	}

	public void setDownloadItems(List<DownloadItem> downloadItems) {
		// Replaces the shared list object. getDownloadItems returns that same object, so callers
		// that change it change the state seen here.
		this.downloadItems = downloadItems;
	}
	public DownloadItem getStopOrStartDownloadMovieItem() {
		return stopOrStartDownloadMovieItem;
	}

	public void setStopOrStartDownloadMovieItem(DownloadItem stopOrStartDownloadMovieItem) {
		this.stopOrStartDownloadMovieItem = stopOrStartDownloadMovieItem;
	}

}
