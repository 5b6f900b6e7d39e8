/*
 * Draws a 1024 by 173 climate panel by compositing two images. Flag-selected rectangles and a
 * variable-width bar are unioned into mPath and receive the highlight image. Everything outside
 * that union, found by XOR with the full rectangle, receives the normal image. A MAX label and two
 * integer temperature readouts go on top, then mContent is scaled onto the view canvas.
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

// 启辰D60 纯电
public class Air_0454_OD_QichenD60EV extends AirBase {
    public Air_0454_OD_QichenD60EV(Context context) {
        super(context);
    }

    @Override
    protected void initSize() {
        mContentWidth = 1024;
        mContentHeight = 173;
    }

    @Override
    protected void initDrawable() {
        mPathNormal = "0226_fyta_changanyuexiang7/air_rzc_jingyi_x5_n.webp";
        mPathHighlight = "0226_fyta_changanyuexiang7/air_rzc_jingyi_x5_p.webp";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final Canvas c = mContentCanvas;
        // REPLACE clears the clip left by the previous frame so the CLEAR fill covers the whole
        // drawable area.
        c.clipRect(mRectDrawable, Region.Op.REPLACE);
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        boolean need_flush = false;

        // 1. 高光部分
        c.save();
        // The paths are reused across frames and must be reset first, or stale rectangles would
        // stay lit.
        mPath.reset();
        srPath.reset();
        c.clipRect(mRectDrawable);
        if (DATA[10] != 0 ){
            srPath.addRect(15,18,160,68, Path.Direction.CW);
        }
        if (DATA[11] != 0){
            srPath.addRect(911,33,967,71, Path.Direction.CW);
        }
        if (DATA[13] != 0){
            srPath.addRect(222,97,328,153, Path.Direction.CW);
        }
        // The test is inverted: this rectangle lights when DATA[12] is zero.
        if (DATA[12] == 0){
            srPath.addRect(199,14,342,78,Path.Direction.CW);
        }

        if (DATA[62] != 0){
            srPath.addRect(397,107,507,152,Path.Direction.CW);
        }

        if (DATA[16] != 0){
            srPath.addRect(732,91,830,164, Path.Direction.CW);
        }

        if (DATA[15] != 0){
            srPath.addRect(716,9,837,82, Path.Direction.CW);
        }

        if (DATA[18] != 0){
            srPath.addRect(553,10,644,76, Path.Direction.CW);
        }

        if (DATA[19] != 0){
            srPath.addRect(561,85,627,113, Path.Direction.CW);
        }

        if (DATA[20] != 0){
            srPath.addRect(552,112,604,161, Path.Direction.CW);
        }

        int value = DATA[21];
        // The bar is not clamped. Each unit adds 17.5 px from x=393, so 4 gives 393 to 463 and 0
        // gives an empty rectangle.
        srPath.addRect(393,18, 393 + (value * 17.5f) , 87, Path.Direction.CW);

        // The union must be complete before the XOR step reuses mPath.
        mPath.op(srPath, Path.Op.UNION);
        c.clipPath(mPath);
        mDrawableHighlight.draw(c);
        // Restoring drops the highlight clip before the normal pass sets its own.
        c.restore();

        // 2. 常规部分 XOR
        srPath.reset();
        srPath.addRect(mRectDrawable, Path.Direction.CW);
        // XOR against the full rectangle leaves only the unlit areas, so the normal image never
        // covers a highlight.
        mPath.op(srPath, Path.Op.XOR);
        c.clipRect(mRectDrawable);
        c.clipPath(mPath);
        mDrawableNormal.draw(c);

        mPaint.setTextSize(15);
        if (DATA[53]!= 0) {
            c.drawText("MAX", 888, 28, mPaint);
        } else {
            c.drawText("", 888, 28, mPaint);
        }

        // 3. 文字
        mPaint.setTextSize(30);
        value = DATA[27];
        // -2, -3 and -1 select LO, HI and NO. Any other value is printed as a plain integer with
        // no tenths scaling, so 23 shows as 23.
        if (value == -2) {
            c.drawText("LO", 66, 147, mPaint);
        } else if (value == -3) {
            c.drawText("HI", 66, 147, mPaint);
        } else if (value == -1) {
            c.drawText("NO", 66,147, mPaint);
        } else {
            c.drawText(value + "", 66, 147, mPaint);
        }
        value = DATA[28];
        if (value == -2) {
            c.drawText("LO", 930, 147, mPaint);
        } else if (value == -3) {
            c.drawText("HI", 930, 147, mPaint);
        } else if (value == -1) {
            c.drawText("NO", 930,147, mPaint);
        } else {
            c.drawText(value + "", 930,147, mPaint);
        }

        // 5. 背景图片绘制完成以后一次性在 CANVAS 上操作，所以要先 save(), 最后恢复上去
        // 这样在背景图片上面做修改，也可以当做一个图片，逻辑上按照 600 * 1024
        canvas.save();
        // Portrait scales both axes by width/1024 to keep the aspect ratio. Landscape uses
        // width/1024 by height/600, so 1280 by 720 gives 1.25 by 1.2.
        if (TheApp.getConfiguration() == Configuration.ORIENTATION_PORTRAIT) {
            canvas.scale(TheApp.getScreenWidth() / 1024f, TheApp.getScreenWidth() / 1024f);
        } else {
            canvas.scale(TheApp.getScreenWidth() / 1024f, TheApp.getScreenHeight() / 600f);
        }
        canvas.drawBitmap(mContent, 0, 0, mPaint);
        canvas.restore();

        if (need_flush) {
            invalidate();
        }
    }
}
