/*
 * clamp(12, 0, 10) gives 10, and clamp(-3, 0, 10) gives 0.
 */
package com.valdetra.util;

public class ToolkitMath {
	/** value held within min..max. */
	public static int clamp(int value, int min, int max) {
		return value < min ? min : (value > max ? max : value);
	}
}
