/*
 * Robolectric tests for DateUtil, TimeUtil, DevicesUtils and CLog, pinning their formats, edge
 * values and log filtering.
 */
package com.pribevan.hqshcool.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/** Date, time, device and log helpers. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
	private static final String FMT = "yyyy-MM-dd HH:mm:ss";

	@Test
	public void dateConversionsRoundTrip() throws ParseException {
		// A leap day with a non-zero time checks that parsing and formatting with the same pattern
		// invert each other.
		Date date = DateUtil.StringToDate("2024-02-29 13:05:09", FMT);
		assertEquals("2024-02-29 13:05:09", DateUtil.DateToString(date, FMT));
		Calendar cal = DateUtil.DateToCalendar(date);
		assertEquals(29, cal.get(Calendar.DAY_OF_MONTH));
		assertEquals(date, DateUtil.CalendarToDate(cal));
		assertThrows(ParseException.class, () -> DateUtil.StringToDate("garbage", FMT));
	}

	@Test
	public void todayAndCurrentMonth() throws ParseException {
		// LocalDate.toString is ISO year-month-day, the same shape as the pattern passed in.
		String today = LocalDate.now().toString();
		assertEquals(today, DateUtil.getTodayString("yyyy-MM-dd"));
		Map<String, String> month = DateUtil.getCurrentMonthMap("yyyy-MM-dd");
		// The month map holds firstDay and lastDay, formatted with the given pattern.
		assertEquals(YearMonth.now().atDay(1).toString(), month.get("firstDay"));
		assertEquals(YearMonth.now().atEndOfMonth().toString(), month.get("lastDay"));
		// isToday asks Android's clock, which Robolectric starts at 1970-01-01: set it to the wall clock
		assertTrue(SystemClock.setCurrentTimeMillis(System.currentTimeMillis()));
		assertTrue(DateUtil.isToday(today, "yyyy-MM-dd"));
		assertFalse(DateUtil.isToday("2013-11-14", "yyyy-MM-dd"));
		// main is run only to show that it completes without throwing.
		DateUtil.main(new String[0]);
	}

	@Test
	public void timeFormatsAndCountdown() {
		// Input is in milliseconds, so 65000 ms is 65 s and shows as 1:05; minutes are not padded.
		assertEquals("0:00", TimeUtil.getTimeFromInt(0));
		assertEquals("1:05", TimeUtil.getTimeFromInt(65000));
		// When the first argument is below the second, the result is the fixed overdue text.
		// Below, 125000 minus 0 gives 125 s, shown as 2:05.
		assertEquals("已过时", TimeUtil.doTime(1, 2));
		assertEquals("2:05", TimeUtil.doTime(125000, 0));
		// 30 days is 2,592,000,000 ms, above int's maximum of 2,147,483,647. 43200 is 30 × 24 × 60
		// minutes, so the count must not wrap.
		assertEquals("43200:00", TimeUtil.doTime(30L * 86400000L, 0)); // 30 days: past int's range
		String tomorrow = new SimpleDateFormat(FMT).format(new Date(System.currentTimeMillis() + 86400000L));
		assertTrue(TimeUtil.gettime(tomorrow) > 0);
		// gettime gives a positive value for a time one day ahead, and 0 for text it cannot parse.
		assertEquals(0, TimeUtil.gettime("garbage"));
	}

	@Test
	public void deviceResolutionAndDolby() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Map<String, Integer> res = DevicesUtils.getSystemResolution(activity);
		assertTrue(res.get("width") > 0 && res.get("height") > 0 && res.get("density") > 0);
		// Under Robolectric the Dolby status is expected to be off.
		assertFalse(DevicesUtils.getDolbyStatus());
	}

	@Test
	public void clogWritesUnderPribevanTagAndDropsProgress() {
		CLog.o("plain");
		CLog.i("step %d", 3);
		// This formats to PROGRESS 40%, the one line missing from the expected log.
		CLog.i("PROGRESS %d%%", 40);
		CLog.e("failed: %s", "timeout");
		CLog.z("always");
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("pribevan")) {
			// Each entry is prefixed by its level, so the list also checks that o, i and z log at
			// INFO and e logs at ERROR.
			lines.add((item.type == Log.ERROR ? "E " : item.type == Log.INFO ? "I " : "? ") + item.msg);
		}
		assertEquals(List.of("I plain", "I step 3", "E failed: timeout", "I always"), lines);
	}
}
