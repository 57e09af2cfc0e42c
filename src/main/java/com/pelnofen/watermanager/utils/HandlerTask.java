/*
 * Callback that HandlerController runs when a message carries the key it was registered under.
 */
package com.pelnofen.watermanager.utils;

import android.os.Message;

public abstract interface HandlerTask {
	public void doTask(Message msg);
}
