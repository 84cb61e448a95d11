/*
 * Builds ready-made button sprites from integer IDs. Each one pairs a hit rectangle at the origin
 * with a four-bitmap array taken from the image sheets held statically in MyResource. Four static
 * methods each switch over their own subset of the ID constants and return a different sprite
 * subclass: B_Sprite, B_MoveSprite, B_DescribeSprite or B_DS_Stage. Every array starts with an
 * image that belongs to that button, followed by frames shared with its siblings. An ID a method
 * does not handle yields null, and the sheets are read at call time, so they must be loaded before
 * any call.
 */
package chen.MyButton;

import android.graphics.Bitmap;

import chen.MyMath.MyRect;

import wise.game.NewBobofish.MyResource;

/**
 * Holds only static members and keeps no state between calls, so every successful call constructs
 * a new sprite object.
 */
public class MyButtonFactory
{
	/**
	 * The IDs are distinct across all four methods, so an ID passed to the wrong method falls
	 * through its switch and gives null; 0, 1, 18 and 19 are not assigned.
	 */
	public static final int ID_71x43_BACK = 2;
	public static final int ID_71x43_GOON = 3;
	public static final int ID_71x43_YES = 4;
	public static final int ID_71x43_NO = 5;
	public static final int ID_200x40_HELP = 6;
	public static final int ID_200x40_MAIN = 7;
	public static final int ID_200x40_RESUME = 8;
	public static final int ID_200x40_ABOUT = 9;
	public static final int ID_200x40_OPTION = 10;
	public static final int ID_200x40_MOREGAME = 11;
	public static final int ID_200x40_CONTACT = 12;
	public static final int ID_460x119_JIXIAN = 13;
	public static final int ID_460x119_RENWU = 14;
	public static final int ID_460x119_SHIJIAN = 15;
	public static final int ID_460x119_TIAOZHAN = 16;
	public static final int ID_460x119_CHENGJIU = 17;
	/**
	 * The 71x43 group continues here after the gap; the prefix does not set the size, since
	 * CreatButton gives these buttons an 81x38 or 115x38 rectangle.
	 */
	public static final int ID_71x43_GEAR = 20;
	public static final int ID_71x43_REMOVE = 21;
	public static final int ID_71x43_MAIN = 22;
	public static final int ID_460x119_STAGE01 = 23;
	public static final int ID_460x119_STAGE02 = 24;
	public static final int ID_71x43_NEXT = 26;
	/**
	 * PRE is 25 and NEXT is 26 despite the declaration order; only the values matter to the
	 * switches.
	 */
	public static final int ID_71x43_PRE = 25;
	public static final int ID_71x43_AGAIN = 27;
	public static final int ID_71x43_SUBMIT = 28;
	public static final int ID_71x43_NETRANK = 29;
	public static final int ID_71x43_SEND_MESSAGE = 30;
	
