/*
 * Draws a 1024x173 climate strip. Rectangles for active DATA flags form a highlight region in
 * srPath, the highlight image is drawn inside that region and the normal image outside it, and the
 * offscreen content bitmap is then scaled onto the view. Two side level indicators each take a
 * value that another DATA entry can override, and that entry also lights a marker. The DATA[21]
 * value is printed at two positions, followed by two temperature readouts. The readouts switch to
 * a whole-number scale when DATA[37] is nonzero or the persist.fyt.temperature property is 1.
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
import com.valdetra.util.ToolkitMath;

public class Air_0454_LZ_Ford_Screen extends AirBase {

	public Air_0454_LZ_Ford_Screen(Context context) {
		super(context);

	}

	protected void initSize() {
		mContentWidth = 1024;
		mContentHeight = 173;
	}

	@Override
	protected void initDrawable() {
		mPathNormal = "0001_wc1_dazhong/air_wc_old_opel.webp";
		mPathHighlight = "0001_wc1_dazhong/air_wc_old_opel_p.webp";
	}

	@Override
	protected void onDraw(Canvas canvas) {
		boolean ret = false;

		Canvas c = mContentCanvas;
		// REPLACE resets the clip left on the content canvas by the previous draw's final
		// clipPath, which no restore undoes.
		c.clipRect(mRectDrawable, Region.Op.REPLACE);
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		c.save();
		mPath.reset();
		srPath.reset();

		c.clipRect(mRectDrawable);

		// This area lights when DATA[14] is zero, the inverse of most flags here.
		if (DATA[14] == 0) {
			srPath.addRect(161, 23, 161 + 99, 23 + 46, Path.Direction.CW);
		}
		// 前风模式 FRONT MODE
		if (DATA[13] != 0) {
			// These three rectangles overlap, and the later union turns them into one region.
			srPath.addRect(430, 22, 430 + 93, 22 + 45, Path.Direction.CW);
			srPath.addRect(529, 27, 529 + 26, 27 + 34, Path.Direction.CW);
			srPath.addRect(524, 23, 524 + 70, 23 + 42, Path.Direction.CW);
		}
		// AC ON/OFF
		if (DATA[12] == 0) {
			srPath.addRect(452, 95, 452 + 88, 95 + 35, Path.Direction.CW);
		}
		// 循环 RECIRC
		if (DATA[15] != 0) {
			srPath.addRect(311, 17, 311 + 71, 17 + 56, Path.Direction.CW);
		}
		if (DATA[16] != 0) {
			srPath.addRect(641, 16, 641 + 75, 16 + 59, Path.Direction.CW);
		}
		if (DATA[53] != 0) {
			srPath.addRect(754, 23, 754 + 120, 23 + 50, Path.Direction.CW);
		}
		if (DATA[11] != 0) {
			srPath.addRect(815, 18, 815 + 62, 18 + 53, Path.Direction.CW);
		}

		// left level indicator, 0..3
		int fan = ToolkitMath.clamp(DATA[29], 0, 3);
		// A nonzero DATA[31] lights its marker and replaces the level with its own clamped value.
		// For example, DATA[29]=1 and DATA[31]=5 give level 3.
		if (DATA[31] != 0) {
			srPath.addRect(10, 95, 10 + 51, 95 + 38, Path.Direction.CW);
			fan = ToolkitMath.clamp(DATA[31], 0, 3);
		}
		// Only levels 1, 2 and 3 add a rectangle, so any other value leaves the indicator unlit.
		if (fan == 1) {
			srPath.addRect(55, 129, 55 + 23, 129 + 23, Path.Direction.CW);
		} else if (fan == 2) {
			srPath.addRect(57, 130, 57 + 45, 130 + 22, Path.Direction.CW);
		} else if (fan == 3) {
			srPath.addRect(57, 122, 57 + 68, 122 + 33, Path.Direction.CW);
		}

		// right level indicator, 0..3
		fan = ToolkitMath.clamp(DATA[30], 0, 3);
		if (DATA[32] != 0) {
			srPath.addRect(897, 95, 897 + 52, 95 + 37, Path.Direction.CW);
			fan = ToolkitMath.clamp(DATA[32], 0, 3);
		}

		if (fan == 1) {
			srPath.addRect(941, 126, (941 + 24), (126 + 28), Path.Direction.CW);
		} else if (fan == 2) {
			srPath.addRect(941, 126, (941 + 45), (126 + 28), Path.Direction.CW);
		} else if (fan == 3) {
			srPath.addRect(941, 126, (941 + 68), (126 + 28), Path.Direction.CW);
		}

		if (DATA[18] != 0) {
			srPath.addRect(166, 92, (166 + 42), (92 + 22), Path.Direction.CW);
		}
		if (DATA[19] != 0) { // mode1 后风
			srPath.addRect(178, 112, (178 + 39), (112 + 13), Path.Direction.CW);
		}
		if (DATA[20] != 0) { // mode2 前风
			srPath.addRect(170, 125, (170 + 31), (125 + 21), Path.Direction.CW);
		}
		if (DATA[66] != 0) { // 外循环
			srPath.addRect(766, 92, (766 + 86), (92 + 72), Path.Direction.CW);
		}

		// temp_Unit 显示单位
		if (DATA[37] != 0 || SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
			srPath.addRect(89, 34, 89 + 46, 34 + 41, Path.Direction.CW);// 主驾温度 left
			srPath.addRect(972, 34, 972 + 42, 34 + 42, Path.Direction.CW); // 副驾温度
		}

		mPath.op(srPath, Path.Op.UNION);

		// draw highlight
		c.clipPath(mPath);
		mDrawableHighlight.draw(c);

		c.restore();
		srPath.reset();
		srPath.addRect(mRectDrawable, Path.Direction.CW);
		// XOR with the full rectangle yields the unlit area, so the two images never overlap.
		mPath.op(srPath, Path.Op.XOR);

		// draw normal
		c.clipRect(mRectDrawable);
		c.clipPath(mPath);
		mDrawableNormal.draw(c);

		mPaint.setTextSize(30);
		int value = DATA[21];

		c.drawText(value + "", 358, 139, mPaint);

		value = DATA[21];
		c.drawText(value + "", 692, 139, mPaint);

		value = DATA[27];
		// Codes -1, -2 and -3 print NO, LO and HI. All other values are formatted as numbers.
		switch (value) {
		case -1:
			c.drawText("NO", 51, 67, mPaint);
			break;
		case -2:
			c.drawText("LO", 51, 67, mPaint);
			break;
		case -3:
			c.drawText("HI", 51, 67, mPaint);
			break;
		default:
			if (DATA[37] != 0 || SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
				// On the whole-number scale the raw value is offset by 29, so 43 is shown as 72.
				value += 29;
				c.drawText(value + "", 51, 67, mPaint);
			} else {
				// On the half-degree scale, 45 becomes 225, and splitting off the last digit
				// prints it as 22.5.
				value *= 5;
				c.drawText(value / 10 + "." + value % 10, 51, 67, mPaint);
			}
			break;
		}

		value = DATA[28];
		switch (value) {
		case -1:
			c.drawText("NO", 940, 67, mPaint);
			break;
		case -2:
			c.drawText("LO", 940, 67, mPaint);
			break;
		case -3:
			c.drawText("HI", 940, 67, mPaint);
			break;
		default:
			if (DATA[37] != 0 || SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
				value += 29;
				c.drawText(value + "", 940, 67, mPaint);
			} else {
				value *= 5;
				c.drawText(value / 10 + "." + value % 10, 940, 67, mPaint);
			}
			break;
		}

		canvas.save();
		// Portrait uses the width factor on both axes. Landscape scales the height against a 600
		// px reference.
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
