/*
 * Draws a round road-speed gauge with a default range of 0 to 260. The dial bitmap is scaled to
 * the view width and cached off screen in setMax_mini, and onSizeChanged calls it before drawing.
 * onDraw paints that cache and then a needle bitmap rotated by angle about a point half the width
 * in from the corner. setSpeed sets a target and starts Handler messages with code 0, which move
 * currentSpeed toward it in shrinking steps. Each step recomputes the angle through setxy and
 * invalidates the view.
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

public class InfoView2 extends View {
	
	private static final boolean DEBUG = false;  
	  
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
	
    private int step = 1;  
    /**
     * onSizeChanged passes this default to setMax_mini, which makes span 65 and autoStep 32.
     */
    private int max = 260;
    private int mini = 0;
    private int autoStep = 0;
    private boolean auto = false;
    
    private float angle;
    
    public InfoView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPath = new Path();
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.RED);
		paint.setAntiAlias(true);
		
		// This paint is passed to drawBitmap when onDraw draws the needle.
		textPain = new Paint();
		textPain.setColor(Color.WHITE);
		textPain.setStyle(Paint.Style.FILL);
		textPain.setFakeBoldText(true);
		textPain.setTextSize(25);

		bg = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_dashboard1_speed);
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
        
    	// Rebuilds the cached dial at the new width and resets the needle to the minimum, and
    	// setxy then turns that value into the starting angle.
    	setMax_mini(max, mini);
    	
    	setxy();
    }  

    /**
     * Has no body, so this method schedules no test ticks.
     */
    public void StartOrStopTest() {  
    }  

	private Handler speedH = new Handler() {  
        @Override
        public void handleMessage(Message msg) {  
            // Adds autoStep to the target, wraps it to mini once it passes max, then posts itself
            // again after 3 s.
            if (msg.what == MSG_AUTO) {  
                targetSpeed += autoStep;  
                if (targetSpeed > max) {
                    targetSpeed = mini;  
                }  
                setSpeed(targetSpeed);  
                sendEmptyMessageDelayed(MSG_AUTO, 3000);
            } else {  
                // The chain stops once currentSpeed equals the target, because no further message
                // is posted.
                if (currentSpeed != targetSpeed) {  
                    // 让每次增长或减少的趋势明显  
                	step/=1.5;  
                    // Truncating int division takes a step of 50 to 33, 22, 14, 9, 6, 4, 2, then
                    // 1. The clamp keeps the final moves at 1 instead of 0.
                    if (step < 1) {  
                        step = 1;  
                    }  
                    if (currentSpeed < targetSpeed) {  
                        currentSpeed += step;  
                    } else {  
                        currentSpeed -= step;  
                    }  
                    speedanim();  
                    // Big moves repeat every 20 ms and small ones every 30 ms, which slows the
                    // needle as it nears the target.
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
    	// in a 400-wide view stays 300.
    	height = (int) ((float) width / bg.getWidth() * bg.getHeight());
    	
        // Created again whenever the size changes, and reused while it stays.
        if ((null == bg_digit) || bg_digit.getWidth() != width || bg_digit.getHeight() != height) {
            bg_digit = Bitmap.createBitmap( width, height,   
                    Bitmap.Config.ARGB_8888);  
        }  
  
        Canvas canvas = new Canvas(bg_digit);  
        Matrix mt = new Matrix();  
        // Scales each axis separately, so the dial fills the whole cached bitmap.
        mt.setScale((float) width / bg.getWidth(), (float) height / bg.getHeight());  
        Paint p = new Paint();  
        p.setStyle(Paint.Style.FILL);  
        canvas.drawBitmap(bg, mt, p);  
        
        canvas.save();
        
        int pos[] = new int[5];
        pos[0] = mini;
        pos[4] = max;
        // With max 260 and mini 0, span is ceil(65) = 65 and autoStep is 32.
        int span = (int) Math.ceil((this.max - this.mini) / 4f);
        autoStep = span/2;
        for (int i=1;i<pos.length;i++) {
        	pos[i] = pos[i-1] + span;
        }
        
        // currentSpeed was just reset to mini, so the needle animates from the minimum back up to
        // the target.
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
		// Dividing by 240 and multiplying by 240 leaves currentSpeed up to float rounding, one
		// degree per unit: 0 gives -121, 121 gives 0, and 260 gives 139.
		angle = currentSpeed/240f*240f;
		angle -= angle_dis;
    }
    
    private void speedanim() {
    	if (currentSpeed >= 10) {
    	}
    	setxy();
        invalidate();
    }
    
    public void setSpeed(int s) {  
        // E.g. a change from 0 to 120 gives 60, which the handler cuts to 40 before the first
        // move.
        step = Math.abs(s - currentSpeed) / 2;  
        targetSpeed = s;  
        // Pending animation ticks are removed first, so a new target never runs two chains at
        // once.
        speedH.removeMessages(0);  
        speedH.sendEmptyMessage(0);  
    } 
}
