/*
 * Exercises BaseApplaction, the application class Robolectric creates from the manifest. The tests
 * cover its service lookup by class, the registry of activities that exit() finishes, the per-task
 * stacks keyed by the front running task's id, and the helper that gives a ListView an empty view.
 * IdentiDetailActivity serves as a real screen because building it registers it with the
 * application.
 */
package com.pribevan.hqteacher.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pribevan.hqshcool.utils.EncryptManager;
import com.pribevan.hqteacher.activity.IdentiDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The application's shared services, activity registry, task stacks and empty list view. */
@RunWith(RobolectricTestRunner.class)
public class BaseApplactionTest {
	private BaseApplaction app;

	@Before
	public void setUp() {
		app = (BaseApplaction) RuntimeEnvironment.getApplication();
	}

	private static IdentiDetailActivity screen() {
		return Robolectric.buildActivity(IdentiDetailActivity.class).setup().get();
	}

	@Test
	public void getAdapterSharesOneInstancePerService() {
		// Each supported service class must yield an instance that later calls return again; an
		// unsupported class such as String gives null.
		for (Class<?> service : Arrays.asList(EncryptManager.class, CrashHandler.class, SharedPreferences.class)) {
			Object first = app.getAdapter(service);
			assertNotNull(service.getName(), first);
			assertSame(first, app.getAdapter(service));
		}
		assertNull(app.getAdapter(String.class));
	}

	@Test
	public void exitFinishesRegisteredActivities() {
		IdentiDetailActivity screen = screen(); // registers itself in onCreate
		// A plain Activity is added by hand, since only the app's own screens register themselves.
		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		app.addActivity(other);
		// Built and destroyed before exit(), so its destroy step must have taken it out of the
		// registry, or exit would finish it.
		IdentiDetailActivity closed = Robolectric.buildActivity(IdentiDetailActivity.class).setup().destroy().get();
		app.exit();
		assertTrue(screen.isFinishing());
		assertTrue(other.isFinishing());
		assertFalse(closed.isFinishing()); // a destroyed screen has left the registry
	}

	@Test
	public void stacksFollowTheFrontTask() {
		IdentiDetailActivity screen = screen();
		// With no running tasks in Robolectric's ActivityManager, reading the current task id
		// throws instead of returning an id.
		assertThrows(IndexOutOfBoundsException.class, app::getCurrentTaskId); // no running task yet
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		RunningTaskInfo task = new RunningTaskInfo();
		task.id = 7;
		// One front task with id 7 makes getCurrentTaskId return 7.
		shadowOf(am).setTasks(Arrays.asList(task));
		assertEquals(7, app.getCurrentTaskId());
		app.removeFromStack(screen); // task 7 has no stack yet: nothing happens
		// A push followed by a remove on task 7 must complete without throwing; that is all the
		// test checks here.
		app.pushToStack(screen);
		app.removeFromStack(screen);
	}

	@Test
	public void emptyViewShowsOnlyWhileAdapterIsEmpty() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout parent = new LinearLayout(activity);
		ListView list = new ListView(activity);
		// The list needs a parent, because showListViewEmpty puts its empty TextView into the
		// list's parent.
		parent.addView(list);
		app.showListViewEmpty(activity, list, "暂无数据");
		TextView empty = (TextView) list.getEmptyView();
		assertSame(parent, empty.getParent());
		assertEquals("暂无数据", empty.getText().toString());
		ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1,
				new ArrayList<String>());
		// The empty view shows while the set adapter is empty, and adding one item hides it.
		list.setAdapter(adapter);
		assertEquals(View.VISIBLE, empty.getVisibility());
		adapter.add("张三");
		assertEquals(View.GONE, empty.getVisibility());
	}
}
