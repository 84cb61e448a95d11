/*
 * Shows a vertical list of button sprites inside a clipped rectangle and scrolls it by drag or
 * fling. addButton stacks buttons in content coordinates, and mTextTop holds the scroll offset,
 * which is 0 or negative. Each change to the offset goes through correctTextTop and
 * resetAllButtonPos, which keep sprite positions and the optional ScrollBar_Ver in step. proCtrl
 * reads the shared Game.m_MyInput to drive a three-state machine, and update applies one step of a
 * fling per call.
 */
package cheng.scrollbar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import chen.MyButton.B_Sprite;

import java.util.ArrayList;

import wise.game.NewBobofish.ControlManager;
import wise.game.NewBobofish.Game;

public class MyScrollFrame {
	
	private RectF mSFRect;
	/**
	 * On-screen rectangle the list is clipped to; sprites are placed relative to its top-left.
	 */
	private RectF mSFRectShow;
	private int mGap;
	/**
	 * Content rectangle starting at 0; its height is the total list height including gaps.
	 */
	private RectF mTextRect;
	   
	private ArrayList<B_Sprite> mAllButton;
	/**
	 * Content-coordinate top of each button, parallel to mAllButton by index.
	 */
	private ArrayList<Integer> mButton_Y;
	/**
	 * Tallest button height seen, used by paint to keep buttons that are partly above the top
	 * edge.
	 */
	private int mButtonHeight;
	
	private boolean mEnable;
	public float mTextTop;
    
	
	protected ScrollBar_Ver mScrollBarVer;
	
	
	
	// Gesture Control
	private boolean mTouchDownCtrl;
	/**
	 * Finger y and offset captured on the first touch inside the frame; a drag sets the offset to
	 * the captured value plus the finger's travel.
	 */
	private int mDown_Y;
	private float mTextTop_TouchDown;
	
	
	private Bitmap mSF_bmp;
	// the state machine
	public static final int SF_state_stop  = 0; // default state
	public static final int SF_state_scroll= 1; // touch down && move
	public static final int SF_state_fling = 2;
	/**
	 * Static, so all instances share one state, and each constructor resets it to stop.
	 */
	public static int SF_state = SF_state_stop;
	
	
	protected float mFlingRate;
	/**
	 * Cap on the fling rate, and the amount removed from it on each update.
	 */
	protected final int mScrollSpeedMax = 40;
	protected final float mResistance = 0.7f;
	
	
	
	/**
	 * Each sprite goes to the show rectangle's left, and to its top plus the button's content y
	 * plus the offset.
	 */
	private void resetAllButtonPos()
	{
		float posX = mSFRectShow.left;
		float posY = mSFRectShow.top;		
		
		for (int i = 0; i < mAllButton.size(); i++) 
		{
			mAllButton.get(i).SetPos(posX,mButton_Y.get(i)+mTextTop+posY);
		}
	}
	public void setFstButton(int firstID)
	{
		// Scrolls so the chosen button sits at the top, then clamps; near the list end the clamp
		// stops short.
		mTextTop  = -mButton_Y.get(firstID);
		correctTextTop();
		
		resetAllButtonPos();
		if(mScrollBarVer!=null)
		{
			mScrollBarVer.moveVerFrame();
		}
	}
	public void setGap(int gap)
	{
		mGap = gap;
	}
	public void setButtonHeight(int h)
	{
		// Keeps the maximum, so a smaller height never shrinks it.
		mButtonHeight = mButtonHeight>h?mButtonHeight:h;
	}
	public void setEnable(boolean b)
	{
		mEnable = b;
	}
	public RectF getRectShow()
	{
		return mSFRectShow;
	}
	public RectF getTextRect()
	{
		return mTextRect;
	}
	
