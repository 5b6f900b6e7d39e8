/*
 * A lazily built singleton handler on the main looper; getInstance is synchronized, so concurrent
 * first calls share one instance.
 */
package com.valdetra.util;

import android.os.Handler;
import android.os.Looper;

/** The app's handler on the main (UI) thread. */
public class HandlerUI extends Handler {
	private static HandlerUI sInstance;

	private HandlerUI() {
		super(Looper.getMainLooper());
	}

	public static synchronized HandlerUI getInstance() {
		if (sInstance == null) {
			sInstance = new HandlerUI();
		}
		return sInstance;
	}
}
