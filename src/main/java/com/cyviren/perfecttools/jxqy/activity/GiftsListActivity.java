/*
 * Loads the gift packages for one fixed game id and shows them, passing results to the main thread
 * through mHandler. textLoaded parses each response and posts a message code to mHandler. On
 * success the game name goes into the title and the rows fill a list, and each row opens
 * GiftsDetailsActivity with its gift id. A failed or unsuccessful load shows the no-network view,
 * and tapping it sends the request again. A separate "reserve gifts" toggle keeps its state in the
 * "isTongzhi" preference and needs the "isLogined" flag. Responses under code 10 close mDialog and
 * update the local follow record through AppUtils.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.MyApplication;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.adapter.GamesGiftsListAdapter;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.LbXiangQing;
import com.cyviren.perfecttools.jxqy.bean.MyFollowBean;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.interfaces.LbClick;
import com.cyviren.perfecttools.jxqy.parserjson.LbXiangQingJson;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.SharedPreferencesUtil;
import com.cyviren.perfecttools.jxqy.view.DialogloadGzsuccess;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏礼包列表
 */
public class GiftsListActivity extends BaseFragmentActivity implements CommMethod, View.OnClickListener, RequestInte {
	/******************** DATA ********************/
	// 游戏礼包
	private LbXiangQing lbGameInfo;
	/**
	 * Gift rows from the last successful parse; null until then, so setListViewAdapter may only
	 * run after message 1.
	 */
	private List<LbXiangQing> lbqitaList;
	// myapplication
	private MyApplication app;
	// 关注请求结果
	private boolean postFollow;
	/******************** WIDGET ********************/
	// 游戏礼包适配器
	private GamesGiftsListAdapter gAdapter;
	/**
	 * Dialog from the latest showDialog call; the follow cases in mHandler close it if it is still
	 * showing.
	 */
	private AlertDialog mDialog;
	// 游戏的礼包列表
	private ListView lb_libiao_listview;
	// 礼包通知
	private TextView libaotongzhi;
	// 暂无礼包
	private View zanwulibao;
	// 切换至游戏详情页
	private LinearLayout lbtogamedetails;

	/**
	 * Created while the activity is constructed, so messages are handled on the main thread: 1
	 * means the list loaded, 10 a follow succeeded, 11 the list failed, 55 the server rejected a
	 * follow.
	 */
	@SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Hides both the spinner and the no-network view before the title and list are
				// filled.
				loadingNone(false, false);
				setTextView();
				setListViewAdapter();
				break;
			case 10:
				if (mDialog != null) {
					if (mDialog.isShowing()) {
						mDialog.dismiss();
					}
				}
				// postFollow was set by textLoaded before message 10 was posted.
				if (!postFollow) {
					Toast.makeText(getApplicationContext(), "关注失败,请检查网络", Toast.LENGTH_SHORT).show();
				} else {
					setTagsuccess();
				}
				break;
			case 11:
				// Leaves only the no-network view visible, which retries the request when tapped.
				loadingNone(false, true);
				break;

			case 55:
				if (mDialog != null) {
					if (mDialog.isShowing()) {

						mDialog.dismiss();
					}
				}
				if (GiftsListActivity.this != null) {
					Toast.makeText(getApplicationContext(), "关注失败,请检查网络", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gifts_list);
		// 单例
		app = MyApplication.getInstance();
		// 顶层布局
		initTopLayout(true, "游戏礼包", false, true);
		// 初始化
		initView();
		// 监听器
		setListening();
		// 请求网络
		http();
	}

	@Override public void initView() {
		lb_libiao_listview = (ListView) findViewById(R.id.lb_libiao_listview);
		lbtogamedetails = (LinearLayout) findViewById(R.id.lbtogamedetails);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		zanwulibao = findViewById(R.id.zanwulibao);
		libaotongzhi = (TextView) findViewById(R.id.libao_tongzhi);
		// The reserve button starts from the stored preference, which is false if nothing was
		// saved.
		ifTongzhi(SharedPreferencesUtil.getBoolean(mContext, "isTongzhi", false));
	}

	/**
	 * 设置顶层top
	 */
	private void setTextView() {
		// For example, a game name of "X" gives the title "X礼包".
		titleTv.setText(lbGameInfo.getGamesName() + "礼包");
	}

