/*
 * Keeps the application as a static instance for screen metrics and starts the air and warning
 * popups. It then binds to the CAN bus service, so that DataCanbus.PROXY gets the service's binder
 * and registers for updates.
 */
package com.valdetra.canbus;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valdetra.canbus.warn.WarnUtils;
import com.valdetra.module.canbus.DataCanbus;
import com.valdetra.ui.air.AirHelper;

/**
 * The application: connects DataCanbus.PROXY to the head unit's CAN bus service at start, and
 * starts the air and warning popups.
 */
public class TheApp extends Application {
	/** The head unit's CAN bus service. */
	public static final String CANBUS_SERVICE_ACTION = "com.valdetra.canbus.CANBUS_SERVICE";
	public static final String CANBUS_SERVICE_PACKAGE = "com.valdetra.canbus.service";

	private static TheApp sInstance;

	/**
	 * Android calls these on the main thread. After a disconnect PROXY has no remote, so commands
	 * are dropped until onServiceConnected runs again.
	 */
	private final ServiceConnection mCanbusConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			DataCanbus.PROXY.setRemote(service);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			DataCanbus.PROXY.setRemote(null);
		}
	};

	public static TheApp getInstance() {
		return sInstance;
	}

	public static int getScreenWidth() {
		return sInstance.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return sInstance.getResources().getDisplayMetrics().heightPixels;
	}

	/** The screen's orientation: 1 portrait, 2 landscape. */
	public static int getConfiguration() {
		return sInstance.getResources().getConfiguration().orientation;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first because the static screen getters that the air panels use read sInstance, and
		// they throw while it is null.
		sInstance = this;
		// Both popups register their listeners before the bind, so they are in place before the
		// first update can arrive.
		AirHelper.init(this);
		WarnUtils.init(this);
		Intent intent = new Intent(CANBUS_SERVICE_ACTION).setPackage(CANBUS_SERVICE_PACKAGE);
		bindService(intent, mCanbusConnection, Context.BIND_AUTO_CREATE);
	}
}
