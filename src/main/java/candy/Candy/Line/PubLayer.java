/*
 * Base layer for the game screens: it keeps the GameManager, the window size and a width scale,
 * all read once at construction. It also adds sprites sized to a rectangle, builds frame
 * animations from named sheet frames, and sends the back key to the activity.
 */
package candy.Candy.Line;

import android.view.KeyEvent;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ZwoptexManager;

/**
 * 公共层: the window size, the scale from the 480-wide design, and the back key.
 */
public class PubLayer extends Layer {
	GameManager g;
	WYSize ws;
	float fw;

	public PubLayer(GameManager g) {
		this.g = g;
		ws = Director.getInstance().getWindowSize();
		// Scale against a 480-wide design, e.g. a 720-wide window gives 1.5, so GameMain's 100 *
		// fw puts the props bar at 150.
		fw = ws.width / 480f;
	}

	public float getWHRatio() {
		return ws.width / ws.height;
	}

	/** 按区域创建精灵并加入本层 */
	public Sprite of_create_label_sprite(WYRect rect, Texture2D tex) {
		Sprite sprite = Sprite.make(tex);
		sprite.setContentSize(rect.size.width, rect.size.height);
		sprite.setPosition(rect.midX(), rect.midY());
		sprite.setAutoFit(true);
		addChild(sprite);
		return sprite;
	}

	/** 帧动画: the frames format%1 to format%count of the Zwoptex sheets */
	public Animation getAnimforFrame(int count, String format, float delay) {
		Animation anim = new Animation();
		// Frames run from 1 to count inclusive; format "x%d" with count 3 gives x1, x2, x3.
		for (int i = 1; i <= count; i++) {
			anim.addFrame(delay, ZwoptexManager.getFrameRect(String.format(format, i)));
		}
		return anim;
	}

	@Override
	public boolean onKeyDown(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			g.act.onback();
			// True consumes the back key; any other key returns false and passes on.
			return true;
		}
		return false;
	}
}
