/*
 * Draws a 1024×173 climate panel. Rectangles chosen from DATA values, plus a fan bar whose width
 * follows DATA[21], form the area shown from the highlight image, and the normal image fills the
 * rest. Two temperature readouts go on top before the result is scaled onto the view canvas. Each
 * onDraw works in mContentCanvas and then copies mContent out.
 */
package com.valdetra.ui.air;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Region;

import com.valdetra.canbus.TheApp;

public class Air_0246_WC_20Baojun530 extends AirBase {

	public Air_0246_WC_20Baojun530(Context context) {
		super(context);
	}

	protected void initSize() {
		mContentWidth = 1024;
		mContentHeight = 173;
	}

	protected void initDrawable() {
		mPathNormal = "0020_xp1_camry2013/air_bnr_camry2013.webp";
		mPathHighlight = "0020_xp1_camry2013/air_bnr_camry2013_p.webp";
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Canvas c = mContentCanvas;
		// REPLACE drops the clip left unrestored from the previous frame before CLEAR wipes its
		// pixels.
		c.clipRect(mRectDrawable, Region.Op.REPLACE);
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		boolean isInvalidate = false;

		c.save();
		mPath.reset();
		srPath.reset();
		c.clipRect(mRectDrawable);

		if (DATA[14] != 0) {
			srPath.addRect(192, 24, 317, 73,Path.Direction.CW);
		}
		if (DATA[13] != 0) {
			srPath.addRect(208, 105, 311, 149,Path.Direction.CW);
		}
		if (DATA[11] != 0) {
			srPath.addRect(53, 26, 128, 68,Path.Direction.CW);
		}
		if (DATA[18] != 0) {
			srPath.addRect(527, 20, 607, 76,Path.Direction.CW);
		}
		if (DATA[19] != 0) {
			srPath.addRect(536, 81, 598, 106,Path.Direction.CW);
		}
		if (DATA[20] != 0) {
			srPath.addRect(528, 110, 573, 150,Path.Direction.CW);
		}
		if (DATA[21] != 0) {
			srPath.addRect(860, 25, 1004, 75,Path.Direction.CW);
		}
		// This area is lit when DATA[12] is zero, the opposite of the other checks.
		if (DATA[12] == 0) {
			srPath.addRect(681, 17, 820, 78,Path.Direction.CW);
		}
		if (DATA[65] != 0) {
			srPath.addRect(372, 16, 471, 82,Path.Direction.CW);
		}
		if(DATA[16]!=0){
			srPath.addRect(378,92,474,162,Path.Direction.CW);
		}
		// The level is clamped to 0–7 so the bar stays within its 682–818 span: level 7 gives 682
		// + 7 × 19.4 = 817.8, and level 0 adds an empty rectangle.
		int fanLevel = DATA[21];
		if(fanLevel<0){
			fanLevel = 0;
		}else if(fanLevel>=7){
			fanLevel = 7;
		}
		srPath.addRect(682, 90, 682+ (fanLevel*19.4f), 156,Path.Direction.CW);

		mPath.op(srPath, Path.Op.UNION);

		c.clipPath(mPath);
		mDrawableHighlight.draw(c);
		c.restore();

		// 普通部分
		srPath.reset();
		srPath.addRect(mRectDrawable, Path.Direction.CW);
		// mPath becomes the complement of the lit area within the drawable bounds, so the normal
		// and highlight images never overlap.
		mPath.op(srPath, Path.Op.XOR);

		c.clipRect(mRectDrawable);
		c.clipPath(mPath);
		mDrawableNormal.draw(c);

		// 左侧温度
		mPaint.setTextSize(30);
		if(DATA[27]==-1){
			c.drawText("NO", 70, 142, mPaint);
		}else if(DATA[27]==-2){
			c.drawText("LO", 70, 142, mPaint);
		}else if(DATA[27]==-3){
			c.drawText("HI", 70, 142, mPaint);
		}else{
			// Values are in half-degree steps: 45 becomes 225f and then 22.5 after dividing by 10.
			float temp = 5*DATA[27];
			c.drawText((temp/10+""), 70, 142, mPaint);
		}

		// 右侧温度，同样显示 DATA[27]
		if(DATA[27]==-1){
			c.drawText("NO", 920, 142, mPaint);
		}else if(DATA[27]==-2){
			c.drawText("LO", 920, 142, mPaint);
		}else if(DATA[27]==-3){
			c.drawText("HI", 920, 142, mPaint);
		}else{
			float temp =5*DATA[27];
			c.drawText((temp/10+""), 920, 142, mPaint);
		}

		canvas.save();
		if (TheApp.getConfiguration() == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait keeps the aspect ratio by scaling both axes by the width; landscape
			// stretches a 1024×600 frame to fit the screen.
			canvas.scale(TheApp.getScreenWidth() / 1024f, TheApp.getScreenWidth() / 1024f);
		} else {
			canvas.scale(TheApp.getScreenWidth() / 1024f, TheApp.getScreenHeight() / 600f);
		}
		canvas.drawBitmap(mContent, 0.0f, 0.0f, mPaint);
		canvas.restore();

		if (isInvalidate) {
			invalidate();
		}
	}
}
