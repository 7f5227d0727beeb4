/*
 * Single-method callback through which a caller asks for an ad to be shown.
 */
package candy.Candy.Line;

public interface MyAdListener {
	void showAd();
}
