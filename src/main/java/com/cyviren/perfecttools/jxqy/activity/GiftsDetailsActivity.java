package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.bean.GiftsGetBean;
import com.cyviren.perfecttools.jxqy.bean.LbXiangQing;
import com.cyviren.perfecttools.jxqy.bean.LbzxBean;
import com.cyviren.perfecttools.jxqy.bean.TaoHao;
import com.cyviren.perfecttools.jxqy.consts.HttpUrl;
import com.cyviren.perfecttools.jxqy.interfaces.CommMethod;
import com.cyviren.perfecttools.jxqy.parserjson.GameLiBaoXiangQingyJson;
import com.cyviren.perfecttools.jxqy.parserjson.LbXiangQingJson;
import com.cyviren.perfecttools.jxqy.parserjson.TaoHaoJson;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 礼包详情：领取礼包号、淘号、复制，领到的礼包号保存在本地 lbgl 表
 */
public class GiftsDetailsActivity extends BaseFragmentActivity implements CommMethod, View.OnClickListener, RequestInte {
	/******************** DATA ********************/
	private String lbid;
	// 礼包信息
	private LbXiangQing lbInfo;
	// 礼包所属游戏
	private LbXiangQing lbGames;
	private GiftsGetBean giftsGetBean;
	private TaoHao taoHao;
	/******************** WIDGET ********************/
	private ImageView libaoimg;
	private TextView libaoname;
	private ProgressBar progress;
	private TextView baifenbi;
	private TextView libaoshuliang;
	private TextView lblingqu;
	private TextView lbtaohao;
	private View linear_sflingquguo;
	private TextView sflingquguo;
	private TextView fuzhilbhaoma;
	private TextView lbneirong;
	private View zanwuneirong;
	private TextView lb_make;
	private AlertDialog loadingDialog;

