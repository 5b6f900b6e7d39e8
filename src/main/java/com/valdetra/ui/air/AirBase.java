/*
 * Base of the air panels. The constructor asks the subclass for its content size and image paths.
 * It then allocates an offscreen bitmap and canvas of that size, and loads both images from the
 * assets with bounds over the whole content. onMeasure sets the view's height from the screen and
 * the content size.
 */
package com.valdetra.ui.air;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.valdetra.canbus.TheApp;
import com.valdetra.module.canbus.DataCanbus;

import java.io.IOException;
import java.io.InputStream;

/**
 * A car's air panel in the air popup. The subclass gives its content size (initSize) and its two
 * images in the app's assets (initDrawable); its onDraw lights parts of the content from DATA with
 * the highlight image, draws the rest from the normal one, and scales the content to the screen.
 */
public abstract class AirBase extends View {
	/**
	 * The same array as DataCanbus.DATA, so a redraw reads the latest values.
	 */
	protected final int[] DATA = DataCanbus.DATA;
	protected Context mContext;
	protected int mContentWidth, mContentHeight;
	protected Bitmap mContent;
	protected Canvas mContentCanvas;
	protected RectF mRectDrawable;
	protected Path mPath = new Path();
	protected Path srPath = new Path();
	protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected String mPathNormal, mPathHighlight;
	protected Drawable mDrawableNormal, mDrawableHighlight;

	public AirBase(Context context) {
		super(context);
		mContext = context;
		// These are called from this constructor, before the subclass's own field initializers
		// run. They must set a positive width and height and both paths before the bitmap and the
		// images below are made.
		initSize();
		initDrawable();
		mContent = Bitmap.createBitmap(mContentWidth, mContentHeight, Bitmap.Config.ARGB_8888);
		mContentCanvas = new Canvas(mContent);
		mRectDrawable = new RectF(0, 0, mContentWidth, mContentHeight);
		mPaint.setColor(Color.WHITE);
		mDrawableNormal = loadDrawable(mPathNormal);
		mDrawableHighlight = loadDrawable(mPathHighlight);
	}

	protected abstract void initSize();

	protected abstract void initDrawable();

	private Drawable loadDrawable(String path) {
		Drawable drawable = null;
		try {
			InputStream in = mContext.getAssets().open(path);
			drawable = Drawable.createFromStream(in, path);
			in.close();
			drawable.setBounds(0, 0, mContentWidth, mContentHeight);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return drawable;
	}

	/**
	 * The screen's width, and the content's height scaled as onDraw scales it: a 1024-wide panel
	 * stretches to the screen's height in landscape, any other keeps its own aspect.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = TheApp.getScreenWidth();
		// Integer arithmetic: a 1024x300 panel on a 1280x720 landscape screen measures 1280x360
		// (720*300/600). In portrait at 720 wide, 720*300/1024 gives 210.
		int height = TheApp.getConfiguration() == Configuration.ORIENTATION_PORTRAIT || mContentWidth != 1024
				? width * mContentHeight / mContentWidth
				: TheApp.getScreenHeight() * mContentHeight / 600;
		setMeasuredDimension(width, height);
	}
}
