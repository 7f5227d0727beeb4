package candy.Candy.Line;

import com.wiyun.engine.types.WYRect;

/**
 * 游戏主界面: the background, the props bar and the music; told of the activity's pause and resume.
 */
public class GameMain extends PubLayer implements ActivityState {
	public GameMain(GameManager g) {
		super(g);
		of_create_label_sprite(WYRect.make(0, 0, ws.width, ws.height), PubTexture2D.make("main_bg"));
		DaojuLayer daoju = new DaojuLayer(g);
		// The bar sits 100 design pixels up, which is 200 on a 960-wide window.
		daoju.setPosition(0, 100 * fw);
		addChild(daoju);
		setKeyEnabled(true);
		autoRelease(true);
		PubSoundPool.play(g.act, Constant.MUSIC_1);
		// This lets act_pause and act_resume reach this layer.
		g.act.setStateMonitor(this);
	}

	@Override
	public void act_pause() {
		setPaused(true);
	}

	@Override
	public void act_resume() {
		setPaused(false);
	}
}
