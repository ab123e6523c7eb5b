/*
 * Draws a slider: a line of hint text filled with a mirrored grey-to-white gradient, plus an icon
 * carrying a countdown label that the user drags to the right. Only touches that begin on the
 * icon's rest bounds move it by offset and fade the hint. On release the icon either animates to
 * maxSlide with SlideEndListener attached or animates back to zero. Message 1 on the handler is
 * removed while a press is held and is queued again on reset, on snap-back and on releases that
 * did not start on the icon. maxSlide and slideThreshold come from onMeasure, so they are zero
 * before the first measure.
 */
package com.dalberen.framework.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.dalberen.R;

public class SlideView extends View {

	private int marginTop;  
    private int marginLeft;
    private int textMarginTop;
    private int textSize;
    // 静止时显示的文字  
    private String text;
    /**
     * Baseline for the label on the icon; it is set equal to textMarginTop, the same baseline as
     * the hint text.
     */
    private int textY;
    
    private int iconRes;
    private Bitmap icon; 
    private int iconCenterX;
    
    // 手指按下时的坐标  
    private float downX, downY;   
      
    // 当前图标偏移  
    float offset;   
      
    // 当前手指的坐标  
    private float currentX;   
      
    // 有效速度  
    private float effectiveVelocity;  
    
    //倒计时文本
    private String buttonText="00:00";
    
    // 最大滑动阀值  
    int maxSlide; 
    //松手后完成滑动的阀值
    private int slideThreshold;
      
    // 文字渐变颜色选择数组  
    private int[] gradientColors;  
      
    // 是否允许滑动  
    private boolean slidable = true;  
      
    // 文字画笔  
    Paint paint; 
    
    private Paint textPaint;
      
    //相对密度基准  
    float density;   
      
    // 文字渐变描画器  
    LinearGradient gradient; 
      
    // 矩阵  
    Matrix matrix;   
      
    /**
     * Message what=1 is the only message this view sends; the constructor queues the first one 50
     * ms after creation.
     */
    Handler handler = new ShineHandler(this);  
    int gradientShift; 
    
    private Rect iconBounds;
      
    private VelocityTracker velocityTracker;  
    private int maxFlingVelocity;  
    private Interpolator interpolator;
      
    // 动画器  
    private ValueAnimator animator;  
      
    // 当达到最大滑动距离的回调  
    SlideListener slideListener; 

    /** 
     * 按住向右滑动的控件 
     */  
    public SlideView(Context context, AttributeSet attrs) {  
        super(context, attrs); 
        maxFlingVelocity = ViewConfiguration.get(context)  
                .getScaledMaximumFlingVelocity();  
        interpolator = new AccelerateDecelerateInterpolator();
        density = this.getResources().getDisplayMetrics().density;  
        setClickable(true);  
        setFocusable(true);  
        setFocusableInTouchMode(true);  
          
        // 获取自定义属性  
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlideView);  
          
        // 从提供的资源 获取文本描述  
        text = ta.getString(R.styleable.SlideView_maskText);  
      
        textSize = ta.getDimensionPixelSize(R.styleable.SlideView_maskTextSize, getResources().getDimensionPixelSize(R.dimen.mask_text_size));  
        textMarginTop = ta.getDimensionPixelSize(R.styleable.SlideView_maskTextMarginTop, getResources().getDimensionPixelSize(R.dimen.mask_text_margin_top));  
        
        iconRes = ta.getResourceId(R.styleable.SlideView_slider,R.drawable.ic_launcher);
        marginLeft = ta.getDimensionPixelSize(R.styleable.SlideView_sliderMarginLeft,getResources().getDimensionPixelSize(R.dimen.slider_margin_left));
        marginTop = ta.getDimensionPixelSize(R.styleable.SlideView_sliderMarginTop,getResources().getDimensionPixelSize(R.dimen.slider_margin_top));
        
        icon = BitmapFactory.decodeResource(getResources(), iconRes); 
        
        // These bounds stay at the rest position and never follow offset, so a drag is accepted
        // only when the press lands where the icon sits at rest.
        iconBounds = new Rect(marginLeft,marginTop,marginLeft+icon.getWidth(),marginTop+icon.getHeight());
        
