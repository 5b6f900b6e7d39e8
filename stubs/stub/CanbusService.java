package stub;

import android.app.Application;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import com.valdetra.canbus.TheApp;
import com.valdetra.module.canbus.DataCanbus;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * STAND-IN for the head unit's CAN bus service, which is a device of the head unit and is not
 * rebuilt. It logs every command that reaches it and sends the car values its caller gives, in
 * the service's own transactions, so that they arrive in the app as the service's would.
 */
public class CanbusService extends Binder {
	public final List<String> commands = new ArrayList<String>();
	private IBinder mCallback;

	/** Hands this service to the app's own connection, as Android does when it binds. */
	public static CanbusService connect(Application app) {
		CanbusService service = new CanbusService();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// Every connection the app has bound gets this service, whatever it was bound to, under a
		// fixed component name. Android calls onServiceConnected only for connections bound to
		// that service.
		for (ServiceConnection connection : Shadows.shadowOf(app).getBoundServiceConnections()) {
			connection.onServiceConnected(
					new ComponentName(TheApp.CANBUS_SERVICE_PACKAGE, "CanbusService"), service);
		}
		return service;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
		data.enforceInterface(DataCanbus.Proxy.DESCRIPTOR);
		if (code == DataCanbus.Proxy.REGISTER) {
			mCallback = data.readStrongBinder();
		} else if (code == DataCanbus.Proxy.CMD) {
			int cmd = data.readInt();
			String line = "cmd " + cmd + " " + Arrays.toString(data.createIntArray());
			float[] flts = data.createFloatArray();
			String[] strs = data.createStringArray();
			commands.add(line + (flts != null ? " " + Arrays.toString(flts) : "")
					+ (strs != null ? " " + Arrays.toString(strs) : ""));
		} else {
			return false;
		}
		return true;
	}

	/** Sends the update code with its values to the app, and lets the app's main thread run. */
	public void send(int updateCode, int... ints) {
		Parcel data = Parcel.obtain();
		try {
			data.writeInterfaceToken(DataCanbus.Proxy.DESCRIPTOR);
			data.writeInt(updateCode);
			data.writeIntArray(ints);
			data.writeFloatArray(null);
			data.writeStringArray(null);
			mCallback.transact(DataCanbus.Proxy.UPDATE, data, null, IBinder.FLAG_ONEWAY);
		} catch (RemoteException e) {
			throw new IllegalStateException(e);
		} finally {
			data.recycle();
		}
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}
}
