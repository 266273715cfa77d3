/*
 * Robolectric tests for MyWebViewClient's loading HUD, driven by calling its page callbacks
 * directly on a WebView inside a real IdentiDetailActivity. startPage fires onPageStarted, takes
 * the newest dialog, and checks that it is showing with the expected message. The tests then cover
 * finish, a repeated start, cancel, the five-second timeout, and a timeout after the window is
 * gone.
 */
package com.pribevan.hqshcool.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.pribevan.hqteacher.R;
import com.pribevan.hqteacher.activity.IdentiDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The "正在加载" HUD shown while a page loads. */
@RunWith(RobolectricTestRunner.class)
public class MyWebViewClientTest {
	private static final String URL = "http://127.0.0.1/page";
	private WebView webView;
	private MyWebViewClient client;
	private IdentiDetailActivity activity;

	@Before
	public void setUp() {
		// setup() runs the activity through create, start and resume, so dialogs can attach to its
		// window.
		activity = Robolectric.buildActivity(IdentiDetailActivity.class).setup().get();
		webView = new WebView(activity);
		client = new MyWebViewClient(activity, webView);
	}

	private Dialog startPage() {
		client.onPageStarted(webView, URL, null);
		Dialog hud = ShadowDialog.getLatestDialog();
		assertTrue(hud.isShowing());
		assertEquals("正在加载", ((TextView) hud.findViewById(R.id.message)).getText().toString());
		return hud;
	}

	@Test
	public void pageStartShowsHudAndFinishDismissesIt() {
		Dialog hud = startPage();
		client.onPageFinished(webView, URL);
		assertFalse(hud.isShowing());
	}

	@Test
	public void redirectReplacesHudAndFinishClosesAll() {
		Dialog first = startPage();
		Dialog second = startPage(); // a redirect starts the page again
		// Starting again closes the previous HUD, which leaves only one for finish to close.
		assertFalse(first.isShowing());
		client.onPageFinished(webView, URL);
		assertFalse(second.isShowing());
	}

	@Test
	public void cancelDismissesHud() {
		Dialog hud = startPage();
		client.onCancel(hud);
		assertFalse(hud.isShowing());
	}

	@Test
	public void hudClosesAfterFiveSecondsBelowHalfProgress() throws InterruptedException {
		// Precondition: a fresh WebView reports progress under 50, which is the case this test
		// covers.
		assertTrue(webView.getProgress() < 50);
		Dialog hud = startPage();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(hud.isShowing()); // the timer has not fired yet
		// Sleeping half a second past the five-second timer before idling lets the delayed
		// dismissal run.
		Thread.sleep(5500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(hud.isShowing());
	}

	@Test
	public void timeoutAfterHudWindowIsGoneDoesNotCrash() throws InterruptedException {
		Dialog hud = startPage();
		// the platform takes a closing screen's windows away, so the later dismiss throws
		activity.getWindowManager().removeViewImmediate(hud.getWindow().getDecorView());
		Thread.sleep(5500);
		// No assertion follows: the test passes as long as running the timer does not throw.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
