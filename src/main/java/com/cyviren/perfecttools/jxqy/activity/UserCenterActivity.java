/*
 * Shows the signed-in user's profile screen (avatar, nickname, password state and bound email) and
 * lets the user change each one or log out. On creation it posts the uid to a status endpoint.
 * That reply reaches textLoaded under request code 100, sets the password and email flags, and
 * then a handler message builds the three-row list. Network replies and background workers report
 * back by posting codes to the shared handler, which updates views, preferences and the activity
 * result on the main thread. Avatar changes go through an image picker, a crop step, a local JPEG
 * file and a multipart upload on a worker thread.
 */
package com.cyviren.perfecttools.jxqy.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jxqy.utils.AppUtils;
import com.cyviren.perfecttools.jxqy.utils.Base64Utils;
import com.cyviren.perfecttools.jxqy.utils.DlgLoading;
import com.cyviren.perfecttools.jxqy.utils.EncryptHelp;
import com.cyviren.perfecttools.jxqy.utils.FileUtils;
import com.cyviren.perfecttools.jxqy.utils.GsonUtils;
import com.cyviren.perfecttools.jxqy.utils.PicassoUtils;
import com.cyviren.perfecttools.jxqy.utils.PictureHelper;
import com.cyviren.perfecttools.jxqy.utils.SharedPreferencesUtil;
import com.cyviren.perfecttools.jxqy.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Acts as its own click, list-item and request callback, so every HTTP request passes this plus a
 * request code, and textLoaded switches on that code.
 */
