/*
 * Draws a 1024 by 173 climate panel by compositing two images. Rectangles picked from entries of
 * DATA are unioned into mPath, the highlight image is drawn clipped to that union, and the normal
 * image fills everything else through an XOR with the whole drawable rectangle. A MAX label and
 * two temperature readouts are then drawn over the images. Finally the mContent bitmap is scaled
 * onto the view canvas.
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

public class Air_0454_LZ_Nissan_370Z extends AirBase {
    public Air_0454_LZ_Nissan_370Z(Context context) {
        super(context);
    }

    @Override
    protected void initSize() {
        mContentWidth = 1024;
        mContentHeight = 173;
    }

    @Override
    protected void initDrawable() {
        mPathNormal = "0151_daojun_xp1_byds6/air_huachengyu_song_n.webp";
        mPathHighlight = "0151_daojun_xp1_byds6/air_huachengyu_song_p.webp";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final Canvas c = mContentCanvas;
        // REPLACE discards whatever clip the previous frame left on the shared content canvas, so
        // the CLEAR fill wipes the whole drawable area before anything is redrawn.
        c.clipRect(mRectDrawable, Region.Op.REPLACE);
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        boolean need_flush = false;

        // 1. 高光部分
        c.save();
        // Both paths are reused on every frame and must be reset here, or rectangles lit in an
        // earlier frame would stay highlighted.
        mPath.reset();
        srPath.reset();
        c.clipRect(mRectDrawable);
        if (DATA[10] != 0 ){
            srPath.addRect(864, 27, 1011, 73, Path.Direction.CW);
        }
        if (DATA[14] != 0 ){
            srPath.addRect(27,25,153,75, Path.Direction.CW);
        }
        if (DATA[11] != 0){
            srPath.addRect(214,110,292,151, Path.Direction.CW);
        }
        // This is the same rectangle as DATA[11], and the union lights it once whether one flag or
        // both are set.
        if (DATA[53] != 0){
            srPath.addRect(214,110,292,151, Path.Direction.CW);
        }
        if (DATA[20] != 0){
            srPath.addRect(379,75,415,110, Path.Direction.CW);
        }
        if (DATA[19] != 0){
            srPath.addRect(387,59,442,74, Path.Direction.CW);
        }
        if (DATA[18] != 0){
            srPath.addRect(378,26,433,57, Path.Direction.CW);
        }
        if (DATA[65] != 0){
            srPath.addRect(724,24,822,83, Path.Direction.CW);
        }
        if (DATA[16] != 0){
            srPath.addRect(199,12,305,80, Path.Direction.CW);
        }

        // The test is inverted: this area is highlighted when DATA[12] is zero.
        if (DATA[12] == 0){
            srPath.addRect(704,98,842,155,Path.Direction.CW);
        }

        if (DATA[13] != 0){
            srPath.addRect(541,29,651,73,Path.Direction.CW);
            srPath.addRect(396,127,483,156,Path.Direction.CW);
        }

        int all = DATA[21];
        // The bar is clamped to 0..7 segments of 16 px starting at x=552. For example, 5 gives 552
        // to 632, 9 is capped to 7 (552 to 664), and 0 or a negative value gives an empty
        // rectangle.
        int value = (all < 0) ? 0 : all > 7 ? 7 : all;//点亮个数
        float align = 552;
        float width = 16;
        srPath.addRect(align, 120, align + value * width, 163, Path.Direction.CW);

        // mPath was just reset, so this union only collects the chosen rectangles. It must be
        // complete before the XOR step below reuses it.
        mPath.op(srPath, Path.Op.UNION);
        c.clipPath(mPath);
        mDrawableHighlight.draw(c);
        // Restoring drops the highlight clip, so the normal pass starts again from the drawable
        // rectangle.
        c.restore();

        // 2. 常规部分 XOR
        srPath.reset();
        srPath.addRect(mRectDrawable, Path.Direction.CW);
        // XOR with the full rectangle leaves its complement, which is every area not highlighted.
        // The two images therefore never overlap.
        mPath.op(srPath, Path.Op.XOR);
        c.clipRect(mRectDrawable);
        c.clipPath(mPath);
        mDrawableNormal.draw(c);

        mPaint.setTextSize(20);
        // The label is drawn after both images so it sits on top of whichever one shows at that
        // spot.
        if (DATA[53]!= 0) {
            c.drawText("MAX", 202, 110, mPaint);
        } else {
            c.drawText("", 202, 110, mPaint);
        }

        // 3. 文字
        mPaint.setTextSize(30);
        value = DATA[27];
        // -3, -2 and -1 select fixed labels. Any other value is read as tenths of a degree, so 235
        // is shown as 23.5.
        switch (value) {
            case -3:
                c.drawText("HI", 70, 132, mPaint);
                break;
            case -2:
                c.drawText("LOW", 70, 132, mPaint);
                break;
            case -1:
                c.drawText("NO", 70, 132, mPaint);
                break;
            default:
                c.drawText(value / 10.0f + "", 70, 132, mPaint);
                break;
        }

        value = DATA[28];
        switch (value) {
            case -3:
                c.drawText("HI", 920, 132, mPaint);
                break;
            case -2:
                c.drawText("LOW", 920, 132, mPaint);
                break;
            case -1:
                c.drawText("NO", 920, 132, mPaint);
                break;
            default:
                c.drawText(value / 10.0f + "", 920, 132, mPaint);
                break;
        }

        // 5. 背景图片绘制完成以后一次性在 CANVAS 上操作，所以要先 save(), 最后恢复上去
        // 这样在背景图片上面做修改，也可以当做一个图片，逻辑上按照 600 * 1024
        canvas.save();
        // Portrait scales both axes by width/1024 to keep the aspect ratio. Landscape stretches to
        // width/1024 by height/600, so a 1280 by 720 screen gives 1.25 by 1.2.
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
