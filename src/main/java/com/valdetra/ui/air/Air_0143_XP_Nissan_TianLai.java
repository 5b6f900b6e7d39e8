/*
 * Renders a climate-control panel: it picks rectangles of a 1024×140 layout from DATA values,
 * shows the highlight image inside their union and the normal image everywhere else, then writes a
 * number and two temperatures and copies the result onto the view canvas scaled to the screen.
 * initSize sets the layout size and initDrawable sets the two image asset paths. onDraw does all
 * its drawing into mContentCanvas and then paints mContent onto the view.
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

public class Air_0143_XP_Nissan_TianLai extends AirBase {

	public Air_0143_XP_Nissan_TianLai(Context context) {
		super(context);
	}

	protected void initSize() {
		mContentWidth = 1024;
		mContentHeight = 140;
	}

	protected void initDrawable() {
		mPathNormal = "0439_rzc_jianghuai/air_all_type1_p.webp";
		mPathHighlight = "0439_rzc_jianghuai/air_all_type1_n.webp";
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Canvas c = mContentCanvas;
		// REPLACE discards any clip left from the previous frame, since the normal-part clip below
		// is applied without a save and never restored; CLEAR then wipes the old pixels.
		c.clipRect(mRectDrawable, Region.Op.REPLACE);
		c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		boolean isInvalidate = false;

		// 高亮部分
		c.save();
		mPath.reset();
		srPath.reset();
		c.clipRect(mRectDrawable);

		if (DATA[10] != 0) {
            srPath.addRect(401, 11, 514, 55, Path.Direction.CW);
        }
		if (DATA[11] != 0 || DATA[53] != 0) {
            srPath.addRect(553, 12, 603, 52, Path.Direction.CW);
        }
		// Unlike the other checks, this area lights when DATA[12] is zero.
		if (DATA[12] == 0) {
            srPath.addRect(737, 86, 825, 126, Path.Direction.CW);
        }

		if (DATA[14] != 0) {
            srPath.addRect(662, 19, 728, 53, Path.Direction.CW);
        }
		if (DATA[13] != 0) {
            srPath.addRect(281, 8, 376, 58, Path.Direction.CW);
        }
		if (DATA[65] != 0) {
            srPath.addRect(230, 85, 291, 130, Path.Direction.CW);
        }
		if (DATA[18] != 0) {
            srPath.addRect(485, 77, 529, 98, Path.Direction.CW);
        }
		if (DATA[19] != 0) {
            srPath.addRect(505, 99, 536, 112, Path.Direction.CW);
        }
		if (DATA[20] != 0) {
            srPath.addRect(513, 111, 540, 129, Path.Direction.CW);
        }
		if (DATA[16] != 0) {
            srPath.addRect(346, 83, 409, 129, Path.Direction.CW);
        }

		// The two small areas next to the temperature readouts light together if DATA[37] is set
		// or the system property reads 1; either condition alone is enough.
		if (DATA[37] != 0 || SystemProperties.getInt("persist.fyt.temperature", 0) == 0x01) {
			srPath.addRect(94, 98, 129, 131, Path.Direction.CW);
			srPath.addRect(983, 97, 1013, 131, Path.Direction.CW);
		}

		// mPath was just reset, so the union leaves it equal to all lit rectangles merged into one
		// region.
		mPath.op(srPath, Path.Op.UNION);

		c.clipPath(mPath);
		mDrawableHighlight.draw(c);
		c.restore();

		// 普通部分
		srPath.reset();
		srPath.addRect(mRectDrawable, Path.Direction.CW);
		// XOR with the full drawable rectangle turns mPath into its complement, so the normal
		// image fills exactly the unlit area and never overlaps the highlight.
		mPath.op(srPath, Path.Op.XOR);

		c.clipRect(mRectDrawable);
		c.clipPath(mPath);
		mDrawableNormal.draw(c);

		mPaint.setTextSize(30);
		c.drawText(DATA[21] + "", 672, 114, mPaint);

		mPaint.setTextSize(22);
		// 主驾温度
		switch (DATA[27]) {
		case -3:
			c.drawText("HI", 48, 115, mPaint);
			break;
		case -2:
			c.drawText("LO", 48, 115, mPaint);
			break;
		case -1:
			c.drawText("NO", 48, 115, mPaint);
			break;
		default:
			// Values are in half-degree steps: 44 gives "22.0" and 45 gives "22.5".
			c.drawText((DATA[27] * 0.5f) + "", 48, 115, mPaint);
			break;
		}

		// 副驾温度
		switch (DATA[28]) {
		case -3:
			c.drawText("HI", 940, 115, mPaint);
			break;
		case -2:
			c.drawText("LO", 940, 115, mPaint);
			break;
		case -1:
			c.drawText("NO", 940, 115, mPaint);
			break;
		default:
			c.drawText((DATA[28] * 0.5f) + "", 940, 115, mPaint);
			break;
		}

		canvas.save();
		if (TheApp.getConfiguration() == Configuration.ORIENTATION_PORTRAIT) {
			// Portrait scales both axes by the width for a uniform scale; landscape maps a
			// 1024×600 frame onto the screen, so 1280×720 gives 1.25 by 1.2.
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
