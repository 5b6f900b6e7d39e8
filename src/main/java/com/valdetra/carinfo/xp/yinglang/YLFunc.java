/*
 * Sends the code with ints {value} as one CMD; the command is dropped while no service is
 * connected.
 */
package com.valdetra.carinfo.xp.yinglang;

import com.valdetra.module.canbus.DataCanbus;

/** Commands of this car to the CAN bus service. */
public class YLFunc {
	/** An air key: its action value on the command code, 0 to release it. */
	public static void CAR_AIR_CONTROL(int code, int value) {
		DataCanbus.PROXY.cmd(code, value);
	}
}
