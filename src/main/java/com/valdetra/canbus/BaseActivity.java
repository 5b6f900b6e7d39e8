/*
 * Base of the screens: Android's onResume and onPause call the addNotify and removeNotify hooks,
 * which subclasses override to register and drop their CAN bus listeners. The null-tolerant
 * helpers bind clicks, visibility and checks on views that a layout may lack.
 */
package com.valdetra.canbus;

import android.app.Activity;
import android.view.View;
import android.widget.CheckedTextView;

/** The app's screens: they listen to the CAN bus values they show while they are in front. */
public class BaseActivity extends Activity {
	/**
	 * Set by a subclass before it calls setClick; while it is null, setClick clears the view's
	 * listener.
	 */
	protected View.OnClickListener mClick;

	public void init() {
	}

	public void addNotify() {
	}

	public void removeNotify() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		addNotify();
	}

	@Override
	protected void onPause() {
		super.onPause();
		removeNotify();
	}

	/** Gives v the screen's click listener mClick; a view the layout lacks is skipped. */
	public void setClick(View v) {
		if (v != null) {
			v.setOnClickListener(mClick);
		}
	}

	public void setSelfClick(View v, View.OnClickListener l) {
		if (v != null) {
			v.setOnClickListener(l);
		}
	}

	public void setViewVisible(View v, boolean visible) {
		if (v != null) {
			v.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	public void setCheck(CheckedTextView v, boolean check) {
		if (v != null) {
			v.setChecked(check);
		}
	}
}
