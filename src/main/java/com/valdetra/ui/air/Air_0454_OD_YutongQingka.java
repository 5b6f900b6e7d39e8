/*
 * Draws a 1024x173 climate panel for this variant using the shared two-pass scheme. Active DATA
 * flags add rectangles, the highlight image fills their union, and the normal image fills the
 * rest. DATA[21] drives a fan-speed bar. DATA[11] both lights an area and adds a small MAX label.
 * The left and right temperature slots print as numbers or as LOW and HI markers before the
 * content bitmap is scaled onto the screen.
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

public class Air_0454_OD_YutongQingka extends AirBase {

    public Air_0454_OD_YutongQingka(Context context) {
        super(context);
    }

    @Override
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

        boolean goAgain = false;

        Canvas c = mContentCanvas;
        // 清空显示数据
        c.clipRect(mRectDrawable, Region.Op.REPLACE);
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        c.save();

        mPath.reset();
        srPath.reset();
        c.clipRect(mRectDrawable);

        // 前风 - 吹脸
        if (DATA[10] != 0) {
            srPath.addRect(5, 12, 152, 82, Path.Direction.CW);
        }
        if (DATA[13] != 0) {
            srPath.addRect(167, 17, 301, 81, Path.Direction.CW);
        }
        // The same flag also prints the MAX label after the normal image is drawn.
        if (DATA[11] != 0) {
            srPath.addRect(202, 114, 267, 144, Path.Direction.CW);
        }
        if (DATA[65] != 0) {
            srPath.addRect(687, 9, 866, 84, Path.Direction.CW);
        }
        if (DATA[18] != 0) {
            srPath.addRect(336, 39, 387, 76, Path.Direction.CW);
        }
        if (DATA[68] != 0) {
            srPath.addRect(899, 18, 1005, 72, Path.Direction.CW);
        }
        // 双脚
        if (DATA[19] != 0) {
            srPath.addRect(364, 71, 415, 92, Path.Direction.CW);
        }
        // 单脚
        if (DATA[20] != 0) {
            srPath.addRect(332, 92, 379, 131, Path.Direction.CW);
        }
        // 后排
        if (DATA[12] == 0) {
            srPath.addRect(679, 91, 868, 162, Path.Direction.CW);
        }
        // 风速
        int fan = DATA[21];
        // The bar grows in 20-pixel steps, so the clamp keeps it within x 498 to 658. Speed 5 ends
        // at 598.
        if (fan < 0) {
            fan = 0;
        } else if (fan > 8) {
            fan = 8;
        }
        srPath.addRect(498, 71, 498 + fan * 20, 132, Path.Direction.CW);

        // With mPath empty, the union equals the rectangles collected above.
        mPath.op(srPath, Path.Op.UNION);
        c.clipPath(mPath);
        mDrawableHighlight.draw(c);
        c.restore();

        srPath.reset();
        srPath.addRect(mRectDrawable, Path.Direction.CW);
        // XOR against the full rectangle yields the unlit region for the normal image. The text
        // drawn afterwards is clipped to it as well.
        mPath.op(srPath, Path.Op.XOR);
        c.clipRect(mRectDrawable);
        c.clipPath(mPath);
        mDrawableNormal.draw(c);

        mPaint.setTextSize(15);
        // MAX
        if (DATA[11] != 0) {
            c.drawText("MAX", 187, 109, mPaint);
        }

        // 左温度
        mPaint.setTextSize(30);
        int temp = DATA[27];
        // Only -2 and -3 have labels here. Every other value, -1 included, goes through the
        // formula.
        if (temp == -2) {
            c.drawText("LOW", 50, 130, mPaint);
        } else if (temp == -3) {
            c.drawText("HI", 50, 130, mPaint);
        } else {
            // Multiplying by ten, adding 160 and dividing by ten amounts to the raw value plus 16.
            // A value of 4 becomes 200 and prints 20.0.
            temp = temp * 10 + 160;
            float temp1 = 1.0f * temp / 10;
            c.drawText(temp1 + "", 50, 130, mPaint);
        }

        // 右温度
        temp = DATA[28];
        if (temp == -2) {
            c.drawText("LOW", 930, 130, mPaint);
        } else if (temp == -3) {
            c.drawText("HI", 930, 130, mPaint);
        } else {
            temp = temp * 10 + 160;
            float temp1 = 1.0f * temp / 10;
            c.drawText(temp1 + "", 930, 130, mPaint);
        }

        // save and restore keep the screen scale from leaking into later drawing on this canvas.
        canvas.save();
        // Portrait keeps the aspect by scaling both axes by width.
        if (TheApp.getConfiguration() == Configuration.ORIENTATION_PORTRAIT) {
            // A portrait width of 600 gives a uniform scale of about 0.59.
            canvas.scale(TheApp.getScreenWidth() / 1024f,
                    TheApp.getScreenWidth() / 1024f);
        } else {
            canvas.scale(TheApp.getScreenWidth() / 1024f,
                    TheApp.getScreenHeight() / 600f);
        }
        canvas.drawBitmap(mContent, 0, 0, mPaint);
        canvas.restore();

        if (goAgain) {
            invalidate();
        }
    }
}