        iconCenterX = marginLeft + icon.getWidth() / 2;
        
        textY = textMarginTop;
          
        // Minimum speed in px per second: a release faster than this completes the slide, and
        // animateTo never runs slower than this.
        effectiveVelocity = ta.getDimensionPixelSize(R.styleable.SlideView_effectiveVelocity, getResources().getDimensionPixelSize(R.dimen.effective_velocity)); 
          
        ta.recycle();
          
        gradientColors = new int[] {  
                    
                Color.argb(0xFF, 117, 122, 134),  
                  
                Color.argb(0xFF, 117, 122, 134),  
                  
                Color.argb(0xFF, 255, 255, 255)  
        };  
          
        // The gradient spans 100 dp and mirrors beyond it; stops 0 and 0.7 share the same grey, so
        // grey fills the first 70% and blends to white over the last 30%.
        gradient = new LinearGradient(0, 0, density * 100, 0, 
        		gradientColors, new float[] {0, 0.7f, 1}, Shader.TileMode.MIRROR);  
         gradientShift=0;
        paint = new Paint();  
          
        matrix = new Matrix();  
          
        paint.setTextSize(textSize);  
          
        paint.setTextAlign(Paint.Align.CENTER);   
        
    	// 创建文字画笔  
        textPaint = new Paint();  
        textPaint.setColor(0xffff6f60);  
        textPaint.setFakeBoldText(true);  
        textPaint.setTextAlign(Paint.Align.CENTER);   
        textPaint.setTextSize(textSize);  
          
