package com.cyviren.perfecttools.jxqy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jxqy.R;
import com.cyviren.perfecttools.jxqy.Screens;
import com.cyviren.perfecttools.jxqy.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 13: the gift list, a gift's page (getting a code, 淘号, copying) and the kept codes. */
@RunWith(RobolectricTestRunner.class)
public class GiftsTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void serve() {
		Screens.serve();
	}

	/** The list as a gift push opens it; nothing in the app's screens starts it. */
	private GiftsListActivity giftList() {
		GiftsListActivity list = Screens.open(GiftsListActivity.class, new Intent(app, GiftsListActivity.class));
		ListView lv = list.findViewById(R.id.lb_libiao_listview);
		Screens.until(() -> lv.getAdapter() != null);
		return list;
	}

	private static View row(GiftsListActivity list, String name) {
		ListView lv = list.findViewById(R.id.lb_libiao_listview);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			if (name.equals(text(row, R.id.lb_name_item))) {
				return row;
			}
		}
		// Fails with the gift name when no row shows it.
		throw new AssertionError("no gift " + name);
	}

	private static GiftsDetailsActivity openGift(GiftsListActivity list, String name) {
		row(list, name).performClick();
		GiftsDetailsActivity detail = Screens.next(list, GiftsDetailsActivity.class);
		// The detail page is loaded once it shows the tapped gift's name.
		Screens.until(() -> text(detail, R.id.libaoname).equals(name));
		return detail;
	}

	private static Dialog dialogWith(int id) {
		// An earlier dialog, such as a loading one, may still be the latest, so wait for one
		// holding the wanted view.
		Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(id) != null);
		return ShadowDialog.getLatestDialog();
	}

	private static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	private static String text(Dialog in, int id) {
		return text(in.getWindow().getDecorView(), id);
	}

	private static String text(Activity in, int id) {
		return text(in.getWindow().getDecorView(), id);
	}

	private String clipboard() {
		ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		// Reads the first item of the primary clip. This throws if nothing was ever copied.
		return cm.getPrimaryClip().getItemAt(0).getText().toString();
	}

	@Test
	public void aCodeGotFromTheListIsKeptInTheRecords() {
		GiftsListActivity list = giftList();
		assertEquals("青锋录礼包", list.titleTv.getText().toString());
		assertEquals(4, ((ListView) list.findViewById(R.id.lb_libiao_listview)).getAdapter().getCount());
		GiftsDetailsActivity detail = openGift(list, "新手礼包");
		detail.findViewById(R.id.lblingqu).performClick();
		Dialog got = dialogWith(R.id.layout_dialog_loading_success_text1);
		// The dialog reads "新手礼包：" followed by the code. Dropping that prefix leaves the code
		// alone.
		String code = text(got, R.id.layout_dialog_loading_success_text1).replace("新手礼包：", "");
		assertTrue(code, code.startsWith("QFL-NEW-"));
		got.findViewById(R.id.layout_dialog_loading_success_textfuzhi).performClick();
		assertEquals(code, clipboard());
		// Once a code is got, the get button hides.
		assertEquals(View.GONE, detail.findViewById(R.id.lblingqu).getVisibility());

		SettingActivity setting = Screens.open(SettingActivity.class, new Intent(app, SettingActivity.class));
		setting.findViewById(R.id.f_uc_gifts).performClick();
		GiftsRecordActivity records = Screens.next(setting, GiftsRecordActivity.class);
		ListView lv = records.findViewById(R.id.f_a_giftno_list);
		Screens.until(() -> lv.getAdapter() != null);
		assertEquals(1, lv.getAdapter().getCount());
		View record = lv.getAdapter().getView(0, null, lv);
		assertEquals("新手礼包", text(record, R.id.l_i_uc_gift_no_gifttype));
		// The record keeps the same code the dialog showed.
		assertEquals("领取码：" + code, text(record, R.id.l_i_uc_gift_no_giftno));

		lv.performItemClick(record, 0, 0);
		GiftsDetailsActivity again = Screens.next(records, GiftsDetailsActivity.class);
		// Wait until the page has loaded its state before checking the already-got text.
		Screens.until(() -> text(again, R.id.sflingquguo).length() > 0);
		assertEquals("您已领取过，礼包号：" + code, text(again, R.id.sflingquguo));

		record.findViewById(R.id.l_i_uc_gift_no_detelebtn).performClick();
		// Deleting removes the record from the list at once, without a reload.
		assertEquals(0, lv.getAdapter().getCount());
	}

	@Test
	public void aGiftWithNoneLeftSendsTheUserToTaoHao() {
		GiftsListActivity list = giftList();
		View row = row(list, "公测纪念礼包");
		// A gift at 0% stock offers 淘号 in place of 领取.
		assertEquals("0%", text(row, R.id.lb_sum_item));
		assertEquals("淘号", text(row, R.id.lingqulbanniu));

		GiftsDetailsActivity detail = openGift(list, "公测纪念礼包");
		assertEquals("剩余：0/3", text(detail, R.id.libaoshuliang));
		detail.findViewById(R.id.lblingqu).performClick();
		Dialog ask = dialogWith(R.id.tishineirong);
		// button1 agrees to 淘号, which opens a second dialog with a code that others have already
		// had.
		ask.findViewById(R.id.button1).performClick();
		Dialog tao = dialogWith(R.id.nidekamishiduoshao);
		assertTrue(text(tao, R.id.nidekamishiduoshao).startsWith("QFL-GC-"));
		// The times-taken count may be any number of digits.
		assertTrue(text(tao, R.id.zheglibaobeiduoshaorlingguol).matches("这个号已被淘过\\d+次"));
	}

	@Test
	public void bookingGiftNewsAsksForALogin() {
		GiftsListActivity list = giftList();
		TextView book = list.findViewById(R.id.libao_tongzhi);
		book.performClick();
		assertEquals("您还没有登陆！", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		assertEquals("预约礼包", book.getText().toString());

		// Only the login flag is set. Booking checks nothing more.
		SharedPreferencesUtil.putBoolean(app, LoginActivity.IS_LOGINED, true);
		book.performClick();
		assertEquals("已预约", book.getText().toString());
		// Tapping a booked gift asks to cancel, and the positive button confirms.
		book.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
		Screens.until(() -> "预约礼包".equals(book.getText().toString()));
	}

	@Test
	public void aRowReusedFromASoldOutGiftOffersAGiftWithStockToGet() {
		GiftsListActivity list = giftList();
		ListView lv = list.findViewById(R.id.lb_libiao_listview);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			// The sold-out row is passed as convertView for every position. A row for a gift with
			// stock must show 领取 again rather than keep 淘号.
			View row = lv.getAdapter().getView(i, row(list, "公测纪念礼包"), lv);
			if (!"0%".equals(text(row, R.id.lb_sum_item))) {
				assertEquals("领取", text(row, R.id.lingqulbanniu));
			}
		}
	}

	@Test
	public void aDroppedConnectionShowsTheNoNetworkViewAndATapLoadsTheListAgain() {
		GiftsListActivity list;
		// The finally block restores connections even if the assertions fail.
		Screens.dropConnections(true);
		try {
			list = Screens.open(GiftsListActivity.class, new Intent(app, GiftsListActivity.class));
			View nonet = list.findViewById(R.id.nonet);
			Screens.until(() -> nonet.getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, list.findViewById(R.id.loading).getVisibility());
		} finally {
			Screens.dropConnections(false);
		}
		// With connections back, tapping the retry view loads the list again.
		list.findViewById(R.id.nonet).performClick();
		ListView lv = list.findViewById(R.id.lb_libiao_listview);
		Screens.until(() -> lv.getAdapter() != null);
		assertEquals(4, lv.getAdapter().getCount());
	}
}
