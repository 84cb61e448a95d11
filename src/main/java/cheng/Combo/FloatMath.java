package cheng.Combo;

/**
 * Float helpers for the Combo package (not android.util.FloatMath).
 */
public class FloatMath {
	
	private static final float EPSILON = 0.0001f;
	
	// true when a and b differ by less than EPSILON
	public static boolean FloatEquals(float a, float b)
	{
		// Fixed absolute tolerance, not scaled to the size of a and b.
		return Math.abs(a - b) < EPSILON;
	}
}
