package com.wiyun.engine.nodes;

import android.view.KeyEvent;

/** Stand-in for the WiEngine layer: a node that may take key-downs. */
public class Layer extends Node {
	private boolean keyEnabled;

	public void setKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	public boolean onKeyDown(KeyEvent event) {
		return false;
	}

	@Override
	boolean dispatchKeyDown(KeyEvent event) {
		return keyEnabled && onKeyDown(event) || super.dispatchKeyDown(event);
	}
}
