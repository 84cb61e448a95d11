/*
 * Callback with one method, OnUse, taking no arguments.
 */
package wise.game.NewBobofish;

public interface UseListener {
	public abstract void OnUse();
}
