package com.pribevan.hqteacher;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pribevan.hateacher.widget.MyDialog;
import com.pribevan.hateacher.widget.ProgressHUD;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.Supplier;

import school.SchoolServer;

/** Starts a fresh school-server stand-in on one loopback port for the run, and waits for answers. */
public final class TestSupport {
	private static int port;

	private TestSupport() {
	}

	public static SchoolServer startServer() throws IOException {
		if (port == 0) {
			try (ServerSocket socket = new ServerSocket(0)) {
				port = socket.getLocalPort();
			}
		}
		SchoolServer server = new SchoolServer(port, new File("stubs/server/school-data.json"));
		System.setProperty("BASE_URL", server.baseUrl());
		MyDialog.dissmess();
		return server;
	}

	/** Runs the main looper until every request's loading dialog has closed. */
	public static void awaitAnswers() {
		await(() -> ShadowDialog.getShownDialogs().stream()
				.noneMatch(dialog -> dialog instanceof ProgressHUD && dialog.isShowing()));
	}

	/** Runs the main looper until the supplier gives a non-null, non-false value. */
	public static <T> T await(Supplier<T> until) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = until.get();
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
