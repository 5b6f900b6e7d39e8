/*
 * Base of the Robolectric screen tests. Before each test, connect joins CanbusService with the
 * application. The helpers send values through it, collect the commands it received, open screens
 * and tap views. Other helpers read texts, check states and image resource names from views.
 */
package com.valdetra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stub.CanbusService;

/** A screen under test: the app with the CAN bus stand-in connected, and a finger. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
	protected CanbusService service;

	@Before
	public void connect() {
		service = CanbusService.connect(RuntimeEnvironment.getApplication());
	}

	/** Sends code, value, code, value... through the stand-in. */
	protected void send(int... codeValues) {
		// Values go in pairs; an odd count throws on the last code.
		for (int i = 0; i < codeValues.length; i += 2) {
			service.send(codeValues[i], codeValues[i + 1]);
		}
	}

	/** The commands that reached the stand-in since the last call. */
	protected String sent() {
		String commands = service.commands.toString();
		service.commands.clear();
		return commands;
	}

	protected static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.setupActivity(screen);
	}

	/** Press and release: the view's touch listener, else its click. */
	protected static void tap(Activity activity, int id) {
		tap(activity.findViewById(id));
	}

	protected static void tap(View view) {
		// Down at 0 ms and up at 50 ms, both at (1, 1), so it counts as a short press rather than
		// a long one.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
		// Runs the main-looper tasks due within 200 ms, such as posted clicks and short delays
		// that the screen schedules.
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static boolean checked(Activity activity, int id) {
		return ((Checkable) activity.findViewById(id)).isChecked();
	}

	/** The text of a screen whose layout is one text. */
	protected static String shown(Activity activity) {
		// Throws if the content's first child is not a TextView.
		return ((TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0))
				.getText().toString();
	}

	/** The name of the image a view shows: its picture, else its background. */
	protected static String art(Activity activity, int id) {
		View view = activity.findViewById(id);
		return art(view instanceof ImageView && ((ImageView) view).getDrawable() != null
				? ((ImageView) view).getDrawable() : view.getBackground());
	}

	/** The name of an image from the app's resources, else null. */
	protected static String art(Drawable d) {
		// getCreatedFromResId is Robolectric's record of the resource a drawable was loaded from;
		// any other drawable gives a non-positive id and returns null.
		int id = d == null ? 0 : shadowOf(d).getCreatedFromResId();
		return id > 0 ? RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) : null;
	}
}
