/*
 * Stand-in for the barcode scanner library's CaptureActivity. The camera is a device that the
 * host (Robolectric) does not have, so the "camera frame" is a picture file named by the system
 * property zxing.frame. The frame is read with javax.imageio and decoded with com.google.zxing:core;
 * the text goes back as "result" with RESULT_OK, or RESULT_CANCELED when nothing decodes.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			BufferedImage frame = ImageIO.read(new File(System.getProperty("zxing.frame", "frame.png")));
			int width = frame.getWidth(), height = frame.getHeight();
			int[] pixels = frame.getRGB(0, 0, width, height, null, 0, width);
			String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new RGBLuminanceSource(width, height, pixels)))).getText();
			setResult(RESULT_OK, new Intent().putExtra("result", text));
		} catch (Exception e) {
			setResult(RESULT_CANCELED);
		}
		// Finishing inside onCreate means no preview ever shows, unlike the library's scanner,
		// which stays open until a code decodes or the user leaves.
		finish();
	}
}