	/**
	 * \fn addVerBar(LineSegment ls, Bitmap sli)
	 * \brief 設定捲軸顯示
	 *
	 * \param ls  捲軸的基線
	 * \param sli 捲軸的bitmap
	 * \public
	 * \return void
	 */
	public void addVerBar(LineSegment ls, Bitmap sli)
	{
		mScrollBarVer = new ScrollBar_Ver(this,ls,sli);
	}
	/**
	 * Clamps the offset and stops any fling. Example: view 200, content 500 allow -300 to 0, so 20
	 * becomes 0 and -350 becomes -300; content shorter than the view pins it to 0.
	 */
	public void correctTextTop()
	{
		// Correct the value of mTextTop
		if(mSFRectShow.height()>mTextRect.height())
		{
			mFlingRate = 0;
			mTextTop = 0;
		}
		else if(mTextTop > 0) 
		{
			mFlingRate = 0;
			mTextTop = 0;
			
		}else if(mSFRectShow.height()> mTextRect.height()+mTextTop)
		{
			mFlingRate = 0;
			mTextTop = mSFRectShow.height()-mTextRect.height();
		}
		
		if(mScrollBarVer!=null)
		{
			mScrollBarVer.moveVerFrame();
		}
	}
	
	
	/**
	 * \fn addButton(B_Sprite bs,int buttonH)
	 * \brief 在scroll frame中加入button繪製物件
	 *
	 * \param B_Sprite bs 欲繪製的button圖檔資訊
	 * \param int buttonH 要加上Button後的高度(更新高度)
	 * \public
	 * \return void
	 */
	public void addButton(B_Sprite bs,int buttonH)
	{
		// The new button starts at the current content height, which then grows by its height plus
		// the gap; e.g. gap 10 and 50-pixel buttons give tops 10, 70, 130.
		mButton_Y.add((int)mTextRect.height());
		mAllButton.add(bs);
		
		setButtonHeight(buttonH);
		mTextRect.bottom = mTextRect.height()+buttonH+mGap;
		

		resetAllButtonPos();
		if(mScrollBarVer!=null)
		{
			mScrollBarVer.setSliderLength(mSFRectShow.height(), mTextRect.height());
			mScrollBarVer.moveVerFrame();
		}
	}
	public void clearButton()
	{
		mButton_Y.clear();
		mAllButton.clear();
		// Content height returns to the initial top gap.
		mTextRect.set(0, 0, mSFRectShow.width(), mGap);
		mTextTop = 0;
		
		if(mScrollBarVer!=null)
		{
			mScrollBarVer.setSliderLength(mSFRectShow.height(), mTextRect.height());
			mScrollBarVer.moveVerFrame();
		}
	}
	
