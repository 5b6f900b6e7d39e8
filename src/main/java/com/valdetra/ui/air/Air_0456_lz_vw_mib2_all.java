/*
 * Renders a 1920 by 180 climate strip into the offscreen content canvas and then copies it onto
 * the view canvas. The highlight image is drawn only inside rectangles chosen by DATA values, and
 * the normal image is drawn everywhere else. Text values are drawn over both images, and the
 * content bitmap is then scaled to the screen. initSize and initDrawable set the size and
 * asset-path fields inherited from AirBase.
 */
package com.valdetra.ui.air;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Region;
import android.os.SystemProperties;

import com.valdetra.canbus.TheApp;

public class Air_0456_lz_vw_mib2_all extends AirBase {

	public Air_0456_lz_vw_mib2_all(Context context) {
		super(context);
	}

	@Override
	protected void initSize() {
		mContentWidth = 1920;
		mContentHeight = 180;
	}

	@Override
	protected void initDrawable() {
		mPathNormal = "0298_xp1_2015siyu_crv/air_lz_bba_all_n.webp";
		mPathHighlight = "0298_xp1_2015siyu_crv/air_lz_bba_all_p.webp";
	}	

	@Override
	protected void onDraw(Canvas canvas) {
		final Canvas c = mContentCanvas;
		// REPLACE discards any clip left from an earlier frame, so the whole drawable rect is
		// cleared to transparent before redrawing.
		c.clipRect(mRectDrawable, Region.Op.REPLACE);
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		boolean needRedraw = false;

		// This save pairs with the restore after the highlight draw, so the highlight clip does
		// not limit the normal-image pass.
		c.save();
		mPath.reset();
		srPath.reset();
		c.clipRect(mRectDrawable);

		if (DATA[10] != 0){
			srPath.addRect(909, 12, 1013, 74, Path.Direction.CW);
		}

		if (DATA[11] != 0){
			srPath.addRect(881, 107, 968, 160, Path.Direction.CW);
		}

		if (DATA[13] != 0){
			srPath.addRect(661, 22, 756, 69, Path.Direction.CW);
		}

		// These checks are inverted: the area is highlighted when the value is zero, not when it
		// is non-zero.
		if (DATA[62] == 0){
			srPath.addRect(1140, 24, 1262, 73, Path.Direction.CW);
		}

		if (DATA[65] != 0){
			srPath.addRect(573, 107, 649, 159, Path.Direction.CW);
		}

		if (DATA[16] != 0){
			srPath.addRect(729, 104, 803, 158, Path.Direction.CW);
		}

		if (DATA[12] == 0){
			srPath.addRect(1216, 99, 1324, 155, Path.Direction.CW);
		}
		
		if (DATA[18] != 0){
			srPath.addRect(414, 54, 465, 87, Path.Direction.CW);
		}
		if (DATA[19] != 0){
			srPath.addRect(438, 86, 488, 108, Path.Direction.CW);
		}
		if (DATA[20] != 0){
			srPath.addRect(436, 110, 488, 125, Path.Direction.CW);
		}
		if (DATA[22] != 0){
			srPath.addRect(1462, 55, 1515, 88, Path.Direction.CW);
		}
		if (DATA[23] != 0){
			srPath.addRect(1490, 83, 1530, 107, Path.Direction.CW);
		}
		if (DATA[24] != 0){
			srPath.addRect(1483, 107, 1538, 126, Path.Direction.CW);
		}

		if (DATA[29] != 0){
			srPath.addRect(178, 64, 250, 148, Path.Direction.CW);
		}
		if (DATA[30] != 0){
			srPath.addRect(1665, 65, 1732, 146, Path.Direction.CW);
		}

		// The property defaults to 0 when it is unset. The same condition later switches the side
		// temperatures to whole-number text.
		if (DATA[37] == 1 || SystemProperties.getInt("persist.fyt.temperature", 0) == 1){
			srPath.addRect(118, 94, 168, 142, Path.Direction.CW);
			srPath.addRect(1858, 96, 1898, 140, Path.Direction.CW);
		}

		// mPath was just reset, so this union only copies srPath and makes mPath the highlight
		// region.
		mPath.op(srPath, Path.Op.UNION);
		c.clipPath(mPath);
		mDrawableHighlight.draw(c);
		c.restore();

		srPath.reset();
		srPath.addRect(mRectDrawable, Path.Direction.CW);
		// XOR with the full rect leaves the rect minus the highlight region, so the two images
		// never overlap.
		mPath.op(srPath, Path.Op.XOR);
		c.clipRect(mRectDrawable);
		c.clipPath(mPath);
		mDrawableNormal.draw(c);

		// 数字
		mPaint.setTextSize(30);
		int temp = DATA[21];			//设置温度

		// For example, with temp 22 the text is "22.5" when DATA[80] is 1 and "22.0" otherwise.
		if (DATA[33] == 1){
			c.drawText("Auto", 1130, 145, mPaint);
		}else {
			if (DATA[80] == 1){
				c.drawText(temp + ".5", 1130, 145, mPaint);
			}else {
				c.drawText(temp + ".0", 1130, 145, mPaint);
			}
		}

		temp = DATA[29];			//驾驶位体感温度
		c.drawText("" + temp, 270, 125, mPaint);
		temp = DATA[30];			//副驾位体感温度
		c.drawText("" + temp, 1638, 125, mPaint);

		mPaint.setTextSize(40);
		temp = DATA[27];
		// Values -2 and -3 stand for LO and HI. Any other value is in tenths: 225 shows as "22.5",
		// or as "22" under the integer condition, because integer division truncates.
		if (temp == -2) {
			c.drawText("LO", 65, 126, mPaint);
		} else if (temp == -3) {
			c.drawText("HI", 65, 126, mPaint);
		} else {
			if (DATA[37] == 1 || SystemProperties.getInt("persist.fyt.temperature", 0) == 1){
				temp = temp/10;
				c.drawText("" + temp, 65, 126, mPaint);
			}else {
				c.drawText("" + temp/10f, 65, 126, mPaint);
			}
		}

		temp = DATA[28];
		if (temp == -2) {
			c.drawText("LO", 1813, 126, mPaint);
		} else if (temp == -3) {
			c.drawText("HI", 1813, 126, mPaint);
		} else {
			if (DATA[37] == 1 || SystemProperties.getInt("persist.fyt.temperature", 0) == 1){
				temp = temp/10;
				c.drawText("" + temp, 1813, 126, mPaint);
			}else {
				c.drawText("" + temp/10f, 1813, 126, mPaint);
			}
		}

		canvas.save();
		Configuration configuration = getResources().getConfiguration();
		// On this exact screen and configuration, x gets a fixed factor and y gets 1920/1920 =
		// 1.0. Other widths scale evenly, for example 1280/1920 ≈ 0.667.
		if(TheApp.getScreenWidth() == 1920 && TheApp.getScreenHeight() == 720 && configuration.smallestScreenWidthDp == 480 && configuration.screenWidthDp == 1280 && configuration.screenHeightDp == 456) {
			canvas.scale(0.94166666f, TheApp.getScreenWidth() / 1920.0f);
		}else if(TheApp.getScreenWidth() != 1920) {
			canvas.scale(TheApp.getScreenWidth() / 1920.0f, TheApp.getScreenWidth()/1920.0f);
		}else {
			canvas.scale(1.0f, 1.0f);
		}
		canvas.drawBitmap(mContent, 0, 0, mPaint);
		canvas.restore();

		if (needRedraw) {
			invalidate();
		}
	}

}