	/**
	 * Handles the thirteen 71x43 IDs: twelve get an 81x38 rectangle and button01 images, while
	 * SEND_MESSAGE gets 115x38 and button02. With no default case, any other ID leaves temp null.
	 */
	public static MyButton CreatButton( int ButtonType )
	{
		MyButton temp = null;
		switch ( ButtonType )
		{
			case ID_71x43_BACK:
			{
				// BACK gives {button01[5], button01[0], button01[1], button01[2]}, and the other
				// button01 cases change only the first index (GEAR 3, REMOVE 4, YES 6, GOON 7,
				// MAIN 8, NO 10, PRE 11, NEXT 12, AGAIN 13, SUBMIT 14, NETRANK 15). Because index
				// 15 is used, button01 must hold at least 16 frames.
				temp = new B_Sprite
				(
					new MyRect( 0 , 0 , 81 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button01.GetBitmap()[ 5 ] ,
						MyResource.button01.GetBitmap()[ 0 ] ,
						MyResource.button01.GetBitmap()[ 1 ] ,
						MyResource.button01.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			case ID_71x43_GOON:
			{
				temp = new B_Sprite
				(
					new MyRect( 0 , 0 , 81 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button01.GetBitmap()[ 7 ] ,
						MyResource.button01.GetBitmap()[ 0 ] ,
						MyResource.button01.GetBitmap()[ 1 ] ,
						MyResource.button01.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			case ID_71x43_YES:
			{
				temp = new B_Sprite
				(
					new MyRect( 0 , 0 , 81 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button01.GetBitmap()[ 6 ] ,
						MyResource.button01.GetBitmap()[ 0 ] ,
						MyResource.button01.GetBitmap()[ 1 ] ,
						MyResource.button01.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			case ID_71x43_NO:
			{
				temp = new B_Sprite
				(
					new MyRect( 0 , 0 , 81 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button01.GetBitmap()[ 10 ] ,
						MyResource.button01.GetBitmap()[ 0 ] ,
						MyResource.button01.GetBitmap()[ 1 ] ,
						MyResource.button01.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			case ID_71x43_GEAR:
			{
				temp = new B_Sprite
				(
					new MyRect( 0 , 0 , 81 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button01.GetBitmap()[ 3 ] ,
						MyResource.button01.GetBitmap()[ 0 ] ,
						MyResource.button01.GetBitmap()[ 1 ] ,
						MyResource.button01.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			case ID_71x43_REMOVE:
			{
				temp = new B_Sprite
				(
					new MyRect( 0 , 0 , 81 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button01.GetBitmap()[ 4 ] ,
						MyResource.button01.GetBitmap()[ 0 ] ,
						MyResource.button01.GetBitmap()[ 1 ] ,
						MyResource.button01.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			case ID_71x43_MAIN:
			{
				temp = new B_Sprite
				(
					new MyRect( 0 , 0 , 81 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button01.GetBitmap()[ 8 ] ,
						MyResource.button01.GetBitmap()[ 0 ] ,
						MyResource.button01.GetBitmap()[ 1 ] ,
						MyResource.button01.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			case ID_71x43_PRE:
			{
				temp = new B_Sprite
				(
					new MyRect( 0 , 0 , 81 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button01.GetBitmap()[ 11 ] ,
						MyResource.button01.GetBitmap()[ 0 ] ,
						MyResource.button01.GetBitmap()[ 1 ] ,
						MyResource.button01.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			case ID_71x43_NEXT:
			{
				temp = new B_Sprite
				(
					new MyRect( 0 , 0 , 81 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button01.GetBitmap()[ 12 ] ,
						MyResource.button01.GetBitmap()[ 0 ] ,
						MyResource.button01.GetBitmap()[ 1 ] ,
						MyResource.button01.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			case ID_71x43_AGAIN:
			{
				temp = new B_Sprite
				(
					new MyRect( 0 , 0 , 81 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button01.GetBitmap()[ 13 ] ,
						MyResource.button01.GetBitmap()[ 0 ] ,
						MyResource.button01.GetBitmap()[ 1 ] ,
						MyResource.button01.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			case ID_71x43_SUBMIT:
			{
				temp = new B_Sprite
				(
					new MyRect( 0 , 0 , 81 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button01.GetBitmap()[ 14 ] ,
						MyResource.button01.GetBitmap()[ 0 ] ,
						MyResource.button01.GetBitmap()[ 1 ] ,
						MyResource.button01.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			case ID_71x43_NETRANK:
			{
				temp = new B_Sprite
				(
					new MyRect( 0 , 0 , 81 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button01.GetBitmap()[ 15 ] ,
						MyResource.button01.GetBitmap()[ 0 ] ,
						MyResource.button01.GetBitmap()[ 1 ] ,
						MyResource.button01.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			// Uses the same size and shared frames as the CreatMButton buttons (button02 frames 0
			// to 2), with button02[8] as its own image, yet it is built as a plain B_Sprite.
			case ID_71x43_SEND_MESSAGE:
			{
				temp = new B_Sprite
				(
					new MyRect( 0 , 0 , 115 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button02.GetBitmap()[ 8 ] ,
						MyResource.button02.GetBitmap()[ 0 ] ,
						MyResource.button02.GetBitmap()[ 1 ] ,
						MyResource.button02.GetBitmap()[ 2 ]
					}
				);
				break;
			}
		}
		// Null for any unmatched ID. Passing that null to MyButtonManager.Add would make its
		// ProcInput and Render loops fail when they reach it.
		return temp;
	}
	/**
	 * Builds B_MoveSprite buttons for HELP, MAIN, RESUME, ABOUT and OPTION, each on a 115x38
	 * rectangle with its own button02 image (5, 7, 3, 6 and 4 respectively) followed by button02
	 * frames 0 to 2. MOREGAME and CONTACT have no case, so they return null like any unknown ID.
	 */
	public static B_MoveSprite CreatMButton( int ButtonType )
	{
		B_MoveSprite temp = null;
		switch ( ButtonType )
		{
			case ID_200x40_HELP:
			{
				temp = new B_MoveSprite
				(
					new MyRect( 0 , 0 , 115 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button02.GetBitmap()[ 5 ] ,
						MyResource.button02.GetBitmap()[ 0 ] ,
						MyResource.button02.GetBitmap()[ 1 ] ,
						MyResource.button02.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			case ID_200x40_MAIN:
			{
				temp = new B_MoveSprite
				(
					new MyRect( 0 , 0 , 115 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button02.GetBitmap()[ 7 ] ,
						MyResource.button02.GetBitmap()[ 0 ] ,
						MyResource.button02.GetBitmap()[ 1 ] ,
						MyResource.button02.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			case ID_200x40_RESUME:
			{
				temp = new B_MoveSprite
				(
					new MyRect( 0 , 0 , 115 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button02.GetBitmap()[ 3 ] ,
						MyResource.button02.GetBitmap()[ 0 ] ,
						MyResource.button02.GetBitmap()[ 1 ] ,
						MyResource.button02.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			case ID_200x40_ABOUT:
			{
				temp = new B_MoveSprite
				(
					new MyRect( 0 , 0 , 115 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button02.GetBitmap()[ 6 ] ,
						MyResource.button02.GetBitmap()[ 0 ] ,
						MyResource.button02.GetBitmap()[ 1 ] ,
						MyResource.button02.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			case ID_200x40_OPTION:
			{
				temp = new B_MoveSprite
				(
					new MyRect( 0 , 0 , 115 , 38 ) ,
					new Bitmap[]
					{
						MyResource.button02.GetBitmap()[ 4 ] ,
						MyResource.button02.GetBitmap()[ 0 ] ,
						MyResource.button02.GetBitmap()[ 1 ] ,
						MyResource.button02.GetBitmap()[ 2 ]
					}
				);
				break;
			}
			// Behaves the same as having no default: temp stays null.
			default:
			{
				break;
			}
		}
		return temp;
	}
	/**
	 * Builds B_DescribeSprite buttons for the five 460x119 mode IDs on a 302x78 rectangle. Here
	 * the first two entries both vary, using the same index in mode_txt and bibtn. That index
	 * equals ID minus 13; for example, TIAOZHAN (16) uses mode_txt[3] and bibtn[3]. Each case
	 * spells the index out, so renumbering an ID does not shift its images.
	 */
	public static B_DescribeSprite CreatDButton( int ButtonType )
	{
		B_DescribeSprite temp = null;
		switch ( ButtonType )
		{
			case ID_460x119_JIXIAN:
			{
				// Every case here and in CreatDSButton puts bibtn[6] before bibtn[5], so the third
				// and fourth slots always hold those frames in that order.
				temp = new B_DescribeSprite
				(
					new MyRect( 0 , 0 , 302 , 78 ) ,
					new Bitmap[]
					{
						MyResource.mode_txt.GetBitmap()[ 0 ] ,
						MyResource.bibtn.GetBitmap()[ 0 ] ,
						MyResource.bibtn.GetBitmap()[ 6 ] ,
						MyResource.bibtn.GetBitmap()[ 5 ]
					}
				);
				break;
			}
			case ID_460x119_RENWU:
			{
				temp = new B_DescribeSprite
				(
					new MyRect( 0 , 0 , 302 , 78 ) ,
					new Bitmap[]
					{
						MyResource.mode_txt.GetBitmap()[ 1 ] ,
						MyResource.bibtn.GetBitmap()[ 1 ] ,
						MyResource.bibtn.GetBitmap()[ 6 ] ,
						MyResource.bibtn.GetBitmap()[ 5 ]
					}
				);
				break;
			}
			case ID_460x119_SHIJIAN:
			{
				temp = new B_DescribeSprite
				(
					new MyRect( 0 , 0 , 302 , 78 ) ,
					new Bitmap[]
					{
						MyResource.mode_txt.GetBitmap()[ 2 ] ,
						MyResource.bibtn.GetBitmap()[ 2 ] ,
						MyResource.bibtn.GetBitmap()[ 6 ] ,
						MyResource.bibtn.GetBitmap()[ 5 ]
					}
				);
				break;
			}
			case ID_460x119_TIAOZHAN:
			{
				temp = new B_DescribeSprite
				(
					new MyRect( 0 , 0 , 302 , 78 ) ,
					new Bitmap[]
					{
						MyResource.mode_txt.GetBitmap()[ 3 ] ,
						MyResource.bibtn.GetBitmap()[ 3 ] ,
						MyResource.bibtn.GetBitmap()[ 6 ] ,
						MyResource.bibtn.GetBitmap()[ 5 ]
					}
				);
				break;
			}
			case ID_460x119_CHENGJIU:
			{
				temp = new B_DescribeSprite
				(
					new MyRect( 0 , 0 , 302 , 78 ) ,
					new Bitmap[]
					{
						MyResource.mode_txt.GetBitmap()[ 4 ] ,
						MyResource.bibtn.GetBitmap()[ 4 ] ,
						MyResource.bibtn.GetBitmap()[ 6 ] ,
						MyResource.bibtn.GetBitmap()[ 5 ]
					}
				);
				break;
			}
		}
		// Null when the ID is not one of the five mode buttons.
		return temp;
	}
	/**
	 * Builds B_DS_Stage buttons whose images copy two of the mode buttons. STAGE01 uses exactly
	 * the JIXIAN set and STAGE02 exactly the CHENGJIU set, on the same 302x78 rectangle, so only
	 * the returned class differs.
	 */
	public static B_DS_Stage CreatDSButton( int ButtonType )
	{
		B_DS_Stage temp = null;
		switch ( ButtonType )
		{
			case ID_460x119_STAGE01:
			{
				temp = new B_DS_Stage
				(
					new MyRect( 0 , 0 , 302 , 78 ) ,
					new Bitmap[]
					{
						MyResource.mode_txt.GetBitmap()[ 0 ] ,
						MyResource.bibtn.GetBitmap()[ 0 ] ,
						MyResource.bibtn.GetBitmap()[ 6 ] ,
						MyResource.bibtn.GetBitmap()[ 5 ]
					}
				);
				break;
			}
			case ID_460x119_STAGE02:
			{
				temp = new B_DS_Stage
				(
					new MyRect( 0 , 0 , 302 , 78 ) ,
					new Bitmap[]
					{
						MyResource.mode_txt.GetBitmap()[ 4 ] ,
						MyResource.bibtn.GetBitmap()[ 4 ] ,
						MyResource.bibtn.GetBitmap()[ 6 ] ,
						MyResource.bibtn.GetBitmap()[ 5 ]
					}
				);
				break;
			}
		}
		// Null for every ID other than STAGE01 and STAGE02.
		return temp;
	}
}
