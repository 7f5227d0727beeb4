package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

/**
 * Stand-in for the WiEngine GL view (nothing is drawn): it gives its context to the Director, tells
 * the Director's listeners of the surface when it gets its size, and takes the focus so that key-downs
 * reach the engine.
 */
public class WYGLSurfaceView extends View {
	public WYGLSurfaceView(Context context) {
		super(context);
		Director.getInstance().attach(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		requestFocus();
		Director.getInstance().surfaceChanged(w, h);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return Director.getInstance().onKeyDown(event) || super.onKeyDown(keyCode, event);
	}
}
