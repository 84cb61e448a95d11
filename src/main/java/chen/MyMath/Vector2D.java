/*
 * 2D float vector whose operations write into a caller-given result and return it; each component
 * reads only its own inputs, so passing the vector itself as result updates it in place.
 */
package chen.MyMath;

public class Vector2D {
	public float m_x ;
	public float m_y ;
	
	public Vector2D(){
		m_x = 0 ;
		m_y = 0 ;
	}
	
	public Vector2D(float x , float y){
		m_x = x ;
		m_y = y ;
	}
	
	/**
	 * Dot product: (1,2) with (3,4) gives 3 + 8 = 11.
	 */
	public float DotX(Vector2D other){
		return other.m_x * m_x + other.m_y * m_y ;
	}
	
	public Vector2D multiply(Vector2D result , float size){
		result.m_x = m_x * size ;
		result.m_y = m_y * size ;
		return result ;
	}
	
	public Vector2D Nomalize(Vector2D result){
		float len = length() ;
		// A zero-length vector leaves result unchanged instead of dividing by zero.
		if(len != 0){
			result.m_x = m_x / len ;
			result.m_y = m_y / len ;
		}
		return result ;
	}
	
	public float length(){
		return (float) Math.sqrt(m_x * m_x + m_y * m_y) ;
	}
	
	public Vector2D add(Vector2D result , Vector2D other){
		result.m_x = m_x + other.m_x ;
		result.m_y = m_y + other.m_y ;
		return result ;
	}
	
	public Vector2D sub(Vector2D result , Vector2D other){
		result.m_x = m_x - other.m_x ;
		result.m_y = m_y - other.m_y ;
		return result ;
	}
	
	public Vector2D div(Vector2D result , float divisor){
		// There is no zero check: float division by 0 gives infinities or NaN rather than
		// throwing.
		result.m_x = m_x / divisor ;
		result.m_y = m_y / divisor ;
		return result ;
	}

}
