package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the WiEngine animation: its frames (places on a Zwoptex sheet) and their delay. */
public class Animation {
	private final List<WYRect> frames = new ArrayList<WYRect>();
	private float delay;

	public void addFrame(float delay, WYRect frame) {
		this.delay = delay;
		frames.add(frame);
	}

	public List<WYRect> getFrames() {
		return frames;
	}

	public float getDelay() {
		return delay;
	}
}
