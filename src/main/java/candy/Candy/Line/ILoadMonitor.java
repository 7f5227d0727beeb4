/*
 * Two-call listener for when a load target starts and when it finishes; LOAD and UNLOAD are its
 * target codes.
 */
package candy.Candy.Line;

public interface ILoadMonitor {
	public static final int LOAD=1;
	public static final int UNLOAD=2;
	public void start(int target);
	public void finish(int target);
}
