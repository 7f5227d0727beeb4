package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** Stand-in for the WiEngine progress bar: a sprite that keeps its style and percentage. */
public class ProgressTimer extends Sprite {
	private float percentage;

	private ProgressTimer(Texture2D texture) {
		super(texture);
	}

	public static ProgressTimer make(Texture2D texture) {
		return new ProgressTimer(texture);
	}

	public void setStyle(int style) {
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}

	public float getPercentage() {
		return percentage;
	}
}
