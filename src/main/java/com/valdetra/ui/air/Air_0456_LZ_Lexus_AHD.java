/*
 * Paints a 1024x140 strip by layering two full-size images on the inherited offscreen canvas
 * mContentCanvas. Rectangles chosen from flags in the shared DATA array show the highlight image,
 * and every other pixel shows the normal image. Numbers and labels are drawn on top, including two
 * temperature readings that can be shown in Fahrenheit. The finished mContent bitmap is then
 * scaled onto the view's canvas. initSize and initDrawable only set inherited fields, and onDraw
 * reads its drawables, paths and paint from AirBase.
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

public class Air_0456_LZ_Lexus_AHD extends AirBase {
    public Air_0456_LZ_Lexus_AHD(Context context) {
        super(context);
    }

    /**
     * Every rectangle and text position in onDraw is given in this fixed 1024x140 space.
     */
    protected void initSize() {
        this.mContentWidth = 1024;
        this.mContentHeight = 140;
    }

    protected void initDrawable() {
        this.mPathNormal = "0439_rzc_jianghuai/air_all_type0_n.webp";
        this.mPathHighlight = "0439_rzc_jianghuai/air_all_type0_p.webp";
    }

    protected void onDraw(Canvas canvas) {
        int i;
        Canvas cv = this.mContentCanvas;
        // REPLACE drops the clip left over from the previous frame. The clips applied before the
        // normal image are set outside save/restore, so they stay on the reused canvas.
        cv.clipRect(this.mRectDrawable, Region.Op.REPLACE);
        // CLEAR wipes the last frame's pixels to transparent inside the drawable bounds.
        cv.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        boolean bInvalidate = false;

        cv.save();
        this.mPath.reset();
        this.srPath.reset();
        cv.clipRect(this.mRectDrawable);

        // Each set flag adds a rectangle to srPath. Overlapping rectangles do no harm, because
        // they are merged into one region below.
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

        if (DATA[62] != 0) {
            this.srPath.addRect(662.0f, 19.0f, 728.0f, 53.0f, Path.Direction.CW);
        }
        if (DATA[13] != 0) {
            this.srPath.addRect(281.0f, 8.0f, 376.0f, 58.0f, Path.Direction.CW);
        }
        if (DATA[15] != 0) {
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
        // Bit 3 of DATA[29] lights the right-hand rectangle, and any of the low three bits lights
        // the left one. The two are never lit together, and a zero value lights neither. DATA[30]
        // below follows the same rule.
        if ((DATA[29] & 8) != 0) {
            this.srPath.addRect(150.0f, 15.0f, 198.0f, 70.0f, Path.Direction.CW);
        } else if ((DATA[29] & 7) != 0) {
            this.srPath.addRect(47.0f, 16.0f, 99.0f, 66.0f, Path.Direction.CW);
        }
        if ((DATA[30] & 8) != 0) {
            this.srPath.addRect(825.0f, 12.0f, 877.0f, 62.0f, Path.Direction.CW);
        } else if ((DATA[30] & 7) != 0) {
            this.srPath.addRect(925.0f, 13.0f, 985.0f, 66.0f, Path.Direction.CW);
        }
        // Both unit-marker rectangles light when DATA[37] is set or when the
        // persist.fyt.temperature property is 1.
        if (DATA[37] != 0 || SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
            this.srPath.addRect(94.0f, 98.0f, 129.0f, 131.0f, Path.Direction.CW);
            this.srPath.addRect(983.0f, 97.0f, 1013.0f, 131.0f, Path.Direction.CW);
        }

        // OP生成区域
        this.mPath.op(this.srPath, Path.Op.UNION);
        // mPath was reset, so the union leaves it equal to srPath, and the highlight image is
        // drawn only inside the lit rectangles.
        cv.clipPath(this.mPath);
        this.mDrawableHighlight.draw(cv);

        cv.restore();
        this.srPath.reset();
        this.srPath.addRect(this.mRectDrawable, Path.Direction.CW);
        // XOR with the full bounds gives the complement of the lit region. When no flag is set,
        // mPath is empty, the result is the whole rectangle, and only the normal image shows.
        this.mPath.op(this.srPath, Path.Op.XOR);

        cv.clipRect(this.mRectDrawable);
        cv.clipPath(this.mPath);
        this.mDrawableNormal.draw(cv);

        this.mPaint.setTextSize(30f);
        i = DATA[21];
        cv.drawText(String.valueOf(i), 672, 114f, this.mPaint);
        // With bit 3 set, the value at x=207 is 16 minus the flag byte (11 gives 5), and x=106
        // shows 0. With only low bits set, the value itself goes at x=106 and x=207 shows 0.
        if ((DATA[29] & 8) != 0) {
            i = 16 - DATA[29];
            cv.drawText("0", 106f, 51f, this.mPaint);
            cv.drawText(String.valueOf(i), 207f, 51f, this.mPaint);
        } else if ((DATA[29] & 7) != 0) {
            i = DATA[29];
            cv.drawText(String.valueOf(i), 106f, 51f, this.mPaint);
            cv.drawText("0", 207f, 51f, this.mPaint);
        } else {
            cv.drawText("0", 106f, 51f, this.mPaint);
            cv.drawText("0", 207f, 51f, this.mPaint);
        }
        if ((DATA[30] & 8) != 0) {
            i = 16 - DATA[30];
            cv.drawText("0", 911f, 51f, this.mPaint);
            cv.drawText(String.valueOf(i), 809f, 51f, this.mPaint);
        } else if ((DATA[30] & 7) != 0) {
            i = DATA[30];
            cv.drawText(String.valueOf(i), 911f, 51f, this.mPaint);
            cv.drawText("0", 809f, 51f, this.mPaint);
        } else {
            cv.drawText("0", 809f, 51f, this.mPaint);
            cv.drawText("0", 911f, 51f, this.mPaint);
        }
        this.mPaint.setTextSize(12.0f);
        // When the flag is clear, a single space is drawn, so the spot looks empty.
        if (DATA[53] != 0) {
            cv.drawText("MAX", 619f, 19f, this.mPaint);
        } else {
            cv.drawText(" ", 619f, 19f, this.mPaint);
        }
        if (DATA[49] != 0) {
            cv.drawText("AUTO", 485f, 127f, this.mPaint);
        } else {
            cv.drawText(" ", 485f, 127f, this.mPaint);
        }
        this.mPaint.setTextSize(22.0f);
        i = DATA[27];
        // The codes -3, -2 and -1 are shown as HI, LO and NO. Any other value is treated as tenths
        // of a degree.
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
                // Fahrenheit is used only when DATA[37] is clear and the property is 1. In integer
                // steps, 225 becomes 225*9/5=405, then 405+320=725, then 725/10*10=720, shown as
                // "72.0". The last step drops the tenths digit.
                if (DATA[37] == 0 && SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
                    i = ((i * 9 / 5) + 320) / 10 * 10;
                }
                // Dividing by 10.0f gives one decimal place, so 215 shows as "21.5".
                cv.drawText(String.valueOf(i / 10.0f), 48f, 115f, this.mPaint);
                break;
        }
        i = DATA[28];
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
                // The right reading comes from DATA[28] and uses the same conversion as the left.
                if (DATA[37] == 0 && SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
                    i = ((i * 9 / 5) + 320) / 10 * 10;
                }
                cv.drawText(String.valueOf(i / 10.0f), 940f, 115f, this.mPaint);
                break;
        }

        canvas.save();
        // Portrait scales both axes by width/1024, keeping proportions. Otherwise the
        // height is scaled against 600, e.g. 1280x720 gives 1.25 by 1.2.
        if (TheApp.getConfiguration() == Configuration.ORIENTATION_PORTRAIT) {
            canvas.scale(TheApp.getScreenWidth() / 1024.0f, TheApp.getScreenWidth() / 1024.0f);
        } else {
            canvas.scale(TheApp.getScreenWidth() / 1024.0f, TheApp.getScreenHeight() / 600.0f);
        }
        // The content bitmap is drawn at the origin under the scale. The restore that follows
        // returns the view canvas to its unscaled state.
        canvas.drawBitmap(this.mContent, 0.0f, 0.0f, this.mPaint);
        canvas.restore();

        if (bInvalidate) {
            invalidate();
        }
    }
}
