/*
 * Lays out a string as a grid of fixed-size character cells and draws the visible cells from
 * per-character bitmaps supplied by a StrImgAgency. setStringType fixes the cell size and the
 * source bitmap size. setStaticVerStr then computes each cell's rectangle in text coordinates and
 * the total text height. paintStaticVerStr maps those rectangles onto a screen rectangle and crops
 * the matching bitmap rows for cells that cross its top or bottom edge. Cell sizes are fixed into
 * the rectangles, so a type change needs a new setStaticVerStr call to take effect.
 */
package cheng.Combo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class StringImg {
	
	/**
	 * Character count and symbol per character, filled by setStaticVerStr; until then the count is
	 * 0 and painting draws nothing.
	 */
	protected int mStrCharNum;
	protected int[] mStrSymbol;
	
	/**
	 * One rectangle per character in text coordinates, with the origin at the top-left of the text
	 * block before any scroll offset.
	 */
	protected RectF[] mCharRect;
	
	/**
	 * Size of one on-screen cell; its ratio to the bitmap size converts clipped screen heights
	 * into bitmap rows.
	 */
	protected float mCharWidth;
	protected float mCharHeight;
	protected float mCharBmpWidth,mCharBmpHeight;
	
	protected StrImgAgency mSIAgency;
	
	
	
	// 文字段落的指標
	protected int mLeftSpace,mTopSpace,mRightSpace,mBottomSpace;
	protected int mGap;
	protected int mRawSpace;
	
	protected float mTextRectWidth,mTextRectHeight;
	protected Paint mPaint;
	
	
	/**
	* \fn    StringImg(int SIAgency,float charWidth,float charHeight)
	* \brief 構造函數
	* \return void
	*/
	public StringImg(int SIAgency,float charWidth,float charHeight)
	{
		mSIAgency  = new StrImgAgency();
		mCharRect = null;
		mPaint = new Paint();
		
		// setStringType reads sizes from the agency, so the agency must exist before this call.
		this.setStringType(SIAgency,charWidth,charHeight);
	}
	/**
	* \fn    setStringType(int SI_Aid,float charWidth,float charHeight)
	* \brief 改變字符類型
	* \param int SI_Aid			字符類型的ID
	* \param float charWidth		字符寬度，可設定0此為默認
	* \param float charHeight		字符高度，可設定0此為默認
	* \public
	* \return void
	*/
	public void setStringType(int SI_Aid,float charWidth,float charHeight)
	{
		mSIAgency.changeStrType(SI_Aid);
		mCharBmpWidth = mSIAgency.getCharWidth();
		mCharBmpHeight = mSIAgency.getCharHeight();
		
		// If either requested dimension is zero, both fall back to the bitmap size.
		if( FloatMath.FloatEquals(charWidth, 0.0f) ||
			FloatMath.FloatEquals(charHeight, 0.0f)  )
		{
			mCharWidth  = mSIAgency.getCharWidth();
			mCharHeight = mSIAgency.getCharHeight();
			
		}else
		{
			mCharWidth = charWidth;
			mCharHeight = charHeight;
		}
		
	}
	/**
	* \fn    setStaticVerStr(String str,float textWidth,int leftSpace,int topSpace,int rightSpace,int bottomSpace,int gap,int rawSpace)
	* \brief 設定靜態字體的顯示格式
	* \param String str			欲顯示的文字內容
	* \param float textWidth		段落的長度
	* \param int leftSpace		左邊的空隙(預設為左邊框位置算起)
	* \param int topSpace			上邊的空隙(預設為上邊框位置算起)
	* \param int rightSpace		右邊的空隙(預設為右邊框位置算起)
	* \param int bottomSpace		下邊的空隙(預設為左邊框位置算起)
	* \param int gap				字間的空隙
	* \param int rawSpace			行距
	* \public
	* \return void
	*/
	public void setStaticVerStr(String str,float textWidth,int leftSpace,int topSpace,
			                      int rightSpace,int bottomSpace,int gap,int rawSpace)
	{	
		// A null string leaves the previous layout in place. The width is raised to at least one
		// cell plus margins and gap, so every row holds at least one cell; e.g. margins 5 and 5,
		// cell 20 and gap 2 give a minimum of 32.
		if(str!=null)
		{			
			// 段落長度的設定
			if(textWidth < leftSpace+rightSpace+mCharWidth+gap)
				mTextRectWidth = leftSpace+rightSpace+mCharWidth+gap;
			else
				mTextRectWidth = textWidth;

			
			// 條件設定
			mLeftSpace = leftSpace;
			mTopSpace  = topSpace;
			mRightSpace= rightSpace;
			mBottomSpace = bottomSpace;

			mGap     = gap;
			mRawSpace= rawSpace;
			
			
			// 取得所有字符對應的id
			mStrCharNum = str.length();
			mStrSymbol  = new int[mStrCharNum];
			mCharRect     = new RectF[mStrCharNum];
			
			char curChar;
			float curX = mLeftSpace;
			float curY = mTopSpace;
			
			for (int i = 0; i < mStrCharNum; i++) {
				
				// Spaces and line breaks also get a cell, so indexes stay aligned with mStrSymbol.
				mCharRect[i] = new RectF(0,0,mCharWidth,mCharHeight);
				curChar = str.charAt(i);
				
				
				switch(curChar)
				{
				// A space advances the cursor like a visible character, but its symbol is -1.
				case ' ':	// 空格區隔 (-1)
					
					mStrSymbol[i] = -1;	
					mCharRect[i].offsetTo(curX, curY);
					curX += mCharWidth+mGap;
					
					// Wrap when the next cell would cross the right margin. Example: width 100,
					// margins 5, cell 20, gap 2 give x = 5, 27, 49, 71; then curX is 93 and 93+20
					// > 95, so the fifth cell starts a new row.
					if((curX+mCharWidth) > (mTextRectWidth-mRightSpace))
					{
						curY += mCharHeight+mRawSpace;
						curX = mLeftSpace;
					}
					
					break;
				// A line break gets a cell at the cursor but moves straight to the start of the
				// next row.
				case '\n':	// 換行區隔 (-2)
					
					mStrSymbol[i] = -2;
					mCharRect[i].offsetTo(curX, curY);
					
					curY += mCharHeight + mRawSpace;
					curX = mLeftSpace;
					break;
					
				default:	
					
					// 一般字符
					mStrSymbol[i] = curChar;
					mCharRect[i].offsetTo(curX, curY);
					
					curX += mCharWidth+mGap;
					
					if((curX+mCharWidth) > (mTextRectWidth-mRightSpace))
					{
						curY += mCharHeight+mRawSpace;
						curX = mLeftSpace;
					}
					
					break;
				}
			}
			
			// Height is the y of the next row position plus the bottom margin; fillEscapeChar then
			// receives the symbol array before painting uses it.
			curY += mBottomSpace;
			mTextRectHeight = curY;
			
			// 轉換特殊字符
			mSIAgency.fillEscapeChar(mStrSymbol);
		}
	}
	/**
	* \fn    getBmpByIndex(int index)
	* \brief 雖然不是一定要client也知道index=bmp
	* \brief 但這行函數可以把代理模式的更徹底
	* \brief 想想你...作為client很可能會在整個流程中
	* \brief 不知不覺改變了index,導致怪誕的bug發生~
	* \public
	* \return Bitmap
	*/
	public Bitmap getBmpByIndex(int index)
	{
		return mSIAgency.getBmpByIndex(index);
	}
	
		
	
	/**
	* \fn    paintStaticVerStr(RectF showRect,float startFromDis,Canvas canvas,int alpha)
	* \brief 靜態文字的畫圖
	* \param RectF showRect   		顯示在螢幕的矩形區域
	* \param float startFromDis	文字矩形相對顯示區域上方的位移
	* \param Canvas canvas			欲畫出內容的canvas
	* \param int alpha			透明度
	* \public
	* \return void
	*/
	public void paintStaticVerStr(RectF showRect,float startFromDis,Canvas canvas,int alpha)
	{
		int curSymbol;
		
		// Alpha is set on the shared paint, so it applies to every bitmap in this call and stays
		// set afterwards.
		mPaint.setAlpha(alpha);
		
		
		Bitmap bmp = null;
		
		float showContentH = showRect.height();
		// Negating the offset gives the text y shown at showRect.top; e.g. startFromDis -30 with
		// view height 100 shows text rows 30 through 130.
		float showStartFromDis = -startFromDis;
		float outH,inH;
		float outH1,outH1inH;
		
		int bmpOutH,bmpInH;
		int bmpOutH1,bmpOutH1inH;
		
		
		for (int i = 0; i < mStrCharNum; i++) 
		{
			curSymbol = mStrSymbol[i];
			// Negative symbols, such as those for spaces and line breaks, only reserve room and
			// are never drawn.
			if(curSymbol >= 0)
			{
				// Cells starting above the band are skipped if wholly above, cropped at the top if
				// they end inside it, or cropped at both edges if they span it.
				if(mCharRect[i].top < showStartFromDis)
				{
					if(mCharRect[i].bottom < showStartFromDis)
					{
						// entire is out 
						
					}else if(mCharRect[i].bottom >= showStartFromDis && 
							 mCharRect[i].bottom <= showStartFromDis+showContentH)
					{
						// Example: cell top 20, band top 30, cell height 20, bitmap height 40 give
						// outH 10 and inH 10, so bitmap rows 20 to 40 fill the first 10 pixels of
						// showRect.
						outH = showStartFromDis - mCharRect[i].top;
						inH  = mCharRect[i].bottom - showStartFromDis;
						
						bmpOutH = (int)((outH/mCharHeight)*mCharBmpHeight);

						bmp = mSIAgency.getBmpByIndex(mStrSymbol[i]);
						canvas.drawBitmap(bmp,new Rect(0,bmpOutH,bmp.getWidth(),bmp.getHeight()),
								new RectF(showRect.left+mCharRect[i].left,showRect.top,showRect.left+mCharRect[i].right,
									  showRect.top+inH),mPaint);
						
					}else if(mCharRect[i].bottom > showStartFromDis+showContentH)
					{
						// The cell is taller than the band, so the bitmap slice covering the band
						// is stretched over all of showRect.
						outH1 = showStartFromDis - mCharRect[i].top;
						outH1inH = outH1+showContentH;
						
						bmpOutH1 = (int)((outH1/mCharHeight)*mCharBmpHeight);
						bmpOutH1inH = (int)((outH1inH/mCharHeight)*mCharBmpHeight);
										
						bmp = mSIAgency.getBmpByIndex(mStrSymbol[i]);
						canvas.drawBitmap(bmp,new Rect(0,bmpOutH1,bmp.getWidth(),bmpOutH1inH),
								new RectF(showRect.left+mCharRect[i].left,showRect.top,
										  showRect.left+mCharRect[i].right,showRect.bottom),mPaint);
					}
					
				}else if( mCharRect[i].top >= showStartFromDis && 
						  mCharRect[i].top<showStartFromDis+showContentH )
				{
					
					// Cells starting inside the band are drawn whole if they end inside it; cells
					// starting at or below its bottom match no branch.
					if(mCharRect[i].bottom <= showStartFromDis+showContentH)
					{
						bmp = mSIAgency.getBmpByIndex(mStrSymbol[i]);
						canvas.drawBitmap(bmp, null, 
								new RectF(showRect.left+mCharRect[i].left,
										  showRect.top+(mCharRect[i].top-showStartFromDis),
										  showRect.left+mCharRect[i].right,
										  showRect.top+(mCharRect[i].bottom-showStartFromDis)), mPaint);
						
					}else if(mCharRect[i].bottom > showStartFromDis+showContentH)
					{
						inH = mCharRect[i].bottom - (showStartFromDis+showContentH);
						// Keeps the top fraction 1 - inH/cellHeight; e.g. 5 of 20 hidden with
						// bitmap height 40 keeps rows 0 to 30.
						bmpInH = (int)((1-(inH/mCharHeight))*mCharBmpHeight);
						
						bmp = mSIAgency.getBmpByIndex(mStrSymbol[i]);
						canvas.drawBitmap(bmp,new Rect(0,0,bmp.getWidth(),bmpInH),
								new RectF(showRect.left+mCharRect[i].left,showRect.top+(mCharRect[i].top-showStartFromDis),
										  showRect.left+mCharRect[i].right,showRect.bottom),mPaint);
						
					}
					
				}
			}	
		}
	}
	
}
