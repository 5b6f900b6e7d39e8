/*
 * Each method sends one one-way CMD through DataCanbus.PROXY. C_SEAT_HEAT_LEFT(2) sends code 175
 * with ints {2}, and C_REQUEST_CAR_INFO(f, v) sends code 144 with ints {f, v}. Levels and codes
 * are passed as given, with no range check.
 */
package com.valdetra.carinfo.wc.ruijie15;

import com.valdetra.module.canbus.DataCanbus;

/** Commands of this car to the CAN bus service. */
public class RJFunc {
	/** Command code (170 left temperature, 171 right, 172 functions, 173 fan, 174 cold and hot) and its value. */
	public static void C_CONTROL_ORD_CODE(int code, int value) {
		DataCanbus.PROXY.cmd(code, value);
	}

	/** Left seat heat level 0..2, on command 175. */
	public static void C_SEAT_HEAT_LEFT(int level) {
		DataCanbus.PROXY.cmd(175, level);
	}

	/** Right seat heat level 0..2, on command 176. */
	public static void C_SEAT_HEAT_RIGHT(int level) {
		DataCanbus.PROXY.cmd(176, level);
	}

	/** Asks the car for the state of one of its info frames, on command 144. */
	public static void C_REQUEST_CAR_INFO(int frame, int value) {
		DataCanbus.PROXY.cmd(144, frame, value);
	}
}
