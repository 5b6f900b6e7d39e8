/*
 * Shows a speed gauge in the same way. The face is scaled once into bg_digit, and a needle bitmap
 * is rotated by angle about the view's center. onSizeChanged provides width and calls setMax_mini,
 * which rebuilds the cache and re-animates from mini to targetSpeed. setSpeed starts Handler ticks
 * that move currentSpeed toward the target, each tick calling setxy and invalidate so onDraw picks
 * up the new angle.
 */
package com.valdetra.carinfo.zhtd.bmw;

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

public class InfoView4  extends View {
	private static final boolean DEBUG = false;
	Bitmap bg;
	Bitmap bg_indicate;
	Bitmap bg_digit;
	/**
	 * Needle rotation in degrees, set only by setxy to currentSpeed minus 160.
	 */
	private float angle;
	private Paint textPain;
	private Paint paint;
	 
	     int width;
	     int height;
	     int center_width;
	     int center_height;
	    
	    float txtx=105;
	    float txty=200;
	 
	     final double r1=110;
	     final double r2=3;
	     
		private int currentSpeed = 0;
		private int targetSpeed = 0;
		/**
		 * Per-tick movement of currentSpeed, shrunk by 1.5 on each tick down to a floor of 1.
		 */
		private int step = 1;
		private int max = 260;
		private int mini = 0;
		/**
		 * MSG_AUTO increment of the target, equal to half of ceil(range / 10).
		 */
		private int autoStep = 0;
		private boolean auto = false;
		private static final int MSG_AUTO = 1;
		private Path mPath = new Path(); 
		
	     public InfoView4(Context context, AttributeSet attrs) {
			super(context, attrs);
			    paint = new Paint();
				paint.setStyle(Paint.Style.FILL); //这里我设置的是实心圆
				paint.setColor(Color.RED);
				paint.setAntiAlias(true);// 设置画笔的锯齿效果
				getWidth();
				getHeight();
			    bg = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_bmwnew_dashboard_speed);
					
			    bg_indicate = BitmapFactory.decodeResource(context.getResources(),R.drawable
						.ic_bmwnew_dashboard_indicator);
				
			    // 设置一个三角形形状的指针
			    mPath.moveTo(-10, 0);
			    mPath.lineTo(0, 60);  
			    mPath.lineTo(10, 60); 
			    mPath.moveTo(-10, 0);
			    mPath.addCircle(0, 0, 10, Path.Direction.CW);
			    mPath.close(); 
		 }
		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			width = w;
			height = w;
			setMax_mini(max, mini);
			setxy();
		}
		
		public void StartOrStopTest() {
		}
		
		public void setMax_mini(int max, int mini) {
			this.max = max;
			this.mini = mini;
			currentSpeed = mini;
		    // Height follows the face's aspect ratio at the current width, replacing the
		    // provisional square height.
		    height = (int)(((float)width/bg.getWidth())*(bg.getHeight()));
			// Created again whenever the size changes.
			if(bg_digit==null || bg_digit.getWidth() != width || bg_digit.getHeight() != height)
				bg_digit = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			
			// bg_digit must be non-empty here, so this relies on onSizeChanged having given a
			// positive width.
			Canvas canvas = new Canvas(bg_digit);
			Matrix mt = new Matrix();
			mt.setScale(((float)width/bg.getWidth()), ((float)height/bg.getHeight()));
			Paint p = new Paint();
			p.setStyle(Paint.Style.FILL);
			canvas.drawBitmap(bg, mt, p);
			canvas.save();
		     // Local variable that shadows the field step; only autoStep is derived from it.
		     int step = (int) Math.ceil((this.max - this.mini) / 10f);
			autoStep = step/2;
			// currentSpeed was just reset to mini, so the needle re-animates from mini.
			setSpeed(targetSpeed);
		}

		protected void onDrawText(){
		}
		
	     @Override
	         protected void onDraw(Canvas canvas) {
			 super.onDraw(canvas);
			
			 if(bg_digit != null){
		    
		     canvas.drawBitmap(bg_digit, 0, 0, null);
		    canvas.save();
			// Pivots at (width/2, width/2), treating the view as a width-sized square whatever the
			// scaled height is.
			canvas.translate(width / 2, width / 2); // 将位置移动到画纸中心

			canvas.rotate(angle); // 根据数值转动对应的角度
			canvas.drawBitmap(bg_indicate, -bg_indicate.getWidth() / 2,
					-bg_indicate.getHeight() / 2, textPain); // 绘制指针
		
			canvas.restore();
			 }
		   
		}
	     // 获取最大值	
			public int getMax() {
				return max;
			}

			// 获取最小值
			public int getMin() {
				return mini;
			}

			// 设置最大值
			public void setMax(int max) {
				// Changes only the field; nothing is redrawn or re-cached until setMax_mini is
				// called.
				this.max = max;
			}

			// 设置最小值
			public void setMin(int min) {
				this.mini = min;
			}

		  void setxy()
		 {
		     int angle_dis = 160;
		 	    // The 240 factors cancel, so angle is currentSpeed minus 160: speed 160 leaves the
		 	    // needle unrotated, and speed 0 gives -160 degrees.
		 	    angle = (float)currentSpeed/240*240;
		     angle = (angle - angle_dis);
		 }
		 
		    private void speedanim(){
		    	if(currentSpeed < 10){
				  
				}
		    	
		     setxy();
				 invalidate();
		}

		/**
		 * Tick messages run on the Looper of the thread that constructed this view.
		 */
		private Handler speedH = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MSG_AUTO) {
					// Each auto tick raises the target, wraps it to mini past max, re-targets the
					// needle and re-arms after 3 seconds.
					targetSpeed += autoStep;
					if (targetSpeed > max) {
						targetSpeed = mini;
					}
					setSpeed(targetSpeed);
					sendEmptyMessageDelayed(MSG_AUTO, 3000);

				} else {
					if (currentSpeed != targetSpeed) {
						// Truncating division gives, for a move from 0 to 80, a seed of 10 and
						// then steps of 6, 4, 2 and 1 per tick, so currentSpeed reaches the target
						// without passing it.
						step /= 1.5;
						if (step < 1)
							step = 1;
						if (currentSpeed < targetSpeed) {
							currentSpeed += step;
						} else {
							currentSpeed -= step;
						}
						
						speedanim();

						
						// Once currentSpeed equals targetSpeed, the next tick sends nothing, which
						// ends the loop; the last move has already invalidated.
						if (step > 6) {
							sendEmptyMessageDelayed(0, 20);
						} else {
							sendEmptyMessageDelayed(0, 30);
						}
						
					}
				}
			}
		};
		

		public void setSpeed(int s) {
			// Distances under 8 seed a step of 0, which the first tick raises to 1.
			step = Math.abs(s - currentSpeed) / 8;
			targetSpeed = s;
			speedH.removeMessages(0);
			speedH.sendEmptyMessage(0);
		}
		
}
