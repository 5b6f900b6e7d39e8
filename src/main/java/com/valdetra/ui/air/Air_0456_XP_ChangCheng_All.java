/*
 * Builds a 1024x140 strip on the inherited offscreen canvas in two layers. Rectangles selected
 * from DATA flags show the highlight image, and their complement shows the normal image. The
 * values of DATA[21], DATA[29] and DATA[30] are then drawn as plain integers, followed by a
 * temperature pair that switches to Fahrenheit under a system property. The content bitmap is then
 * scaled onto the view canvas. The shared mPath and srPath are reset at the start of each frame,
 * so nothing carries over between draws except the canvas clip, which is replaced.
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

public class Air_0456_XP_ChangCheng_All extends AirBase{
    public Air_0456_XP_ChangCheng_All(Context context) {
        super(context);
    }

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
        // REPLACE discards the clip left on the reused content canvas by the previous frame's
        // unrestored clips.
        cv.clipRect(this.mRectDrawable, Region.Op.REPLACE);
        // CLEAR empties the content area so the two image layers start from transparency.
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
        // Two of these tests are inverted: DATA[12] and DATA[62] light their rectangles when they
        // are zero.
        if (DATA[12] == 0) {
            this.srPath.addRect(737.0f, 86.0f, 825.0f, 126.0f, Path.Direction.CW);
        }
        if (DATA[13] != 0) {
            this.srPath.addRect(281.0f, 8.0f, 376.0f, 58.0f, Path.Direction.CW);
        }
        if (DATA[62] == 0) {
            this.srPath.addRect(662.0f, 19.0f, 728.0f, 53.0f, Path.Direction.CW);
        }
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
        // Any nonzero DATA[29] or DATA[30] lights its rectangle, with no bit splitting.
        if (DATA[29] != 0) {
            this.srPath.addRect(47.0f, 16.0f, 99.0f, 66.0f, Path.Direction.CW);
        }
        if (DATA[30] != 0) {
            this.srPath.addRect(925.0f, 13.0f, 985.0f, 66.0f, Path.Direction.CW);
        }
        if (DATA[37] != 0 || SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
            this.srPath.addRect(94.0f, 98.0f, 129.0f, 131.0f, Path.Direction.CW);
            this.srPath.addRect(983.0f, 97.0f, 1013.0f, 131.0f, Path.Direction.CW);
        }

        // OP生成区域
        this.mPath.op(this.srPath, Path.Op.UNION);
        // mPath starts empty, so after the union it holds exactly the lit rectangles. The
        // highlight image is confined to them.
        cv.clipPath(this.mPath);
        this.mDrawableHighlight.draw(cv);

        cv.restore();
        this.srPath.reset();
        this.srPath.addRect(this.mRectDrawable, Path.Direction.CW);
        // XOR with the full bounds turns mPath into the unlit area, and the normal image is
        // clipped to it. With no flags set, the whole strip shows the normal image.
        this.mPath.op(this.srPath, Path.Op.XOR);

        cv.clipRect(this.mRectDrawable);
        cv.clipPath(this.mPath);
        this.mDrawableNormal.draw(cv);

        this.mPaint.setTextSize(30.0f);
        i = DATA[21];
        cv.drawText(String.valueOf(i), 672.0f, 114.0f, this.mPaint);
        // DATA[29] and DATA[30] are drawn as raw integers, including 0.
        i = DATA[29];
        cv.drawText(String.valueOf(i), 106.0f, 51.0f, this.mPaint);
        i = DATA[30];
        cv.drawText(String.valueOf(i), 911.0f, 51.0f, this.mPaint);

        this.mPaint.setTextSize(22.0f);
        i = DATA[27];
        // The codes -3, -2 and -1 map to HI, LO and NO. Any other value is in tenths.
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
                // The conversion runs only when DATA[37] is clear and the property is 1. For 195:
                // 195*9/5=351, then 351+320=671, then 671/10*10=670, shown as "67.0". The integer
                // division truncates at each step.
                if (DATA[37] == 0 && SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
                    i = ((i * 9 / 5) + 320) / 10 * 10;
                }
                cv.drawText(String.valueOf(i / 10.0f), 48f, 115f, this.mPaint);
                break;
        }
        i = DATA[27];
        // The same decoding and conversion are drawn again at x=940.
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
                if (DATA[37] == 0 && SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
                    i = ((i * 9 / 5) + 320) / 10 * 10;
                }
                cv.drawText(String.valueOf(i / 10.0f), 940f, 115f, this.mPaint);
                break;
        }

        canvas.save();
        // Portrait scales both axes by width/1024. Otherwise the height is scaled by screen
        // height/600.
        if (TheApp.getConfiguration() == Configuration.ORIENTATION_PORTRAIT) {
            canvas.scale(TheApp.getScreenWidth() / 1024.0f, TheApp.getScreenWidth() / 1024.0f);
        } else {
            canvas.scale(TheApp.getScreenWidth() / 1024.0f, TheApp.getScreenHeight() / 600.0f);
        }
        // The content bitmap is blitted under the scale, and restore leaves the view canvas
        // unscaled for later drawing.
        canvas.drawBitmap(this.mContent, 0.0f, 0.0f, this.mPaint);
        canvas.restore();

        if (bInvalidate) {
            invalidate();
        }
    }
}
