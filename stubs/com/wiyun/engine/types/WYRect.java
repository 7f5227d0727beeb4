package com.wiyun.engine.types;

/** Stand-in for the WiEngine rectangle: its lower left corner and its size. */
public class WYRect {
	public float x, y;
	public WYSize size;

	public static WYRect make(float x, float y, float width, float height) {
		WYRect rect = new WYRect();
		rect.x = x;
		rect.y = y;
		rect.size = WYSize.make(width, height);
		return rect;
	}

	public float minX() {
		return x;
	}

	public float midX() {
		return x + size.width / 2;
	}

	public float midY() {
		return y + size.height / 2;
	}
}
