/*
 * Keeps an ordered list of buttons, passes input and drawing to each in insertion order, and
 * removes them by reference, by position or all at once. The m_ButtonNum counter tracks the list
 * size and drives every loop and bounds check.
 */
package chen.MyButton;

import android.graphics.Canvas;

import java.util.ArrayList;

public class MyButtonManager
{
	private int m_ButtonNum = 0;
	private ArrayList< MyButton > m_ButtonList = new ArrayList< MyButton >();
	
	public void ProcInput()
	{
		for ( int i = 0 ; i < m_ButtonNum ; i++ )
		{
			m_ButtonList.get( i ).ProcInput();
		}
	}
	
	public void Render( Canvas c )
	{
		for ( int i = 0 ; i < m_ButtonNum ; i++ )
		{
			m_ButtonList.get( i ).Render( c );
		}
	}
	
	public void Add( MyButton obj )
	{
		m_ButtonList.add( obj );
		m_ButtonNum++;
	}
	
	public boolean Remove( MyButton obj )
	{
		boolean temp = false;
		temp = m_ButtonList.remove( obj );
		if ( temp == true )
		{
			m_ButtonNum--;
		}
		return temp;
	}
	
	/**
	 * Removes the first element equal to the one at ID; this differs from position ID only if the
	 * same button was added twice.
	 */
	public boolean Remove( int ID )
	{
		boolean temp = true;
		if ( ID >= 0 && ID < m_ButtonNum )
		{
			m_ButtonList.remove( m_ButtonList.get( ID ) );
			m_ButtonNum--;
		}
		else
		{
			temp = false;
		}
		return temp;
	}
	
	public MyButton GetButton( int ID )
	{
		MyButton temp = null;
		if ( ID >= 0 && ID < m_ButtonNum )
		{
			temp = m_ButtonList.get( ID );
		}
		return temp;
	}
	
	public int GetButtonNum()
	{
		return m_ButtonNum;
	}
	
	/**
	 * Calls Relese on the head before dropping it. The loop bound does not change inside the loop,
	 * so exactly m_ButtonNum entries are removed.
	 */
	public void RemoveAll()
	{
		for ( int i = 0 ; i < m_ButtonNum ; i++ )
		{
			m_ButtonList.get( 0 ).Relese();
			m_ButtonList.remove( m_ButtonList.get( 0 ) );
		}
		m_ButtonNum = 0;
	}
}
