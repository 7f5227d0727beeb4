package com.wiyun.engine.actions;

/** Stand-in for the WiEngine repeat: it starts its animation again whenever it ends. */
public class RepeatForever extends Action {
	private final Animate animate;

	private RepeatForever(Animate animate) {
		this.animate = animate;
	}

	public static RepeatForever make(Animate animate) {
		return new RepeatForever(animate);
	}

	public Animate getAnimate() {
		return animate;
	}

	@Override
	public float getInterval() {
		return animate.getInterval();
	}

	@Override
	public boolean step() {
		if (!animate.step())
			animate.frame = 0;
		return true;
	}
}
