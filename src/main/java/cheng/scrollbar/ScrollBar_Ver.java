/*
 * Draws a vertical scroll indicator for a MyScrollFrame: a line along a LineSegment axis and a
 * slider bitmap whose position along it mirrors the frame's scroll offset. setSliderLength decides
 * visibility and slider size from the view and content heights. moveVerFrame repositions the
 * slider from the frame's mTextTop. The frame calls setSliderLength when its content height
 * changes, and moveVerFrame when its offset changes.
 */
package cheng.scrollbar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

public class ScrollBar_Ver {
	
	
	private MyScrollFrame scrollBarFrame;		/**<指向需要控制的StringFrame*/
	
	private LineSegment mAxis;					/**<bar的基軸*/
	/**
	 * When true, the slider is stretched along the axis by the view-to-content ratio; otherwise it
	 * keeps the bitmap's size.
	 */
	private boolean mIsScaleable;
	private RectF mSliderRect;
	private Paint mPaint;
	
	private boolean mVisible;
	private final float mUpDown2Axis = 10;
	
	/**
	 * \fn setBarPos(Point start, Point end)
	 * \brief 設定bar的位置，從start至end
	 *
	 * \param Point start 起點
	 * \param Point end   終點
	 * \public
	 * \return void
	 */
	public void setBarPos(Point start, Point end)
	{
		mAxis.setLineSegment(start, end);
		// Places the slider's top-left on the new axis start, while setSliderLength centres the
		// bitmap on it.
		mSliderRect.set(mAxis.getStartX(), mAxis.getStartY(), mAxis.getStartX()+sliderBmp.getWidth(), mAxis.getStartY()+sliderBmp.getHeight());
	}
	public LineSegment getAxis()
	{
		return this.mAxis;
	}
	
	public Bitmap sliderBmp,sliderUpBmp,sliderDownBmp;
	public ScrollBar_Ver(MyScrollFrame sb,LineSegment ls,Bitmap sli)
	{
		scrollBarFrame = sb;
		sliderBmp = sli;
		sliderUpBmp = null;
		sliderDownBmp = null;
		
		mAxis = ls;
		mIsScaleable = false;
		
		mSliderRect = new RectF();
		
		// The frame's rectangles must already exist and sli must be non-null, since
		// setSliderLength reads the bitmap size.
		setSliderLength(scrollBarFrame.getRectShow().height(),scrollBarFrame.getTextRect().height());
		
		mPaint = new Paint();
		mPaint.setAntiAlias(true);		// set antialias
		mPaint.setStrokeWidth(10);
		mPaint.setColor(0xAA000000);
	}
	
	/**
	 * \fn setSliderLength(float subLen,float len)
	 * \brief 設定bar內的slider的長度，將原來的slider資料比例蔟大,
	 *        亦決定了slider的長度(等於slider在哪個階段時候不顯示)
	 *
	 * \param float subLen 顯示的區塊大小(此區塊也會影響slider大小)
	 * \param float len  資料的大小
	 * \public
	 * \return void
	 */
	public void setSliderLength(float subLen,float len)
	{
		float bili;
		int axisLen;
		// The bar is shown only when the content exceeds the view. Example: view 200 and content
		// 500 on a 300-long axis give ratio 0.4 and axisLen 120, the extra length of a scalable
		// slider.
		if(subLen < len)	// content is longer than the visible area
		{
			bili = subLen/len;
			axisLen = (int) (mAxis.getLength()*bili);
			
			//set SliderRect position
			if(mIsScaleable)
			{
				mSliderRect.set(mAxis.getStartX()-sliderBmp.getWidth()/2, mAxis.getStartY()-sliderBmp.getHeight()/2, 
						mAxis.getStartX()-sliderBmp.getWidth()/2+sliderBmp.getWidth(), 
						mAxis.getStartY()-sliderBmp.getHeight()/2+sliderBmp.getHeight()+axisLen);
				
			}else
			{
				mSliderRect.set(mAxis.getStartX()-sliderBmp.getWidth()/2, mAxis.getStartY()-sliderBmp.getHeight()/2, 
								mAxis.getStartX()-sliderBmp.getWidth()/2+sliderBmp.getWidth(), 
								mAxis.getStartY()-sliderBmp.getHeight()/2+sliderBmp.getHeight());
			}
			
			mVisible = true;

		}else
		{
			if(mIsScaleable)
			{
				mSliderRect.set(mAxis.getStartX()-sliderBmp.getWidth()/2, mAxis.getStartY()-sliderBmp.getHeight()/2, 
						mAxis.getStartX()-sliderBmp.getWidth()/2+sliderBmp.getWidth(), 
						mAxis.getStartY()-sliderBmp.getHeight()/2+sliderBmp.getHeight()+mAxis.getLength());
			}else
			{
				mSliderRect.set(mAxis.getStartX()-sliderBmp.getWidth()/2, mAxis.getStartY()-sliderBmp.getHeight()/2, 
							    mAxis.getStartX()-sliderBmp.getWidth()/2+sliderBmp.getWidth(), 
							    mAxis.getStartY()-sliderBmp.getHeight()/2+sliderBmp.getHeight());
			}
			
			mVisible = false;
		}
	}
	
	public void drawVerScrollBar(Canvas canvas)
	{
		
		// Nothing is drawn while the content fits in the view.
		if(mVisible)
		{
			// draw scroll bar
			canvas.drawLine(mAxis.getStartX(), mAxis.getStartY(), 
							mAxis.getEndX(), mAxis.getEndY(), mPaint);
			
			// draw slider
			if(mIsScaleable)
			{
				canvas.drawBitmap(sliderBmp, null, mSliderRect, null);
			}else
			{
				canvas.drawBitmap(sliderBmp, null, mSliderRect, null);
			}
		}
	}
	
	public void scrollBarControl()
	{
		
	}
	
	private boolean mContrlable = false;
	/**
	 * \fn moveVerFrame()
	 * \brief scroll bar根據scrollBarFrame的顯示resume 目前slider的位置
	 * \public
	 * \return void
	 */
	public void moveVerFrame()
	{
		if(scrollBarFrame.getRectShow().height() < scrollBarFrame.getTextRect().height())
		{
			// Fraction of the scrollable range already scrolled. Example: content 500, view 200,
			// mTextTop -150 give 0.5, so on a 300-long axis the slider centre sits 150 below the
			// axis start.
			float bili = -scrollBarFrame.mTextTop/(scrollBarFrame.getTextRect().height()-scrollBarFrame.getRectShow().height());
			float axisPos = mAxis.getLength()*bili;
			mSliderRect.offsetTo(mAxis.getStartX()-sliderBmp.getWidth()/2, 
								 mAxis.getStartY()-sliderBmp.getHeight()/2+axisPos);

		}else
		{
			mSliderRect.offsetTo(mAxis.getStartX(), mAxis.getStartY());
		}
	}
	
}
