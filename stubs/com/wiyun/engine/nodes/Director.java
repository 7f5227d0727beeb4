package com.wiyun.engine.nodes;

import android.content.Context;
import android.view.KeyEvent;

import com.wiyun.engine.types.WYSize;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the WiEngine Director (the engine's native code is not available here). It keeps the
 * scene stack, the window size and the lifecycle listeners, and draws nothing: scenes that enter
 * get jOnEnter then jOnEnterTransitionDidFinish, scenes that leave get jOnExit and lose their timers,
 * and key-downs go to the running scene's key-enabled layers.
 */
public class Director {
	public interface IDirectorLifecycleListener {
		void onDirectorEnded();
		void onDirectorPaused();
		void onDirectorResumed();
		void onDirectorScreenCaptured(String path);
		void onSurfaceChanged(int w, int h);
		void onSurfaceCreated();
		void onSurfaceDestroyed();
	}

	private static Director instance;
	private final List<IDirectorLifecycleListener> listeners = new CopyOnWriteArrayList<IDirectorLifecycleListener>();
	private final LinkedList<Scene> scenes = new LinkedList<Scene>();
	private Context context;
	private WYSize windowSize = WYSize.make(0, 0);
	private boolean paused;

	public static synchronized Director getInstance() {
		if (instance == null)
			instance = new Director();
		return instance;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	public void setDisplayFPS(boolean show) {
	}

	public Context getContext() {
		return context;
	}

	public WYSize getWindowSize() {
		return windowSize;
	}

	public Scene getRunningScene() {
		return scenes.peek();
	}

	public void pushScene(Scene scene) {
		if (!scenes.isEmpty())
			scenes.peek().exit();
		scenes.push(scene);
		scene.enter();
	}

	public void replaceScene(Scene scene) {
		if (!scenes.isEmpty())
			scenes.pop().exit();
		scenes.push(scene);
		scene.enter();
	}

	public boolean isPaused() {
		return paused;
	}

	public void pause() {
		paused = true;
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorPaused();
	}

	public void resume() {
		paused = false;
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorResumed();
	}

	public void end() {
		while (!scenes.isEmpty())
			scenes.pop().exit();
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorEnded();
		listeners.clear();
		paused = false;
	}

	public void runThread(Runnable runnable) {
		new Thread(runnable).start();
	}

	/** Called by the GL view that the activity shows. */
	public void attach(Context context) {
		this.context = context;
	}

	/** Called by the GL view when it gets its size. */
	public void surfaceChanged(int w, int h) {
		windowSize = WYSize.make(w, h);
		for (IDirectorLifecycleListener l : listeners) {
			l.onSurfaceCreated();
			l.onSurfaceChanged(w, h);
		}
	}

	/** Called by the GL view that has the focus. */
	public boolean onKeyDown(KeyEvent event) {
		return !scenes.isEmpty() && scenes.peek().dispatchKeyDown(event);
	}
}
