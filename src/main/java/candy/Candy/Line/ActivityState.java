/*
 * Callback pair notified when the hosting activity pauses and resumes.
 */
package candy.Candy.Line;

public interface ActivityState {
	public void act_pause();
	public void act_resume();
}
