/*
 * Shows one new student's enrollment-reporting progress for a scanned admission notice number, and
 * lets a teacher mark individual steps done. Each time the screen resumes, search posts the number
 * to the reportprocess endpoint. The response handler fills in the student info, then runs three
 * steps in order. teacherisLimit shows buttons for steps found in both the teacher's permission
 * list and the progress list. initLimitValue sets labels and icons, hides completed steps and sets
 * the permission flags. goneAllbt then hides buttons depending on whether reporting has started. A
 * step button either opens a detail screen with an isLimti flag, or shows a confirm dialog typed
 * with the step code as an int; confirming posts that code through updateState, whose success
 * triggers search again. View visibility and the boolean flags are shared between the network
 * callbacks and the click handlers, so they carry over between refreshes.
 */
package com.pribevan.hqteacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pribevan.hateacher.widget.MyDialog;
import com.pribevan.hqshcool.client.NetService;
import com.pribevan.hqshcool.utils.SignatureUtil;
import com.pribevan.hqteacher.R;
import com.pribevan.hqteacher.base.BaseFragmentActivity;
import com.pribevan.hqteacher.bean.AllLimitDao;
import com.pribevan.hqteacher.bean.LimitDao;
import com.pribevan.hqteacher.bean.RequestParamsUpdateState;
import com.pribevan.hqteacher.bean.RequestparamsProgess;
import com.pribevan.hqteacher.bean.ResponseparamsProgess;
import com.pribevan.hqteacher.bean.StudentDao;
import com.google.gson.Gson;

import java.util.ArrayList;

// 学生进度查询

