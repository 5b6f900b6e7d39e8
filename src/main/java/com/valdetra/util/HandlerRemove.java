/*
 * A lazily built singleton handler on the main looper. Removing callbacks from it leaves
 * HandlerUI's queued posts untouched, and removals on HandlerUI leave its posts untouched.
 */
package com.valdetra.util;

import android.os.Handler;
import android.os.Looper;

/** A main-thread handler of its own, for delayed sends that are apart from the UI's posts. */
public class HandlerRemove extends Handler {
	private static HandlerRemove sInstance;

	private HandlerRemove() {
		super(Looper.getMainLooper());
	}

	public static synchronized HandlerRemove getInstance() {
		if (sInstance == null) {
			sInstance = new HandlerRemove();
		}
		return sInstance;
	}
}