	public void proCtrl()
	{
		if(mEnable)
		{
			ControlManager ic = Game.m_MyInput;
	    	float inFrameX = ic.getCurX();
			float inFrameY = ic.getCurY();
			
			// Leaving the frame drops the touch latch, so the next touch inside records a fresh
			// anchor.
			if(!mSFRectShow.contains(inFrameX, inFrameY))
			{
				mTouchDownCtrl = false;
				
			}else
			{
				if(!mTouchDownCtrl)
				{
					mDown_Y = ic.getCurY();
					mTextTop_TouchDown = mTextTop;
					
					mTouchDownCtrl = true;
				}
				
				
				// Buttons get input only while stopped, so dragging or flinging doesn't trigger
				// them.
				if(SF_state == SF_state_stop)
				{
					// gesture state 6: scroll
					if(ic.getGestureState() == ControlManager.GESTURESTATE_SCROLL)
					{
						SF_state = SF_state_scroll;
					}
					// Button List Control
					for (int i = 0; i < mAllButton.size(); i++) 
					{
						mAllButton.get(i).ProcInput();
					}
					
					
				}else if(SF_state == SF_state_scroll)
				{
					// touch state 1: moving
					if(ic.getTouchState() == ControlManager.TOUCHSTATE_KEEPDOWN)
					{
						if(mSFRectShow.height()<mTextRect.height())
						{
							int disY = ic.getCurY() - mDown_Y;
							mTextTop = mTextTop_TouchDown + disY;
							
							correctTextTop();
							resetAllButtonPos();
							if(mScrollBarVer!=null)
							{
								mScrollBarVer.moveVerFrame();
							}
						}								
						
					// touch state 2: released
					}else if(ic.getTouchState() == ControlManager.TOUCHSTATE_UP)
					{
						// gesture state 3: fling
						if(ic.getGestureState() == ControlManager.GESTURESTATE_FLING)
						{
							SF_state = SF_state_fling;
							
							// Speed is divided by 30 and capped at 40, keeping its sign; e.g. 900
							// gives 30 and -1500 gives -40.
							if(ic.getFlingSpeed_Y()>0)
								mFlingRate = Math.min(mScrollSpeedMax,(ic.getFlingSpeed_Y())/30);
							else
								mFlingRate = -Math.min(mScrollSpeedMax,(-ic.getFlingSpeed_Y())/30);
							
						}else
						{
							SF_state = SF_state_stop;
							mFlingRate = 0;
						}
					}
					
					
				}else if(SF_state == SF_state_fling)
				{
					
					
					// Any touch inside the frame during a fling stops it.
					SF_state = SF_state_stop;
					mFlingRate = 0;
					
				}
				
				
				if(ic.getTouchState() == ControlManager.TOUCHSTATE_UP)
				{
					mTouchDownCtrl = false;
				}
			}	
		}
	}
	public void update()
	{
		// Each call shrinks the rate by 0.7 before moving the offset by it; e.g. 30 moves 29.3,
		// then 28.6, until the rate reaches 0.
		if(SF_state == SF_state_fling)
		{
			if(mSFRectShow.height()<mTextRect.height())
			{
				if(mFlingRate>0)
				{
					mFlingRate = mFlingRate-mResistance;
					mTextTop += mFlingRate;
					
					if(mFlingRate <= 0)
					{
						mFlingRate = 0;
						SF_state = SF_state_stop;
					}
					
				}else if(mFlingRate<0)
				{
					mFlingRate = mFlingRate+mResistance;
					mTextTop += mFlingRate;
					
					if(mFlingRate >= 0)
					{
						mFlingRate = 0;
						SF_state = SF_state_stop;
					}
					
				}else
				{
					SF_state = SF_state_stop;
				}
			}else
			{
				SF_state = SF_state_stop;
			}
			
			correctTextTop();
			resetAllButtonPos();
			if(mScrollBarVer!=null)
			{
				mScrollBarVer.moveVerFrame();
			}
		}
	}
	public void paint(Canvas canvas)
	{
		canvas.save();
		canvas.clipRect(this.mSFRectShow);
	
		for (int i = 0; i < mAllButton.size(); i++) 
		{
			B_Sprite curBS = mAllButton.get(i);
			// Draws only sprites whose top lies between one tallest-button height above the view
			// and its bottom.
			if( (curBS.GetY() > mSFRectShow.top-mButtonHeight) && 
				(curBS.GetY() < mSFRectShow.bottom)	)
			{
				mAllButton.get(i).Render(canvas);
			}
			
		}
		
		// Restoring first leaves the scroll bar unclipped by the list area.
		canvas.restore();
		
		if(mScrollBarVer!=null)
		mScrollBarVer.drawVerScrollBar(canvas);
	}
	
	
	public MyScrollFrame(RectF framePic,RectF showRect)
	{
		mSF_bmp = null;
		SF_state = SF_state_stop;
		mFlingRate = 0;
		
		// Copies both rectangles, so later changes to the caller's objects don't move this frame.
		mSFRect = new RectF(framePic);
		mSFRectShow = new RectF(showRect);
		mGap = 10;
		mTextTop = 0;
		mTextRect = new RectF(0,0,showRect.width(),mGap);
		
		mAllButton = new ArrayList<B_Sprite>();
		mButton_Y  = new ArrayList<Integer>();
		
		mEnable = true;
		mTouchDownCtrl = false;
		
		mScrollBarVer = null;
	}
}