public class SearchProgessActivity extends BaseFragmentActivity implements
		MyDialog.CallBack, View.OnClickListener {
	/**
	 * The left action-bar area finishes the activity when clicked; the title is set once in
	 * initWidgetActions.
	 */
	private LinearLayout action_bar_left;
	private TextView action_bar_title;
	// xml
	private TextView student_name_tv, admit_no_tv, idcard_no_tv, shenfenman_tv,
			major_tv, baodaoman_tv, grant_stucard, archival_transfer_tv,
			phonecard_tv, registered_transfer_tv, meal_card_tv, one_card_tv,
			payment_note_tv, checkin_protocol_tv, dorm_key_tv,
			living_goods_tv, confirm_finish_tv;

	/**
	 * Step buttons: showBut is the only place that makes them visible, while initLimitValue and
	 * goneAllbt hide them.
	 */
	private Button start_btn, identity_confirm_btn, grant_stucard_btn,
			archival_transfer_btn, phonecard_btn, registered_transfer_btn,
			meal_card_btn, one_card_btn, payment_note_btn,
			checkin_protocol_btn, dorm_key_btn, living_goods_btn,
			confirm_finish_btn;
	/**
	 * Rows for the identity, phone card, payment and check-in steps; they have their own click
	 * listeners, so they stay clickable even when the matching button is gone.
	 */
	private LinearLayout identity_confirm_line, phonecard_line,
			payment_note_line, checkin_protocol_line;
	/**
	 * imageview shows the start step and imageview1 the final confirmation; the pro icons do not
	 * follow step order in code order, e.g. pro4 is the phone card and pro7 the one-card.
	 */
	private ImageView imageview, pro1_iv, pro2_iv, pro3_iv, pro4_iv, pro5_iv,
			pro6_iv, pro7_iv, pro8_iv, pro9_iv, pro10_iv, pro11_iv, imageview1;

	/**
	 * Replaced on every mydialoged or mydialogOne call; this activity is registered as its
	 * callback each time.
	 */
	private MyDialog mydialog;
	// 扫码得到的录取通知书编号
	private String admittednoticeno;
	// 各项菜单编号
	private String shenfenCode = "100200201", grantstucardCode = "100200202",
			archivaltransferCode = "100200203", one_cardCode = "100200204",
			phonecardCode = "100200207", payment_noteCode = "100200205",
			registered_transferCode = "100200208",
			checkin_protocolCode = "100200213",
			dorm_keyCode = "100200206", living_goodsCode = "100200209",
			meal_cardCode = "100200210", confirm_finishCode = "100200211",
			startbaoCode = "100200212";
	// 转int
	private int shenfenCodeint, grantstucardCodeint, archivaltransferCodeint,
			one_cardCodeint, phonecardCodeint, payment_noteCodeint,
			registered_transferCodeint, checkin_protocolCodeint,
			dorm_keyCodeint, living_goodsCodeint, meal_cardCodeint,
			confirm_finishCodeint, startbaoCodeint;
	// 判断是否能点击
	private boolean isStarted = false, isStartLimit = false, isfinish = true,
			isIdtyPending = false, isIdty = false, isphonecard = false,
			ispayment = false, ischeckin = false, iszhusufei = false,
			isliftsend = false;
	// 所有菜单列表
	private ArrayList<AllLimitDao> allList;
	/**
	 * Teacher's permitted menus, read from the "limitlist" extra; both response branches iterate
	 * it, so it must be non-null before the first response arrives.
	 */
	private ArrayList<LimitDao> limitList;

	// 查询网络请求
	NetService service = new NetService() {
		// Errors are left to the base handling only; the screen stays open showing its previous
		// state.
		@Override
		public void onErrors(String message) {
			super.onErrors(message);
		}

		// A failed progress query closes this screen, returning the teacher to whatever launched
		// it.
		@Override
		public void onFail(String msg, String msgCode) {
			super.onFail(msg, msgCode);
			SearchProgessActivity.this.finish();
		}

		@Override
		public void onResponse(String respJson) {
			// The success path parses the reply, fills the student header, and then applies
			// permissions and progress in that order.
			super.onResponse(respJson);
			Log.d("老师", "所有进度" + respJson);
			Gson gson = new Gson();
			// Gson maps the JSON onto ResponseparamsProgess; allList is replaced on every
			// response, so it always reflects the latest query.
			ResponseparamsProgess response = gson.fromJson(respJson,
					ResponseparamsProgess.class);
			allList = (ArrayList<AllLimitDao>) response.getReportprocesslist();
			// The student info object is dereferenced without a check, so the reply must include
			// it.
			StudentDao dao = response.getStudentinfo();
			student_name_tv.setText(dao.getUsername());
			admit_no_tv.setText(dao.getAdmittednoticeno());
			idcard_no_tv.setText(dao.getCardno());
			major_tv.setText(dao.getInfo());
			// With no progress items the method returns before any permission matching, so the
			// button visibility stays unchanged; only isStartLimit can be raised, from the
			// teacher's list alone, which lets the start button open its confirm dialog.
			if (allList == null || allList.size() == 0) {

				for (int i = 0; i < limitList.size(); i++) {
					// 判断开启报到有没有权限
					if (TextUtils.equals(startbaoCode, limitList.get(i)
							.getMenu_id())) {
						isStartLimit = true;
					}
				}
				return;
			}

			// Order matters: showBut only shows buttons, and initLimitValue then hides finished
			// steps and clears their flags; swapping the two calls would re-show buttons for
			// completed steps.
			teacherisLimit();
			initLimitValue();

			// Example: the teacher may grant student cards and start reporting, but start is still
			// pending. isStarted stays false, so goneAllbt(false) hides the student-card button
			// and only the start button remains. If reporting has started and identity is still
			// pending, goneAllbt(true) leaves only the identity button among the step buttons.
			if (isStarted) {
				if (isIdtyPending) {
					goneAllbt(isIdtyPending);
				}

			} else {

				goneAllbt(false);
			}
		}
	};

	/**
	 * keepIdentity true keeps the identity confirmation button and isIdty as they are. The phone
	 * card, payment and check-in flags are always cleared, so their detail screens then open with
	 * isLimti false.
	 */
	public void goneAllbt(boolean keepIdentity) {
		// Hiding the identity button also clears isIdty, so the identity detail screen, opened
		// from its row, gets isLimti false.
		if (!keepIdentity) {
			identity_confirm_btn.setVisibility(View.GONE);
			isIdty = false;
		}
		// start_btn is never touched here; only initLimitValue hides it, once the start step is
		// done.
		grant_stucard_btn.setVisibility(View.GONE);
		archival_transfer_btn.setVisibility(View.GONE);
		phonecard_btn.setVisibility(View.GONE);
		registered_transfer_btn.setVisibility(View.GONE);
		meal_card_btn.setVisibility(View.GONE);
		one_card_btn.setVisibility(View.GONE);
		payment_note_btn.setVisibility(View.GONE);
		checkin_protocol_btn.setVisibility(View.GONE);
		dorm_key_btn.setVisibility(View.GONE);
		living_goods_btn.setVisibility(View.GONE);
		confirm_finish_btn.setVisibility(View.GONE);

		// iszhusufei and isliftsend are not reset, so the dorm key and living goods handlers keep
		// their state-based values.
		isphonecard = false;
		ispayment = false;
		ischeckin = false;
	}

	@Override
	protected void initData() {
		// The launching intent must carry the "Zxing_bundle" extra, because getString is called on
		// the bundle without a null check; its "result" entry becomes the notice number used in
		// every request.
		Bundle bundle = this.getIntent().getBundleExtra("Zxing_bundle");
		admittednoticeno = bundle.getString("result");
		limitList = (ArrayList<LimitDao>) getIntent().getSerializableExtra(
				"limitlist");
		// 转型
		shenfenCodeint = Integer.parseInt(shenfenCode);
		// Each menu code is parsed once so it can serve as the dialog's int type. For example,
		// "100200212" becomes 100200212, which fits in an int, and onClick(int) turns it back into
		// the same string because the codes have no leading zero.
		grantstucardCodeint = Integer.parseInt(grantstucardCode);
		archivaltransferCodeint = Integer.parseInt(archivaltransferCode);
		one_cardCodeint = Integer.parseInt(one_cardCode);
		phonecardCodeint = Integer.parseInt(phonecardCode);
		payment_noteCodeint = Integer.parseInt(payment_noteCode);
		registered_transferCodeint = Integer
				.parseInt(registered_transferCode);
		checkin_protocolCodeint = Integer.parseInt(checkin_protocolCode);
		dorm_keyCodeint = Integer.parseInt(dorm_keyCode);
		living_goodsCodeint = Integer.parseInt(living_goodsCode);
		meal_cardCodeint = Integer.parseInt(meal_cardCode);
		confirm_finishCodeint = Integer.parseInt(confirm_finishCode);
		startbaoCodeint = Integer.parseInt(startbaoCode);
	}

	@Override
	protected void initView() {
		// The findViewById lookups in initWidgetActions need this layout to be set first;
		// otherwise every lookup returns null.
		setContentView(R.layout.activity_search_progress);
	}

	@Override
	protected void initWidgetActions() {
		// 头部
		action_bar_left = (LinearLayout) this
				.findViewById(R.id.action_bar_left);
		action_bar_title = (TextView) this.findViewById(R.id.action_bar_title);
		// tv
		student_name_tv = (TextView) this.findViewById(R.id.student_name_tv);
		// Only the name, notice number, ID card number and major views are filled from
		// studentinfo; the other text views are filled per step.
		admit_no_tv = (TextView) this.findViewById(R.id.admit_no_tv);
		idcard_no_tv = (TextView) this.findViewById(R.id.idcard_no_tv);
		major_tv = (TextView) this.findViewById(R.id.major_tv);
		baodaoman_tv = (TextView) this.findViewById(R.id.baodaoman_tv);
		start_btn = (Button) this.findViewById(R.id.start_btn);
		shenfenman_tv = (TextView) this.findViewById(R.id.shenfenman_tv);
		identity_confirm_btn = (Button) this
				.findViewById(R.id.identity_confirm_btn);
		grant_stucard = (TextView) this.findViewById(R.id.grant_stucard);
		grant_stucard_btn = (Button) this.findViewById(R.id.grant_stucard_btn);
		archival_transfer_tv = (TextView) this
				.findViewById(R.id.archival_transfer_tv);
		archival_transfer_btn = (Button) this
				.findViewById(R.id.archival_transfer_btn);
		phonecard_tv = (TextView) this.findViewById(R.id.phonecard_tv);
		phonecard_btn = (Button) this.findViewById(R.id.phonecard_btn);
		registered_transfer_tv = (TextView) this
				.findViewById(R.id.registered_transfer_tv);
		registered_transfer_btn = (Button) this
				.findViewById(R.id.registered_transfer_btn);
		meal_card_tv = (TextView) this.findViewById(R.id.meal_card_tv);
		meal_card_btn = (Button) this.findViewById(R.id.meal_card_btn);
		one_card_tv = (TextView) this.findViewById(R.id.one_card_tv);
		one_card_btn = (Button) this.findViewById(R.id.one_card_btn);
		payment_note_tv = (TextView) this.findViewById(R.id.payment_note_tv);
		payment_note_btn = (Button) this.findViewById(R.id.payment_note_btn);
		checkin_protocol_tv = (TextView) this
				.findViewById(R.id.checkin_protocol_tv);
		checkin_protocol_btn = (Button) this
				.findViewById(R.id.checkin_protocol_btn);
		dorm_key_tv = (TextView) this.findViewById(R.id.dorm_key_tv);
		dorm_key_btn = (Button) this.findViewById(R.id.dorm_key_btn);
		living_goods_tv = (TextView) this.findViewById(R.id.living_goods_tv);
		living_goods_btn = (Button) this.findViewById(R.id.living_goods_btn);
		confirm_finish_tv = (TextView) this.findViewById(R.id.confirm_finish_tv);
		confirm_finish_btn = (Button) this
				.findViewById(R.id.confirm_finish_btn);
		identity_confirm_line = (LinearLayout) this
				.findViewById(R.id.identity_confirm_line);
		phonecard_line = (LinearLayout) this.findViewById(R.id.phonecard_line);
		payment_note_line = (LinearLayout) this
				.findViewById(R.id.payment_note_line);
		checkin_protocol_line = (LinearLayout) this
				.findViewById(R.id.checkin_protocol_line);
		// iv
		imageview = (ImageView) this.findViewById(R.id.imageview);
		// pro1_iv through pro11_iv receive either a done drawable or a pending drawable in
		// initLimitValue.
		pro1_iv = (ImageView) this.findViewById(R.id.pro1_iv);
		pro2_iv = (ImageView) this.findViewById(R.id.pro2_iv);
		pro3_iv = (ImageView) this.findViewById(R.id.pro3_iv);
		pro4_iv = (ImageView) this.findViewById(R.id.pro4_iv);
		pro5_iv = (ImageView) this.findViewById(R.id.pro5_iv);
		pro6_iv = (ImageView) this.findViewById(R.id.pro6_iv);
		pro7_iv = (ImageView) this.findViewById(R.id.pro7_iv);
		pro8_iv = (ImageView) this.findViewById(R.id.pro8_iv);
		pro9_iv = (ImageView) this.findViewById(R.id.pro9_iv);
		pro10_iv = (ImageView) this.findViewById(R.id.pro10_iv);
		pro11_iv = (ImageView) this.findViewById(R.id.pro11_iv);
		imageview1 = (ImageView) this.findViewById(R.id.imageview1);
		// btn
		start_btn.setOnClickListener(this);
		identity_confirm_btn.setOnClickListener(this);
		grant_stucard_btn.setOnClickListener(this);
		archival_transfer_btn.setOnClickListener(this);
		phonecard_btn.setOnClickListener(this);
		registered_transfer_btn.setOnClickListener(this);
		meal_card_btn.setOnClickListener(this);
		one_card_btn.setOnClickListener(this);
		payment_note_btn.setOnClickListener(this);
		checkin_protocol_btn.setOnClickListener(this);
		dorm_key_btn.setOnClickListener(this);
		living_goods_btn.setOnClickListener(this);
		confirm_finish_btn.setOnClickListener(this);
		action_bar_left.setOnClickListener(this);
		action_bar_title.setText("学生进度查询");
		// line
		identity_confirm_line.setOnClickListener(this);
		phonecard_line.setOnClickListener(this);
		payment_note_line.setOnClickListener(this);
		checkin_protocol_line.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Querying on every resume means that returning from a detail screen, or from a state
		// change made elsewhere, redraws the progress.
		search();
	}

	/**
	 * Sends only the notice number; the reply drives all of the view and flag updates in the
	 * service callback.
	 */
	public void search() {
		RequestparamsProgess request = new RequestparamsProgess();
		request.setAdmittednoticeno(admittednoticeno);
		// The signature is set last, after the notice number, since doSign receives the filled
		// request.
		request.setSignature(SignatureUtil.doSign("", request));
		service.reqServer("teacher", "reportprocess", request, this);
	}

	// 对话框
	public void mydialoged(String content, int type) {
		// Two-button dialog; the type passed in comes back through onClick(int), which turns it
		// into the menu id to update.
		mydialog = MyDialog.getDialog(this, true);
		mydialog.setOnClick(SearchProgessActivity.this);
		mydialog.show(content, "取消", "确定", type);
	}

	// 提示框
	public void mydialogOne(String content) {
		// One-button variant with no type argument, so it carries no step code for onClick(int).
		mydialog = MyDialog.getDialog(this, true);
		mydialog.setOnClick(SearchProgessActivity.this);
		mydialog.show(content, "取消");
	}

	// 点确定
	@Override
	public void onClick(int type) {
		// A type of -1 triggers no update; any other type is sent as the menu id string, e.g.
		// 100200202 is sent as "100200202".
		if (type != -1) {
			updateState(type + "");
		}
	}

	/**
	 * Walks every progress item and compares its menu_id with each known code; the codes are
	 * distinct, so an item matches at most one block.
	 */
	public void initLimitValue() {
		// 根据进度更新各项状态
		for (int i = 0; i < allList.size(); i++) {
			AllLimitDao dao = allList.get(i);
			if (TextUtils.equals(startbaoCode, dao.getMenu_id())) {
				// Only the exact string "1" counts as done; any other value, including null, takes
				// the pending branch.
				if (TextUtils.equals("1", dao.getIsguidestr())) {
					baodaoman_tv.setText("办理人：" + dao.getGuidestroper() + "("
							+ dao.getGuidestrtime() + ")");
					// Hiding the start button here is the only way it disappears, since goneAllbt
					// leaves it alone.
					start_btn.setVisibility(View.GONE);
					imageview.setBackgroundResource(R.drawable.start);
					// Once reporting has started, the start button is hidden and isStarted stays
					// true for the rest of the activity.
					isStarted = true;// 开始报到点过了就无法再点
				} else {
					baodaoman_tv.setText("未开启");
					imageview.setBackgroundResource(R.drawable.unpro1);
					// isfinish only ever moves from true to false in this file, so a single
					// pending step keeps it false for the rest of the activity.
					isfinish = false;// 有没有完成
				}
			}
			if (TextUtils.equals(shenfenCode, dao.getMenu_id())) {
				if (TextUtils.equals("1", dao.getIsguidestr())) {
					shenfenman_tv.setText("办理人：" + dao.getGuidestroper() + "("
							+ dao.getGuidestrtime() + ")");
					pro1_iv.setBackgroundResource(R.drawable.pro1);
					identity_confirm_btn.setVisibility(View.GONE);
					// A completed identity step clears both identity flags, so the response
					// handler then skips goneAllbt entirely once reporting has started.
					isIdty = false;
					isIdtyPending = false;
				} else {
					shenfenman_tv.setText("未确认");
					pro1_iv.setBackgroundResource(R.drawable.unpro2);
					// isIdtyPending is only set in these two branches, so it keeps its previous
					// value when no identity item is returned.
					isfinish = false;
					// The response handler reads true as "keep only the identity button".
					isIdtyPending = true;
				}
			}
			if (TextUtils.equals(grantstucardCode, dao.getMenu_id())) {
				if (TextUtils.equals("1", dao.getIsguidestr())) {
					grant_stucard.setText("办理人：" + dao.getGuidestroper() + "("
							+ dao.getGuidestrtime() + ")");
					// Done steps hide their button, which overrides the VISIBLE set earlier by
					// showBut in the same response.
					grant_stucard_btn.setVisibility(View.GONE);
					pro2_iv.setBackgroundResource(R.drawable.pro2);

				} else {
					grant_stucard.setText("未发放");
					pro2_iv.setBackgroundResource(R.drawable.unpro3);
					isfinish = false;// 有没有完成
				}
			}
			if (TextUtils.equals(archivaltransferCode, dao.getMenu_id())) {
				if (TextUtils.equals("1", dao.getIsguidestr())) {
					archival_transfer_tv.setText("办理人：" + dao.getGuidestroper()
							+ "(" + dao.getGuidestrtime() + ")");
					archival_transfer_btn.setVisibility(View.GONE);
					pro3_iv.setBackgroundResource(R.drawable.pro3);

				} else {
					archival_transfer_tv.setText("未发放");
					pro3_iv.setBackgroundResource(R.drawable.unpro4);
					isfinish = false;// 有没有完成
				}
			}
			if (TextUtils.equals(one_cardCode, dao.getMenu_id())) {
				if (TextUtils.equals("1", dao.getIsguidestr())) {
					one_card_tv.setText("办理人：" + dao.getGuidestroper() + "("
							+ dao.getGuidestrtime() + ")");
					one_card_btn.setVisibility(View.GONE);
					pro7_iv.setBackgroundResource(R.drawable.pro7);

				} else {
					one_card_tv.setText("未发放");
					pro7_iv.setBackgroundResource(R.drawable.unpro8);
					isfinish = false;// 有没有完成
				}
			}
			if (TextUtils.equals(phonecardCode, dao.getMenu_id())) {
				if (TextUtils.equals("1", dao.getIsguidestr())) {
					phonecard_tv.setText("办理人：" + dao.getGuidestroper() + "("
							+ dao.getGuidestrtime() + ")");
					phonecard_btn.setVisibility(View.GONE);
					pro4_iv.setBackgroundResource(R.drawable.pro4);
					// Clearing isphonecard makes the phone card detail screen open with isLimti
					// false once the card is issued.
					isphonecard = false;
				} else {
					phonecard_tv.setText("未发放");
					pro4_iv.setBackgroundResource(R.drawable.unpro5);
					isfinish = false;// 有没有完成
				}
			}
			if (TextUtils.equals(payment_noteCode, dao.getMenu_id())) {
				if (TextUtils.equals("1", dao.getIsguidestr())) {
					payment_note_tv.setText("办理人：" + dao.getGuidestroper() + "("
							+ dao.getGuidestrtime() + ")");
					payment_note_btn.setVisibility(View.GONE);
					pro8_iv.setBackgroundResource(R.drawable.pro8);
					ispayment = false;
				} else {
					payment_note_tv.setText("未发放");
					pro8_iv.setBackgroundResource(R.drawable.unpro9);
					isfinish = false;// 有没有完成
				}
			}
			if (TextUtils.equals(registered_transferCode, dao.getMenu_id())) {
				if (TextUtils.equals("1", dao.getIsguidestr())) {
					registered_transfer_tv.setText("办理人：" + dao.getGuidestroper()
							+ "(" + dao.getGuidestrtime() + ")");
					registered_transfer_btn.setVisibility(View.GONE);
					pro5_iv.setBackgroundResource(R.drawable.pro5);

				} else {
					registered_transfer_tv.setText("未发放");
					pro5_iv.setBackgroundResource(R.drawable.unpro6);
					isfinish = false;// 有没有完成
				}
			}
			if (TextUtils.equals(checkin_protocolCode, dao.getMenu_id())) {
				if (TextUtils.equals("1", dao.getIsguidestr())) {
					checkin_protocol_tv.setText("办理人：" + dao.getGuidestroper()
							+ "(" + dao.getGuidestrtime() + ")");
					checkin_protocol_btn.setVisibility(View.GONE);
					pro9_iv.setBackgroundResource(R.drawable.pro9);
					ischeckin = false;
				} else {
					checkin_protocol_tv.setText("未签署");
					pro9_iv.setBackgroundResource(R.drawable.unpro10);
					isfinish = false;// 有没有完成
				}
			}
			if (TextUtils.equals(dorm_keyCode, dao.getMenu_id())) {
				if (TextUtils.equals("1", dao.getIsguidestr())) {
					dorm_key_tv.setText("办理人：" + dao.getGuidestroper() + "("
							+ dao.getGuidestrtime() + ")");
					dorm_key_btn.setVisibility(View.GONE);
					pro10_iv.setBackgroundResource(R.drawable.pro10);

				} else {
					pro10_iv.setBackgroundResource(R.drawable.unpro11);
					dorm_key_tv.setText("未发放");
					isfinish = false;// 有没有完成
					// While the dorm key is pending, a state of exactly "0" leaves iszhusufei
					// false and any other state, including null, sets it true; once the key is
					// issued the flag keeps its previous value.
					if (TextUtils.equals("0", dao.getState())) {
						iszhusufei = false;

					} else {
						iszhusufei = true;
					}
				}
			}
			if (TextUtils.equals(living_goodsCode, dao.getMenu_id())) {
				if (TextUtils.equals("1", dao.getIsguidestr())) {
					living_goods_tv.setText("办理人：" + dao.getGuidestroper() + "("
							+ dao.getGuidestrtime() + ")");
					living_goods_btn.setVisibility(View.GONE);
					pro11_iv.setBackgroundResource(R.drawable.pro11);

				} else {
					living_goods_tv.setText("未发放");
					pro11_iv.setBackgroundResource(R.drawable.unpro12);
					isfinish = false;// 有没有完成
					// isliftsend follows the same "0" rule, and it decides whether the living
					// goods button opens the detail screen or a confirm dialog.
					if (TextUtils.equals("0", dao.getState())) {
						isliftsend = false;

					} else {
						isliftsend = true;
					}
				}
			}
			if (TextUtils.equals(meal_cardCode, dao.getMenu_id())) {
				if (TextUtils.equals("1", dao.getIsguidestr())) {
					meal_card_tv.setText("办理人：" + dao.getGuidestroper() + "("
							+ dao.getGuidestrtime() + ")");
					meal_card_btn.setVisibility(View.GONE);
					pro6_iv.setBackgroundResource(R.drawable.pro6);

				} else {
					meal_card_tv.setText("未发放");
					pro6_iv.setBackgroundResource(R.drawable.unpro7);
					isfinish = false;// 有没有完成
				}
			}
			// The final confirmation step does not clear isfinish, unlike every other pending
			// step.
			if (TextUtils.equals(confirm_finishCode, dao.getMenu_id())) {
				if (TextUtils.equals("1", dao.getIsguidestr())) {
					confirm_finish_tv.setText("办理人：" + dao.getGuidestroper()
							+ "(" + dao.getGuidestrtime() + ")");
					confirm_finish_btn.setVisibility(View.GONE);
					imageview1.setBackgroundResource(R.drawable.progress13);
				} else {
					confirm_finish_tv.setText("未完成");
					imageview1.setBackgroundResource(R.drawable.unpro13);
				}
			}
		}
	}

	// 判断老师有没有限制
	public void teacherisLimit() {
		// This calls showBut only for menus that are both permitted to the teacher and present in
		// the student's progress. Duplicates only repeat the same idempotent visibility change.
		// Cost is the product of the two list sizes.
		for (int i = 0; i < limitList.size(); i++) {
			// Cost is the size of limitList times the size of allList; a menu that appears in only
			// one of the two lists never reaches showBut.
			for (int j = 0; j < allList.size(); j++) {
				if (TextUtils.equals(limitList.get(i).getMenu_id(), allList
						.get(j).getMenu_id())) {
					showBut(allList.get(j).getMenu_id());
				}
			}
		}

	}

	/**
	 * Only makes buttons visible and raises permission flags. Hiding happens in initLimitValue
	 * and goneAllbt.
	 */
	public void showBut(String menu_id) {
		if (TextUtils.equals(startbaoCode, menu_id)) {
			start_btn.setVisibility(View.VISIBLE);
			isStartLimit = true;// 有开启报到的权限
		}
		// isIdty is later passed as isLimti to the identity detail screen, unless goneAllbt or a
		// completed identity step clears it.
		if (TextUtils.equals(shenfenCode, menu_id)) {
			identity_confirm_btn.setVisibility(View.VISIBLE);
			isIdty = true;
		}
		if (TextUtils.equals(grantstucardCode, menu_id)) {
			grant_stucard_btn.setVisibility(View.VISIBLE);
		}
		if (TextUtils.equals(archivaltransferCode, menu_id)) {
			archival_transfer_btn.setVisibility(View.VISIBLE);
		}
		if (TextUtils.equals(one_cardCode, menu_id)) {
			one_card_btn.setVisibility(View.VISIBLE);
		}
		// These three flags become the isLimti extras for their detail screens; they stay true
		// only while the step is permitted and still pending.
		if (TextUtils.equals(phonecardCode, menu_id)) {
			phonecard_btn.setVisibility(View.VISIBLE);
			isphonecard = true;
		}
		if (TextUtils.equals(payment_noteCode, menu_id)) {
			payment_note_btn.setVisibility(View.VISIBLE);
			ispayment = true;
		}
		if (TextUtils.equals(registered_transferCode, menu_id)) {
			registered_transfer_btn.setVisibility(View.VISIBLE);
		}
		if (TextUtils.equals(checkin_protocolCode, menu_id)) {
			checkin_protocol_btn.setVisibility(View.VISIBLE);
			ischeckin = true;
		}
		if (TextUtils.equals(dorm_keyCode, menu_id)) {
			dorm_key_btn.setVisibility(View.VISIBLE);
		}
		if (TextUtils.equals(living_goodsCode, menu_id)) {
			living_goods_btn.setVisibility(View.VISIBLE);
		}
		if (TextUtils.equals(meal_cardCode, menu_id)) {
			meal_card_btn.setVisibility(View.VISIBLE);
		}
		if (TextUtils.equals(confirm_finishCode, menu_id)) {
			confirm_finish_btn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {

		// Rows and buttons of the same step launch identical intents, so a change to one case must
		// be mirrored in its twin.
		switch (v.getId()) {
		case R.id.action_bar_left:
			finish();
			break;
		case R.id.start_btn:
			// isStarted is also accepted here, but once the start step is done its button is
			// already hidden by initLimitValue.
			if (isStarted || isStartLimit) {
				mydialoged("确认此新生已入校并开始报到流程？", startbaoCodeint);
			} else {
				// Without permission the handler label is overwritten locally; the next search
				// restores it from the server data.
				baodaoman_tv.setText("您没有权限");
				Toast.makeText(this, "您没有权限开启报道状态", Toast.LENGTH_SHORT).show();

			}
			break;
		// 身份确认
		case R.id.identity_confirm_line:
			// The detail screen receives the step's menu code string together with the notice
			// number, so it can query and update the same step.
			Intent inidd = new Intent(this, InfoCollectionSearchAty.class);
			inidd.putExtra("isLimti", isIdty);
			inidd.putExtra("menuid", shenfenCode);
			inidd.putExtra("admittednoticeno", admittednoticeno);
			startActivity(inidd);
			break;
		case R.id.identity_confirm_btn:
			Intent inid = new Intent(this, InfoCollectionSearchAty.class);
			inid.putExtra("isLimti", isIdty);
			inid.putExtra("menuid", shenfenCode);
			inid.putExtra("admittednoticeno", admittednoticeno);
			startActivity(inid);
			break;
		// 发放学生证
		case R.id.grant_stucard_btn:
			// Simple steps use a confirm dialog instead of a detail screen; confirming sends the
			// int code through onClick(int) to updateState.
			mydialoged("确认已向该新生发放学生证？", grantstucardCodeint);
			break;
		// 档案转移
		case R.id.archival_transfer_btn:
			mydialoged("确认此新生的档案转移已处理？", archivaltransferCodeint);
			break;
		// 手机卡
		case R.id.phonecard_line:
			// The phone card row opens its detail screen even after goneAllbt has hidden the
			// button, passing whatever isphonecard currently holds.
			Intent inphone = new Intent(this, PhoneCardDetailActivity.class);
			inphone.putExtra("isLimti", isphonecard);
			inphone.putExtra("menuid", phonecardCode);
			inphone.putExtra("admittednoticeno", admittednoticeno);
			startActivity(inphone);
			break;
		case R.id.phonecard_btn:
			Intent inphonee = new Intent(this, PhoneCardDetailActivity.class);
			inphonee.putExtra("isLimti", isphonecard);
			inphonee.putExtra("menuid", phonecardCode);
			inphonee.putExtra("admittednoticeno", admittednoticeno);
			startActivity(inphonee);
			break;
		// 户口转移
		case R.id.registered_transfer_btn:
			mydialoged("确认该新生已经办理户口转移？", registered_transferCodeint);
			break;
		// 餐卡
		case R.id.meal_card_btn:
			mydialoged("确认该新生已经办理餐卡？", meal_cardCodeint);
			break;
		// 一卡通
		case R.id.one_card_btn:
			mydialoged("确认已向该新生发放一卡通？", one_cardCodeint);
			break;
		// 缴费单
		case R.id.payment_note_line:
			Intent inpa = new Intent(this, PayMentNoteDetail.class);
			inpa.putExtra("isLimti", ispayment);
			inpa.putExtra("menuid", payment_noteCode);
			inpa.putExtra("admittednoticeno", admittednoticeno);
			startActivity(inpa);
			break;
		case R.id.payment_note_btn:
			Intent inpaa = new Intent(this, PayMentNoteDetail.class);
			inpaa.putExtra("isLimti", ispayment);
			inpaa.putExtra("menuid", payment_noteCode);
			inpaa.putExtra("admittednoticeno", admittednoticeno);
			startActivity(inpaa);
			break;
		// 入住协议
		case R.id.checkin_protocol_line:
			Intent inck = new Intent(this, CheckinProtocDetail.class);
			inck.putExtra("isLimti", ischeckin);
			inck.putExtra("menuid", checkin_protocolCode);
			inck.putExtra("admittednoticeno", admittednoticeno);
			startActivity(inck);
			break;
		case R.id.checkin_protocol_btn:
			Intent inckk = new Intent(this, CheckinProtocDetail.class);
			inckk.putExtra("isLimti", ischeckin);
			inckk.putExtra("menuid", checkin_protocolCode);
			inckk.putExtra("admittednoticeno", admittednoticeno);
			startActivity(inckk);
			break;
		// The dorm key button always opens its detail screen, with iszhusufei as the flag, and
		// never shows a dialog.
		case R.id.dorm_key_btn:
			Intent insushe = new Intent(this, SusheKeyDetail.class);
			insushe.putExtra("isLimti", iszhusufei);
			insushe.putExtra("menuid", dorm_keyCode);
			insushe.putExtra("admittednoticeno", admittednoticeno);
			startActivity(insushe);
			break;
		// 生活用品
		case R.id.living_goods_btn:
			// When isliftsend is true the button opens the living goods detail screen; otherwise
			// it asks for direct confirmation of the living goods code.
			if (isliftsend) {
				Intent inlift = new Intent(this, LifeDetailActivity.class);
				inlift.putExtra("isLimti", isliftsend);
				inlift.putExtra("menuid",  living_goodsCode);
				inlift.putExtra("admittednoticeno", admittednoticeno);
				startActivity(inlift);
			} else {
				mydialoged("确认该新生已经领取生活用品？", living_goodsCodeint);
			}

			break;
		// 完成报道
		case R.id.confirm_finish_btn:
			mydialoged("确认该新生已经完成报到事项？", confirm_finishCodeint);
			break;
		default:
			break;
		}

	}

	/**
	 * Separate service for state updates, so its callbacks do not run the progress parsing in the
	 * first service.
	 */
	NetService updateService = new NetService() {
		@Override
		public void onErrors(String message) {
			super.onErrors(message);
		}

		@Override
		public void onFail(String msg, String msgCode) {
			// A failed update triggers no refresh, so the screen keeps showing the step as it was.
			super.onFail(msg, msgCode);

		}

		@Override
		public void onResponse(String respJson) {
			// Any successful update reply triggers a new progress query, which redraws every step
			// from the server's data.
			super.onResponse(respJson);
			search();
		}
	};

	// 老师点确认后更新状态
	public void updateState(String menuId) {
		// menuId is the step code string rebuilt from the dialog type, e.g. "100200210" for the
		// meal card.
		RequestParamsUpdateState requeststate = new RequestParamsUpdateState();
		requeststate.setAdmittednoticeno(admittednoticeno);
		requeststate.setMenu_id(menuId);
		requeststate.setReqType("APP");
		// The teacherid field is filled with the token held by the application's base bean.
		requeststate.setTeacherid(app.getBaseBean().getToken());
		requeststate.setSignature(SignatureUtil.doSign("", requeststate));
		// As in search, the signature is set after every other field, just before the request is
		// posted to updateReportProcess.
		updateService.reqServer("teacher", "updateReportProcess",
				requeststate, this);
	}

}
