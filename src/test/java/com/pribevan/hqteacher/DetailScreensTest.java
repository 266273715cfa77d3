/*
 * Drives each registration-step detail screen under Robolectric against a school server that
 * TestSupport starts afresh for every test, with a teacher token set on the application before any
 * screen opens. Screens start in one of two ways: directly, with the same three extras the
 * progress screen sends (menuid, admittednoticeno, isLimti), or by tapping a step on a real
 * progress screen and replaying the intent it started. Every read waits first until all loading
 * dialogs have closed. Each confirmation is checked twice: the screen finishes, and the server's
 * student record gains a progress entry under the step's menu id.
 */
package com.pribevan.hqteacher;

import static com.pribevan.hqteacher.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pribevan.hqteacher.activity.CheckinProtocDetail;
import com.pribevan.hqteacher.activity.IdentiDetailActivity;
import com.pribevan.hqteacher.activity.InfoCollectionSearchAty;
import com.pribevan.hqteacher.activity.LifeDetailActivity;
import com.pribevan.hqteacher.activity.PayMentNoteDetail;
import com.pribevan.hqteacher.activity.PhoneCardDetailActivity;
import com.pribevan.hqteacher.activity.SearchProgessActivity;
import com.pribevan.hqteacher.activity.SusheKeyDetail;
import com.pribevan.hqteacher.base.BaseApplaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import school.SchoolServer;

