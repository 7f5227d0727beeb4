package candy.Candy.Line;

/**
 * Hands the activity to the game's layers.
 */
public class GameManager {
	/**
	 * May be null, as in CallsTest's props bar.
	 */
	public CandyActivity act;

	public GameManager(CandyActivity act) {
		this.act = act;
	}
}