	/**
	 * Message codes: 1 detail loaded, 11 detail failed, 2 claim accepted, 22 claim rejected, 3 tao
	 * accepted, 33 tao rejected, 4 claim or tao request failed. Each result handler closes the
	 * loading dialog first.
	 */
	@SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				noloading();
				setLbInfo();
				break;
			case 11:
				nonet();
				break;
			case 2:
				dismissLoadingDialog();
				// saveGift runs before setLingquguo, so setLingquguo reads the local record as it
				// stands after this claim.
				saveGift();
				// The total comes from the detail and the remainder from the claim answer. Text
				// that is not a number counts as 0.
				setRemain(toInt(lbInfo.getLbSum()), toInt(giftsGetBean.getLibaocount()));
				setLingquguo();
				showGetSuccessDialog();
				break;
			case 22:
				dismissLoadingDialog();
				showFalseDialog("领取失败，礼包可能已经领完了");
				break;
			case 3:
				dismissLoadingDialog();
				showTaoHaoDialog();
				break;
			case 33:
				dismissLoadingDialog();
				showFalseDialog("淘号失败，请稍后再试");
				break;
			case 4:
				dismissLoadingDialog();
				AppUtils.nonetToast(mContext);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gifts_details);
		lbid = getIntent().getStringExtra("lbid");
		initTopLayout(true, "礼包详情", false, true);
		initView();
		setListening();
		http();
	}

	@Override
	public void initView() {
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		libaoimg = (ImageView) findViewById(R.id.libaoimg);
		libaoname = (TextView) findViewById(R.id.libaoname);
		progress = (ProgressBar) findViewById(R.id.progress);
		baifenbi = (TextView) findViewById(R.id.baifenbi);
		libaoshuliang = (TextView) findViewById(R.id.libaoshuliang);
		lblingqu = (TextView) findViewById(R.id.lblingqu);
		lbtaohao = (TextView) findViewById(R.id.lbtaohao);
		linear_sflingquguo = findViewById(R.id.linear_sflingquguo);
		sflingquguo = (TextView) findViewById(R.id.sflingquguo);
		fuzhilbhaoma = (TextView) findViewById(R.id.fuzhilbhaoma);
		lbneirong = (TextView) findViewById(R.id.lbneirong);
		zanwuneirong = findViewById(R.id.zanwuneirong);
		lb_make = (TextView) findViewById(R.id.lb_make);
	}

	@Override
	public void setListening() {
		lblingqu.setOnClickListener(this);
		lbtaohao.setOnClickListener(this);
		fuzhilbhaoma.setOnClickListener(this);
		nonet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				http();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Taps do nothing until the detail has loaded. The claim branch reads lbInfo.
		if (lbInfo == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.lblingqu:
			// A remainder of 0, or one that cannot be parsed, offers tao instead of sending a
			// claim.
			if (toInt(lbInfo.getLbRemain()) <= 0) {
				showTishiDialog();
			} else {
				httpGet();
			}
			break;
		case R.id.lbtaohao:
			httpTao();
			break;
		case R.id.fuzhilbhaoma:
			// This copies the code stored locally for this lbid, not one from the server.
			copy(AppUtils.getExistLbId(lbid));
			break;
		default:
			break;
		}
	}

	/**
	 * 请求礼包详情
	 */
	private void http() {
		if (AppUtils.noNetwork(this)) {
			AppUtils.nonetToast(this);
			nonet();
		} else {
			loading();
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("gameid", "jianxiaqingyuan"));
			lists.add(new BasicNameValuePair("lbid", lbid));
			parames.setNameValuePairs(lists);
			parames.setUrl(HttpUrl.GAME_DETAIL_GIFT_DETAIL);
			// Code 1 marks the detail request. Its answer sets lbInfo and lbGames.
			request.post(parames, this, 1);
		}
	}

	/**
	 * 领取礼包号
	 */
	private void httpGet() {
		postGift(HttpUrl.GAME_DETAIL_GIFT_DETAIL_GIFT_NO, "正在领取…", 2);
	}

	/**
	 * 淘号
	 */
	private void httpTao() {
		postGift(HttpUrl.GAME_DETAIL_GIFT_DETAIL_AMOY, "正在淘号…", 3);
	}

	/**
	 * code is 2 for a claim and 3 for tao. It picks both the analytics event and the callback
	 * branch. Without a network it returns before any dialog is shown.
	 */
	private void postGift(String url, String text, int code) {
		if (AppUtils.noNetwork(this)) {
			AppUtils.nonetToast(this);
			return;
		}
		MobclickAgent.onEvent(this, code == 2 ? "lb_lingqu" : "lb_taohao");
		// The dialog is kept in a field so the handler can close it when the result arrives.
		loadingDialog = showDialog(text);
		HttpRequestMy request = HttpRequestMy.getSingleInstance();
		HttpRequestParames parames = new HttpRequestParames();
		List<NameValuePair> lists = new ArrayList<NameValuePair>();
		lists.add(new BasicNameValuePair("gameid", "jianxiaqingyuan"));
		lists.add(new BasicNameValuePair("lbid", lbid));
		lists.add(new BasicNameValuePair("uid", "" + application.getUid()));
		parames.setNameValuePairs(lists);
		parames.setUrl(url);
		request.post(parames, this, code);
	}

	@Override
	public void textLoaded(String text, int code) {
		switch (code) {
		case 1:
			LbXiangQingJson lJson = new LbXiangQingJson(text, code);
			// An answer without lbInfo counts as failed, so handler code 1 can use lbInfo without
			// a null check.
			if (lJson.isSuccess() && lJson.getLbInfo() != null) {
				lbInfo = lJson.getLbInfo();
				lbGames = lJson.getLbGames();
				mHandler.sendEmptyMessage(1);
			} else {
				mHandler.sendEmptyMessage(11);
			}
			break;
		case 2:
			GameLiBaoXiangQingyJson gJson = new GameLiBaoXiangQingyJson(text);
			if (gJson.isSuccess()) {
				giftsGetBean = gJson.getgLiBaoGet();
				mHandler.sendEmptyMessage(2);
			} else {
				mHandler.sendEmptyMessage(22);
			}
			break;
		case 3:
			TaoHaoJson tJson = new TaoHaoJson(text);
			if (tJson.isSuccess()) {
				taoHao = tJson.getTaoHao();
				mHandler.sendEmptyMessage(3);
			} else {
				mHandler.sendEmptyMessage(33);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void textfail(int code, Exception e) {
		// Only a failed detail request switches to the no-network view. A failed claim or tao only
		// shows a toast.
		mHandler.sendEmptyMessage(code == 1 ? 11 : 4);
	}

	/**
	 * 显示礼包详情
	 */
	private void setLbInfo() {
		AppUtils.getImageLoader(mContext).displayImage(lbInfo.getLbGamePic(), libaoimg);
		libaoname.setText(lbInfo.getLbName());
		titleTv.setText(lbInfo.getLbName());
		setRemain(toInt(lbInfo.getLbSum()), toInt(lbInfo.getLbRemain()));
		if (TextUtils.isEmpty(lbInfo.getLbcontent())) {
			lbneirong.setVisibility(View.GONE);
			zanwuneirong.setVisibility(View.VISIBLE);
		} else {
			lbneirong.setVisibility(View.VISIBLE);
			zanwuneirong.setVisibility(View.GONE);
			lbneirong.setText(lbInfo.getLbcontent());
		}
		StringBuilder make = new StringBuilder();
		appendLine(make, "使用方法：", lbInfo.getLbinstructions());
		appendLine(make, "开始时间：", lbInfo.getLbtime());
		appendLine(make, "适用范围：", lbInfo.getLbscope());
		appendLine(make, "注意事项：", lbInfo.getLbattention());
		lb_make.setText(make.toString());
		setLingquguo();
	}

	/**
	 * Null or empty values are skipped, and newlines go only between lines. For example, with only
	 * time and scope set the text is "开始时间：x\n适用范围：y".
	 */
	private void appendLine(StringBuilder sb, String label, String value) {
		if (!TextUtils.isEmpty(value)) {
			if (sb.length() > 0) {
				sb.append("\n");
			}
			sb.append(label).append(value);
		}
	}

	/**
	 * 设置礼包总数、剩余量和进度条
	 */
	private void setRemain(int sum, int remain) {
		// The new remainder is written back into lbInfo, so the next claim tap checks the latest
		// count.
		lbInfo.setLbRemain("" + remain);
		progress.setMax(sum);
		// ProgressBar clamps progress into 0..max, so a remainder above the total shows a full
		// bar.
		progress.setProgress(remain);
		// The percentage is shown only when 0 < sum and remain ≤ sum. This also avoids dividing by
		// zero. Sum 0, or 120 left of 100, shows "0%".
		if (sum > 0 && sum >= remain) {
			baifenbi.setText(AppUtils.percent(remain, sum, 0));
		} else {
			baifenbi.setText("0%");
		}
		libaoshuliang.setText("剩余：" + remain + "/" + sum);
	}

	/**
	 * 领取过的礼包显示礼包号，不再显示领取按钮
	 */
	private void setLingquguo() {
		// Whether the gift was claimed is decided only by the local record for lbid.
		if (AppUtils.existLb(lbid)) {
			linear_sflingquguo.setVisibility(View.VISIBLE);
			sflingquguo.setText("您已领取过，礼包号：" + AppUtils.getExistLbId(lbid));
			lblingqu.setVisibility(View.GONE);
		} else {
			linear_sflingquguo.setVisibility(View.GONE);
			lblingqu.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 领到的礼包号存入本地礼包记录
	 */
	private void saveGift() {
		LbzxBean bean = new LbzxBean();
		bean.setLbid(lbid);
		bean.setLbname(lbInfo.getLbName());
		bean.setLbdata(AppUtils.getCurrentTime());
		bean.setLbstring(giftsGetBean.getLibaonum());
		bean.setLbgamePic(lbInfo.getLbGamePic());
		// lbGames may be absent from the detail answer. The game name and view are then left
		// unset.
		if (lbGames != null) {
			bean.setLbgameName(lbGames.getGamesName());
			bean.setLbgameview(lbGames.getGameView());
		}
		AppUtils.savelb(bean);
	}

	private void copy(String code) {
		ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("lbhao", code));
		Toast.makeText(mContext, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
	}

	private void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * 以透明背景显示一个自定义布局的dialog
	 */
	@SuppressLint("InflateParams")
	private AlertDialog showLayoutDialog(View view) {
		// show() comes before setContentView. The dialog installs its own layout when first shown,
		// which would replace a view set earlier.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		view.setPadding(12, 10, 12, 0);
		dialog.show();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setContentView(view);
		dialog.setCancelable(true);
		// Back closes the dialog, but a touch outside it does not.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * 领取成功：显示礼包号，可复制
	 */
	@SuppressLint("InflateParams")
	private void showGetSuccessDialog() {
		// No dialog is shown once the activity is finishing, since its window may already be gone.
		if (isFinishing()) {
			return;
		}
		final String code = giftsGetBean.getLibaonum();
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_get_gifts_success_, null);
		TextView title = (TextView) view.findViewById(R.id.bltitle);
		TextView text1 = (TextView) view.findViewById(R.id.layout_dialog_loading_success_text1);
		title.setText(TextUtils.isEmpty(giftsGetBean.getMsg()) ? "领取成功" : giftsGetBean.getMsg());
		text1.setText(giftsGetBean.getLibaoName() + "：" + code);
		final AlertDialog dialog = showLayoutDialog(view);
		view.findViewById(R.id.layout_dialog_loading_success_textfuzhi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				copy(code);
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.layout_dialog_loading_success_textqding).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 淘号成功：显示淘到的号和被淘过的次数，可复制
	 */
	@SuppressLint("InflateParams")
	private void showTaoHaoDialog() {
		if (isFinishing()) {
			return;
		}
		final String code = taoHao.getLbsString();
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_gifts_get, null);
		((TextView) view.findViewById(R.id.gongxinichenggongtaodaol)).setText("恭喜你成功淘到了" + taoHao.getLbName());
		((TextView) view.findViewById(R.id.nidekamishiduoshao)).setText(code);
		((TextView) view.findViewById(R.id.zheglibaobeiduoshaorlingguol)).setText("这个号已被淘过" + taoHao.getLbsynums() + "次");
		final AlertDialog dialog = showLayoutDialog(view);
		view.findViewById(R.id.fuzhikami).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				copy(code);
				dialog.dismiss();
			}
		});
		view.findViewById(R.id.quxiaobuyaol).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 礼包已领完时提示去淘号
	 */
	@SuppressLint("InflateParams")
	private void showTishiDialog() {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_lb_tishi, null);
		((TextView) view.findViewById(R.id.tishineirong)).setText("礼包已经领完了，去淘号试试吧？");
		final AlertDialog dialog = showLayoutDialog(view);
		view.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// The hint dialog is closed first, because httpTao opens its own loading dialog.
				httpTao();
			}
		});
		view.findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 领取或淘号失败
	 */
	@SuppressLint("InflateParams")
	private void showFalseDialog(String text) {
		if (isFinishing()) {
			return;
		}
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_libao_false, null);
		((TextView) view.findViewById(R.id.lb_taohao_false)).setText(text);
		final AlertDialog dialog = showLayoutDialog(view);
		view.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Null, empty, non-numeric and out-of-range text (for example "99999999999") all become 0.
	 */
	private int toInt(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

}
