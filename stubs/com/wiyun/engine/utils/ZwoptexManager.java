package com.wiyun.engine.utils;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the WiEngine sheet manager: it reads the frames of Zwoptex plists from the assets. */
public class ZwoptexManager {
	private static final Pattern FRAME = Pattern.compile(
			"<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*<string>\\{\\{(\\d+),(\\d+)\\},\\{(\\d+),(\\d+)\\}\\}");
	private static final Map<String, WYRect> frames = new HashMap<String, WYRect>();

	/**
	 * This stub ignores the flag and texture arguments and keeps only each frame's rectangle,
	 * while WiEngine ties the frames to the given texture.
	 */
	public static void addZwoptex(String name, String path, boolean flag, Texture2D texture) {
		try {
			InputStream in = Director.getInstance().getContext().getAssets().open(path);
			Matcher m = FRAME.matcher(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
			while (m.find())
				frames.put(m.group(1), WYRect.make(Float.parseFloat(m.group(2)), Float.parseFloat(m.group(3)),
						Float.parseFloat(m.group(4)), Float.parseFloat(m.group(5))));
		} catch (IOException e) {
			throw new RuntimeException(path, e);
		}
	}

	public static WYRect getFrameRect(String frameName) {
		return frames.get(frameName);
	}
}
