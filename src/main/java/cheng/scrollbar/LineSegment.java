package cheng.scrollbar;

import android.graphics.Point;

/**
 * A line segment from a start point to an end point; the axis of a scroll bar.
 */
public class LineSegment {
	
	private Point mStart;
	private Point mEnd;
	
	public LineSegment(Point start, Point end)
	{
		setLineSegment(start, end);
	}
	
	public void setLineSegment(Point start, Point end)
	{
		// Copies, so later changes to the given Points don't move the segment.
		mStart = new Point(start);
		mEnd = new Point(end);
	}
	
	public int getStartX()
	{
		return mStart.x;
	}
	public int getStartY()
	{
		return mStart.y;
	}
	public int getEndX()
	{
		return mEnd.x;
	}
	public int getEndY()
	{
		return mEnd.y;
	}
	
	public float getLength()
	{
		// The differences are floats before squaring, so large coordinates can't overflow an int.
		float dx = mEnd.x - mStart.x;
		float dy = mEnd.y - mStart.y;
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
