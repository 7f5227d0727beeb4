/*
 * Plays one looping background track at a time from a SoundPool filled by preLoad, which must run
 * before play. curr_play_id remembers the last track asked for, even while the music setting is
 * off.
 */
package candy.Candy.Line;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.kiosgame.bubblematchingfruit.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 背景音乐: Constant.MUSIC_1 and MUSIC_2, looped while the music setting is on.
 */
public class PubSoundPool {
	public static int curr_play_id = 0;
	static SoundPool pool;
	private static final Map<Integer, Integer> sounds = new HashMap<Integer, Integer>();
	private static int stream;

	public static void preLoad(Context context) {
		// Room for two streams on the music stream type.
		pool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		sounds.put(Constant.MUSIC_1, pool.load(context, R.raw.music1, 1));
		sounds.put(Constant.MUSIC_2, pool.load(context, R.raw.music2, 1));
	}

	public static void play(Context context, int id) {
		stop();
		curr_play_id = id;
		// Loop count -1 repeats the track until stop; with music off nothing plays and stream
		// keeps its earlier value.
		if (MyShared.getShared(context).getMusic())
			stream = pool.play(sounds.get(id), 1, 1, 1, -1, 1);
	}

	/** Keeps curr_play_id, which onResume plays again. */
	public static void stop() {
		// Null before preLoad, so stop then does nothing.
		if (pool != null)
			pool.stop(stream);
	}
}
