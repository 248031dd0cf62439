/*
 * Static helpers used across the app for device checks, building HTTP request parameters and URLs,
 * image-loader setup, choosing APK paths, starting installs, and reading and writing local records
 * through DataFramework entities. The class keeps no state of its own, but several helpers reach
 * shared singletons: https() rewrites the parameters on the one HttpRequestMy instance, and
 * whichever ImageLoader getter runs first fixes the loader's configuration. Record helpers first
 * query with getEntityList and a where string, then save, update or delete through a new Entity
 * carrying a Wheres condition. Download paths come from getTargetPath or downloadApk, and
 * installApk or installApks then either launch the package installer or, in installApks, drop the
 * download row and start DownloadService.
 */
package com.cyviren.perfecttools.jxqy.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.cyviren.perfecttools.jxqy.MyApplication;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.activity.AdvertiseWebviewActivity;
import com.cyviren.perfecttools.jxqy.activity.BaseWebviewActivity;
import com.cyviren.perfecttools.jxqy.bean.ContentValue;
import com.cyviren.perfecttools.jxqy.bean.DownloadItem;
import com.cyviren.perfecttools.jxqy.bean.LbzxBean;
import com.cyviren.perfecttools.jxqy.bean.MyFollowBean;
import com.cyviren.perfecttools.jxqy.bean.TiezCollectBean;
import com.cyviren.perfecttools.jxqy.db.DataFramework;
import com.cyviren.perfecttools.jxqy.db.Entity;
import com.cyviren.perfecttools.jxqy.db.Wheres;
import com.cyviren.perfecttools.jxqy.receiver.CompleteReceiver;
import com.cyviren.perfecttools.jxqy.service.DownloadService;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;

/**
 * Every member is static, so the class is only used through its name; implementing ContentValue
 * only brings that interface's members into scope.
 */
@SuppressLint({ "NewApi", "ResourceAsColor" })
public class AppUtils implements ContentValue{
	
	// Returns true when the phone service's device id equals the fixed literal or when Build.MODEL
	// is one of two SDK model names. Any exception, such as a missing phone-state permission or no
	// telephony service, is swallowed and the result stays false.
	public static boolean isEmulator(Context context) {
		boolean result =false;
		try{
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				String imei = tm.getDeviceId(); 
				if (imei != null && imei.equals("000000000000000")) {
				result = true;
				}
				else if (Build.MODEL.equals("sdk") || Build.MODEL.equals("google_sdk"))
				{
				result = true;
				}
		}
		catch(Exception ee)
		{
		}
		 
		return result;
	}
	
	// True only when the SIM state is SIM_STATE_READY; absent, locked or unknown states and any
	// exception all give false.
	public static boolean isCanUseSim(Context context) {
		boolean result =false;
	        try {
	            TelephonyManager mgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	           
	             if (TelephonyManager.SIM_STATE_READY ==mgr.getSimState()) {
		                 result = true;
	            }
	        }
	        catch (Exception e) {
	            e.printStackTrace();
	        }
	        return result;
	    }
	// Removes the two exact tag spellings "<br />" and "<br/>", so "a<br />b<br/>c" becomes "abc".
	// Other spellings such as "<br>" are left in place, and a null argument throws.
	public static String StringJieQu(String strs)
	{
		String strss=strs;
		if(strs.contains("<br />"))
		{
			strss=strs.replace("<br />", "");
		}
		if(strss.contains("<br/>"))
		{
			strss=strss.replace("<br/>", "");
		}
		return strss;
	}
	// Returns the shared singleton after replacing its parameters, so each caller must use the
	// instance before another call to https() overwrites them. A null or empty list leaves the
	// pair list of the new HttpRequestParames unset.
	public static HttpRequestMy https(String url,List<NameValuePair> list){
		HttpRequestMy httpRequest=HttpRequestMy.getSingleInstance();
		HttpRequestParames parames=new HttpRequestParames();
		if(list!=null&&list.size()!=0){
			parames.setNameValuePairs(list);
		}
		
		parames.setUrl(url);
		
		httpRequest.setParames(parames);
		return httpRequest;
		
		
	}
	
