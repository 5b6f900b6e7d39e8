/*
 * Runs one scripted session in a fixed order. It first passes each code=value pair of the can
 * property to the inherited service and idles the main looper. It then builds the screen class,
 * placing a Fragment in a plain Activity. Each click name is looked up as an app id, then as an
 * android id, searching a showing popup, then a showing dialog, then the window. Finally it prints
 * the visible view tree, any dialog or started activity, each window-manager view other than
 * DecorView, and service.commands.
 */
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valdetra.ScreenTest;
import com.valdetra.ui.air.AirBase;
import com.valdetra.ui.air.AirHelperTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * THE HOST'S PART, not a test: starts the app under Robolectric, connects the CAN bus stand-in,
 * sends the car values of -Dcan (code=value,..., 1000 = canbus id), opens the screen of -Dscreen
 * (a part of a screen in a plain activity), clicks the views of -Dclick (id names) and prints the
 * texts shown, the popups and the commands sent.
 */
public class Start extends ScreenTest {
	@Test
	public void start() throws Exception {
		for (String kv : System.getProperty("can", "").split(",")) {
			if (!kv.isEmpty()) {
				String[] p = kv.split("=");
				service.send(Integer.decode(p[0].trim()), Integer.decode(p[1].trim()));
			}
		}
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		String screen = System.getProperty("screen", "");
		if (!screen.isEmpty()) {
			Class<?> type = Class.forName(screen);
			Activity activity = Robolectric.buildActivity(Fragment.class.isAssignableFrom(type)
					? Activity.class : type.asSubclass(Activity.class)).setup().get();
			if (Fragment.class.isAssignableFrom(type)) {
				// A part of a screen: hosted in a plain activity
				activity.getFragmentManager().beginTransaction()
						.add(android.R.id.content, (Fragment) type.getDeclaredConstructor().newInstance()).commitNow();
				ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
			}
			for (String click : System.getProperty("click", "").split(",")) {
				if (click.isEmpty()) continue;
				String name = click.split("#")[0];
				int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
				if (id == 0) id = activity.getResources().getIdentifier(name, "id", "android");
				View view = null;
				PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
				Dialog dialog = ShadowDialog.getLatestDialog();
				for (View root : new View[] { popup != null && popup.isShowing() ? popup.getContentView() : null,
						dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null,
						activity.getWindow().getDecorView() }) {
					if (view == null && root != null) view = root.getId() == id ? root : root.findViewById(id);
				}
				System.out.println("click " + click + (view != null ? "" : ": no such view"));
				if (view instanceof AdapterView && click.contains("#")) {
					int item = Integer.parseInt(click.split("#")[1]);
					((AdapterView<?>) view).performItemClick(null, item, item);
					ShadowLooper.idleMainLooper();
				} else if (view != null) {
					tap(view);
				}
			}
			System.out.println("== " + screen);
			print(activity.getWindow().getDecorView(), "");
			if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
				System.out.println("== dialog");
				print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "");
			}
			if (Shadows.shadowOf(activity).peekNextStartedActivity() != null) {
				System.out.println("== opened " + Shadows.shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
			}
		}
		WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
		for (View popup : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
			if (popup.getClass().getSimpleName().equals("DecorView")) continue;
			System.out.println("== popup " + popup.getClass().getSimpleName());
			if (popup instanceof AirBase) {
				List<String> lit = new ArrayList<String>(), texts = new ArrayList<String>();
				AirHelperTest.draw((AirBase) popup, lit, texts);
				System.out.println("lit: " + lit);
				System.out.println("texts: " + texts);
			} else {
				print(popup, "");
			}
		}
		System.out.println("== commands");
		for (String c : service.commands) System.out.println(c);
	}

	static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) return;
		String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
		if (v instanceof TextView && (name != null || ((TextView) v).getText().length() > 0)) {
			System.out.println(indent + name + ": " + ((TextView) v).getText()
					+ (v instanceof Checkable ? (((Checkable) v).isChecked() ? " [x]" : " [ ]") : ""));
		} else if (name != null) {
			String art = art(v instanceof ImageView ? ((ImageView) v).getDrawable() : null);
			art = art != null ? art : art(v.getBackground());
			if (art != null) System.out.println(indent + name + ": " + art);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
		}
	}
}
