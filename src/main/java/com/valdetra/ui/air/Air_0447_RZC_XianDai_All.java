/*
 * Draws a 1024x140 climate strip in the same way: active DATA flags become rectangles in srPath,
 * the highlight image shows inside them and the normal image outside, and the offscreen content
 * bitmap is scaled onto the view. On top it writes a number from DATA[21], a number from DATA[44]
 * and three temperature readouts from DATA[27], DATA[28] and DATA[40], which share one decoding
 * scheme. The readouts switch to Fahrenheit when the persist.fyt.temperature system property is 1.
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

public class Air_0447_RZC_XianDai_All extends AirBase {

	public Air_0447_RZC_XianDai_All(Context context) {
		super(context);

	}

	protected void initSize() {
		mContentWidth = 1024;
		mContentHeight = 140;
	}

	@Override
	protected void initDrawable() {
		mPathNormal = "0447_od_rzc_19tusheng/air_rzc_xiandai_all_n.webp";
		mPathHighlight = "0447_od_rzc_19tusheng/air_rzc_xiandai_all_p.webp";
	}

	@Override
	protected void onDraw(Canvas canvas) {
		boolean ret = false;

		Canvas c = mContentCanvas;
		// REPLACE clears the clip left by the previous draw, because the final clipPath on the
		// content canvas is never restored.
		c.clipRect(mRectDrawable, Region.Op.REPLACE);
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		c.save();
		mPath.reset();
		srPath.reset();

		c.clipRect(mRectDrawable);

		if (DATA[11] != 0) {
			srPath.addRect(480, 9, 480 + 63, 9 + 47, Path.Direction.CW);
		}
		// 前风模式 FRONT MODE
		if (DATA[13] != 0) {
			srPath.addRect(322, 19, 322 + 84, 19 + 32, Path.Direction.CW);
		}
		// AC ON/OFF
		if (DATA[62] != 0) {
			srPath.addRect(623, 9, 623 + 87, 9 + 47, Path.Direction.CW);
		}
		// 循环 RECIRC
		if (DATA[65] != 0) {
			srPath.addRect(231, 79, 231 + 59, 79 + 52, Path.Direction.CW);
		}
		if (DATA[16] != 0) {
			srPath.addRect(350, 83, 350 + 54, 83 + 47, Path.Direction.CW);
		}
		if (DATA[18] != 0) {
			srPath.addRect(505, 87, (505 + 26), (87 + 15), Path.Direction.CW);
		}
		// mode1 顶吹
		if (DATA[19] != 0) {
			srPath.addRect(509, 102, (509 + 26), (102 + 10), Path.Direction.CW);
		}
		// mode2 DEF+FOOT
		if (DATA[20] != 0) {
			srPath.addRect(513, 112, 513 + 30, 112 + 17, Path.Direction.CW);
		}
		// temperature unit marks
		if (DATA[37] == 1 || SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
			srPath.addRect(90, 25, 90 + 28, 25 + 37, Path.Direction.CW);
			srPath.addRect(90, 94, 90 + 28, 94 + 39, Path.Direction.CW);

			srPath.addRect(983, 95, 983 + 30, 95 + 38, Path.Direction.CW);// 副驾温度
		}
		// Front DEF
		if (DATA[12] == 0) {
			// This area is lit when DATA[12] is zero, the reverse of the other flags.
			srPath.addRect(747, 78, 747 + 67, 78 + 49, Path.Direction.CW);
		}
		mPath.op(srPath, Path.Op.UNION);

		// draw highlight
		c.clipPath(mPath);
		mDrawableHighlight.draw(c);

		c.restore();
		srPath.reset();
		srPath.addRect(mRectDrawable, Path.Direction.CW);
		// XOR against the whole drawable rectangle gives the complement of the lit region, which
		// is where the normal image goes.
		mPath.op(srPath, Path.Op.XOR);

		// draw normal
		c.clipRect(mRectDrawable);
		c.clipPath(mPath);
		mDrawableNormal.draw(c);

		mPaint.setTextSize(30);
		int value = DATA[21];
		c.drawText(value + "", 672, 114, mPaint);

		mPaint.setTextSize(25);
		value = DATA[44];
		c.drawText(value + "", 980, 57, mPaint);

		mPaint.setTextSize(22);
		value = DATA[27];
		// Codes -1, -2 and -3 print NO, LO and HI. Every other value goes to the default branch.
		switch (value) {
		case -1:
			c.drawText("NO", 48, 115, mPaint);
			break;
		case -2:
			c.drawText("LO", 48, 115, mPaint);
			break;
		case -3:
			c.drawText("HI", 48, 115, mPaint);
			break;
		default:
			// Values from 50 to 100 are printed as they are, with no conversion.
			if (value >= 50 && value <= 100) {
				c.drawText(value + "", 48, 115, mPaint);
			} else {
				if (SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
					// Other raw values are half-degree steps above 17 °C. ((5v+170)*9)/50+32 is
					// (17+v/2)*9/5+32 in integer math, so v=10 gives 1980/50=39, plus 32, which is
					// 71.
					value = ((5 * value + 170) * 9) / 50 + 32;
					c.drawText(value + "", 48, 115, mPaint);
				} else {
					// On the Celsius path, v=10 gives 17+5.0 and is drawn as 22.0.
					c.drawText((17 + value / 2f) + "", 48, 115, mPaint);
				}
			}
			break;
		}

		value = DATA[28];
		switch (value) {
		case -1:
			c.drawText("NO", 940, 115, mPaint);
			break;
		case -2:
			c.drawText("LO", 940, 115, mPaint);
			break;
		case -3:
			c.drawText("HI", 940, 115, mPaint);
			break;
		default:
			if (value >= 50 && value <= 100) {
				c.drawText(value + "", 940, 115, mPaint);
			} else {
				if (SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
					value = ((5 * value + 170) * 9) / 50 + 32;
					c.drawText(value + "", 940, 115, mPaint);
				} else {
					c.drawText((17 + value / 2f) + "", 940, 115, mPaint);
				}
			}
			break;
		}

		int rear_temp = DATA[40];
		if (rear_temp == -2) {
			c.drawText("LO", 48, 57, mPaint);
		} else if (rear_temp == -3) {
			c.drawText("HI", 48, 57, mPaint);
		} else if (rear_temp == -1) {
			// The rear readout prints ---- for -1, where the front readouts print NO.
			c.drawText("----", 48, 57, mPaint);
		} else if (rear_temp >= 50 && rear_temp <= 100) {
			c.drawText(rear_temp + "", 48, 57, mPaint);
		} else {
			if (SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
				rear_temp = ((5 * rear_temp + 170) * 9) / 50 + 32;
				c.drawText(rear_temp + "", 48, 57, mPaint);
			} else {
				c.drawText((17 + rear_temp / 2f) + "", 48, 57, mPaint);
			}
		}

		canvas.save();
		// Portrait keeps the aspect ratio by using the width factor on both axes. Landscape scales
		// the height against 600 px.
		if (TheApp.getConfiguration() == Configuration.ORIENTATION_PORTRAIT) {
			canvas.scale(TheApp.getScreenWidth() / (float) mContentWidth, TheApp.getScreenWidth() / (float) mContentWidth);
		} else {
			canvas.scale(TheApp.getScreenWidth() / (float) mContentWidth, TheApp.getScreenHeight() / 600f);
		}
		canvas.drawBitmap(mContent, 0, 0, mPaint);
		canvas.restore();

		if (ret) {
			invalidate();
		}
	}
}
