package com.wiyun.engine.actions;

/** Stand-in for the WiEngine action: a node runs it one step at each interval. */
public abstract class Action {
	public Action autoRelease() {
		return this;
	}

	public abstract float getInterval();

	/** Goes on to the next step; false when there is none. */
	public abstract boolean step();
}
