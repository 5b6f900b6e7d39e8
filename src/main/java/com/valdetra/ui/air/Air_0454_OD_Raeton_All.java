/*
 * Renders a climate-control status strip into the offscreen content canvas (1024x140 here) and
 * then draws that bitmap, scaled, onto the view's canvas. Each frame clears the content and adds a
 * rectangle to srPath for every active DATA flag. It draws the highlight image clipped to the
 * union of those rectangles, then the normal image clipped to everything else, so each pixel comes
 * from one of the two images. Text for DATA[21] and the left and right temperature slots goes on
 * top. DATA, the paths, paint, drawables and mContent come from AirBase; initSize and initDrawable
 * only supply the content size and the two asset paths.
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

public class Air_0454_OD_Raeton_All extends AirBase {

    public Air_0454_OD_Raeton_All(Context context) {
        super(context);
    }

    @Override
    protected void initSize() {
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
        boolean goAgain = false;

        Canvas c = mContentCanvas;
        // 清空显示数据
        c.clipRect(mRectDrawable, Region.Op.REPLACE);
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // This save pairs with the restore after the highlight draw, so the highlight clip does
        // not carry over into the normal-image pass.
        c.save();

        mPath.reset();
        srPath.reset();
        c.clipRect(mRectDrawable);

        // 前风 - 吹脸
        if (DATA[10] != 0) {
            srPath.addRect(401, 11, 514, 55, Path.Direction.CW);
        }
        if (DATA[11] != 0 || DATA[53] != 0) {
            srPath.addRect(553, 12, 603, 52, Path.Direction.CW);
        }
        // 后排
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
        // 吹脸
        if (DATA[18] != 0) {
            srPath.addRect(485, 77, 529, 98, Path.Direction.CW);
        }
        // 双脚
        if (DATA[19] != 0) {
            srPath.addRect(505, 99, 536, 112, Path.Direction.CW);
        }
        // 单脚
        if (DATA[20] != 0) {
            srPath.addRect(513, 111, 540, 129, Path.Direction.CW);
        }
        // 后雾
        if (DATA[16] != 0) {
            srPath.addRect(346, 83, 409, 129, Path.Direction.CW);
        }
        // Either the flag or the system property equal to 1 lights both rectangles together.
        if (DATA[37] != 0
                || SystemProperties.getInt("persist.fyt.temperature", 0) == 1) {
            srPath.addRect(94, 98, 129, 131, Path.Direction.CW);
            srPath.addRect(983, 97, 1013, 131, Path.Direction.CW);
        }

        // mPath is empty after the reset, so the union just copies the collected rectangles. With
        // no flag set it stays empty and nothing of the highlight image is drawn.
        mPath.op(srPath, Path.Op.UNION);
        c.clipPath(mPath);
        mDrawableHighlight.draw(c);
        c.restore();

        srPath.reset();
        srPath.addRect(mRectDrawable, Path.Direction.CW);
        // XOR with the full drawable rectangle leaves its complement, the parts not highlighted,
        // so the normal image fills exactly the gaps.
        mPath.op(srPath, Path.Op.XOR);
        c.clipRect(mRectDrawable);
        c.clipPath(mPath);
        mDrawableNormal.draw(c);

        // The complement clip is still active, so the text below only shows outside highlighted
        // rectangles.
        mPaint.setTextSize(30);
        int temp = DATA[21];
        c.drawText(temp + "", 672, 114, mPaint);
        // 左温度
        mPaint.setTextSize(22);
        temp = DATA[27];
        switch (temp) {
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
            // Turns the slot into tenths, then into a float. A value of 1 gives 180, which prints
            // as about 18.
            temp = temp * 5 + 175;

            float temp1 = temp * 0.1f;
            c.drawText(temp1 + "", 48, 115, mPaint);
            break;
        }
        // 右温度
        temp = DATA[28];
        switch (temp) {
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
            temp = temp * 5 + 175;

            float temp1 = temp * 0.1f;
            c.drawText(temp1 + "", 940, 115, mPaint);
            break;
        }

        canvas.save();
        // Portrait scales both axes by width to keep the aspect. Otherwise the 1024x600
        // layout stretches to the screen.
        if (TheApp.getConfiguration() == Configuration.ORIENTATION_PORTRAIT) {
            // On a portrait screen 600 wide, both axes scale by 600/1024, about 0.59.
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
