/*
 * Base of the screen parts: onCreateView inflates getViewLayout() into mRoot and then calls
 * initView, so findView and bindViewOnClick work from initView onward. onResume and onPause call
 * the addNotify and removeNotify hooks, as in BaseActivity.
 */
package com.valdetra.canbus;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** A part of a screen with its own layout; it listens to the CAN bus while it is in front. */
public abstract class BaseFragment extends Fragment {
	private View mRoot;

	public abstract int getViewLayout();

	public abstract void initView();

	public void addNotify() {
	}

	public void removeNotify() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		mRoot = inflater.inflate(getViewLayout(), container, false);
		initView();
		return mRoot;
	}

	@Override
	public void onResume() {
		super.onResume();
		addNotify();
	}

	@Override
	public void onPause() {
		super.onPause();
		removeNotify();
	}

	/** The view of that id in this part's layout, or null. */
	public View findView(int id) {
		// Before onCreateView has run, mRoot is null and this throws.
		return mRoot.findViewById(id);
	}

	/** Gives the view of that id the listener and returns it. */
	public View bindViewOnClick(int id, View.OnClickListener l) {
		View v = findView(id);
		if (v != null) {
			v.setOnClickListener(l);
		}
		return v;
	}
}
