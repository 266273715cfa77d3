/*
 * Signs in through whichever activity the manifest names as launcher, found at run time from the
 * package's launch intent, against a fresh school server per test. A good account must start the
 * home screen with 13 permission entries, leave the token and display name on the application
 * bean, and close the sign-in screen. An empty field or a wrong password must only toast.
 */
package com.pribevan.hqteacher;

import static com.pribevan.hqteacher.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.pribevan.hqteacher.activity.HomeActivity;
import com.pribevan.hqteacher.base.BaseApplaction;
import com.pribevan.hqteacher.bean.LimitDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import school.SchoolServer;

/** The launcher starts the sign-in screen, which signs in against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private SchoolServer server;

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Activity launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.pribevan.hqteacher");
		// Loading the launcher class by name makes the test follow the manifest rather than a
		// fixed sign-in class.
		Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(start, launcher).setup().get();
	}

	private void signIn(Activity login, String account, String password) {
		((EditText) login.findViewById(R.id.et_account)).setText(account);
		((EditText) login.findViewById(R.id.et_pwd)).setText(password);
		login.findViewById(R.id.login_bt).performClick();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void signInHandsTokenAndPermissionsToHome() throws Exception {
		Activity login = launch();
		signIn(login, "teacher01", "123456");
		// The sign-in answer arrives asynchronously, so the started intent is polled for.
		Intent home = await(() -> shadowOf(login).getNextStartedActivity());
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		ArrayList<LimitDao> list = (ArrayList<LimitDao>) home.getSerializableExtra("list");
		assertEquals(13, list.size());
		BaseApplaction app = (BaseApplaction) login.getApplication();
		assertEquals("TK-teacher01-7f3a", app.getBaseBean().getToken());
		assertEquals("王老师", app.getBaseBean().getUsername());
		assertTrue(login.isFinishing());
	}

	@Test
	public void emptyFieldOrWrongPasswordStaysOnSignIn() throws Exception {
		Activity login = launch();
		signIn(login, "teacher01", "");
		// The empty-password check needs no server, so its toast is read at once, with no wait.
		assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
		signIn(login, "teacher01", "wrong");
		// The wrong password needs the server's answer, so its toast is awaited; nothing has been
		// started in either case.
		await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
