/*
 * Draws a 1024x173 climate panel in the same two-pass way as the other strips. Active DATA flags
 * add rectangles to srPath. The highlight image is clipped to their union and the normal image to
 * the rest. Fan speed from DATA[21] becomes a highlighted bar whose width grows with the value.
 * DATA[27] prints as a single temperature or as a LO, HI or NO marker, and the finished content
 * bitmap is scaled onto the screen.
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

public class Air_0454_OD_Yiqi_JieFang_All extends AirBase {

    public Air_0454_OD_Yiqi_JieFang_All(Context context) {
        super(context);
    }

    @Override
    protected void initSize() {
        mContentWidth = 1024;
        mContentHeight = 173;
    }

    @Override
    protected void initDrawable() {
        mPathNormal = "0070_rzc_xp1_changancs75/rzc_17cs75.webp";
        mPathHighlight = "0070_rzc_xp1_changancs75/rzc_17cs75_p.webp";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        boolean goAgain = false;

        Canvas c = mContentCanvas;
        // 清空显示数据
        c.clipRect(mRectDrawable, Region.Op.REPLACE);
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        c.save();

        mPath.reset();
        srPath.reset();
        c.clipRect(mRectDrawable);

        if (DATA[13] != 0) {
            srPath.addRect(36, 100, 146, 151, Path.Direction.CW);
        }
        if (DATA[11] != 0) {
            srPath.addRect(69, 32, 134, 72, Path.Direction.CW);
        }
        if (DATA[53] != 0) {
            srPath.addRect(9, 14, 69, 42, Path.Direction.CW);
        }
        // 后排
        if (DATA[12] == 0) {
            srPath.addRect(350, 46, 504, 127, Path.Direction.CW);
        }
        if (DATA[65] != 0) {
            srPath.addRect(202, 13, 317, 80, Path.Direction.CW);
        }
        // 后雾、吹脸、双脚、单脚
        if (DATA[16] != 0) {
            srPath.addRect(215, 89, 306, 164, Path.Direction.CW);
        }
        if (DATA[18] != 0) {
            srPath.addRect(549, 22, 629, 74, Path.Direction.CW);
        }
        if (DATA[19] != 0) {
            srPath.addRect(556, 90, 613, 114, Path.Direction.CW);
        }
        if (DATA[20] != 0) {
            srPath.addRect(548, 112, 591, 146, Path.Direction.CW);
        }

        // 风速
        int fan = DATA[21];
        // Clamping keeps the bar inside x 711 to 839. Speed 3 spans 711 to 759, and speed 0 gives
        // a zero-width rectangle that adds no area.
        if (fan < 0) {
            fan = 0;
        } else if (fan > 8) {
            fan = 8;
        }
        srPath.addRect(711, 71, 711 + 16 * fan, 137, Path.Direction.CW);

        // mPath starts empty, so this union is just the collected rectangles, bar included.
        mPath.op(srPath, Path.Op.UNION);
        c.clipPath(mPath);
        mDrawableHighlight.draw(c);
        c.restore();

        srPath.reset();
        srPath.addRect(mRectDrawable, Path.Direction.CW);
        // The XOR with the whole rectangle gives the unlit area, where the normal image is drawn.
        // That clip stays in force for the temperature text.
        mPath.op(srPath, Path.Op.XOR);
        c.clipRect(mRectDrawable);
        c.clipPath(mPath);
        mDrawableNormal.draw(c);

        // 温度显示
        mPaint.setTextSize(30);
        int temp = DATA[27];
        if (temp == -2) {
            c.drawText("LO", 927, 84, mPaint);
        } else if (temp == -3) {
            c.drawText("HI", 927, 84, mPaint);
        } else if (temp == -1) {
            c.drawText("NO", 927, 84, mPaint);
        } else {
            // Other values count half-steps, so 37 prints 18.5.
            c.drawText((0.5f * temp) + "", 927, 84, mPaint);
        }

        canvas.save();
        // Portrait scales uniformly by width. Otherwise the layout stretches to 1024x600.
        if (TheApp.getConfiguration() == Configuration.ORIENTATION_PORTRAIT) {
            // On a portrait screen 768 wide, both axes scale by 0.75, keeping the strip's
            // proportions.
            canvas.scale(TheApp.getScreenWidth() / 1024f,
                    TheApp.getScreenWidth() / 1024f);
        } else {
            canvas.scale(TheApp.getScreenWidth() / 1024f,
                    TheApp.getScreenHeight() / 600f);
        }

        // The restore below undoes the scale, so it does not accumulate across frames.
        canvas.drawBitmap(mContent, 0, 0, mPaint);
        canvas.restore();

        if (goAgain) {
            invalidate();
        }
    }
}
