/*
 * Application object that holds state shared across screens: the logged-in user's BaseBean,
 * helpers that getAdapter creates lazily, a stack of activities per running task, and a flat
 * activity list that exit walks to finish each registered screen. onCreate must run before
 * pushToStack, getCurrentTaskId or removeFromStack, since it creates activityManager and taskMap.
 * The same activityList object is handed to the CrashHandler, so the handler sees every add and
 * remove.
 */
package com.pribevan.hqteacher.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pribevan.hqshcool.utils.EncryptManager;
import com.pribevan.hqteacher.activity.HomeActivity;
import com.pribevan.hqteacher.bean.BaseBean;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Stack;

/**
 * 
 * BaseApplication
 * 
 */
public class BaseApplaction extends Application {

	private static final String TAG = BaseApplaction.class.getSimpleName();
	private ActivityManager activityManager;
	/**
	 * Keyed by the id of whichever task is on top when each push or remove happens.
	 */
	private HashMap<Integer, Stack<BaseFragmentActivity>> taskMap;
	private EncryptManager encryptManager;
	private CrashHandler crashHandler;
	private SharedPreferences preferences;
	private BaseBean baseBean;
	private List<Activity> activityList = new LinkedList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		activityManager = (ActivityManager) this
				.getSystemService(ACTIVITY_SERVICE);
		taskMap = new HashMap<Integer, Stack<BaseFragmentActivity>>();
		baseBean = new BaseBean();
	}

	public void setBaseBean(BaseBean baseBean) {
		this.baseBean = baseBean;
	}

	public BaseBean getBaseBean() {
		return baseBean;
	}

	/**
	 * Builds each helper on its first request and returns the same instance afterwards; the method
	 * is synchronized so two threads cannot create two instances. Any class other than the three
	 * checked gets null.
	 */
	public synchronized <T> T getAdapter(Class<T> clazz) {
		T ret = null;
		if (EncryptManager.class == clazz) {
			if (encryptManager == null) {
				encryptManager = new EncryptManager();
			}
			ret = clazz.cast(encryptManager);
		} else if (CrashHandler.class == clazz) {
			if (crashHandler == null) {

				crashHandler = new CrashHandler(this, activityList,HomeActivity.class);
			}
			ret = clazz.cast(crashHandler);
		} else if (SharedPreferences.class == clazz) {
			if (preferences == null) {
				preferences = PreferenceManager
						.getDefaultSharedPreferences(this);
			}
			ret = clazz.cast(preferences);
		}
		return ret;
	}



	public void pushToStack(BaseFragmentActivity activity) {
		int currentTaskId = getCurrentTaskId();
		if (!taskMap.containsKey(currentTaskId)) {
			taskMap.put(currentTaskId, new Stack<BaseFragmentActivity>());
		}
		Stack<BaseFragmentActivity> stack = taskMap.get(currentTaskId);
		stack.add(activity);
	}

	public int getCurrentTaskId() {
		// Reads the topmost running task; get(0) throws if the system returns an empty list.
		ActivityManager.RunningTaskInfo runningTask = activityManager.getRunningTasks(1).get(0);
		return runningTask.id;
	}

	/**
	 * The lookup uses the task on top now, so if the task changed after the push, the activity
	 * stays in its original stack.
	 */
	public void removeFromStack(BaseFragmentActivity activity) {
		Stack<BaseFragmentActivity> stack = taskMap.get(getCurrentTaskId());
		if (stack != null) {
			stack.remove(activity);
		}
	}

	public void addActivity(Activity activity) {

		activityList.add(activity);
	}

	public void removeActivity(Activity activity) {

		activityList.remove(activity);
	}

	/**
	 * Finishes every registered activity; each leaves activityList when it is destroyed.
	 */
	public void exit() {
		for (Activity activity : activityList) {
			if (activity != null)
				activity.finish();
		}
	}

	/**
	 * Each call adds a new hidden TextView to the list's parent, which must be a ViewGroup.
	 * Calling it twice for one list leaves two views there, and only the last one is set as the
	 * empty view.
	 */
	public synchronized void showListViewEmpty(Context mContext,
			ListView mListView, String contentMsg) {
		// 创建一个TextView
		TextView emptyView = new TextView(mContext);
		emptyView.setLayoutParams(
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
		emptyView.setText(contentMsg);// 设置内容
		emptyView.setGravity(Gravity.CENTER);// 设置居中
		emptyView.setVisibility(View.GONE);
		((ViewGroup) mListView.getParent()).addView(emptyView);
		mListView.setEmptyView(emptyView);
		// 添加ListView的空View
	}

}
