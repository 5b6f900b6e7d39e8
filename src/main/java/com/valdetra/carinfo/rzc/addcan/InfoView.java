/*
 * Draws a round engine-speed gauge. A dial bitmap is scaled to the view width and cached off
 * screen, and a needle bitmap is drawn over it, rotated about a point half the width in from the
 * top-left corner. setSpeed sets a target and starts a chain of Handler messages with code 0. Each
 * message moves currentSpeed toward the target in shrinking steps, recomputes the angle through
 * setxy and redraws. onSizeChanged builds the cached dial through setMax_mini before anything is
 * drawn. An optional test mode posts MSG_AUTO messages that raise the target every three seconds.
 */
package com.valdetra.carinfo.rzc.addcan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.valdetra.canbus.R;

public class InfoView extends View {
	
	private static final boolean DEBUG = true;  
	  
    /**
     * Test ticks use this code and animation ticks use 0, so handleMessage tells the two chains
     * apart by what.
     */
    private static final int MSG_AUTO = 1;  
    
    Bitmap bg;
    Bitmap bg_indicate;
    Bitmap bg_digit;
    
    float txtx = 105;
    float txty = 200;
    
    final double r1 = 110, r2 = 3;

    int width;  
    int height;  

	private Path mPath;
	private Paint paint;
	
	private Paint textPain;
	
	int center_width;  
	int center_height;  

	private int currentSpeed = 0;  
    private int targetSpeed = 0;  
	
    /**
     * Set to half the remaining distance by setSpeed, then cut by 1.5 on each tick before it is
     * applied.
     */
    private int step = 1;  
    private int max = 8000;
    private int mini = 0;
    private int autoStep = 0;
    private boolean auto = false;
    
    private float angle;
    
