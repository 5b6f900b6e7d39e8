/*
 * Draws a 1024 by 140 climate panel the same way as the other panels. Rectangles chosen from DATA
 * flags, plus one system property, are unioned into mPath and receive the highlight image. The XOR
 * complement of that union receives the normal image. A raw DATA[21] number and two half-degree
 * temperatures are drawn as text, and the result is scaled onto the view canvas by mContentWidth
 * and 600.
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

public class Air_0454_LZ_Touareg_Screen extends AirBase {
    public Air_0454_LZ_Touareg_Screen(Context context) {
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
        final Canvas c = mContentCanvas;
        // REPLACE resets the clip left over from the previous frame before the clear, so the whole
        // drawable area starts transparent.
        c.clipRect(mRectDrawable, Region.Op.REPLACE);
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        boolean need_flush = false;

        // 1. 高光部分
        c.save();
        // Both paths carry state between frames, so they are cleared before any flag is checked.
        mPath.reset();
        srPath.reset();
        c.clipRect(mRectDrawable);
        if (DATA[10] != 0){
            srPath.addRect(401, 11, 514, 55, Path.Direction.CW);
        }
        // Either flag, or both, lights this one rectangle.
        if (DATA[11] != 0 || DATA[53] != 0){
            srPath.addRect(553, 12, 603, 52, Path.Direction.CW);
        }

        if (DATA[12] != 0){
            srPath.addRect(737,86,825,126,Path.Direction.CW);
        }

        if (DATA[14] != 0){
            srPath.addRect(662,19,728,53, Path.Direction.CW);
        }

        if (DATA[13] != 0){
            srPath.addRect(281, 8,376,58, Path.Direction.CW);
        }

        if (DATA[65] != 0){
            srPath.addRect(230,85,291,130, Path.Direction.CW);
        }
        if (DATA[18] != 0){
            srPath.addRect(485,77,529,98, Path.Direction.CW);
        }
        if (DATA[19] != 0){
            srPath.addRect(505,99,536,112, Path.Direction.CW);
        }
        if (DATA[20] != 0){
            srPath.addRect(513,111,540,129, Path.Direction.CW);
        }
        if (DATA[16] != 0){
            srPath.addRect(346,83,409,129, Path.Direction.CW);
        }

        // Both rectangles also light when the persist.fyt.temperature property reads 1, even if
        // DATA[37] is zero. The property reads as 0 when it is unset.
        if (DATA[37] != 0 || SystemProperties.getInt("persist.fyt.temperature", 0) == 1 ){
            srPath.addRect(94,98,129,131, Path.Direction.CW);
            srPath.addRect(983,97,1013,131, Path.Direction.CW);
        }

        // The union must be finished before the XOR below, because the normal pass clips to its
        // complement.
        mPath.op(srPath, Path.Op.UNION);
        c.clipPath(mPath);
        mDrawableHighlight.draw(c);
        // Restoring removes the highlight clip so the next clip starts from the full drawable
        // area.
        c.restore();

        // 2. 常规部分 XOR
        srPath.reset();
        srPath.addRect(mRectDrawable, Path.Direction.CW);
        // XOR with the whole rectangle yields exactly the unlit areas.
        mPath.op(srPath, Path.Op.XOR);
        c.clipRect(mRectDrawable);
        c.clipPath(mPath);
        mDrawableNormal.draw(c);

        // 3. 文字
        mPaint.setTextSize(30);
        int value = DATA[21];
        // The value is printed as a raw integer with no clamp or scaling.
        c.drawText(value+ "", 672, 114, mPaint);

        // 3. 文字
        mPaint.setTextSize(22);
        value = DATA[27]; // 主驾
        switch (value) {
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
            // Raw units are half degrees, so 47 becomes 235 and is shown as 23.5.
            value *= 5; // 屏幕显示精度0.1，实际传0.5
            c.drawText(value * 0.1f + "", 48, 115, mPaint);
            break;
        }
        value = DATA[28]; // 副驾
        switch (value) {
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
            value *= 5; // 屏幕显示精度0.1，实际传0.5
            c.drawText(value * 0.1f + "", 940, 115, mPaint);
            break;
        }

        // 5. 背景图片绘制完成以后一次性在 CANVAS 上操作，所以要先 save(), 最后恢复上去
        // 这样在背景图片上面做修改，也可以当做一个图片，逻辑上按照 600 * 1024
        canvas.save();
        if (TheApp.getConfiguration() == Configuration.ORIENTATION_PORTRAIT) {
            // mContentWidth is 1024, so portrait scales both axes by width/1024 to keep the aspect
            // ratio. Landscape maps the height to a 600-unit layout instead.
            canvas.scale(TheApp.getScreenWidth() / (float) mContentWidth,
                    TheApp.getScreenWidth() / (float) mContentWidth);
        } else {
            canvas.scale(TheApp.getScreenWidth() / (float) mContentWidth,
                    TheApp.getScreenHeight() / 600f);
        }
        canvas.drawBitmap(mContent, 0, 0, mPaint);
        canvas.restore();

        if (need_flush) {
            invalidate();
        }
    }
}