/** The step detail screens, opened with SearchProgessActivity's extras, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
	/**
	 * Menu ids of the steps whose detail screens are tested. done() looks them up as keys of a
	 * student's progress object on the server, so they must match the ids the screens send.
	 */
	private static final String IDENTITY = "100200201", PHONE_CARD = "100200207", FEES = "100200205",
			CHECK_IN = "100200213", DORM_KEY = "100200206", GOODS = "100200209";
	private SchoolServer server;
	/**
	 * Set only by fromProgress and kept so that assertHandledOnProgress can pause and resume that
	 * same progress screen; tests that open detail screens directly leave it null.
	 */
	private ActivityController<SearchProgessActivity> progress;

	/**
	 * Puts the token that LoginActivityTest shows the server issuing for this teacher account on
	 * the shared application bean, so the screens built afterwards act as that signed-in teacher.
	 */
	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		((BaseApplaction) RuntimeEnvironment.getApplication()).getBaseBean().setToken("TK-teacher01-7f3a");
	}

	/**
	 * Each test stops its server so the next startServer can bind the same port again.
	 */
	@After
	public void tearDown() {
		server.stop();
	}

	/** Starts the screen as SearchProgessActivity does and waits until its query has been answered. */
	private <T extends Activity> T open(Class<T> screen, String menuid, String no, boolean limit) {
		// The flag uses the key isLimti, spelt as SearchProgessActivityTest shows the progress
		// screen sends it. Passing false stands for a teacher without the step's permission, which
		// these tests show hides the finish button.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("isLimti", limit)
				.putExtra("menuid", menuid).putExtra("admittednoticeno", no);
		// setup() drives the screen through create, start and resume before the wait for loading
		// dialogs begins.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		TestSupport.awaitAnswers();
		return activity;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	private static int visibility(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	/**
	 * True once the server holds a progress entry for the step under its menu id, whoever handled
	 * it.
	 */
	private boolean done(String no, String menuid) {
		return server.student(no).getAsJsonObject("progress").has(menuid);
	}

	/**
	 * Marks steps done in the stand-in, opens the progress screen for a teacher holding every menu, taps
	 * the step's button and starts the screen that it hands on to, once that screen is answered.
	 */
	private <T extends Activity> T fromProgress(Class<T> screen, String no, int button, String... done) {
		// Seeds earlier steps straight into the server's student record before the progress screen
		// opens, so the screen's first query already sees them. Each seeded record carries an
		// operator and a time, like a step that was really handled.
		for (String menuid : done) {
			JsonObject record = new JsonObject();
			record.addProperty("oper", "李老师");
			record.addProperty("time", "2026-09-01 09:10:00");
			server.student(no).getAsJsonObject("progress").add(menuid, record);
		}
		// ALL grants every menu, so the tapped button is never hidden for lack of permission.
		progress = TestSupport.openProgress(no, TestSupport.ALL);
		progress.get().findViewById(button).performClick();
		// getNextStartedActivity consumes the recorded intent, so it is read once and reused to
		// build the detail screen with exactly the extras the progress screen chose.
		Intent next = shadowOf(progress.get()).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		T activity = Robolectric.buildActivity(screen, next).setup().get();
		TestSupport.awaitAnswers();
		return activity;
	}

	/** Back on the progress screen, which asks again on resume, the step shows this teacher as its handler. */
	private void assertHandledOnProgress(int row) {
		// Pausing and resuming the same controller makes the progress screen query again, so the
		// row now shows the handler the server has just stored.
		progress.pause().resume();
		TestSupport.awaitAnswers();
		// Only the prefix is compared, because the text continues past the handler label and
		// teacher name with a bracketed part.
		assertTrue(text(progress.get(), row).startsWith("办理人：王老师("));
	}

	/** Taps the screen's button, checks the question, confirms with 确定 and waits for the screen to close. */
	private void confirm(Activity a, int button, String question, String no, String menuid) {
		// The accepting button is cancel_bt here, as the identity test spells out.
		a.findViewById(button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(question, text(dialog, R.id.dialog_content));
		dialog.findViewById(R.id.cancel_bt).performClick();
		// Awaited rather than asserted, because the screen finishes only after its update request
		// has been answered.
		await(a::isFinishing);
		assertTrue(done(no, menuid));
	}

	/** The one-button dialog a screen shows when the stand-in has nothing for the student. */
	private static void assertNotice(String message) {
		// getLatestDialog returns the most recent dialog of the whole test, so call this right
		// after the screen whose notice is expected.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, text(dialog, R.id.dialog_content));
		assertEquals("返回", text(dialog, R.id.confirm_bt));
	}

	@Test
	public void identityMapsCodesAndConfirmSendsUpdate() {
		// Student 2026001 with the limit flag: codes stored on the server come back as display
		// words, and the finish button shows.
		Activity a = open(InfoCollectionSearchAty.class, IDENTITY, "2026001", true);
		assertEquals("张小三", text(a, R.id.passedname_tv));
		assertEquals("否", text(a, R.id.gangao_tv));
		assertEquals("健康", text(a, R.id.health_tv));
		assertEquals("团员", text(a, R.id.politics_status_tv));
		assertEquals("农业", text(a, R.id.account_nature_tv));
		assertEquals("AB", text(a, R.id.blood_type_tv));
		assertEquals("身份证", text(a, R.id.credentials_type_tv));
		assertEquals("户口本", text(a, R.id.credentials2_type_tv));
		assertEquals(View.VISIBLE, visibility(a, R.id.finish_manage_btn));
		// 取消 (on confirm_bt) only closes the dialog; 确定 (on cancel_bt) sends the update.
		a.findViewById(R.id.finish_manage_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("取消", text(dialog, R.id.confirm_bt));
		assertEquals("确定", text(dialog, R.id.cancel_bt));
		// Choosing 取消 first proves the dismissing path sends nothing: the dialog closes, the
		// screen stays open and the server gains no entry.
		dialog.findViewById(R.id.confirm_bt).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(a.isFinishing());
		assertFalse(done("2026001", IDENTITY));
		confirm(a, R.id.finish_manage_btn, "确认此新生已完成身份认证？", "2026001", IDENTITY);
	}

	@Test
	public void identityHidesRowsOfNullFields() {
		// Opened without the limit flag, so besides the hidden rows the finish button must stay
		// hidden too.
		Activity a = open(InfoCollectionSearchAty.class, IDENTITY, "2026002", false);
		assertEquals("是", text(a, R.id.gangao_tv));
		assertEquals("良好", text(a, R.id.health_tv));
		assertEquals("群众", text(a, R.id.politics_status_tv));
		assertEquals("非农业", text(a, R.id.account_nature_tv));
		// Each listed row wraps a field that is null for this student, and the whole row is gone,
		// not just its value. telephone_tv, which has a value, stays visible.
		for (int row : new int[] { R.id.blood_type_tr, R.id.postcode_tr, R.id.home_tel_tr, R.id.memb_prov_city_tr,
				R.id.credentials_type_tr, R.id.patriarch_id_tr, R.id.nation_tr, R.id.firm_tr, R.id.memb2_prov_city_tr,
				R.id.credentials2_type_tr, R.id.patriarch2_id_tr, R.id.nation2_tr, R.id.firm2_tr }) {
			assertEquals(View.GONE, visibility(a, row));
		}
		assertEquals(View.VISIBLE, visibility(a, R.id.telephone_tv));
		assertEquals(View.GONE, visibility(a, R.id.finish_manage_btn));
	}

	@Test
	public void phoneCardShowsStateAndConfirmsOrReportsNoRecord() {
		// The first student has a booked card and can be closed out; the second screen, for
		// 2026002, has no phone card record and shows only the notice.
		Activity a = open(PhoneCardDetailActivity.class, PHONE_CARD, "2026001", true);
		assertEquals("预订", text(a, R.id.state_tv));
		assertEquals("迎新网站", text(a, R.id.select_channel_tv));
		assertEquals("13800001111", text(a, R.id.selected_phoneno_tv));
		assertEquals(View.VISIBLE, visibility(a, R.id.finish_manage_btn));
		confirm(a, R.id.finish_manage_btn, "确认该新生的电话卡已办结？", "2026001", PHONE_CARD);

		Activity none = open(PhoneCardDetailActivity.class, PHONE_CARD, "2026002", true);
		assertNotice("未查询到该生电话卡办理信息");
		assertEquals(View.GONE, visibility(none, R.id.finish_manage_btn));
	}

	@Test
	public void feesCheckboxFillsPayableAndConfirmStoresAmounts() {
		Activity a = open(PayMentNoteDetail.class, FEES, "2026001", true);
		int[] paid = { R.id.xuefeishi_tv, R.id.zhusushi_tv, R.id.daishoushi_tv };
		// xuefeishi, whose stored amount (5000) already equals its payable amount, is locked;
		// zhusushi, with 0 stored of 1200 payable, still takes input.
		assertFalse(a.findViewById(R.id.xuefeishi_tv).isEnabled());
		assertTrue(a.findViewById(R.id.zhusushi_tv).isEnabled());
		CheckBox all = a.findViewById(R.id.yijian_ck);
		// Checking the box overwrites every paid field with its payable amount. Unchecking
		// restores the amounts stored on the server, for example zhusushi goes from 1200 back to 0
		// and daishoushi from 300 back to 100.
		all.setChecked(true);
		String[] payable = { "5000", "1200", "300" };
		for (int i = 0; i < 3; i++) {
			assertEquals(payable[i], text(a, paid[i]));
		}
		all.setChecked(false);
		String[] stored = { "5000", "0", "100" };
		for (int i = 0; i < 3; i++) {
			assertEquals(stored[i], text(a, paid[i]));
		}
		// The box is checked again before confirming, so the amounts sent are the payable ones.
		// The loop below reads the server's fees array in screen order and proves each stored
		// payedamount now equals its payable amount.
		all.setChecked(true);
		assertEquals(View.VISIBLE, visibility(a, R.id.finish_manage_btn));
		confirm(a, R.id.finish_manage_btn, "确认该新生已经领取缴费发票？", "2026001", FEES);
		JsonArray fees = server.student("2026001").getAsJsonArray("fees");
		for (int i = 0; i < 3; i++) {
			assertEquals(payable[i], fees.get(i).getAsJsonObject().get("payedamount").getAsString());
		}
	}

	@Test
	public void feesWithoutRowsShowNoticeAndNoButton() {
		// 2026003 has no fee rows on the server.
		Activity a = open(PayMentNoteDetail.class, FEES, "2026003", true);
		assertNotice("未查询到该学生的缴费信息");
		assertEquals(View.GONE, visibility(a, R.id.finish_manage_btn));
	}

	@Test
	public void checkInButtonShowsOnlyToPermittedTeacherOnStudentWithBed() {
		// 2026002 reaches the check-in screen from the progress screen once identity is marked
		// done; with the flag, both the bed and the finish button show.
		Activity a = fromProgress(CheckinProtocDetail.class, "2026002", R.id.checkin_protocol_btn, IDENTITY);
		assertEquals("5号楼302-1床", text(a, R.id.bed_tv));
		assertEquals(View.VISIBLE, visibility(a, R.id.finish_btn));
		confirm(a, R.id.finish_btn, "确认该新生已经签署入住协议？", "2026002", CHECK_IN);
		assertHandledOnProgress(R.id.checkin_protocol_tv);

		// Without the limit flag the bed still shows, but the button is hidden.
		Activity notPermitted = open(CheckinProtocDetail.class, CHECK_IN, "2026001", false);
		assertEquals("3号楼201-2床", text(notPermitted, R.id.bed_tv));
		assertEquals(View.GONE, visibility(notPermitted, R.id.finish_btn));

		// A permitted teacher on a student without a bed gets only the notice, and no button.
		Activity noBed = open(CheckinProtocDetail.class, CHECK_IN, "2026003", true);
		assertNotice("未查询到该生的床位信息");
		assertEquals(View.GONE, visibility(noBed, R.id.finish_btn));
	}

	@Test
	public void dormKeyRefusesWithoutLimitAndConfirmsWithIt() {
		// The button is hidden without the flag, yet performClick ignores visibility, so the click
		// still reaches the screen's handler and brings up the refusal notice.
		Activity refused = open(SusheKeyDetail.class, DORM_KEY, "2026001", false);
		assertEquals(View.GONE, visibility(refused, R.id.finish_manage_btn));
		refused.findViewById(R.id.finish_manage_btn).performClick();
		assertNotice("该新生尚未缴纳住宿费，暂时无法发放宿舍钥匙");
		// 返回 closes the screen without sending anything.
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_bt).performClick();
		assertTrue(refused.isFinishing());
		assertFalse(done("2026001", DORM_KEY));

		// With the flag, 2026002 shows its dormitory fee row and can be confirmed; the question
		// text is the same one the fee screen asks.
		Activity a = open(SusheKeyDetail.class, DORM_KEY, "2026002", true);
		assertEquals("住宿费（2026）", text(a, R.id.zhusu_tv));
		assertEquals(View.VISIBLE, visibility(a, R.id.finish_manage_btn));
		confirm(a, R.id.finish_manage_btn, "确认该新生已经领取缴费发票？", "2026002", DORM_KEY);
	}

	@Test
	public void livingGoodsListsRowsOrShowsEmptyText() {
		// The phone-card step is done, so the goods screen must not depend on the phone card's flag.
		Activity a = fromProgress(LifeDetailActivity.class, "2026002", R.id.living_goods_btn, IDENTITY, PHONE_CARD);
		// The adapter holds the server's goods rows for the student, two here, each showing the
		// item name and "x" followed by its count.
		ListView list = a.findViewById(R.id.life_lv);
		ListAdapter adapter = list.getAdapter();
		assertEquals(2, adapter.getCount());
		// Calling getView with a null convertView inflates a fresh row, so its text can be read
		// without a layout pass.
		View row = adapter.getView(0, null, list);
		assertEquals("被褥", ((TextView) row.findViewById(R.id.shanpin_tv)).getText().toString());
		assertEquals("x1", ((TextView) row.findViewById(R.id.shanpinnum_tv)).getText().toString());
		// While the adapter has rows, the list's empty view stays hidden.
		assertEquals(View.GONE, list.getEmptyView().getVisibility());
		assertEquals(View.VISIBLE, visibility(a, R.id.finish_manage_btn));
		confirm(a, R.id.finish_manage_btn, "确认该新生已经领取生活用品？", "2026002", GOODS);
		assertHandledOnProgress(R.id.living_goods_tv);

		// 2026001 has no goods, so the list has zero rows and its empty view shows the screen's
		// message; the limit flag is off, which does not affect the list.
		ListView empty = open(LifeDetailActivity.class, GOODS, "2026001", false).findViewById(R.id.life_lv);
		assertEquals(0, empty.getAdapter().getCount());
		assertEquals(View.VISIBLE, empty.getEmptyView().getVisibility());
		assertEquals("该新生没有购买生活用品", ((TextView) empty.getEmptyView()).getText().toString());
	}

	@Test
	public void identityFrameOpensItsLayout() {
		// Built without extras and without waiting, because the only check is that its layout
		// inflates with the action bar title.
		Activity a = Robolectric.buildActivity(IdentiDetailActivity.class).setup().get();
		assertNotNull(a.findViewById(R.id.action_bar_title));
	}
}
