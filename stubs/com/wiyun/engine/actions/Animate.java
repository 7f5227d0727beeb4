package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;

/** Stand-in for the WiEngine frame animation: it steps through the frames once. */
public class Animate extends Action {
	private final Animation animation;
	int frame;

	private Animate(Animation animation) {
		this.animation = animation;
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	public int getFrame() {
		return frame;
	}

	@Override
	public float getInterval() {
		return animation.getDelay();
	}

	@Override
	public boolean step() {
		if (frame + 1 >= animation.getFrames().size())
			return false;
		frame++;
		return true;
	}
}