public class UserCenterActivity extends BaseFragmentActivity implements
		OnClickListener, OnItemClickListener, RequestInte {

	private ImageView imgAvatar;
	private View btnChangeAvatar;
	private View logout;
	private ListView lv;
	private MyAdapter adapter;
	/**
	 * Row labels for nickname, change password and email binding. The adapter's row count comes
	 * from this array, so list must hold the same three entries in the same order.
	 */
	private String[] itemNames = { "昵称", "修改密码", "邮箱绑定" };
	/**
	 * Hint resources indexed by the position code that createChangeDialog receives, so code 0 gets
	 * the nickname hint and code 1 the password hint.
	 */
	private int[] hintStrs = { R.string.register_username_tip,
			R.string.user_center_set_password, R.string.register_email_tip };
	/**
	 * Holds only the most recently shown dialog; cancel buttons and a successful edit dismiss
	 * whichever dialog this points to.
	 */
	private AlertDialog dialog;
	private Bitmap bitmap;
	/**
	 * Each request method clears all three of these fields and then sets only the one its edit
	 * changes, so handler case 3 can tell which row to refresh.
	 */
	private String newPassword;
	private String username;
	private String email;
	/**
	 * Status text for the three rows; stays null until the status reply reaches initData.
	 */
	private ArrayList<String> list;
	/**
	 * Filled from the status reply in textLoaded before initData runs, then read by initData and
	 * the click handlers.
	 */
	private boolean isEmailSetted = false;
	private boolean isPasswordSetted = false;

	/**
	 * Request codes for startActivityForResult; the crop step uses the literal 3, which
	 * onActivityResult matches on its own.
	 */
	private final int SELECT_PIC_KITKAT = 4;
	private final int SELECT_PIC = 6;
	/**
	 * Single target for the picked image: each save overwrites it, the upload reads it, and the
	 * result intent reports its path.
	 */
	private File file = new File(FileUtils.CreateDirByPath("PerfectTools"),
			"avatar.jpg");

	/**
	 * Created during construction on the main thread, so it is bound to the main looper and every
	 * case below runs there, whichever thread posted it. Its what values are this class's own
	 * codes, separate from the HTTP request codes.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			Intent resultIntent = new Intent();
			switch (msg.what) {
			// Reply to the user search: caching the avatar URL makes initView skip the search on
			// later launches.
			case 0:
				MainActivity.SearchUserBean.Data data = (MainActivity.SearchUserBean.Data) msg.obj;
				String headSculpture = data.headSculpture;
				SharedPreferencesUtil.putString(mContext, "avatarUrl",
						headSculpture);
				PicassoUtils.withAvatar(mContext, imgAvatar, headSculpture);
				break;
			// Upload reply body: "1" success, "0" failure (also posted when saving the bitmap
			// fails), "-1" bad image format. Any other body only closes the loading dialog.
			case 1:
				String result = (String) msg.obj;
				DlgLoading.close();
				if ("1".equals(result)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "上传成功");
					// Result code 400 carries the saved file path back to the caller.
					setResult(400,
							resultIntent.putExtra("avatarPath", file
									.getAbsolutePath()));
				}
				if ("0".equals(result)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "上传失败");
				}
				if ("-1".equals(result)) {
					ToastUtils
							.showSafeTost(UserCenterActivity.this, "图片格式不正确");
				}
				break;
			case 2:
				DlgLoading.close();
				ToastUtils.showSafeTost(UserCenterActivity.this, "网络异常");
				break;

			// An edit succeeded, and only the field set by the last request method is non-null, so
			// only its row is rewritten. Example: after a nickname change, username holds the new
			// name while email and newPassword are null.
			case 3:
				dialog.dismiss();
				if (!TextUtils.isEmpty(newPassword)) {
					// Stores the new password Base64-encoded and marks the row as set, which
					// switches later taps on row 1 to the old/new password dialog.
					SharedPreferencesUtil.putString(mContext, "last_password",
							Base64Utils.encodeStr(newPassword));
					list.set(1, "已设置");
					isPasswordSetted = true;
					adapter.notifyDataSetChanged();
				}
				if (!TextUtils.isEmpty(email)) {
					list.set(2, email);
					adapter.notifyDataSetChanged();
				}
				if (!TextUtils.isEmpty(username)) {
					list.set(0, username);
					adapter.notifyDataSetChanged();
					SharedPreferencesUtil.putString(mContext,
							"last_username", username);
					// Result 400 with the new nickname; a later setResult call, such as one from a
					// successful avatar upload, replaces this intent.
					setResult(400,
							resultIntent.putExtra("username", username));
				}
				break;

			// Sent by the worker once the bitmap is saved. It shows the loading dialog, which case
			// 1 or case 2 closes when the upload ends.
			case 6:
				DlgLoading.show(UserCenterActivity.this);
				PicassoUtils.withAvatar(mContext, imgAvatar, file);
				break;

			// Status reply: list and adapter exist only from here on, so list item clicks and case
			// 3 depend on this having run.
			case 100:

				noloading();

				logout.setVisibility(View.VISIBLE);
				initData((UserCenterStatus.UserCenterData) msg.obj);
				break;
			// Posted by textfail and by any malformed or unsuccessful reply.
			case 999:
				Toast.makeText(mContext, "网络错误", Toast.LENGTH_SHORT).show();
				nonet();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_center);

		// initView runs first so that every view, including loading and nonet, is bound before the
		// status request calls loading() or nonet().
		initView();
		requestChangeStatus();
		initEvent();
	}

	/**
	 * Asks the server for the user's status, and the reply arrives in textLoaded under code 100.
	 * Without a network it shows the no-network view and sends nothing.
	 */
	private void requestChangeStatus() {
		if (AppUtils.noNetwork(mContext)) {
			nonet();
			Toast.makeText(mContext.getApplicationContext(), R.string.no_net,
					Toast.LENGTH_SHORT).show();
		} else {
			loading();
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("uid", String.valueOf(application
					.getUid())));
			parames.setNameValuePairs(lists);
			parames.setUrl("http://api.tools.example/api/showPersonalCenter");
			request.post(parames, this, 100);
		}
	}

	/**
	 * Binds the views and shows the cached avatar. With no cached URL it searches the user by uid
	 * under request code 3, and handler case 0 caches that reply.
	 */
	private void initView() {
		imgAvatar = (ImageView) findViewById(R.id.user_center_img_avatar);
		btnChangeAvatar = findViewById(R.id.user_center_btn_change_avatar);
		logout = findViewById(R.id.logout);

		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);

		lv = (ListView) findViewById(R.id.lv_user_center);

		String avatarUrl = SharedPreferencesUtil.getString(this,
				"avatarUrl", "");
		if (TextUtils.isEmpty(avatarUrl)) {
			searchUserByUid(String.valueOf(application.getUid()), 3);
		} else {
			PicassoUtils.withAvatar(mContext, imgAvatar, avatarUrl);
		}

		findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	/**
	 * Same no-network guard as requestChangeStatus; resultCode is passed through as the request
	 * code so that textLoaded can route the reply.
	 */
	private void searchUserByUid(String uid, int resultCode) {
		if (AppUtils.noNetwork(mContext)) {
			nonet();
			Toast.makeText(mContext.getApplicationContext(), R.string.no_net,
					Toast.LENGTH_SHORT).show();
		} else {
			loading();
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("uid", uid));
			parames.setNameValuePairs(lists);
			parames.setUrl("http://api.tools.example/api/searchuser");
			request.post(parames, this, resultCode);
		}
	}

	/**
	 * Always adds exactly three entries in row order, matching itemNames: the cached nickname, the
	 * password state, then the server email only when the email flag is set.
	 */
	private void initData(UserCenterStatus.UserCenterData data) {
		list = new ArrayList<String>();
		list.add(SharedPreferencesUtil
				.getString(UserCenterActivity.this, "last_username", ""));
		if (isPasswordSetted) {
			list.add("已设置");
		} else {
			list.add("未设置");
		}
		if (isEmailSetted) {
			list.add(data.email);
		} else {
			list.add("未绑定");
		}
		adapter = new MyAdapter();
		lv.setAdapter(adapter);
	}

	private void initEvent() {
		btnChangeAvatar.setOnClickListener(this);
		logout.setOnClickListener(this);
		lv.setOnItemClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_center_btn_change_avatar:
			ChooseImage();
			break;

		// Logout clears the login flag and returns result 300 to the caller before closing.
		case R.id.logout:
			SharedPreferencesUtil.putBoolean(this, "isLogined",
					false);
			setResult(300);
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * On KitKat and later the document picker returns only a URI, so cropping happens in a second
	 * step. Older versions ask the content picker itself to crop to 200x200 and return the bitmap
	 * in the data extra.
	 */
	@SuppressLint("InlinedApi")
	public void ChooseImage() {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");
			startActivityForResult(intent, SELECT_PIC_KITKAT);
		} else {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
			intent.putExtra("scale", true);
			intent.putExtra("return-data", true);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("noFaceDetection", true); // no face detection
			startActivityForResult(intent, SELECT_PIC);
		}
	}

	/**
	 * Only RESULT_OK is handled, so a cancelled picker or crop leaves the avatar unchanged. KitKat
	 * path: code 4, then startPhotoZoom, then code 3, then setPicToView. Older path: code 6, then
	 * save and upload directly.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (RESULT_OK == resultCode) {
			switch (requestCode) {

			case 3:
				if (data != null) {
					setPicToView(data);
				}
				break;
			case SELECT_PIC_KITKAT:
				// Resolves the picked URI to a file path through PictureHelper and hands it to the
				// crop step as a file URI.
				Uri selectedImage = data.getData();
				String imagePath = PictureHelper.getPath(this, selectedImage);
				final Uri newUri = Uri.parse("file:///" + imagePath);
				startPhotoZoom(newUri);
				break;

			case SELECT_PIC:
				if (data != null) {
					// Saving and uploading both block, so they run on a new thread and reach the
					// UI only through handler messages. uploadFile runs on this same thread right
					// after message 6 is posted.
					new Thread(new Runnable() {

						public void run() {
							bitmap = data.getParcelableExtra("data");
							try {
								FileUtils.saveBitmap(bitmap, file);
							} catch (IOException e) {
								e.printStackTrace();
								handler.obtainMessage(1, "0").sendToTarget();
								return;
							}
							handler.sendEmptyMessage(6);
							uploadFile();
						}
					}).start();
				}
				break;

			}
		}
	}

	/**
	 * Runs on the worker thread. It posts uid, a fixed key field and the saved file as one
	 * multipart request. A 200 reply's body goes out as message 1; any other status or an
	 * exception goes out as message 2, so every path closes the loading dialog.
	 */
	public void uploadFile() {

		try {
			HttpPost post = new HttpPost(
					"http://bbs.tools.example/uc_server/avatar.php");

			MultipartEntity entity = new MultipartEntity();
			entity.addPart("uid", new StringBody(String.valueOf(application
					.getUid())));
			entity.addPart("key", new StringBody("1"));
			entity.addPart("headSculpture", new FileBody(file));
			post.setEntity(entity);
			HttpClient client = new DefaultHttpClient();
			HttpResponse response = client.execute(post);
			if (response.getStatusLine().getStatusCode() == 200) {
				String result = EntityUtils.toString(response.getEntity());
				Message msg = handler.obtainMessage();
				msg.what = 1;
				msg.obj = result;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(2);
			}
			client.getConnectionManager().shutdown();
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(2);
		}

	}

	/**
	 * Handles the crop result with the same save-and-upload sequence as the pre-KitKat path,
	 * reading the bitmap from the result extras; nothing happens when there are no extras.
	 */
	private void setPicToView(Intent picdata) {

		final Bundle extras = picdata.getExtras();
		if (extras != null) {
			new Thread(new Runnable() {

				public void run() {
					bitmap = extras.getParcelable("data");
					try {
						FileUtils.saveBitmap(bitmap, file);
					} catch (IOException e) {
						e.printStackTrace();
						handler.obtainMessage(1, "0").sendToTarget();
						return;
					}
					handler.sendEmptyMessage(6);
					uploadFile();
				}
			}).start();
		}
	}

	/**
	 * Starts the system crop action for a square 200x200 image, returned as a bitmap extra under
	 * request code 3.
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 200);
		intent.putExtra("outputY", 200);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, 3);
	}

	/**
	 * Row positions match itemNames. Row 1 opens the set-password dialog until a password exists,
	 * then the old/new password dialog.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			createChangeDialog("修改昵称", position);
			break;

		case 1:
			if (isPasswordSetted) {
				createChangePasswordDialog();
			} else {
				createChangeDialog("设置密码", position);
			}

			break;

		case 2:
			createChangeEmailDialog(position);
			break;

		}
	}

	/**
	 * Checks run in order: both fields filled, a password of at least 6 characters, an address
	 * matching the pattern, then a password already set. Only after all of these is the request
	 * sent.
	 */
	private void createChangeEmailDialog(final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		View dialogView = View.inflate(this,
				R.layout.dialog_usercenter_change_email, null);

		final EditText etPass = (EditText) dialogView
				.findViewById(R.id.enter_pass);

		final EditText etNewEmail = (EditText) dialogView
				.findViewById(R.id.enter_new_email);

		dialogView.findViewById(R.id.btn_ok).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						String password = etPass.getText().toString().trim();
						String email = etNewEmail.getText().toString().trim();

						if (TextUtils.isEmpty(password)
								|| TextUtils.isEmpty(email)) {
							Toast.makeText(UserCenterActivity.this, "请输入邮箱及密码",
									Toast.LENGTH_SHORT).show();

						} else if (password.length() < 6) {
							Toast.makeText(UserCenterActivity.this, "密码过短",
									Toast.LENGTH_SHORT).show();
						} else {
							String check = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
							Pattern regex = Pattern.compile(check);
							Matcher matcher = regex.matcher(email);
							if (!matcher.matches()) {
								Toast.makeText(UserCenterActivity.this,
										"邮箱格式不正确", Toast.LENGTH_SHORT).show();
							} else {
								// Binding an email sends the account password along, so it is
								// refused until the password status is set.
								if (!isPasswordSetted) {
									Toast.makeText(UserCenterActivity.this,
											"请先绑定密码", Toast.LENGTH_SHORT).show();
								} else {
									httpChangeEmail(password, email);
								}

							}
						}

					}
				});
		dialogView.findViewById(R.id.btn_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		setDialogParams(builder, dialogView);
	}

	/**
	 * show() must run before the window calls, because the dialog window's content is then
	 * replaced with dialogView. Clearing FLAG_ALT_FOCUSABLE_IM lets the EditTexts in the custom
	 * view open the soft keyboard.
	 */
	private void setDialogParams(AlertDialog.Builder builder, View dialogView) {
		dialog = builder.show();

		Window dialogWindow = dialog.getWindow();
		dialogWindow.setContentView(dialogView);
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		// Example: a display 1080 pixels wide gives a dialog 810 pixels wide.
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		params.width = (int) (display.getWidth() * 0.75); // 设置dialog宽度为屏幕的0.75
		dialogWindow.setAttributes(params);
	}

	/**
	 * code is the row position, 0 for nickname and 1 for setting the first password. It picks the
	 * hint, the validation and the request.
	 */
	private void createChangeDialog(String title, final int code) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		View dialogView = View.inflate(this,
				R.layout.dialog_usercenter_change, null);

		TextView dialogTitle = (TextView) dialogView
				.findViewById(R.id.change_tv_title);
		dialogTitle.setText(title);
		dialogTitle.setGravity(Gravity.CENTER_HORIZONTAL);

		final EditText changeContant = (EditText) dialogView
				.findViewById(R.id.change_et_contant);

		changeContant.setHint(hintStrs[code]);
		dialogView.findViewById(R.id.btn_ok).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						String content = changeContant.getText().toString()
								.trim();
						if (TextUtils.isEmpty(content)) {
							if (code == 0) {
								Toast.makeText(UserCenterActivity.this,
										"请输入昵称", Toast.LENGTH_SHORT)
										.show();
							}
							if (code == 1) {
								Toast.makeText(UserCenterActivity.this,
										"请输入密码", Toast.LENGTH_SHORT)
										.show();
							}

						} else {
							if (code == 0) {
								// The nickname is accepted only if RegisterActivity.getBytes
								// returns between 3 and 15 entries inclusive; a result of 2 or 16
								// is refused.
								if (RegisterActivity.getBytes(content).length < 3
										|| RegisterActivity.getBytes(content).length > 15) {
									Toast.makeText(UserCenterActivity.this,
											"用户名过长或过短", Toast.LENGTH_SHORT)
											.show();
								} else {
									http(code, content);
								}
							} else if (code == 1) {
								// A password needs at least 6 characters after trimming.
								if (content.length() < 6) {
									Toast.makeText(UserCenterActivity.this,
											"密码过短", Toast.LENGTH_SHORT).show();
								} else {
									http(code, content);
								}
							} else {
								http(code, content);
							}
						}

					}
				});
		dialogView.findViewById(R.id.btn_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		setDialogParams(builder, dialogView);
	}

	/**
	 * Clears all three pending-edit fields, then records only the one this request changes so that
	 * handler case 3 updates the right row. code doubles as the request code, which routes the
	 * reply to the matching textLoaded branch.
	 */
	protected void http(int code, String content) {
		username = email = newPassword = null;
		HttpRequestMy request = HttpRequestMy.getSingleInstance();
		HttpRequestParames parames = new HttpRequestParames();
		List<NameValuePair> lists = new ArrayList<NameValuePair>();
		lists.add(new BasicNameValuePair("uid", String.valueOf(application
				.getUid())));

		switch (code) {
		case 0:
			parames.setUrl("http://api.tools.example/api/modifyuname");
			lists.add(new BasicNameValuePair("username", content));
			username = content;
			break;
		case 1:
			parames.setUrl("http://api.tools.example/api/modifypwd");
			// Setting a first password sends a fixed oldpw value rather than one the user entered.
			lists.add(new BasicNameValuePair("oldpw", "0000"));
			lists.add(new BasicNameValuePair("newpw", content));
			newPassword = content;
			break;
		}

		// Every pair, uid included, passes through EncryptHelp.encrypt before posting.
		List<NameValuePair> encryptList = EncryptHelp.encrypt(lists);

		parames.setNameValuePairs(encryptList);
		request.post(parames, this, code);
	}

	/**
	 * Replies arrive under request code 2, the email branch of textLoaded.
	 */
	private void httpChangeEmail(String password, String email) {
		username = this.email = newPassword = null;
		HttpRequestMy request = HttpRequestMy.getSingleInstance();
		HttpRequestParames parames = new HttpRequestParames();
		List<NameValuePair> lists = new ArrayList<NameValuePair>();
		lists.add(new BasicNameValuePair("uid", String.valueOf(application
				.getUid())));
		parames.setUrl("http://api.tools.example/api/modifymail");
		lists.add(new BasicNameValuePair("password", password));
		lists.add(new BasicNameValuePair("email", email));

		this.email = email;
		List<NameValuePair> encryptList = EncryptHelp.encrypt(lists);

		parames.setNameValuePairs(encryptList);
		request.post(parames, this, 2);
	}

	/**
	 * Shares request code 1 with first-time password setting, so both use the same reply branch
	 * and the same success handling.
	 */
	protected void httpChangePassword(String oldPassword, String newPassword) {
		username = email = this.newPassword = null;
		HttpRequestMy request = HttpRequestMy.getSingleInstance();
		HttpRequestParames parames = new HttpRequestParames();
		List<NameValuePair> lists = new ArrayList<NameValuePair>();
		lists.add(new BasicNameValuePair("uid", String.valueOf(application
				.getUid())));

		parames.setUrl("http://api.tools.example/api/modifypwd");
		lists.add(new BasicNameValuePair("oldpw", oldPassword));
		lists.add(new BasicNameValuePair("newpw", newPassword));

		this.newPassword = newPassword;

		List<NameValuePair> encryptList = EncryptHelp.encrypt(lists);

		parames.setNameValuePairs(encryptList);
		request.post(parames, this, 1);
	}

	/**
	 * Requires both fields, different old and new values, and at least 6 characters in each,
	 * checked in that order.
	 */
	private void createChangePasswordDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		View dialogView = View.inflate(this,
				R.layout.dialog_usercenter_change_password, null);

		final EditText etOldPass = (EditText) dialogView
				.findViewById(R.id.enter_old_pass);

		final EditText etNewPass = (EditText) dialogView
				.findViewById(R.id.enter_new_pass);

		dialogView.findViewById(R.id.btn_ok).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						String oldPassword = etOldPass.getText().toString()
								.trim();
						// Writes the field directly; httpChangePassword clears it and sets it
						// again to the same value.
						newPassword = etNewPass.getText().toString().trim();
						if (TextUtils.isEmpty(oldPassword)
								|| TextUtils.isEmpty(newPassword)) {
							Toast.makeText(UserCenterActivity.this,
									"请正确输入密码", Toast.LENGTH_SHORT)
									.show();
						} else {
							if (oldPassword.equals(newPassword)) {
								Toast.makeText(UserCenterActivity.this,
										"新旧密码不能相同", Toast.LENGTH_SHORT)
										.show();
							} else {
								if (oldPassword.length() >= 6
										&& newPassword.length() >= 6) {
									httpChangePassword(oldPassword, newPassword);
								} else {
									Toast.makeText(UserCenterActivity.this,
											"密码过短", Toast.LENGTH_SHORT).show();
								}
							}

						}

					}
				});
		dialogView.findViewById(R.id.btn_cancel).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		setDialogParams(builder, dialogView);
	}

	/**
	 * Any request failure, whatever its code, ends in message 999: a toast and the no-network
	 * view.
	 */
	@Override
	public void textfail(int code, Exception e) {
		handler.sendEmptyMessage(999);
	}

	/**
	 * Routes replies by request code: 0 nickname, 1 password, 2 email, 3 user search, 100 status.
	 * Edit replies start with respdata= and carry an encrypted result; result 100 means success
	 * and triggers handler case 3, while other values only show a toast.
	 */
	@Override
	public void textLoaded(String json, int code) {
		switch (code) {
		case 0:
			// A body that doesn't start with respdata= is treated like a network error.
			if (!json.substring(0, "respdata=".length()).equals("respdata=")) {
				handler.sendEmptyMessage(999);
			} else {
				String resultCode = getResultCode(json);
				if (999 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "未知错误");
				} else if (100 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "修改成功");
					handler.sendEmptyMessage(3);
				} else if (103 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "用户名已存在");
				} else if (101 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "用户名不允许使用");
				} else if (102 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "用户名格式不正确");
				}
			}
			break;

		case 1:
			if (!json.substring(0, "respdata=".length()).equals("respdata=")) {
				handler.sendEmptyMessage(999);
			} else {
				String resultCode = getResultCode(json);
				if (999 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "修改失败");
				}
				if (100 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "修改成功");
					handler.sendEmptyMessage(3);
				} else if (101 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "用户不存在");
				} else if (102 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "密码不匹配");
				} else if (103 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "新旧密码不能一致");
				}
			}
			break;

		case 2:
			if (!json.substring(0, "respdata=".length()).equals("respdata=")) {
				handler.sendEmptyMessage(999);
			} else {
				String resultCode = getResultCode(json);
				if (999 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "未知错误");
				}
				if (100 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "修改成功");
					handler.sendEmptyMessage(3);
				} else if (101 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "格式不正确");
				} else if (102 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "不允许使用的邮箱");
				} else if (103 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "邮箱已被注册");
				} else if (104 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "用户不存在");
				} else if (105 == Integer.valueOf(resultCode)) {
					ToastUtils.showSafeTost(UserCenterActivity.this, "密码不匹配");
				}
			}
			break;

		// A missing or unparsable body, or one without data, is silently ignored.
		case 3:
			MainActivity.SearchUserBean searchUserBean = GsonUtils.changeGsonToBean(json,
					MainActivity.SearchUserBean.class);
			if (searchUserBean == null || searchUserBean.data == null) {
				break;
			}
			MainActivity.SearchUserBean.Data data = searchUserBean.data;
			Message message = Message.obtain();
			message.obj = data;
			message.what = 0;
			handler.sendMessage(message);
			break;
		case 100:
			UserCenterStatus userStatusBean = GsonUtils.changeGsonToBean(json,
					UserCenterStatus.class);
			if (userStatusBean != null && userStatusBean.success) {
				UserCenterStatus.UserCenterData statusData = userStatusBean.data;
				// A value of -1 in mstatus or pstatus marks the email or password as set. The
				// flags are set here, before the message is posted, so that initData sees them.
				if (-1 == Integer.valueOf(statusData.mstatus)) {
					isEmailSetted = true;
				}
				if (-1 == Integer.valueOf(statusData.pstatus)) {
					isPasswordSetted = true;
				}
				Message msg = Message.obtain();
				msg.obj = statusData;
				msg.what = 100;
				handler.sendMessage(msg);
			} else {
				handler.sendEmptyMessage(999);
			}
			break;
		}
	}

	/**
	 * Two-step lookup: takes the respdata parameter from the URL-encoded body, decrypts it, parses
	 * the result again as URL parameters and returns its result value.
	 */
	private String getResultCode(String json) {
		String szMsg = EncryptHelp.FindParamInList(
				EncryptHelp.ParseUrlParams(json), "respdata");
		String szDecrypt = EncryptHelp.decryptResponse(szMsg);
		return EncryptHelp.FindParamInList(
				EncryptHelp.ParseUrlParams(szDecrypt), "result");
	}

	/**
	 * The row count comes from itemNames rather than list, so both must hold three entries;
	 * getItem and getView read list by position.
	 */
	public class MyAdapter extends BaseAdapter {

		public long getItemId(int position) {
			return position;
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public int getCount() {
			return itemNames.length;
		}

		/**
		 * Reuses recycled rows through the ViewHolder kept in the view tag, inflating and looking
		 * up the TextViews only for new rows.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext)
						.inflate(R.layout.item_lv_usercenter, parent, false);

				holder.name = (TextView) convertView
						.findViewById(R.id.item_user_center_name);
				holder.status = (TextView) convertView
						.findViewById(R.id.item_user_center_status);

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.name.setText(itemNames[position]);
			holder.status.setText(list.get(position));

			return convertView;
		}
	}

	/**
	 * Caches a row's two TextViews so recycled rows skip findViewById.
	 */
	class ViewHolder {
		public TextView name;
		public TextView status;
	}

	/**
	 * Gson target for the status reply. If success is false, message 999 is sent; mstatus and
	 * pstatus are strings parsed with Integer.valueOf.
	 */
	protected class UserCenterStatus {
		public UserCenterData data;
		public boolean success;
		public String msg;

		public class UserCenterData {
			public String ustatus;
			public String pstatus;
			public String mstatus;
			public String email;
			public String headSculpture;
		}
	}
}