	@Override public void setListening() {
		lbtogamedetails.setOnClickListener(this);
		libaotongzhi.setOnClickListener(this);
		nonet.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				http();
			}
		});
	}

	/**
	 * 请求网络
	 */
	private void http() {
		// Without a connection no request is sent; the toast and the no-network view stand in for
		// the response.
		if (AppUtils.noNetwork(this)) {
			Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
			loadingNone(false, true);
		} else {
			// The response arrives in textLoaded, or in textfail on error, under request code 1.
			loadingNone(true, false);
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("gameid", "jianxiaqingyuan"));
			parames.setNameValuePairs(lists);
			parames.setUrl("http://api.giftapp.example/s100/newlibaodetail");
			request.post(parames, this, 1);
		}
	}

	/**
	 * 打开和关闭loading
	 * 
	 * @param loadings
	 *            标记开或关
	 * @param nonets
	 *            标记为网络错误 即没网
	 */
	public void loadingNone(boolean loadings, boolean nonets) {
		if (loadings) {
			loading.setVisibility(View.VISIBLE);
		} else {
			loading.setVisibility(View.GONE);
		}
		if (nonets) {
			nonet.setVisibility(View.VISIBLE);
		} else {
			nonet.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置礼包列表适配器
	 * 
	 */
	private void setListViewAdapter() {
		// An empty list shows the placeholder instead; a non-empty one gets a new adapter on every
		// successful load.
		if (lbqitaList.size() == 0) {
			zanwulibao.setVisibility(View.VISIBLE);
			lb_libiao_listview.setVisibility(View.GONE);
		} else {
			zanwulibao.setVisibility(View.GONE);
			lb_libiao_listview.setVisibility(View.VISIBLE);
			gAdapter = new GamesGiftsListAdapter(this, lbqitaList);
			lb_libiao_listview.setAdapter(gAdapter);
			gAdapter.setLbClick(new LbClick() {
				// Only the first id passed by the adapter is used, and it becomes the "lbid"
				// extra.
				@Override public void onClickLinear(String... lbids) {
					Intent intent = new Intent();
					intent.setClass(GiftsListActivity.this, GiftsDetailsActivity.class);
					intent.putExtra("lbid", lbids[0]);
					GiftsListActivity.this.startActivity(intent);
				}
			});
		}
	}

	/**
	 * 显示dialog
	 */
	@Override
	@SuppressLint("InflateParams") public AlertDialog showDialog(String text) {
		// 得到布局填充器
		LayoutInflater inflater = LayoutInflater.from(this);
		// 由转换器从dialog layout中，填充得到一个view
		View view = inflater.inflate(R.layout.dialog_loading, null);
		TextView txt = (TextView) view.findViewById(R.id.txt);
		txt.setText(text);
		mDialog = new AlertDialog.Builder(this).create();
		view.setPadding(12, 10, 12, 0);// 左上右下
		// The transparent background and the inflated layout are applied to the window after
		// show(), replacing the default dialog frame; the back key closes it but an outside touch
		// does not.
		mDialog.show();
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// 将这个view显示出来
		mDialog.getWindow().setContentView(view);
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(false);
		return mDialog;
	}

	@Override public void onClick(View v) {
		switch (v.getId()) {
		case R.id.libao_tongzhi:
			clickTongzhi();
			break;
		default:
			break;
		}
	}

	/**
	 * 修改礼包通知图标
	 */
	private void ifTongzhi(boolean tongzhi) {
		// true shows "已预约" on the tips color; false shows "预约礼包" on the notice color.
		if (tongzhi) {
			libaotongzhi.setBackgroundResource(R.color.text_color_tips);
			libaotongzhi.setText("已预约");
		} else {
			libaotongzhi.setBackgroundResource(R.color.bg_tongzhi);
			libaotongzhi.setText("预约礼包");
		}
	}

	/**
	 * 关注成功后操作
	 */
	@SuppressLint("HandlerLeak") private void setTagsuccess() {
		// An empty game id from the shared game-detail bean is checked as "". A game that is
		// already followed gets its record rewritten with flag "0". Otherwise flag "1" is written,
		// updating an existing "myfollow" entry or saving a new one, and the success dialog is
		// shown.
		if (AppUtils.isFollow(TextUtils.isEmpty(app.getGameDetailBean().gameId) ? ""
				: app.getGameDetailBean().gameId)) {
			MyFollowBean followBean = new MyFollowBean();
			followBean.flag = "0";
			followBean.gameId = app.getGameDetailBean().gameId;
			followBean.gameName = app.getGameDetailBean().gameName;
			AppUtils.updateFollow(followBean);
		} else {
			if (AppUtils.isExist("myfollow", app.getGameDetailBean().gameId)) {
				MyFollowBean followBean = new MyFollowBean();
				followBean.flag = "1";
				followBean.gameId = app.getGameDetailBean().gameId;
				followBean.gameName = app.getGameDetailBean().gameName;
				AppUtils.updateFollow(followBean);
			} else {
				MyFollowBean followBean = new MyFollowBean();
				followBean.flag = "1";
				followBean.gameId = app.getGameDetailBean().gameId;
				followBean.gameName = app.getGameDetailBean().gameName;
				AppUtils.saveFollow(followBean);
			}
			if (GiftsListActivity.this != null) {
				new DialogloadGzsuccess(GiftsListActivity.this);
			}
		}
	}

	@Override public void textLoaded(String text, int code) {
		switch (code) {
		case 1:
			// Code 1 is the gift-list request sent by http().
			LbXiangQingJson lJson = new LbXiangQingJson(text);
			if (lJson.isSuccess()) {
				lbGameInfo = lJson.getLbGames();
				lbqitaList = lJson.getLbList();
				mHandler.sendEmptyMessage(1);
			} else {
				mHandler.sendEmptyMessage(11);
			}
			break;
		case 10:
			try {
				// The key is read as "sucess"; a missing key counts as false. True posts 10 and
				// false posts 55, while an unparsable body posts nothing.
				postFollow = new JSONObject(text).optBoolean("sucess", false);
				if (postFollow) {
					mHandler.sendEmptyMessage(10);
				} else {
					mHandler.sendEmptyMessage(55);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * A failed list request shows the no-network view, which a tap retries.
	 */
	@Override public void textfail(int code, Exception e) {
		mHandler.sendEmptyMessage(11);
	}

	@Override protected void onResume() {
		super.onResume();
	}

	@Override protected void onPause() {
		super.onPause();
	}

	/**
	 * Confirming clears both the button state and the stored preference; cancelling only closes
	 * the dialog.
	 */
	private void showTongzhiDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		builder.setMessage("确认取消预约礼包？");

		builder.setTitle("提示");

		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				ifTongzhi(false);
				SharedPreferencesUtil.putBoolean(mContext, "isTongzhi", false);
			}
		});

		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.create().show();

	}

	/**
	 * Both states need the login flag, and without it LoginActivity opens with request code 1.
	 * When logged in, an unreserved state records the analytics event and stores true. A reserved
	 * state asks for confirmation before clearing.
	 */
	private void clickTongzhi() {
		if (!SharedPreferencesUtil.getBoolean(mContext, "isTongzhi", false)) {
			if (!SharedPreferencesUtil.getBoolean(mContext, "isLogined", false)) {
				Toast.makeText(mContext, "您还没有登陆！", Toast.LENGTH_SHORT).show();
				startActivityForResult(new Intent(GiftsListActivity.this, LoginActivity.class), 1);
			} else {
				MobclickAgent.onEvent(this, "sy_yylb");
				Toast.makeText(mContext, "预约成功！当有礼包上线时，将会在通知栏推送通知您。", Toast.LENGTH_SHORT).show();
				ifTongzhi(true);
				SharedPreferencesUtil.putBoolean(mContext, "isTongzhi", true);
			}
		} else {
			if (!SharedPreferencesUtil.getBoolean(mContext, "isLogined", false)) {
				Toast.makeText(mContext, "您还没有登陆！", Toast.LENGTH_SHORT).show();
				startActivityForResult(new Intent(GiftsListActivity.this, LoginActivity.class), 1);
			} else {
				showTongzhiDialog();
			}
		}
	}

}