    public InfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPath = new Path();
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.RED);
		paint.setAntiAlias(true);
		getWidth();
		getHeight();

		bg = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_dashboard1_engine_speed);
		bg_indicate = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_dashboard_indicator1);
		
		mPath.moveTo(-10.0f, 0.0f);
		mPath.lineTo(0, 60);
		mPath.lineTo(10, 60);
		mPath.moveTo(-10.0f, 0.0f);
		mPath.addCircle(0, 0, 10, Path.Direction.CW);
		mPath.close();
	}
	
    @Override  
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {  
    	super.onSizeChanged(w, h, oldw, oldh);
    	
    	width = w;  
    	// This height is temporary, because setMax_mini replaces it with the dial's aspect-scaled
    	// height.
    	height = w;
        
    	// Rebuilds the cached dial for the new width and resets the needle to the minimum, and
    	// setxy then turns that value into the starting angle.
    	setMax_mini(max, mini);
    	
    	setxy();
    }  

    /**
     * Each call flips test mode: turning it on posts the first tick after one second, and turning
     * it off drops the pending tick.
     */
    public void StartOrStopTest() {  
        auto = !auto;  
        if (auto) {  
            speedH.sendEmptyMessageDelayed(MSG_AUTO, 1000);  
        } else {  
            speedH.removeMessages(MSG_AUTO);  
        }  
    }  

	private Handler speedH = new Handler() {  
        @Override
        public void handleMessage(Message msg) {  
            // With max 8000 and autoStep 1000, a target starting at 0 goes 1000, 2000 and on to
            // 8000, then 9000 exceeds max and resets to mini.
            if (msg.what == MSG_AUTO) {  
                targetSpeed += autoStep;  
                if (targetSpeed > max) {
                    targetSpeed = mini;  
                }  
                setSpeed(targetSpeed);  
                sendEmptyMessageDelayed(MSG_AUTO, 3000);
            } else {  
                if (currentSpeed != targetSpeed) {  
                    // 让每次增长或减少的趋势明显  
                	step/=1.5;  
                    // The int division truncates, so a jump from 0 to 100 moves by 33, 22, 14, 9,
                    // 6, 4, 2, then by 1 until the target. The clamp stops division from leaving
                    // step at 0.
                    if (step < 1) {  
                        step = 1;  
                    }  
                    if (currentSpeed < targetSpeed) {  
                        currentSpeed += step;  
                    } else {  
                        currentSpeed -= step;  
                    }  
                    speedanim();  
                    // Big moves repeat every 20 ms and the final small ones every 30 ms, which
                    // eases the needle into place.
                    if (step>6) {  
                        sendEmptyMessageDelayed(0, 20);  
                    } else {  
                        sendEmptyMessageDelayed(0, 30);  
                    }  
  
                }  
            }  
        }  
  
    };  
    
    public void setMax_mini(int max, int mini) {
    	this.max = max;
    	this.mini = mini;
    	
    	currentSpeed = mini;
    	
    	// The height follows the dial bitmap's aspect ratio at the view width, e.g. a 400x300 dial
    	// in an 800-wide view gives 600.
    	height = (int) ((float) width / bg.getWidth() * bg.getHeight());
    	
        // Allocated again whenever the size changes, so the dial is never drawn at an old size.
        if ((null == bg_digit) || bg_digit.getWidth() != width || bg_digit.getHeight() != height) {
            bg_digit = Bitmap.createBitmap( width, height,   
                    Bitmap.Config.ARGB_8888);  
        }  
  
        Canvas canvas = new Canvas(bg_digit);  
        Matrix mt = new Matrix();  
        mt.setScale((float) width / bg.getWidth(), (float) height / bg.getHeight());  
        Paint p = new Paint();  
        p.setStyle(Paint.Style.FILL);  
        canvas.drawBitmap(bg, mt, p);  
        
        canvas.save();
        
        int pos[] = new int[5];
        pos[0] = mini;
        pos[4] = max;
        // With max 8000 and mini 0, span is 2000 and autoStep is 1000.
        int span = (int) Math.ceil((this.max - this.mini) / 4f);
        autoStep = span/2;
        for (int i=1;i<pos.length;i++) {
        	pos[i] = pos[i-1] + span;
        }
        
        // currentSpeed was just reset to mini, so this animates the needle from the minimum up to
        // the current target.
        setSpeed(targetSpeed);
    }
    
    protected void onDrawText() {
    	
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
    	super.onDraw(canvas);
    	
    	if (null != bg_digit) {
    		canvas.drawBitmap(bg_digit, 0, 0, null);
            canvas.save();
		
    		// The pivot is half the width on both axes, so it ignores the aspect-scaled height.
    		canvas.translate(width/2, width/2);
    		  
			canvas.rotate(angle);

			canvas.drawBitmap(bg_indicate, -bg_indicate.getWidth()/2, -bg_indicate.getHeight()/2, textPain);
			canvas.restore();
    	}
    }
    
    public int getMax() {
    	return max;
    }
    
    public int getMin() {
    	return mini;
    }
    
    public void setMax(int max) {
    	this.max = max;
    }

    public void setMin(int min) {
    	this.mini = min;
    }
    
    void setxy() {
		int angle_dis = 121;
		int range = 8000;
		// Uses the fixed range of 8000, not max: 0 gives -121 degrees, 4000 gives -1, and 8000
		// gives 119, a sweep of 240 degrees.
		angle = ((float) currentSpeed / range) * 240f;
		angle -= angle_dis;
    }
    
    private void speedanim() {  
    	setxy();  
        invalidate();
    }
    
    public void setSpeed(int s) {  
        // E.g. a change from 0 to 3000 gives 1500, which the handler cuts to 1000 before the first
        // move.
        step = Math.abs(s - currentSpeed) / 2;  
        targetSpeed = s;  
        // Dropping pending animation ticks keeps a single chain running when the target changes
        // mid-animation.
        speedH.removeMessages(0);  
        speedH.sendEmptyMessage(0);  
    } 
    
}
