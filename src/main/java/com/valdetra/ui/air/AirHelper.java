package com.valdetra.ui.air;

/** The air popup that shows the car's climate state when it changes. */
public class AirHelper {
	private static boolean sDisableLocal;

	/** A climate screen in front keeps the popup hidden with true, and lets it be with false. */
	public static void disableAirWindowLocal(boolean disable) {
		sDisableLocal = disable;
	}
}
