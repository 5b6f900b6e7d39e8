package com.valdetra.carinfo.air;

/** Air screen state shared between screens. */
public class ConstAllAirData {
	/** Cleared when the RAM 1500 air screen leaves the front. */
	public static boolean JumpNewAir;
}
