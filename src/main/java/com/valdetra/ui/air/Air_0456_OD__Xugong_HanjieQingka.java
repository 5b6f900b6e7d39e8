/*
 * Paints a 1024x140 strip on the inherited offscreen canvas by showing the highlight image inside
 * rectangles chosen from DATA flags and the normal image everywhere else. The value of DATA[21]
 * and a temperature pair are drawn on top, and the content bitmap is then scaled onto the view
 * canvas. The readings are shown as stored, with no Fahrenheit step, and no fan-level or MAX/AUTO
 * labels are drawn.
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

public class Air_0456_OD__Xugong_HanjieQingka extends AirBase {

    public Air_0456_OD__Xugong_HanjieQingka(Context context) {
        super(context);
    }

    protected void initSize() {
        this.mContentWidth = 1024;
        this.mContentHeight = 140;
    }

    protected void initDrawable() {
        this.mPathNormal = "0439_rzc_jianghuai/air_all_type1_p.webp";
        this.mPathHighlight = "0439_rzc_jianghuai/air_all_type1_n.webp";
    }

    protected void onDraw(Canvas canvas) {
        int i;
        Canvas cv = this.mContentCanvas;
        // REPLACE drops the clip that the previous frame left on the reused content canvas.
        cv.clipRect(this.mRectDrawable, Region.Op.REPLACE);
        // CLEAR resets the content area to transparent before the new layers go down.
        cv.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        boolean bInvalidate = false;

        cv.save();
        this.mPath.reset();
        this.srPath.reset();
        cv.clipRect(this.mRectDrawable);
        if (DATA[10] != 0) {
            this.srPath.addRect(401.0f, 11.0f, 514.0f, 55.0f, Path.Direction.CW);
        }
        if (DATA[11] != 0 || DATA[53] != 0) {
            this.srPath.addRect(553.0f, 12.0f, 603.0f, 52.0f, Path.Direction.CW);
        }
        // This test is inverted: the rectangle lights when DATA[12] is zero.
        if (DATA[12] == 0) {
            this.srPath.addRect(737.0f, 86.0f, 825.0f, 126.0f, Path.Direction.CW);
        }
        if (DATA[14] != 0) {
            this.srPath.addRect(662.0f, 19.0f, 728.0f, 53.0f, Path.Direction.CW);
        }
        if (DATA[13] != 0) {
            this.srPath.addRect(281.0f, 8.0f, 376.0f, 58.0f, Path.Direction.CW);
        }
        // DATA[65] is the flag that lights the rectangle spanning x 230 to 291.
        if (DATA[65] != 0) {
            this.srPath.addRect(230.0f, 85.0f, 291.0f, 130.0f, Path.Direction.CW);
        }
        if (DATA[18] != 0) {
            this.srPath.addRect(485.0f, 77.0f, 529.0f, 98.0f, Path.Direction.CW);
        }
        if (DATA[19] != 0) {
            this.srPath.addRect(505.0f, 99.0f, 536.0f, 112.0f, Path.Direction.CW);
        }
        if (DATA[20] != 0) {
            this.srPath.addRect(513.0f, 111.0f, 540.0f, 129.0f, Path.Direction.CW);
        }
        if (DATA[16] != 0) {
            this.srPath.addRect(346.0f, 83.0f, 409.0f, 129.0f, Path.Direction.CW);
        }
        // The two unit-marker rectangles light when DATA[37] is set or the persist.fyt.temperature
        // property is 1.
        if (DATA[37] != 0 || SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
            this.srPath.addRect(94.0f, 98.0f, 129.0f, 131.0f, Path.Direction.CW);
            this.srPath.addRect(983.0f, 97.0f, 1013.0f, 131.0f, Path.Direction.CW);
        }


        // OP生成区域
        this.mPath.op(this.srPath, Path.Op.UNION);
        // Because mPath was reset, the union makes it equal to srPath. The highlight image is
        // therefore clipped to the lit rectangles.
        cv.clipPath(this.mPath);
        this.mDrawableHighlight.draw(cv);

        // Restoring removes the highlight clip, so the complement can be clipped from the full
        // bounds.
        cv.restore();
        this.srPath.reset();
        this.srPath.addRect(this.mRectDrawable, Path.Direction.CW);
        // XOR with the full rectangle turns the lit region into everything outside it. With no
        // flags set, the whole strip gets the normal image.
        this.mPath.op(this.srPath, Path.Op.XOR);

        cv.clipRect(this.mRectDrawable);
        cv.clipPath(this.mPath);
        this.mDrawableNormal.draw(cv);

        this.mPaint.setTextSize(30.0f);
        i = DATA[21];
        cv.drawText(String.valueOf(i), 672f, 114f, this.mPaint);

        this.mPaint.setTextSize(22.0f);
        i = DATA[27];
        // The codes -3, -2 and -1 show as HI, LO and NO. Other values are tenths, so 180 shows as
        // "18.0".
        switch (i) {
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
                cv.drawText(String.valueOf(i / 10f), 48f, 115f, this.mPaint);
                break;
        }

        // The same decoding is drawn again at x=940.
        i = DATA[27];
        switch (i) {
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
                cv.drawText(String.valueOf(i / 10f), 940f, 115f, this.mPaint);
                break;
        }


        canvas.save();
        // mContentWidth is 1024 from initSize. Portrait keeps proportions; otherwise the
        // height scales by screen height/600.
        if (TheApp.getConfiguration() == Configuration.ORIENTATION_PORTRAIT) {
            canvas.scale(((float) TheApp.getScreenWidth()) / this.mContentWidth, ((float) TheApp.getScreenWidth()) / this.mContentWidth);
        } else {
            canvas.scale(((float) TheApp.getScreenWidth()) / this.mContentWidth, TheApp.getScreenHeight() / 600.0f);
        }
        // The scaled content bitmap is drawn at the origin, and restore removes the scale from the
        // caller's canvas.
        canvas.drawBitmap(this.mContent, 0.0f, 0.0f, this.mPaint);
        canvas.restore();


        if (bInvalidate) {
            invalidate();
        }
    }
}