	// Treats a network type code of 0 from GetSystemInfo as having no connection; any other code
	// counts as connected.
	public static boolean noNetwork(Context context){
		if(GetSystemInfo.getNetWorkType(context)==0){
			return true;
		}else{
			return false;
		}
		
	}
	
	public static String getTime(){
		SimpleDateFormat simdf=new SimpleDateFormat("MM-dd HH:mm",Locale.CHINA);
		return simdf.format(new Date());
	}
	
	// Divides and formats the ratio as a locale percent string with at least minus fraction
	// digits. For example, lev 1, divisor 3 and minus 2 give 0.333…, shown as "33.33%". A zero
	// divisor gives an infinite or NaN ratio, which NumberFormat prints as a symbol instead of
	// throwing.
	public static String percent(double lev, double divisor, int minus) {
		double s= lev / divisor;
		NumberFormat nf = NumberFormat.getPercentInstance();
		// minus是保留小数位数
		nf.setMinimumFractionDigits(minus);
		String percentText = nf.format(s);
		return percentText;
	}
	
	/**
	 * 清理。
	 * @param context
	 */
	@SuppressLint("NewApi")
	public static void clear(Context context) {
		if(context !=null){
			ActivityManager activityManger =(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> list =activityManger.getRunningAppProcesses();
			if(list !=null){
				for(int i =0;i<list.size();i++){
					ActivityManager.RunningAppProcessInfo apinfo=list.get(i);
					String [] pkgList =apinfo.pkgList;
					// A larger importance value means a less important process, so only processes
					// ranked below IMPORTANCE_SERVICE have their packages killed. Packages equal
					// to the fixed literal are skipped, and killBackgroundProcesses requires the
					// KILL_BACKGROUND_PROCESSES permission.
					if(apinfo.importance >ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE){
						for(int j=0; j < pkgList.length; j++){
							if(!pkgList[j].equals("com.tortenex.gc")){
								activityManger.killBackgroundProcesses(pkgList[j]);
							}
						}
					}
				}
			}
		}
	}
	
	// ImageLoader is a process-wide singleton and init runs only when it is not yet initialised,
	// so whichever of this method or getImageLoadernocache runs first decides the configuration.
	// Later calls to either method get that same instance back, and their own builders are
	// discarded.
	public static ImageLoader getImageLoader(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		File cacheDir = StorageUtils.getOwnCacheDirectory(context,
				"myApplication/Cachegcc1");
		ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
		configBuilder.threadPoolSize(3);
		configBuilder.threadPriority(4);
		configBuilder.memoryCache(new UsingFreqLimitedMemoryCache(2097152));
		configBuilder.discCache(new UnlimitedDiscCache(cacheDir));
		configBuilder.denyCacheImageMultipleSizesInMemory();
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.cacheInMemory(false);
		optionsBuilder.cacheOnDisc(true);
		optionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
		// new Handler() binds to the calling thread's Looper, so this method must be called on a
		// thread that has one, normally the main thread.
		optionsBuilder.handler(new Handler());
		optionsBuilder.displayer(new SimpleBitmapDisplayer());
		optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
		configBuilder.defaultDisplayImageOptions(optionsBuilder.build());
		// The second memoryCache call replaces the frequency-limited cache set earlier, so the
		// weak-reference cache is the one actually used.
		configBuilder.memoryCache(new WeakMemoryCache());
		if (!imageLoader.isInited()) {
			imageLoader.init(configBuilder.build());
		}
		return imageLoader;
	}

	// Same pool and thread settings as getImageLoader but without a disc cache. Because of the
	// isInited guard, this configuration only takes effect if this method is the first to
	// initialise the loader.
	public static ImageLoader getImageLoadernocache(Context context) {
		ImageLoader imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
		configBuilder.threadPoolSize(3).threadPriority(4);
		configBuilder.memoryCache(new UsingFreqLimitedMemoryCache(2097152));
		configBuilder.denyCacheImageMultipleSizesInMemory();
		DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
		optionsBuilder.imageScaleType(ImageScaleType.IN_SAMPLE_INT);
		optionsBuilder.cacheOnDisc(false);
		optionsBuilder.bitmapConfig(Bitmap.Config.RGB_565);
		optionsBuilder.displayer(new SimpleBitmapDisplayer());
		// The later displayer replaces SimpleBitmapDisplayer, so images fade in over 300 ms.
		optionsBuilder.displayer(new FadeInBitmapDisplayer(300));
		configBuilder.memoryCache(new WeakMemoryCache());
		configBuilder.defaultDisplayImageOptions(optionsBuilder.build());
		if (!imageLoader.isInited()) {
			imageLoader.init(configBuilder.build());
		}
		return imageLoader;
	}

	// Copies the request's pairs into an array in list order. It assumes getNameValuePairs() is
	// non-null and throws otherwise.
	public static NameValuePair[] getNamevaluepair(HttpRequestParames galurl) {
		NameValuePair[] params = new NameValuePair[galurl.getNameValuePairs().size()];
		for(int i=0;i<galurl.getNameValuePairs().size();i++){
			params[i] = galurl.getNameValuePairs().get(i);
		}
		return params;
	}
	// Splits on commas into groups of three and drops any leftover items after the last full
	// group. For example, "a,b,c,d,e,f,g" gives [[a,b,c],[d,e,f]] and "g" is lost.
	public static List<List<String>> getHot(String strs){
		List<String> strslists=new ArrayList<String>();
		List<List<String>> strslistss=new ArrayList<List<String>>();
		int j=0;
		for(int i=0;i<strs.split(",").length;i++){
				strslists.add(""+strs.split(",")[i]);
				j++;
			if(j==3){
				System.out.println("12");
				strslistss.add(strslists);
				j=0;
				strslists=new ArrayList<String>();
			}
		}
	
		return strslistss;	
	}
	// Same grouping with a group size of s. Because the counter reaches 1 before it is compared, s
	// of 0 or below never closes a group and the result is empty.
	public static List<List<String>> getHot4(String strs,int s) {
		List<String> strslists=new ArrayList<String>();
		List<List<String>> strslistss=new ArrayList<List<String>>();
		int j=0;
		for(int i=0;i<strs.split(",").length;i++){
				strslists.add(""+strs.split(",")[i]);
				j++;
			if(j==s){
				strslistss.add(strslists);
				j=0;
				strslists=new ArrayList<String>();
			}
		}
	
		return strslistss;
	}
	
	public static String concatParams(HttpRequestParames galurl){
		NameValuePair[] params =getNamevaluepair(galurl);
		String result ;
		if (params != null && params.length > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < params.length; i++) {
				NameValuePair param = params[i];
				if (i == 0) {
					sb.append("?");
					sb.append(URLEncoder.encode(param.getName()) + "=" + URLEncoder.encode(param.getValue()));
				} else {
					sb.append("&");
					sb.append(URLEncoder.encode(param.getName()) + "=" + URLEncoder.encode(param.getValue()));
				}
			}
			result = galurl.getUrl()+sb.toString();	
		}else{
			result = galurl.getUrl();
		}	
		return result;
	}
	
