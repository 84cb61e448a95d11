/*
 * Adds nothing to Sprite_Scale_Bitmap: each constructor passes its arguments straight to the
 * matching parent constructor.
 */
package chen.MyPicture;

import android.graphics.Bitmap;

public class Sprite_Scale_Animation extends Sprite_Scale_Bitmap
{

	public Sprite_Scale_Animation(Bitmap bitmap) 
	{
		super(bitmap);
	}

	public Sprite_Scale_Animation(Bitmap[] bitmap)
	{
		super(bitmap);
	}

	public Sprite_Scale_Animation(Bitmap bitmap, int width, int height) 
	{
		super(bitmap, width, height);
	}

}
