/*
 * Holds the app's copy of the CAN bus service's values and routes updates to listeners. UPDATE
 * transactions reach Proxy's callback on a binder thread, which posts them to HandlerUI. update
 * then stores ints[0] in DATA, records the canbus id from code 1000, and tells the listeners of
 * that code. Commands go the other way as one-way CMD transactions, and only while a remote is
 * set.
 */
package com.valdetra.module.canbus;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.valdetra.module.IUiNotify;
import com.valdetra.util.HandlerUI;

import java.util.ArrayList;

/**
 * The app's side of the head unit's CAN bus service: the values it has sent (DATA, by update
 * code), the listeners of each code (NOTIFY_EVENTS) and the connection that carries commands to
 * it (PROXY).
 */
public class DataCanbus {
	/** Update code 1000 carries the car's canbus id, car << 16 | protocol. */
	public static final int U_CANBUS_ID = 1000;
	/**
	 * Indexed by update code, 0..1000 inclusive; only ints[0] of each update is kept here.
	 */
	public static final int[] DATA = new int[U_CANBUS_ID + 1];
	public static final NotifyEvent[] NOTIFY_EVENTS = new NotifyEvent[DATA.length];
	public static final Proxy PROXY = new Proxy();
	/**
	 * Stays 0 until code 1000 has arrived; the warning and air popups switch on it.
	 */
	public static int sCanbusId;

	static {
		for (int i = 0; i < NOTIFY_EVENTS.length; i++) {
			NOTIFY_EVENTS[i] = new NotifyEvent(i);
		}
	}

	/** Stores an update from the service and tells that code's listeners; on the main thread. */
	public static void update(int updateCode, int[] ints, float[] flts, String[] strs) {
		// ints must hold at least one value and updateCode must lie in 0..1000, or this throws.
		// DATA and sCanbusId are set before the listeners run, so the listeners read the new
		// value.
		DATA[updateCode] = ints[0];
		if (updateCode == U_CANBUS_ID) {
			sCanbusId = ints[0];
		}
		NOTIFY_EVENTS[updateCode].notify(ints, flts, strs);
	}

	/** The listeners of one update code. */
	public static class NotifyEvent {
		private final int mCode;
		private final ArrayList<IUiNotify> mNotifies = new ArrayList<IUiNotify>();
		private int[] mInts;
		private float[] mFlts;
		private String[] mStrs;

		NotifyEvent(int code) {
			mCode = code;
		}

		/** With needNotify 1 the listener is told at once of the value already held. */
		public void addNotify(IUiNotify notify, int needNotify) {
			// Adding a listener twice keeps a single entry, so it is told once per update.
			if (!mNotifies.contains(notify)) {
				mNotifies.add(notify);
			}
			if (needNotify == 1) {
				// Before the first update of this code, all three arrays passed here are null.
				notify.onNotify(mCode, mInts, mFlts, mStrs);
			}
		}

		public void removeNotify(IUiNotify notify) {
			mNotifies.remove(notify);
		}

		void notify(int[] ints, float[] flts, String[] strs) {
			mInts = ints;
			mFlts = flts;
			mStrs = strs;
			// Iterates over a copy, so a listener may add or remove listeners while it is being
			// told.
			for (IUiNotify notify : new ArrayList<IUiNotify>(mNotifies)) {
				notify.onNotify(mCode, ints, flts, strs);
			}
		}
	}

	/**
	 * Commands to the service, and its updates back. Transactions: CMD carries (code, ints, flts,
	 * strs) to the service; REGISTER hands it the binder that takes UPDATE transactions of the
	 * same form.
	 */
	public static class Proxy {
		public static final String DESCRIPTOR = "com.valdetra.module.canbus.ICanbus";
		public static final int CMD = IBinder.FIRST_CALL_TRANSACTION;
		public static final int REGISTER = CMD + 1;
		public static final int UPDATE = CMD + 2;

		private IBinder mRemote;
		private final Binder mCallback = new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
				// Other transaction codes are not handled here and return false.
				if (code != UPDATE) {
					return false;
				}
				data.enforceInterface(DESCRIPTOR);
				final int updateCode = data.readInt();
				final int[] ints = data.createIntArray();
				final float[] flts = data.createFloatArray();
				final String[] strs = data.createStringArray();
				// onTransact runs on a binder thread; posting keeps DATA, the listeners and the
				// views on the main thread.
				HandlerUI.getInstance().post(new Runnable() {
					@Override
					public void run() {
						update(updateCode, ints, flts, strs);
					}
				});
				return true;
			}
		};

		/** Called with the service's binder once connected, null once it is gone. */
		public void setRemote(IBinder remote) {
			// Set before the REGISTER call, because transact sends nothing while mRemote is null.
			mRemote = remote;
			if (remote != null) {
				transact(REGISTER, mCallback, 0, null, null, null);
			}
		}

		/**
		 * cmd(144, 2, 1) sends code 144 with ints {2, 1}, and null float and string arrays.
		 */
		public void cmd(int cmdCode, int... ints) {
			cmd(cmdCode, ints, null, null);
		}

		public void cmd(int cmdCode, int[] ints, float[] flts, String[] strs) {
			transact(CMD, null, cmdCode, ints, flts, strs);
		}

		private void transact(int code, IBinder callback, int cmdCode, int[] ints, float[] flts,
				String[] strs) {
			IBinder remote = mRemote;
			if (remote == null) {
				return;
			}
			Parcel data = Parcel.obtain();
			try {
				data.writeInterfaceToken(DESCRIPTOR);
				if (code == REGISTER) {
					data.writeStrongBinder(callback);
				} else {
					data.writeInt(cmdCode);
					data.writeIntArray(ints);
					data.writeFloatArray(flts);
					data.writeStringArray(strs);
				}
				// One-way: the call does not wait for the service, and no reply is read.
				remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
			} catch (RemoteException e) {
				e.printStackTrace();
			} finally {
				data.recycle();
			}
		}
	}
}
