/*
 * Drives the home screen with a permission list holding one menu, against a fresh school server
 * per test. Building the screen triggers a version check. When the server offers a newer version,
 * a dialog appears, and accepting it downloads a package and starts an install intent; when the
 * installed version already matches, nothing appears. A lookup comes either from the typed number
 * or from the scanning screen's result, and both must start the progress screen with the number in
 * the Zxing_bundle extra and the permission list passed on under limitlist.
 */
package com.pribevan.hqteacher;

import static com.pribevan.hqteacher.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;
import com.pribevan.hqteacher.activity.HomeActivity;
import com.pribevan.hqteacher.activity.SearchProgessActivity;
import com.pribevan.hqteacher.bean.LimitDao;
import com.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import school.SchoolServer;

/** The update check, the typed lookup and the scanned lookup, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private SchoolServer server;
	/**
	 * Handed to HomeActivity under the list extra, the same key LoginActivityTest shows sign-in
	 * using. Its one menu id lets the test check that the list reaches the progress screen intact.
	 */
	private final ArrayList<LimitDao> limits = new ArrayList<LimitDao>();

	@Before
	public void setUp() throws Exception {
		server = TestSupport.startServer();
		LimitDao start = new LimitDao();
		start.setMenu_id("100200212");
		limits.add(start);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private HomeActivity home() {
		Intent intent = new Intent().putExtra("list", limits);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		TestSupport.awaitAnswers();
		return home;
	}

	@Test
	public void newerVersionIsDownloadedAndHandedToInstaller() throws Exception {
		HomeActivity home = home();
		// The dialog appears only after the version request is answered, so it is polled for; its
		// message joins the version and the release note.
		AlertDialog notice = await(() -> ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("1.1: 新增住宿费查询", shadowOf(notice).getMessage().toString());
		notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent install = await(() -> shadowOf(home).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file the intent points at must match the package in stubs/server byte for byte, so
		// the download has been written in full before the installer is started.
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/hqteacher-1.1.apk").toPath()),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	@Test
	public void currentVersionShowsNothing() throws Exception {
		// Setting Robolectric's installed version name to the offered one means the check finds
		// nothing newer, so neither a dialog nor a toast may appear.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.pribevan.hqteacher").versionName = "1.1";
		home();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void typedNumberOpensProgressWithBundleAndPermissions() {
		HomeActivity home = home();
		// With the field empty, the tap only toasts and starts nothing.
		home.findViewById(R.id.confirm).performClick();
		assertEquals("请输入录取通知书号或点击扫描条形码", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());
		((EditText) home.findViewById(R.id.inputcode_et)).setText("2026001");
		home.findViewById(R.id.confirm).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchProgessActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2026001", next.getBundleExtra("Zxing_bundle").getString("result"));
		assertEquals("100200212",
				((ArrayList<LimitDao>) next.getSerializableExtra("limitlist")).get(0).getMenu_id());
	}

	@Test
	public void scannedBarcodeOpensProgress() throws Exception {
		HomeActivity home = home();
		// The test points the zxing.frame system property at this file and changes the picture in
		// it between scans; the first picture is blank and must leave the capture screen
		// cancelled.
		File frame = File.createTempFile("frame", ".png");
		System.setProperty("zxing.frame", frame.getPath());
		ImageIO.write(new BufferedImage(200, 80, BufferedImage.TYPE_INT_RGB), "png", frame);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(scan(home)).getResultCode());

		// Code 128 bars for 2026002 are drawn pixel by pixel, black where the matrix bit is set,
		// at the 300 by 100 size the matrix was encoded to.
		BitMatrix bars = new Code128Writer().encode("2026002", BarcodeFormat.CODE_128, 300, 100);
		BufferedImage picture = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 300; x++) {
			for (int y = 0; y < 100; y++) {
				picture.setRGB(x, y, bars.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		ImageIO.write(picture, "png", frame);
		CaptureActivity capture = scan(home);
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		// Robolectric does not pass the capture screen's result back on its own, so it is handed
		// to the home screen here, matched by the intent the home screen started.
		shadowOf(home).receiveResult(new Intent(home, CaptureActivity.class), shadowOf(capture).getResultCode(),
				shadowOf(capture).getResultIntent());
		Intent next = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchProgessActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2026002", next.getBundleExtra("Zxing_bundle").getString("result"));
		assertTrue(next.hasExtra("limitlist"));
	}

	/**
	 * Taps the scan icon and builds the capture screen from the intent it started. The capture
	 * screen must already be finishing after setup, having decoded the frame or given up on it.
	 */
	private CaptureActivity scan(HomeActivity home) {
		home.findViewById(R.id.code_img).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
		assertTrue(capture.isFinishing());
		return capture;
	}
}
