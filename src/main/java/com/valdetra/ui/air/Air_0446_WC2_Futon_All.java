/*
 * Renders a 1024x173 climate strip onto an offscreen content canvas, then scales that bitmap onto
 * the view canvas. onDraw collects one rectangle in srPath for each active flag in the inherited
 * DATA array. It draws the highlight image only inside those rectangles and the normal image
 * everywhere else, then writes MAX and temperature text on top.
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

public class Air_0446_WC2_Futon_All extends AirBase {
	
	public Air_0446_WC2_Futon_All(Context context) {
		super(context);
		
	}
	
	protected void initSize() {
		mContentWidth = 1024;
		mContentHeight = 173;
	}

	@Override
	protected void initDrawable() {
		mPathNormal = "0015_31_xp2_xiandai_ix3545/air_od_yutong_qingka_p.webp";
		mPathHighlight = "0015_31_xp2_xiandai_ix3545/air_od_yutong_qingka_n.webp";
	}

	@Override
	protected void onDraw(Canvas canvas) {
		boolean ret = false;
		
		Canvas c = mContentCanvas;
		// REPLACE drops the clip set on the content canvas at the end of the previous draw, which
		// comes after restore and would otherwise mask this frame's clear and drawing.
		c.clipRect(mRectDrawable, Region.Op.REPLACE);
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		
		c.save();
		mPath.reset();
		srPath.reset();
		
		c.clipRect(mRectDrawable);

		int temper;
		
		// 主驾温度up
		if (DATA[10] != 0) {
			srPath.addRect(5, 12, 152, 82, Path.Direction.CW);
		}
		// 前风模式
		if (DATA[13] != 0) {
			srPath.addRect(167, 17, 301, 81, Path.Direction.CW);
		}
		if (DATA[11] != 0) {
			srPath.addRect(202, 114, (202 + 65), (114 + 30), Path.Direction.CW);
		}
		// AC ON/OFF
		if (DATA[65] != 0) {
			srPath.addRect(687, 9, 687 + 179, 9 + 75, Path.Direction.CW);
		}
		if (DATA[18] != 0) {
			srPath.addRect(336, 39, (336 + 51), (39 + 37), Path.Direction.CW);
		}
		// 外循环
		if (DATA[68] != 0) {
			srPath.addRect(899, 18, 899 + 106, 18 + 54, Path.Direction.CW);
		}
		// mode1 后风
		if (DATA[19] != 0) {
			srPath.addRect(364, 71, (364 + 51), (71 + 21), Path.Direction.CW);
		}
		// mode2 前风
		if (DATA[20] != 0) {
			srPath.addRect(332, 92, (332 + 47), (92 + 39), Path.Direction.CW);
		}
		// Front Defrost
		if (DATA[12] == 0) {
			// Unlike the other flags, this area is lit when DATA[12] is zero.
			srPath.addRect(679, 91, (679 + 189), (91 + 71), Path.Direction.CW);
		}
		
		// fan level bar, clamped to 0..8, 20 px per step
		int fan_limit = DATA[21];
		
		if (fan_limit < 0)
			fan_limit = 0;
		else if (fan_limit > 8)
			fan_limit = 8;
		
		// The bar grows 20 px per level: level 5 spans 498 to 598, and a value of 12 is clamped to
		// 8, giving 498 to 658. Level 0 adds a zero-width rectangle, so no bar is lit.
		srPath.addRect(498, 71, (498 + (20*fan_limit)), (71 + 61), Path.Direction.CW);
		
		mPath.op(srPath, Path.Op.UNION);
		
		// draw highlight
		c.clipPath(mPath);
		mDrawableHighlight.draw(c);
		
		c.restore();
		srPath.reset();
		srPath.addRect(mRectDrawable, Path.Direction.CW);
		// XOR with the full drawable rectangle turns mPath into its complement, so the normal
		// image fills exactly the areas the highlight did not.
		mPath.op(srPath, Path.Op.XOR);
		
		// draw normal
		c.clipRect(mRectDrawable);
		c.clipPath(mPath);
		mDrawableNormal.draw(c);
		
		mPaint.setTextSize(15);		
		if (DATA[11] != 0) {
			c.drawText("MAX", 187, 109, mPaint);
		}
		mPaint.setTextSize(30);
		
		// 主驾温度
		temper = DATA[27];
		if(temper == -2){//lo
			c.drawText("LO", 50, 130, mPaint);
		}else if(temper == -3){//hi
			c.drawText("HI", 50, 130, mPaint);
		}else{
			// The raw value is in tenths of a degree, so 235 is drawn as 23.5.
			c.drawText(temper / 10.0f + "", 50, 130, mPaint);
		}
		
		// 副驾温度
		temper = DATA[27];
		if(temper == -2){//lo
			c.drawText("LO", 930, 130, mPaint);
		}else if(temper == -3){//hi
			c.drawText("HI", 930, 130, mPaint);
		}else{
			c.drawText(temper / 10.0f + "", 930, 130, mPaint);
		}
		
		canvas.save();
		// Portrait scales both axes by screen width over 1024 to keep proportions. Landscape maps
		// the height against a 600 px reference, so a 1280x720 screen gives 1.25 by 1.2.
		if(TheApp.getConfiguration() == Configuration.ORIENTATION_PORTRAIT){
			canvas.scale(TheApp.getScreenWidth() / (float)mContentWidth, TheApp.getScreenWidth() / (float)mContentWidth);
		}else {
			canvas.scale(TheApp.getScreenWidth() / (float)mContentWidth, TheApp.getScreenHeight() / 600f);
		}
		canvas.drawBitmap(mContent, 0, 0, mPaint);
		canvas.restore();

		if (ret) {
			invalidate();
		}
	}
}
