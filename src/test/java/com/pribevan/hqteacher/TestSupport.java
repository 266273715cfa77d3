/*
 * Shared helpers for the Robolectric tests. startServer brings up a new school server on a port
 * chosen once per JVM, publishes its address in the BASE_URL system property and dismisses any
 * MyDialog left over from the previous test. openProgress builds the progress screen with the
 * extras HomeActivity sends. await and awaitAnswers idle the main looper in a polling loop,
 * because the server's answers arrive between looper runs.
 */
package com.pribevan.hqteacher;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.pribevan.hateacher.widget.MyDialog;
import com.pribevan.hateacher.widget.ProgressHUD;
import com.pribevan.hqteacher.activity.SearchProgessActivity;
import com.pribevan.hqteacher.bean.LimitDao;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.function.Supplier;

import school.SchoolServer;

/** Starts a fresh school-server stand-in on one loopback port for the run, and waits for answers. */
public final class TestSupport {
	/** Every step's menu id, in the order the stand-in lists the progress. */
	public static final String[] ALL = { "100200212", "100200201", "100200202", "100200203", "100200207",
			"100200208", "100200210", "100200204", "100200205", "100200213", "100200206", "100200209", "100200211" };
	/**
	 * Zero until the first startServer call; later servers reuse it, so each test must stop its
	 * server before the next one starts.
	 */
	private static int port;

	private TestSupport() {
	}

	public static SchoolServer startServer() throws IOException {
		if (port == 0) {
			// Binding port 0 lets the system pick a free port. The socket is closed at once so the
			// server can bind that port itself.
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
		}
		SchoolServer server = new SchoolServer(port, new File("stubs/server/school-data.json"));
		// Published as a system property so that code built after this call can find the new
		// server's address.
		System.setProperty("BASE_URL", server.baseUrl());
		// Called statically on MyDialog, so a dialog left open by an earlier test is cleared
		// before this one begins.
		MyDialog.dismiss();
		return server;
	}

	/** Opens the progress screen as HomeActivity does, for a teacher holding menus, once it is answered. */
	public static ActivityController<SearchProgessActivity> openProgress(String admittednoticeno, String... menus) {
		Bundle bundle = new Bundle();
		bundle.putString("result", admittednoticeno);
		ArrayList<LimitDao> limits = new ArrayList<LimitDao>();
		for (String menu : menus) {
			LimitDao limit = new LimitDao();
			limit.setMenu_id(menu);
			limits.add(limit);
		}
		Intent intent = new Intent().putExtra("Zxing_bundle", bundle).putExtra("limitlist", limits);
		ActivityController<SearchProgessActivity> screen = Robolectric.buildActivity(SearchProgessActivity.class,
				intent).setup();
		awaitAnswers();
		return screen;
	}

	/** Runs the main looper until every request's loading dialog has closed. */
	public static void awaitAnswers() {
		// Only ProgressHUD dialogs count as loading; confirmation and notice dialogs may stay open
		// without holding up the wait.
		await(() -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(dialog -> dialog instanceof ProgressHUD && dialog.isShowing()));
	}

	/** Runs the main looper until the supplier gives a non-null, non-false value. */
	public static <T> T await(Supplier<T> until) {
		// Gives up after ten seconds with an AssertionError rather than hanging the run.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = until.get();
			// A Boolean supplier ends on true, any other supplier on a non-null value; for
			// example, await(a::isFinishing) keeps looping while it returns false.
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				// The short sleep gives the server's threads time to answer between looper idles.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
