/*
 * Caches textures by name in one shared instance. getTexture creates and stores a texture on first
 * request, preLoad creates the main screen's set, and loadMain loads that set between the
 * monitor's start and finish calls, so setMonitor must come first.
 */
package candy.Candy.Line;

import com.wiyun.engine.opengl.Texture2D;

import java.util.HashMap;
import java.util.Map;

/**
 * 纹理管理: keeps the textures by name and loads those of the main screen.
 */
public class PubTextureManager {
	private static PubTextureManager manager;
	private static final String[] MAIN = { "main_bg", "piece6", "piece12", "piece18", "piece24", "piece30" };
	private final Map<String, Texture2D> textures = new HashMap<String, Texture2D>();
	private ILoadMonitor monitor;

	public static synchronized PubTextureManager get() {
		if (manager == null)
			manager = new PubTextureManager();
		return manager;
	}

	/**
	 * Synchronized on the instance, so a thread holding that lock holds back every lookup; each
	 * name makes one texture and later calls return that same object.
	 */
	public synchronized Texture2D getTexture(String name) {
		Texture2D tex = textures.get(name);
		if (tex == null) {
			tex = Texture2D.make(Assets.get(name));
			textures.put(name, tex);
		}
		return tex;
	}

	public void setMonitor(ILoadMonitor monitor) {
		this.monitor = monitor;
	}

	/** 预读: finds the main screen's images */
	public void preLoad() {
		for (String name : MAIN)
			getTexture(name);
	}

	public void loadMain() {
		monitor.start(ILoadMonitor.LOAD);
		for (String name : MAIN)
			getTexture(name).load();
		monitor.finish(ILoadMonitor.LOAD);
	}
}
