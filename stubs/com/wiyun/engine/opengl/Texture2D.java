package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the WiEngine texture: an image of the assets, whose width is read when it is loaded. */
public class Texture2D {
	private final String path;
	private int width;

	private Texture2D(String path) {
		this.path = path;
	}

	public static Texture2D make(String path) {
		return new Texture2D(path);
	}

	public String getPath() {
		return path;
	}

	public boolean isLoaded() {
		return width > 0;
	}

	public void load() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			InputStream in = Director.getInstance().getContext().getAssets().open(path);
			BitmapFactory.decodeStream(in, null, options);
			in.close();
		} catch (IOException e) {
			throw new RuntimeException(path, e);
		}
		width = options.outWidth;
	}
}
