package com.wiyun.engine.nodes;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Stand-in for the WiEngine node (no drawing): it keeps its children, place, size, timers and
 * actions. Timers and actions run on the main looper while the node is in the running scene and
 * neither it nor the Director is paused.
 */
public class Node {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<Node> children = new ArrayList<Node>();
	private final List<Runnable> timers = new CopyOnWriteArrayList<Runnable>();
	private final List<Action> actions = new CopyOnWriteArrayList<Action>();
	private final Map<TargetSelector, Runnable> scheduled = new ConcurrentHashMap<TargetSelector, Runnable>();
	private INodeVirtualMethods virtualMethods;
	private boolean running, paused;
	private float x, y;

	public void addChild(Node child) {
		addChild(child, 0);
	}

	/**
	 * The z argument is ignored in this stub, so children stay in the order they were added,
	 * unlike WiEngine, which orders them by z.
	 */
	public void addChild(Node child, int z) {
		children.add(child);
		if (running)
			child.enter();
	}

	public List<Node> getChildren() {
		return children;
	}

	public Node autoRelease() {
		return this;
	}

	public void autoRelease(boolean auto) {
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchorX(float anchor) {
	}

	public void setAutoFit(boolean autoFit) {
	}

	/**
	 * This stub keeps no size, unlike WiEngine, where this sets the node's content size.
	 */
	public void setContentSize(float w, float h) {
	}

	/**
	 * This stub never calls jDraw, unlike WiEngine, which calls it when the node is drawn.
	 */
	public void setJavaVirtualMethods(INodeVirtualMethods methods) {
		virtualMethods = methods;
	}

	public boolean isRunning() {
		return running;
	}

	public boolean isPaused() {
		return paused;
	}

	/** Holds or lets go on this node's timers and actions. */
	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public List<Action> getActions() {
		return actions;
	}

	public void schedule(final TargetSelector selector, float interval) {
		scheduled.put(selector, startTimer(interval, new BooleanSupplier() {
			public boolean getAsBoolean() {
				selector.invoke();
				return true;
			}
		}));
	}

	public void unschedule(TargetSelector selector) {
		Runnable timer = scheduled.remove(selector);
		if (timer != null)
			timers.remove(timer);
	}

	public void scheduleOnce(final TargetSelector selector) {
		startTimer(0, new BooleanSupplier() {
			public boolean getAsBoolean() {
				selector.invoke();
				return false;
			}
		});
	}

	public void runAction(final Action action) {
		actions.add(action);
		startTimer(action.getInterval(), new BooleanSupplier() {
			public boolean getAsBoolean() {
				return action.step() || !actions.remove(action);
			}
		});
	}

	/** The tick runs at each interval while it returns true. */
	private Runnable startTimer(final float interval, final BooleanSupplier tick) {
		Runnable timer = new Runnable() {
			public void run() {
				if (!timers.contains(this))
					return;
				if (!running || paused || Director.getInstance().isPaused() || tick.getAsBoolean())
					handler.postDelayed(this, (long) (interval * 1000));
				else
					timers.remove(this);
			}
		};
		timers.add(timer);
		handler.postDelayed(timer, (long) (interval * 1000));
		return timer;
	}

	void enter() {
		running = true;
		if (virtualMethods != null)
			virtualMethods.jOnEnter();
		for (Node child : children)
			child.enter();
		if (virtualMethods != null)
			virtualMethods.jOnEnterTransitionDidFinish();
	}

	void exit() {
		running = false;
		for (Runnable timer : timers)
			handler.removeCallbacks(timer);
		timers.clear();
		scheduled.clear();
		actions.clear();
		if (virtualMethods != null)
			virtualMethods.jOnExit();
		for (Node child : children)
			child.exit();
	}

	boolean dispatchKeyDown(KeyEvent event) {
		for (Node child : children)
			if (child.dispatchKeyDown(event))
				return true;
		return false;
	}
}
