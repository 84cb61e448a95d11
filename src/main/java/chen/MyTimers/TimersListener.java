package chen.MyTimers;

/**
 * Callback that Timers runs each time a timer finishes one period.
 */
public interface TimersListener 
{
	public void OnTimers();
}