	// Installed-package check: getPackageInfo throws NameNotFoundException for unknown packages,
	// which leaves packageinfos null and returns false.
	public static boolean isPm(Context contect, String pkg) {   
		PackageInfo packageinfos = null;
		try{
			packageinfos = contect.getPackageManager().getPackageInfo(pkg, 0);	 
			} 
		catch(PackageManager.NameNotFoundException e) {		
			}
		return (packageinfos != null);
		}
	
	// Parses the archive at filpath and reports whether a package with the same name is already
	// installed. An unreadable or non-APK file gives a null info and false.
	public static boolean packageall(Context contect, String filpath){
		boolean issameapk=false;
		PackageInfo info = contect.getPackageManager().getPackageArchiveInfo(filpath, PackageManager.GET_ACTIVITIES);		
		if(info != null){
			 ApplicationInfo appInfo = info.applicationInfo;
	         String packageName = appInfo.packageName;
	         issameapk=isPm(contect,packageName);
		}
		return issameapk;
	}
	
	// Returns the archive's package name, or "" when the file cannot be parsed.
	public static String getpkg(Context contect, String filpath){
		String packageName="";
		PackageInfo info = contect.getPackageManager().getPackageArchiveInfo(filpath, PackageManager.GET_ACTIVITIES);		
		if(info != null){
		     ApplicationInfo appInfo = info.applicationInfo;
		          packageName = appInfo.packageName;
		}
		return packageName;
	}
			
		
	// Width in pixels of the default display, read through WindowManager rather than Resources.
	public static int getScWidth(Context context){
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager =  (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	public static int getScHight(Context context){
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager =  (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	// Only MEDIA_MOUNTED counts as available, so read-only or missing external storage returns
	// false.
	public static boolean inspectSDcardIsAvailable(){
		String sDStateString = android.os.Environment.getExternalStorageState();
		if (sDStateString.equals(android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		}else{
			return false;
		}	
	}
	// The extension is taken from the last '.' in the URL, dot included, so the URL must contain
	// one or substring(-1) throws. For example, ".../game.apk" with fileName "abc" gives
	// "<dir>/abc" + millis + ".apk", and the timestamp keeps repeated downloads apart.
	public static String getTargetPath(Context context, String url, String fileName){
		String extention= url.substring(url.lastIndexOf("."));
		return setLocalePath(context) + fileName + System.currentTimeMillis() + extention;	
	}
	
	// Returns a directory path ending in a separator: an "apks" folder under the public "fruits"
	// directory when external storage is mounted, otherwise an "apks" folder in the app cache.
	private static String setLocalePath(Context context){
		String absPath;
		if(inspectSDcardIsAvailable()){
			final String path = Environment.getExternalStoragePublicDirectory("fruits") + File.separator + "apks";
			File parent = new File(path);
			if(!parent.exists()){
				parent.mkdirs();
			}
			absPath = parent.getAbsolutePath() + File.separator;
		}else{
			final String path = context.getCacheDir() + File.separator + "apks";
			File parent = new File(path);
			if(!parent.exists()){
				parent.mkdirs();
			}
			// Internal cache folders are private to the app, so chmod 705 gives other users read
			// and traverse access to the folder; the output of exec is ignored.
			final String[] cmds ={"chmod", "705", parent.getAbsolutePath()};
			exec(cmds);
			absPath = parent.getAbsolutePath() + File.separator;
		}
		return absPath;
	}
	
	// Runs the command and returns stderr, then a newline, then stdout, as one string decoded with
	// the default charset. Each stream is read to its end before the next one. On any exception
	// the result stays "", and the finally block closes both streams and destroys the process.
	public static String exec(String [] commands){
		String result = "";
		ProcessBuilder processBuilder = new ProcessBuilder(commands);
		Process proc = null;
		InputStream errIs = null;
		InputStream inIs = null;
		try{
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			proc = processBuilder.start();
			errIs = proc.getErrorStream();
			int read = -1;
			while((read = errIs.read()) != -1){
				baos.write(read);
			}
			baos.write('\n');
			inIs = proc.getInputStream();
			while((read = inIs.read()) != -1){
				baos.write(read);
			}
			byte[] data = baos.toByteArray();
			result = new String(data);
		}catch (IOException e){
			e.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}finally {
			try{
				if(errIs != null){
					errIs.close();
				}
				if(inIs != null){
					inIs.close();
				}
			}catch (IOException e){
				e.printStackTrace();
			}
			if(proc != null){
				proc.destroy();
			}
		}
		return result;
	}
	
	// Posting to a Handler defers the scroll until after the current layout pass, so measured
	// heights are set. The offset is clamped to 0 when the content is shorter than the scroll
	// view, so short content is never scrolled past its top.
	public static void scrollToBottom(final View scroll, final View inner){
		Handler mHandler = new Handler();
		mHandler.post(new Runnable() {
			public void run() {
				if(scroll == null || inner == null) {
					return;
				}
				int offset = inner.getMeasuredHeight() - scroll.getHeight();
				if(offset < 0) {
					offset = 0;
				}
				scroll.scrollTo(0, offset);
			}
		});
	}
	
	// Scales down only when w is smaller than the width, keeping the aspect ratio. The original is
	// recycled, so callers must use only the returned bitmap. A null input returns null, and w at
	// or above the width returns the same bitmap with only its density reset.
	public static Bitmap zoomBitmap(Bitmap bitmap,int w){
		Bitmap newbm;
		if (bitmap==null) {
			newbm=null;
		}else {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			bitmap.setDensity(DisplayMetrics.DENSITY_DEFAULT);
			if (w<width) {
				int tarWidth = w;
				int tarHeight = tarWidth * height/width;
				Matrix matrix = new Matrix();
				// scale to two thirds of the target size
				matrix.postScale(((float)(tarWidth*2)/(3*width)), ((float)(tarHeight*2)/(3*height)));
				 newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
				 if(bitmap!= null &&!bitmap.isRecycled()){
					 bitmap.recycle();
				 }
			}else{
				newbm=bitmap;
			}
		}
		return newbm;
	}
	
	// Deletes the lbgl row for the gift, using the lbid read back from the first match as an
	// integer. Nothing happens when no row matches.
	public static void removeGift(LbzxBean data) {
		 ArrayList<Entity> entitys = DataFramework.getInstance().getEntityList("lbgl", "lbid="
					+ data.getLbid());
			if (entitys != null && entitys.size() > 0) {
				Entity entity = new Entity("lbgl");
				Wheres wheres = new Wheres();
				wheres.setName("lbid");
				wheres.setValues(""
						+ entitys.get(0).getInt("lbid"));
				entity.setWheres(wheres);
				entity.deletenew();
			}
	}
	
	public static void nonetToast(Context context){
		Toast.makeText(context.getApplicationContext(), R.string.no_net, Toast.LENGTH_SHORT).show();
	}
	
	public static void printUrl(HttpRequestParames galurl) {
		NameValuePair[] params =getNamevaluepair(galurl);
		
		if (params != null && params.length > 0) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < params.length; i++) {
				NameValuePair param = params[i];
				if (i == 0) {
					sb.append("?");
					sb.append(URLEncoder.encode(param.getName()) + "=" + URLEncoder.encode(param.getValue()));
				} else {
					sb.append("&");
					sb.append(URLEncoder.encode(param.getName()) + "=" + URLEncoder.encode(param.getValue()));
				}
			}
			System.out.println(galurl.getUrl()+sb.toString());	
		}else{
			System.out.println(galurl.getUrl());	
		}
	
	}
	
	// True when at least one lbgl row has this lbid.
	public static boolean existLb(String lbid){
		boolean exist=false;
		ArrayList<Entity> entitys = DataFramework.getInstance().getEntityList("lbgl", "lbid="
				+ lbid);
		if(entitys!=null&&entitys.size()!=0){
			exist=true;
		}else{
			exist=false;
		}
		
		return exist;
	}
	
	// Requires an existing row: with no match, get(0) throws. The "" prefix turns a null column
	// value into the text "null".
	public static String getExistLbId(String lbid){
		String lbdata="";
		ArrayList<Entity> entitys = DataFramework.getInstance().getEntityList("lbgl", "lbid="
				+ lbid);
		lbdata=""+entitys.get(0).getString("lbstring");
		
		return lbdata;
		
	}
	
	// Inserts a new lbgl row when none has this lbid, otherwise updates the matching row's columns
	// except lbid. A null query result writes nothing.
	public static void savelb(LbzxBean bean) {
		ArrayList<Entity> entitys = DataFramework.getInstance().getEntityList("lbgl", "lbid="
				+ bean.getLbid());
		if (entitys != null) {
			if (entitys.size() == 0) {
				Entity gnarEntity = new Entity("lbgl");
				gnarEntity.setValue("lbname", bean.getLbname());
				gnarEntity.setValue("lbdata", bean.getLbdata());
				gnarEntity.setValue("lbstring", bean.getLbstring());
				gnarEntity.setValue("lbid", bean.getLbid());
				gnarEntity.setValue("lbgamename", bean.getLbgameName());
				gnarEntity.setValue("lbgamepic", bean.getLbgamePic());
				gnarEntity.setValue("lbgameview", bean.getLbgameview());
				gnarEntity.save();
			} else {
				Entity gnarEntity = new Entity("lbgl");
				Wheres wheres = new Wheres();
				wheres.setName("lbid");
				wheres.setValues(""
						+ entitys.get(0).getInt("lbid"));
				gnarEntity.setWheres(wheres);
				gnarEntity.setValue("lbname", bean.getLbname());
				gnarEntity.setValue("lbdata", bean.getLbdata());
				gnarEntity.setValue("lbstring", bean.getLbstring());
				gnarEntity.setValue("lbgamename", bean.getLbgameName());
				gnarEntity.setValue("lbgamepic", bean.getLbgamePic());
				gnarEntity.setValue("lbgameview", bean.getLbgameview());
				gnarEntity.update();
			}
		}
	}

	// Looks up the given table by gameId, escaping the value as an SQL literal. A null or empty
	// result means the game is not present.
	public static boolean isExist(String tabName,String gameid) {
		boolean exist = true;
		ArrayList<Entity> entitys = DataFramework.getInstance().getEntityList(
				tabName, "gameId=" + sqlString(gameid));
		if (entitys == null || entitys.size() == 0) {
			exist = false;
		}	
		return exist;
	}
	// Always inserts a new row, even if one already exists. Callers that want one row per game
	// check isExist first and call updateFollow instead.
	public static void saveFollow(MyFollowBean beanss) {
		Entity ents = new Entity("myfollow");
		ents.setValue("flag",beanss.flag);
		ents.setValue("gameId", "" + beanss.gameId);
		ents.setValue("gameName", "" + beanss.gameName);
		ents.setValue("lbNum", beanss.lbNum);
		ents.setValue("pkg", beanss.pkg);
		ents.setValue("timeDesc", beanss.timeDes);
		ents.setValue("gamepic", beanss.gamePic);
		ents.save();
	}

	// Rewrites every myfollow column on rows whose gameId matches, with the id escaped through
	// sqlString.
	public static void updateFollow(MyFollowBean beanss) {
		Entity ents = new Entity("myfollow");
		Wheres wheres = new Wheres();
		wheres.setName("gameId");
		wheres.setValues(sqlString(beanss.gameId));
		ents.setWheres(wheres);
		ents.setValue("flag", beanss.flag);
		ents.setValue("gameId", "" + beanss.gameId);
		ents.setValue("gameName", "" + beanss.gameName);
		ents.setValue("lbNum", beanss.lbNum);
		ents.setValue("pkg", beanss.pkg);
		ents.setValue("timeDesc", beanss.timeDes);
		ents.setValue("gamepic", beanss.gamePic);
		ents.update();
	}

	// A game counts as followed only when the first matching row's flag parses to 1. A flag that
	// is not numeric makes parseInt throw NumberFormatException.
	public static boolean isFollow(String gameid) {
		boolean isfollow;
		ArrayList<Entity> entitys = DataFramework.getInstance().getEntityList("myfollow", "gameId="+sqlString(gameid));
		if(entitys!=null&&entitys.size()!=0){
		int  shouchang=Integer.parseInt(entitys.get(0).getString("flag"));
		isfollow=(shouchang==1);
		}else{
			isfollow=false;
		}
		return isfollow;
	}

	// The missing-file check comes first because File.length() is also 0 for a file that doesn't
	// exist, so each case gets its own toast. Paths that don't end in ".apk" are ignored silently.
	// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the installer.
	public static void installApk(Context context,String apkUrl) {
		if (apkUrl != null) {
			if (!new File(apkUrl).exists()) {
				Toast.makeText(context,
						"安装包被删除",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (new File(apkUrl).length() == 0) {
				Toast.makeText(context,
						"数据有误",
						Toast.LENGTH_SHORT).show();
				return;
			}
			if (apkUrl.endsWith(".apk")) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				if (apkUrl.startsWith("file:")) {
					intent.setDataAndType(Uri.parse(apkUrl.toString()),
							"application/vnd.android.package-archive");
				} else {
					intent.setDataAndType(Uri.fromFile(new File(apkUrl)),
							"application/vnd.android.package-archive");
				}
				context.startActivity(intent);
			}
		}
	}

	// Returns true only when the installer intent was started. Every other path does the same
	// cleanup and returns false: it deletes the appgamedown row for the item's download URL, hands
	// the item to the application object and starts DownloadService with servicetype 16. The item
	// must be non-null, even when apkUrl is null.
	public static boolean installApks(Context context,String apkUrl,MyApplication myApp,DownloadItem item) {
		boolean flag=false;
		if(apkUrl==null){
			Intent stopIntent = new Intent(context,
					DownloadService.class);
			stopIntent.putExtra("servicetype", 16);
			Entity ents = new Entity("appgamedown");
			Wheres wheres = new Wheres();
			wheres.setName("downloadUrl");
			wheres.setValues(sqlString(item.getDownloadUrl()));
			ents.setWheres(wheres);
			ents.deletenew();
			myApp.setStopOrStartDownloadMovieItem(item);
			context.startService(stopIntent);
			return flag;
		}
		// The exists() guard keeps a missing file, whose length also reads 0, out of this branch
		// so that it reaches the "deleted" branch below.
		if (new File(apkUrl).exists() && new File(apkUrl).length() == 0) {
			Toast.makeText(context,
					"数据有误", Toast.LENGTH_SHORT).show();
			Intent stopIntent = new Intent(context,
					DownloadService.class);
			stopIntent.putExtra("servicetype", 16);
			Entity ents = new Entity("appgamedown");
			Wheres wheres = new Wheres();
			wheres.setName("downloadUrl");
			wheres.setValues(sqlString(item.getDownloadUrl()));
			ents.setWheres(wheres);
			ents.deletenew();
			myApp.setStopOrStartDownloadMovieItem(item);
			context.startService(stopIntent);
			return flag;
		}
		if (!new File(apkUrl).exists()) {
			Toast.makeText(context,"安装包被删除",Toast.LENGTH_SHORT).show();
			Intent stopIntent = new Intent(context, DownloadService.class);
			stopIntent.putExtra("servicetype", 16);
			Entity ents = new Entity("appgamedown");
			Wheres wheres = new Wheres();
			wheres.setName("downloadUrl");
			wheres.setValues(sqlString(item.getDownloadUrl()));
			ents.setWheres(wheres);
			ents.deletenew();
			myApp.setStopOrStartDownloadMovieItem(item);
			context.startService(stopIntent);
			return flag;
		}
		if (apkUrl.endsWith(".apk")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (apkUrl.startsWith("file:")) {
				intent.setDataAndType(Uri.parse(apkUrl.toString()),
						"application/vnd.android.package-archive");
			} else {
				intent.setDataAndType(Uri.fromFile(new File(apkUrl)),
						"application/vnd.android.package-archive");
			}
			context.startActivity(intent);
			flag=true;
			return flag;
		}else {
			Intent stopIntent = new Intent(context,
					DownloadService.class);
			stopIntent.putExtra("servicetype", 16);
			Entity ents = new Entity("appgamedown");
			Wheres wheres = new Wheres();
			wheres.setName("downloadUrl");
			wheres.setValues(sqlString(item.getDownloadUrl()));
			ents.setWheres(wheres);
			ents.deletenew();
			myApp.setStopOrStartDownloadMovieItem(item);
			context.startService(stopIntent);
			return flag;
		}
	}
	
	// Adds 0.5 before truncating so that positive values round to nearest. For example, 10 dp at
	// density 1.5 gives 15.5, which becomes 15.
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;  
		return (int) (dpValue * scale + 0.5f);  
	}
	
	// Inverse of dip2px with the same rounding: 31 px at density 2.0 gives 16.0, which becomes 16.
	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;  
       return (int) (pxValue / scale + 0.5f);  
	}
	
	// Passing false for attach means the parent only supplies layout parameters, and the caller
	// must add the view itself.
	public static View inflate(Context context, int resouceId, ViewGroup parent) {
		return LayoutInflater.from(context).inflate(resouceId, parent, false);
	}
	
	// Opens the web view on a fixed article page URL, with id appended unencoded as the artid
	// query value and title passed as a separate extra.
	public static void moveToWebviewActivity(Context context,String id, String title) {
		Intent intent = new Intent();
		intent.putExtra("url", "http://m.gameportal.example/wmgl/view?gameid=jianxiaqingyuan&artid="+id);
		intent.putExtra("title", title);
		intent.setClass(context, BaseWebviewActivity.class);
		context.startActivity(intent);
	}
	
	// String values are escaped and quoted, while Integer values go into the where clause as they
	// are. Any other type, including null, runs no query and returns false.
	public static boolean existRecord(String table,String valueDes,Object value) {
		 ArrayList<Entity> entitys = null;
				if(value instanceof String){
					entitys = DataFramework.getInstance().getEntityList(table,
						valueDes + "=" + sqlString(value));
				}else if (value instanceof Integer) {
					entitys = DataFramework.getInstance().getEntityList(table, valueDes + "=" + value);
				}
			if (entitys == null  || entitys.size() == 0)
				return false;
			else
				return true;
		}
	
	// Inserts a collected-post row with no duplicate check; existRecord on tzurl can be used to
	// check first.
	public static void saveTz(TiezCollectBean bean) {
		Entity entity = new Entity("tzsc");
		entity.setValue("tztitle", bean.getTitle());
		entity.setValue("tzurl", bean.getTzUrl());
		entity.setValue("tztime", bean.getCollectedTime());
		entity.setValue("tztieztitle", bean.getTiezTitle());
		entity.save();
	}
	
	// Deletes the tzsc rows whose tzurl matches, using the stored URL read back from the first
	// match as the key.
	public static void removeTz(TiezCollectBean bean) {
			 ArrayList<Entity> entitys = DataFramework.getInstance().getEntityList("tzsc", "tzurl="
						+ sqlString(bean.getTzUrl()));
				if (entitys != null && entitys.size() > 0) {
					Entity entity = new Entity("tzsc");
					Wheres wheres = new Wheres();
					wheres.setName("tzurl");
					wheres.setValues(sqlString(entitys.get(0).getString("tzurl")));
					entity.setWheres(wheres);
					entity.deletenew();
				}
		}
	// Sends the whole bean as a Serializable extra under "Tiez" instead of the url and title
	// extras the other overload uses.
	public static void moveToWebviewActivity(Context context, TiezCollectBean bean) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();  
		bundle.putSerializable("Tiez", bean);
		intent.putExtras(bundle);
		intent.setClass(context, BaseWebviewActivity.class);
		context.startActivity(intent);
	}
	
	// The advertisement title and URL go in their own extra keys, which the advertisement web view
	// reads.
	public static void moveToAdsWebviewActivity(Context context,String title,String url) {
		Intent intent = new Intent();
		intent.putExtra("advertiseTitle", title);
		intent.putExtra("advertiseUrl", url);
		intent.setClass(context, AdvertiseWebviewActivity.class);
		context.startActivity(intent);
	}
	/*
	 * 获取当前时间
	 */
	public static String getCurrentTime(){
		Date today = new Date(); 
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        
        return format.format(today);
	}
	/*
	 * 判断服务是否开启
	 */
	public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager)
                mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList
                = activityManager.getRunningServices(30);
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }
	/*
	 * 下载apk
	 */
	public static void downloadApk(Context context,String url,CompleteReceiver completeReceiver){
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE); 
		String apkUrl = url;
		String apkName = apkUrl.split("/")[apkUrl.split("/").length-1];
		String dir = isFolderExist(Environment.DIRECTORY_DOWNLOADS);
		System.out.println("Dev ===> " + dir);
		completeReceiver.save_path = dir +"/"+apkName;
		File file = new File(dir +"/"+apkName);
		if(file.exists()){
			file.delete();
		}
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl)); 

		request.setMimeType("application/vnd.android.package-archive");  
		request.setVisibleInDownloadsUi(true);  
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,apkName); 
		// sdcard的目录下的download文件夹
		       
		request.allowScanningByMediaScanner();  
		// 设置通知的title  
		request.setTitle("程序下载");  
		// 设置通知的描述  
		request.setDescription("程序正在下载中:"+dir);  
		// The download notification shows progress and stays after completion.
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

		// 添加请求, 下载  
		downloadManager.enqueue(request); 
	}
	
	// sqlEscapeString wraps the value in single quotes and doubles any inner quote, so O'Neil
	// becomes 'O''Neil'. A null value becomes the quoted text 'null'.
	private static String sqlString(Object value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	
	// Creates the public directory of the given type if it is missing and returns its absolute
	// path. The result of mkdirs is not checked.
	private static String isFolderExist(String fileName) {
		String dirPath = "";
		File file  =	Environment.getExternalStoragePublicDirectory(fileName);
		if (!file.exists() || !file.isDirectory()) {
			file.mkdirs();
		}
		dirPath = file.getAbsolutePath();
		return dirPath;
	} 
}
