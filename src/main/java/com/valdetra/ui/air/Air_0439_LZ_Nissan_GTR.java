/*
 * Draws a 1024x140 status strip into an offscreen content canvas, then scales it onto the view's
 * canvas. It lights the highlight image only inside fixed rectangles whose DATA flags are set, and
 * draws the normal image everywhere else. It then writes a raw DATA value and two decoded
 * temperatures as text over the strip. The coordinates in onDraw assume this content size.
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

public class Air_0439_LZ_Nissan_GTR extends AirBase {

	
	public Air_0439_LZ_Nissan_GTR(Context context) {
		super(context);
	}

	@Override
	protected void initSize() {
		// These sizes are the coordinate space for every rectangle and text position in onDraw,
		// and the width is the divisor when scaling to the screen.
		mContentWidth = 1024;
		mContentHeight = 140;
	}

	@Override
	protected void initDrawable() {
		mPathNormal = "0439_rzc_jianghuai/air_all_type1_p.webp";
		mPathHighlight = "0439_rzc_jianghuai/air_all_type1_n.webp";
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
        Canvas cv = this.mContentCanvas;
        // REPLACE drops whatever clip the previous frame left, so the CLEAR that follows wipes the
        // whole drawable rectangle.
        cv.clipRect(this.mRectDrawable, Region.Op.REPLACE);
        cv.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        boolean needRedraw = false;
        // The save lets the highlight-only clip be undone before the normal image is drawn.
        cv.save();
        this.mPath.reset();
        this.srPath.reset();
        cv.clipRect(this.mRectDrawable);

        // Collect the regions of the highlight image that reflect active states
        if (DATA[10] != 0) {
        	this.srPath.addRect(401f, 11f, 514f, 55f, Path.Direction.CW);
        }
        if (DATA[11] != 0 || DATA[53] != 0) {
        	this.srPath.addRect(553f, 12f, 603f, 52f, Path.Direction.CW);
        }
        // This flag is inverted: its rectangle lights when the value is zero.
        if (DATA[12] == 0) {
        	this.srPath.addRect(737f, 86f, 825f, 126f, Path.Direction.CW);
        }
        if (DATA[14] != 0) {
        	this.srPath.addRect(662f, 19f, 728f, 53f, Path.Direction.CW);
        }
        if (DATA[13] != 0) {
        	 this.srPath.addRect(281f, 8f, 376f, 58f, Path.Direction.CW);
        }

        if (DATA[65] != 0) {
        	 this.srPath.addRect(230f, 85f, 291f, 130f, Path.Direction.CW);
        }
        if (DATA[18] != 0) {
        	 this.srPath.addRect(485f, 77f, 529f, 98f, Path.Direction.CW);
        }

        if (DATA[19] != 0) {
        	 this.srPath.addRect(505f, 99f, 536f, 112f, Path.Direction.CW);
        }
        if (DATA[20] != 0) {
        	 this.srPath.addRect(513f, 111f, 540f, 129f, Path.Direction.CW);
        }
        if (DATA[16] != 0) {
        	 this.srPath.addRect(346f, 83f, 409f, 129f, Path.Direction.CW);
        }

        // A system property set to 1 forces both end rectangles on, whatever DATA[37] holds.
        if (DATA[37] != 0 || SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
        	 this.srPath.addRect(94f, 98f, 129f, 131f, Path.Direction.CW);
        	 this.srPath.addRect(983f, 97f, 1013f, 131f, Path.Direction.CW);
        }


        // mPath was just reset, so the union only copies the collected rectangles and merges any
        // that overlap. If no flag is set, the clip is empty and the highlight draws nothing.
        this.mPath.op(this.srPath, Path.Op.UNION);
        cv.clipPath(this.mPath);

        this.mDrawableHighlight.draw(cv);
        
        // Draw the normal image everywhere outside the highlighted regions
        cv.restore();
        this.srPath.reset();
        this.srPath.addRect(this.mRectDrawable, Path.Direction.CW);
        // XOR against the full drawable rectangle keeps the area outside the highlighted
        // rectangles, so the two images never overdraw each other.
        this.mPath.op(this.srPath, Path.Op.XOR);

        cv.clipRect(this.mRectDrawable);
        cv.clipPath(this.mPath);
        this.mDrawableNormal.draw(cv);

        this.mPaint.setTextSize(30.0f);
        // DATA[21] is shown as a plain integer, with no decoding.
        cv.drawText(String.valueOf(DATA[21]), 672f, 114f, this.mPaint);

        this.mPaint.setTextSize(22.0f);
        // The values -3, -2 and -1 are sentinels drawn as text. Otherwise, 10 gives (50+175)*0.1 =
        // 22.5, and 0x30 becomes -3, giving 16.0.
        switch (DATA[27]) {
            case -3:
                cv.drawText("HI", 48f, 115f, this.mPaint);
                break;
            case -2:
                cv.drawText("LO", 48f, 115f, this.mPaint);
                break;
            case -1:
                cv.drawText("NO", 48f, 115f, this.mPaint);
                break;
            default:
                // Raw values from 0x30 upward wrap to negatives; each step is 0.5 degrees from 17.5
                int temp = DATA[27] >= 0x30 ? DATA[27] - 0x33 : DATA[27];
                float f = (temp * 5 + 175) * 0.1f;
                cv.drawText(String.valueOf(f), 48f, 115f, this.mPaint);
                break;
        }
        // The right-hand reading uses the same decoding as the left, drawn at x 940.
        switch (DATA[28]) {
            case -3:
                cv.drawText("HI", 940f, 115f, this.mPaint);
                break;
            case -2:
                cv.drawText("LO", 940f, 115f, this.mPaint);
                break;
            case -1:
                cv.drawText("NO", 940f, 115f, this.mPaint);
                break;
            default:
                int temp = DATA[28] >= 0x30 ? DATA[28] - 0x33 : DATA[28];
                float f = (temp * 5 + 175) * 0.1f;
                cv.drawText(String.valueOf(f), 940f, 115f, this.mPaint);    
                break;
        }

        canvas.save();
        // For example, a 2048-pixel-wide screen scales by 2.0 on both axes in portrait. In
        // landscape, a 600-pixel-high screen keeps a y scale of 1.
        if (TheApp.getConfiguration() == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait scales evenly by width. Otherwise height is scaled against 600
            // separately.
            float scale = TheApp.getScreenWidth() / (float) mContentWidth;
            canvas.scale(scale, scale);
        } else {
            canvas.scale(TheApp.getScreenWidth() / (float) mContentWidth, TheApp.getScreenHeight() / 600.0f);
        }
        

        canvas.drawBitmap(mContent, 0.0f, 0.0f, this.mPaint);
        // Restoring removes the scale, so the view canvas is left untransformed after the bitmap
        // is drawn.
        canvas.restore();
        if (needRedraw) {
            invalidate();
        }
    }

}
