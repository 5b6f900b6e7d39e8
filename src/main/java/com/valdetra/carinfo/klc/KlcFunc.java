/*
 * C_AIR_CONTROL_CMD(3, 1) sends command code 0 with ints {3, 1}; nothing is sent while no service
 * is connected.
 */
package com.valdetra.carinfo.klc;

import com.valdetra.module.canbus.DataCanbus;

/** Commands of this car to the CAN bus service. */
public class KlcFunc {
	/** An air key and its value, on the air control command 0. */
	public static void C_AIR_CONTROL_CMD(int key, int value) {
		DataCanbus.PROXY.cmd(0, key, value);
	}
}
