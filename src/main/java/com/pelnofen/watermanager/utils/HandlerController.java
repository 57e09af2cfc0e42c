package com.pelnofen.watermanager.utils;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes every message to the task registered under the key of the most recent send; the key is
 * read when the message is handled, not when it is sent.
 */
public class HandlerController {
	private static String currentKey;
	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (handlerTaskMap != null && handlerTaskMap.containsKey(currentKey)) {
				// With two sends queued under different keys, both messages reach the task of the
				// later key.
				handlerTaskMap.get(currentKey).doTask(msg);
			}
			super.handleMessage(msg);
		}
	};

	private static ConcurrentHashMap<String, HandlerTask> handlerTaskMap = new ConcurrentHashMap<String, HandlerTask>();

	public static void sendMessage(String key, Message msg) {
		currentKey = key;
		handler.sendMessage(msg);
	}

	public static void sendEmptyMessage(String key, int what) {
		currentKey = key;
		handler.sendEmptyMessage(what);
	}

	/**
	 * A later call with the same key replaces the earlier task.
	 */
	public static void setHandlerTask(String key, HandlerTask task) {
		handlerTaskMap.put(key, task);
	}
}
