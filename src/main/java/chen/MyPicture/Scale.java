/*
 * Declares scaling about the top-left corner or about a given point; Sprite_Scale_Bitmap
 * implements both.
 */
package chen.MyPicture;

/*缩放接口*/
public interface Scale
{
	public void SetScale(float ScaleX,float ScaleY);//按左上角为中心
	public void SetScale(float ScaleX,float ScaleY,float CenterX,float CenterY);//按(CenterX,CenterY)为中心，因为图片精灵的坐标为左上角。
}