        handler.sendEmptyMessageDelayed(1, 50);  
    }  
      
    /** 
     * 滑动到 x 
     * @param from 起始位置 
     * @param x 滑动到的位置 
     * @param velocity 速度 
     * @param withCallback 是否回调 
     */  
    private void animateTo(float from, float x, float velocity,  
            boolean withCallback) {  
        // Clamping keeps the divisor positive, because a leftward release (say v = -200) would
        // otherwise give a negative duration.
        if (velocity < effectiveVelocity) {  
            velocity = effectiveVelocity;  
        }  
        // Duration in ms is distance over speed; for example, from 40 to 440 at 800 px/s gives 400
        // * 1000 / 800 = 500 ms.
        int duration = (int) (Math.abs(x - from) * 1000 / velocity);  
          
        animator = ValueAnimator.ofFloat(from, x);  
          
        animator.addUpdateListener(new SlideUpdateListener(this));  
              
        animator.setDuration(duration);  
        animator.setInterpolator(interpolator);  
        // Only completed slides get the end listener; a snap back to zero finishes without it.
        if (withCallback) {  
            animator.addListener(new SlideEndListener(this));  
        }  
        animator.start();  
    }  
      
    /** 
     * 跟踪 速度 
     */  
    private void trackVelocity(MotionEvent ev) {  
        if (velocityTracker == null) {  
            // The tracker is obtained lazily on the first event and recycled on release, so each
            // tracker covers a single gesture.
            velocityTracker = VelocityTracker.obtain();  
        }  
        velocityTracker.addMovement(ev);  
    }  
      
    /** 
     * 结束 跟踪速度 
     */  
    private void releaseVelocityTracker() {  
        if (velocityTracker != null) {  
            velocityTracker.recycle();  
            velocityTracker = null;  
        }  
    }  
      
    /** 
     * 重置 
     */  
    public void reset() {  
        if (animator != null) {  
            animator.cancel();  
        }  
        offset = 0;  
        paint.setAlpha(255);  
        // Removing pending messages first leaves a single message 1 queued after the immediate
        // send.
        handler.removeMessages(1);  
        handler.sendEmptyMessage(1);  
    }  
      
    @Override  
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);
        
        // 文字框  
        paint.setShader(gradient);
        // The hint is centred at (width + icon width) / 2 with its baseline at textMarginTop,
        // drawn with the gradient paint whose alpha fades during a drag.
        canvas.drawText(text, (getWidth()+icon.getWidth())/2, textMarginTop, paint); 
        // 绘制图标  
        canvas.drawBitmap(icon, marginLeft + offset, marginTop, null);
      
        // 绘制文字  
        canvas.drawText(buttonText, marginLeft + offset + icon.getWidth() / 2, textY, textPaint);  
        
    }  
      
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);  
        // The track keeps the left margin on the right side too; for example, width 600, icon 120
        // and margin 20 give 600 - 120 - 40 = 440.
        maxSlide = getMeasuredWidth() - icon.getWidth() - marginLeft * 2;
        // A release beyond this completes the slide; with density 2 the example above gives 440 -
        // 60 = 380 px.
        slideThreshold = maxSlide - (int) (30 * density);
    }  
      
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
        if (!slidable) {  
            return super.onTouchEvent(event);  
        }
       
        // Every non-DOWN event of a gesture that did not start on the icon goes to View untouched;
        // DOWN always records downX and downY so this check has data.
        if(event.getAction() != MotionEvent.ACTION_DOWN && !iconBounds.contains((int) downX, (int) downY)){
        	if((event.getAction() == MotionEvent.ACTION_UP )
        			|| (event.getAction() == MotionEvent.ACTION_CANCEL )	){
        		// DOWN removed message 1, so UP or CANCEL for such a gesture queues it again.
        		handler.sendEmptyMessageDelayed(1, 50); 
        	}
        	return super.onTouchEvent(event);
        }
        
    	
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:     
                downX = event.getX();  
                downY = event.getY();   
                currentX = downX;  
                // Message 1 stays stopped while the finger is down.
                handler.removeMessages(1);   
                break;  
            case MotionEvent.ACTION_MOVE:     
                currentX = event.getX();  
                if (currentX > downX) {  
                    // The hint fades by 3 alpha units per dp dragged: density 2 and 100 px give
                    // 255 - 150 = 105, and it is fully transparent from about 85 dp.
                    int alpha = (int) (255 - (currentX - downX) * 3 / density);  
                    
                    if (alpha > 1) {  
                        paint.setAlpha(alpha);  
                    } else {  
                        paint.setAlpha(0);  
                    }  
                      
                    // The drag is capped at maxSlide and truncated to whole pixels; moving left of
                    // downX pins the icon at rest.
                    if (currentX - downX > maxSlide) {  
                        currentX = downX + maxSlide;  
                        offset = maxSlide;  
                    } else {  
                        offset = (int) (currentX - downX);  
                    }  
                      
                } else {  
                    currentX = downX;  
                    offset = 0;  
                }  
                invalidate();  
                break;  
            case MotionEvent.ACTION_UP:   
            case MotionEvent.ACTION_CANCEL:   
                // Velocity is in px per second, capped at the system maximum fling speed; the
                // tracker is non-null because trackVelocity ran for this event.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);  
                float v = velocityTracker.getXVelocity();  
                // Passing slideThreshold or a rightward fling faster than effectiveVelocity
                // completes the slide, starting from the current distance.
                if (currentX - downX > slideThreshold || v > effectiveVelocity ) {  
                    animateTo(currentX - downX, maxSlide, v, true);  
                } else {  
                    animateTo(currentX - downX, 0, v, false);  
                    handler.sendEmptyMessageDelayed(1, 50);  
                }  
                releaseVelocityTracker();   
                break;  
            default:   
                break;  
        }  
        // Passing every event on to View keeps its click and focus handling, even during drags.
        return super.onTouchEvent(event);  
    }  
    /** 
     * 按钮显示内容
     */  
    public void setButtonText(String text) {  
         // Invalidating redraws the view at once, so the new label appears on the icon.
         this.buttonText = text;
         invalidate();
    }  
      
    public void setSlidable(boolean b) {  
         // When false, onTouchEvent forwards everything to View and the icon does not move.
         this.slidable = b;  
    }  
      
    public void setSlideListener(SlideListener l) {  
         this.slideListener = l;  
    }  
      
    /**
     * Callback type stored by setSlideListener; each call replaces the previous listener.
     */
    public interface SlideListener {
    	void onDone();
    }
}
