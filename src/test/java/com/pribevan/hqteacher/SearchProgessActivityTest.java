/*
 * Opens the registration progress screen through TestSupport.openProgress for students in
 * different states and teachers with different permission lists, against a fresh server per test.
 * Which step buttons show depends on the student's progress on the server: none before the start
 * step, only the identity step until identity is confirmed, then the remaining steps, each hiding
 * once handled. A step is confirmed through a dialog whose cancel_bt accepts; the screen then asks
 * the server again and shows the handler.
 */
package com.pribevan.hqteacher;

import static com.pribevan.hqteacher.TestSupport.ALL;
import static com.pribevan.hqteacher.TestSupport.awaitAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pribevan.hqteacher.activity.CheckinProtocDetail;
import com.pribevan.hqteacher.activity.InfoCollectionSearchAty;
import com.pribevan.hqteacher.activity.PayMentNoteDetail;
import com.pribevan.hqteacher.activity.PhoneCardDetailActivity;
import com.pribevan.hqteacher.activity.SearchProgessActivity;
import com.pribevan.hqteacher.activity.SusheKeyDetail;
import com.pribevan.hqteacher.base.BaseApplaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import school.SchoolServer;

/** The registration progress screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchProgessActivityTest {
	/**
	 * The twelve step buttons that visibleSteps counts; the start button is left out because it is
	 * checked on its own.
	 */
	private static final int[] STEP_BUTTONS = { R.id.identity_confirm_btn, R.id.grant_stucard_btn,
			R.id.archival_transfer_btn, R.id.phonecard_btn, R.id.registered_transfer_btn, R.id.meal_card_btn,
			R.id.one_card_btn, R.id.payment_note_btn, R.id.checkin_protocol_btn, R.id.dorm_key_btn,
			R.id.living_goods_btn, R.id.confirm_finish_btn };
	private SchoolServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		((BaseApplaction) RuntimeEnvironment.getApplication()).getBaseBean().setToken("TK-teacher01-7f3a");
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private SearchProgessActivity open(String admittednoticeno, String... menus) {
		return TestSupport.openProgress(admittednoticeno, menus).get();
	}

	private static int visibleSteps(SearchProgessActivity screen) {
		int visible = 0;
		for (int id : STEP_BUTTONS) {
			visible += screen.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return visible;
	}

	private static String text(SearchProgessActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static String dialogText() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText().toString();
	}

	@Test
	public void freshStudentStartsOnlyWithPermission() {
		// 2026001 has no progress yet, so no step button shows until the start step is accepted
		// through the dialog's cancel_bt. Afterwards the server holds an entry under ALL's first
		// id, and the start button is gone.
		SearchProgessActivity screen = open("2026001", ALL);
		assertEquals("张三", text(screen, R.id.student_name_tv));
		assertEquals(0, visibleSteps(screen));
		screen.findViewById(R.id.start_btn).performClick();
		assertEquals("确认此新生已入校并开始报到流程？", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_bt).performClick();
		awaitAnswers();
		assertTrue(server.student("2026001").getAsJsonObject("progress").has("100200212"));
		assertTrue(text(screen, R.id.baodaoman_tv).startsWith("办理人：王老师("));
		assertEquals(View.GONE, screen.findViewById(R.id.start_btn).getVisibility());
	}

	@Test
	public void startWithoutPermissionIsRefused() {
		// With a permission list lacking the start step's id, the tap is refused locally: the
		// refusal goes into the handler row and a toast, and no dialog opens.
		SearchProgessActivity screen = open("2026001", "100200201", "100200202");
		screen.findViewById(R.id.start_btn).performClick();
		assertEquals("您没有权限", text(screen, R.id.baodaoman_tv));
		assertEquals("您没有权限开启报道状态", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startedStudentOffersOnlyIdentityUntilConfirmed() {
		// 2026002 has already started, so only the identity button is offered and its row reads as
		// unconfirmed.
		SearchProgessActivity screen = open("2026002", ALL);
		assertEquals(1, visibleSteps(screen));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.identity_confirm_btn).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.start_btn).getVisibility());
		assertEquals("未确认", text(screen, R.id.shenfenman_tv));
	}

	@Test
	public void confirmedDirectStepShowsItsHandler() {
		// 2026003 has identity confirmed, so the eleven remaining step buttons show. Handling the
		// household transfer step hides its button (11 becomes 10), fills its handler row and sets
		// its icon to the pro5 drawable, while an untouched step such as check-in keeps its
		// unsigned text.
		SearchProgessActivity screen = open("2026003", ALL);
		assertEquals(11, visibleSteps(screen));
		screen.findViewById(R.id.registered_transfer_btn).performClick();
		assertEquals("确认该新生已经办理户口转移？", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_bt).performClick();
		awaitAnswers();
		assertTrue(text(screen, R.id.registered_transfer_tv).startsWith("办理人：王老师("));
		assertEquals(R.drawable.pro5,
				shadowOf(screen.findViewById(R.id.pro5_iv).getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, screen.findViewById(R.id.registered_transfer_btn).getVisibility());
		assertEquals("未签署", text(screen, R.id.checkin_protocol_tv));
		assertEquals(10, visibleSteps(screen));
	}

	@Test
	public void unknownNumberClosesTheScreen() {
		// A number the server does not know brings a toast and closes the screen.
		SearchProgessActivity screen = open("2099999", ALL);
		assertEquals("未查询到该生信息", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void detailRowsOpenTheirScreens() {
		SearchProgessActivity screen = open("2026003", ALL);
		// Each row pairs the view to tap with the detail screen and menu id it must start. The
		// dorm key step is tapped on its button, the others on their lines.
		Object[][] rows = { { R.id.identity_confirm_line, InfoCollectionSearchAty.class, "100200201" },
				{ R.id.phonecard_line, PhoneCardDetailActivity.class, "100200207" },
				{ R.id.payment_note_line, PayMentNoteDetail.class, "100200205" },
				{ R.id.checkin_protocol_line, CheckinProtocDetail.class, "100200213" },
				{ R.id.dorm_key_btn, SusheKeyDetail.class, "100200206" } };
		for (Object[] row : rows) {
			screen.findViewById((Integer) row[0]).performClick();
			Intent next = shadowOf(screen).getNextStartedActivity();
			assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
			assertEquals(row[2], next.getStringExtra("menuid"));
			assertEquals("2026003", next.getStringExtra("admittednoticeno"));
			assertTrue(next.hasExtra("isLimti"));
		}
		// Every tap started exactly one screen, and getNextStartedActivity consumed each of them,
		// so none is left queued.
		assertTrue(shadowOf(screen).peekNextStartedActivity() == null);
	}
}
