package com.pelnofen.watermanager.utils;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes each message to the task registered under the key it was sent with; the key travels in
 * the message's data, and its task is looked up when the message is handled.
 */
public class HandlerController {
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String currentKey = msg.getData().getString("key");
			if (handlerTaskMap != null && handlerTaskMap.containsKey(currentKey)) {
				handlerTaskMap.get(currentKey).doTask(msg);
			}
			super.handleMessage(msg);
		}
	};

	private static ConcurrentHashMap<String, HandlerTask> handlerTaskMap = new ConcurrentHashMap<String, HandlerTask>();

	public static void sendMessage(String key, Message msg) {
		msg.getData().putString("key", key);
		handler.sendMessage(msg);
	}

	public static void sendEmptyMessage(String key, int what) {
		sendMessage(key, handler.obtainMessage(what));
	}

	/**
	 * A later call with the same key replaces the earlier task.
	 */
	public static void setHandlerTask(String key, HandlerTask task) {
		handlerTaskMap.put(key, task);
	}
}
