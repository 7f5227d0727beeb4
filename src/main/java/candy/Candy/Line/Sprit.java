/*
 * A sprite for one piece that keeps its index, a box width, a selected flag and the GameManager;
 * setPiece swaps its texture for the piece image of that number.
 */
package candy.Candy.Line;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/**
 * 道具格子: a piece in its cell.
 */
public class Sprit extends Sprite {
	private int index;
	GameManager g;
	float box;
	boolean select;

	public Sprit(int index, Texture2D tex, GameManager g) {
		super(tex);
		this.index = index;
		this.g = g;
	}

	public int getIndex() {
		return index;
	}

	public void setBox(float w) {
		box = w;
	}

	public void setPiece(int piece) {
		// Piece 6 gives texture piece6, one of those preloaded for the main screen.
		setTexture(PubTexture2D.make("piece" + piece));
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
