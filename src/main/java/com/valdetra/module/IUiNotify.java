/*
 * Registered through NotifyEvent.addNotify; the arrays are null when no update of that code has
 * arrived yet.
 */
package com.valdetra.module;

/** Told when the CAN bus service updates a value: the update code and what came with it. */
public interface IUiNotify {
	void onNotify(int updateCode, int[] ints, float[] flts, String[] strs);
}
