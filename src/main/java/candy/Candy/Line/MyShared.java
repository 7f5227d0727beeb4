/*
 * Keeps game state in one private SharedPreferences file, reached through a singleton made on
 * first use. Getters read keys named in Constant, and most count setters add their argument to the
 * stored number rather than replacing it. Load writes the first-run defaults once, keyed on the
 * LOAD flag. The date methods compare a stored yyyy-MM-dd value with the one passed in to decide
 * whether it is a repeat.
 */
package candy.Candy.Line;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class MyShared {

	/**
	 * Static and set only inside getShared, so the instance methods need getShared to have run
	 * first.
	 */
	private static SharedPreferences shared = null;

	private static MyShared myShared = null;

	/**
	 * The first caller's context chooses the preference file; the contexts passed in later calls
	 * are ignored.
	 */
	public static MyShared getShared(Context context) {

		if (myShared == null) {
			shared = context.getSharedPreferences(Constant.SHARED_TABLE,
					Context.MODE_PRIVATE);
			myShared = new MyShared();
		}

		return myShared;
	}

	/** 系统时间 */
	public String getSystemTime() {
		// Today in yyyy-MM-dd form, the shape that SameCont and GiftProps split on '-'.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date curDate = new Date(System.currentTimeMillis());

		return formatter.format(curDate);
	}

	/** 当前游戏数据 */
	public String getStartData() {
		return shared.getString(Constant.THAER_DATA, null);
	}

	/** 设置游戏数据 */
	public void setStartData(String tGameStatus) {
		// commit writes the change before returning.
		shared.edit().putString(Constant.THAER_DATA, tGameStatus).commit();
	}

	/** 与已保存日期相同的项数 */
	public int SameCont(String currentData) {
		String startData = getStartData();
		// No stored value yet counts as no match.
		if (startData == null) {
			return 0;
		}

		String[] data1 = currentData.split("-");
		String[] data2 = startData.split("-");
		int cont = 0;
		for (int i = 0; i < data2.length; i++) {
			if (data1[i].endsWith(data2[i])) {
				cont++;
			}
		}
		return cont;
	}

	/** 验证游戏是否重复，并获取道具 */
	public boolean GiftProps(String currentData) {
		// True when all three parts match; otherwise the new value replaces the stored one and
		// false is returned, so a second call with the same value returns true.
		if (SameCont(currentData) >= 3) {
			return true;
		} else {
			setStartData(currentData);
			return false;
		}
	}

	/**
	 * Always true; the Activity is not used.
	 */
	public boolean isOpenPoint(Activity context) {
		return true;
	}

	/**
	 * Always false; it does not read GAME_FULL, which openFullVersion writes.
	 */
	public boolean isFullVersion() {
		return false;
	}

	public void openFullVersion() {
		shared.edit().putBoolean(Constant.GAME_FULL, true).commit();
	}

	/** 加载数据 */
	public boolean Load(Context context) {
		// The defaults are written only while LOAD is false, and the batch itself sets LOAD, so
		// they are written once per preference file. Returns false on that first run and true
		// afterwards.
		if (!getLoadStatus()) {
			// Key "1" is the key getSouLevel(1) reads, so level 1 starts out marked complete;
			// putString with null removes THAER_DATA.
			shared.edit()
					.putBoolean("1", true)
					.putBoolean(Constant.LOAD, true)
					.putBoolean(Constant.GAME_LOAD, false)
					// 魔法数目
					.putInt(Constant.MAGIC_NUMBER, 5)
					// 星星数目
					.putInt(Constant.STARS_NUMBER, 0)
					// 生命数目
					.putInt(Constant.LIFE_NUMBER, 0)
					// 免费
					.putInt(Constant.FREE_NUMBER, 0)
					// 模式一
					.putInt(Constant.MODE_ONE_STAR, 0)
					// 模式二
					.putBoolean(Constant.MODE_TWO, false)
					.putInt(Constant.MODE_TWO_STAR, 0)
					// 模式三
					.putBoolean(Constant.MODE_THERE, false)
					.putInt(Constant.MODE_THERE_STAR, 0)
					.putString(Constant.THAER_DATA, null).commit();

			return false;
		}
		return true;
	}

	public boolean getLoadStatus() {
		return shared.getBoolean(Constant.LOAD, false);
	}

	public void setLoadStatus() {
		shared.edit().putBoolean(Constant.LOAD, true).commit();
	}

	/** 游戏下载 */
	public boolean getGameLoad() {
		return shared.getBoolean(Constant.GAME_LOAD, false);
	}

	public void setGameLoad() {
		shared.edit().putBoolean(Constant.GAME_LOAD, true).commit();
	}

	/** 生命 */
	public int getLifeTotal() {
		// Always 6; the LIFE_NUMBER that setLifeTotal writes is not read here.
		return 6;
	}

	/**
	 * Adds num to LIFE_NUMBER rather than setting it.
	 */
	public void setLifeTotal(int num) {
		int life = shared.getInt(Constant.LIFE_NUMBER, 0);
		shared.edit().putInt(Constant.LIFE_NUMBER, life + num).commit();
	}

	/** 魔法 */
	public int getMagicTotal() {
		return shared.getInt(Constant.MAGIC_NUMBER, 0);
	}

	/**
	 * Adds num to the stored count, e.g. the default 5 with -1 is stored as 4; there is no lower
	 * bound.
	 */
	public void setMagicTotal(int num) {
		int magic = shared.getInt(Constant.MAGIC_NUMBER, 0);
		shared.edit().putInt(Constant.MAGIC_NUMBER, magic + num).commit();
	}

	/** 免费 */
	public int getFreeTotal() {
		return shared.getInt(Constant.FREE_NUMBER, 0);
	}

	public void setFreeTotal(int free) {
		int total = shared.getInt(Constant.FREE_NUMBER, 0);
		shared.edit().putInt(Constant.FREE_NUMBER, total + free).commit();
	}

	/** 星星 */
	public int getStarTotal() {
		return shared.getInt(Constant.STARS_NUMBER, 0);
	}

	public void setStarTotal(int total) {
		int stars = shared.getInt(Constant.STARS_NUMBER, 0);
		shared.edit().putInt(Constant.STARS_NUMBER, stars + total).commit();
	}

	/** 完成状态 */
	public boolean getSouLevel(int lvl) {
		// Level completion is stored under the bare level number as key, e.g. level 3 uses "3".
		return shared.getBoolean(String.valueOf(lvl), false);
	}

	public void setSouLevel(int lvl) {
		shared.edit().putBoolean(String.valueOf(lvl), true).commit();
	}
	
	/** 关卡星数 */
	public int getLevelStar(int LVL) {
		// Per-level stars use "Star-" plus the level as key, e.g. "Star-3".
		return shared.getInt("Star-" + LVL, 0);
	}

	/**
	 * Replaces the stored value, unlike the mode star setters, which add to it.
	 */
	public void setLevelStar(int lvl, int star) {
		shared.edit().putInt("Star-" + lvl, star).commit();
	}

	/** 模式一 */
	public int getMode_One_Star() {
		return shared.getInt(Constant.MODE_ONE_STAR, 0);
	}

	public void setMode_One_Star(int num) {
		int stars = shared.getInt(Constant.MODE_ONE_STAR, 0);
		shared.edit().putInt(Constant.MODE_ONE_STAR, stars + num).commit();
	}

	/** 模式二 */
	public boolean getMode_Two() {
		return shared.getBoolean(Constant.MODE_TWO, false);
	}

	public void setMode_Two() {
		shared.edit().putBoolean(Constant.MODE_TWO, true).commit();
	}

	public int getMode_Two_Star() {
		return shared.getInt(Constant.MODE_TWO_STAR, 0);
	}

	public void setMode_Two_Star(int num) {
		int stars = shared.getInt(Constant.MODE_TWO_STAR, 0);
		shared.edit().putInt(Constant.MODE_TWO_STAR, stars + num).commit();
	}

	/** 模式三 */
	public boolean getMode_There() {
		return shared.getBoolean(Constant.MODE_THERE, false);
	}

	public void setMode_There() {
		shared.edit().putBoolean(Constant.MODE_THERE, true).commit();
	}

	public int getMode_There_Star() {
		return shared.getInt(Constant.MODE_THERE_STAR, 0);
	}

	public void setMode_There_Star(int num) {
		int stars = shared.getInt(Constant.MODE_THERE_STAR, 0);
		shared.edit().putInt(Constant.MODE_THERE_STAR, stars + num).commit();
	}

	/** 音效音乐 */
	public boolean getMusic() {
		// Music and sound both count as on when never set.
		return shared.getBoolean(Constant.MUSIC, true);
	}

	public void setMusic(boolean music) {
		shared.edit().putBoolean(Constant.MUSIC, music).commit();
	}

	public boolean getSound() {
		return shared.getBoolean(Constant.SOUND, true);
	}

	public void setSound(boolean sound) {
		shared.edit().putBoolean(Constant.SOUND, sound).commit();
	}
	public String getStr(String str) {
		// Reads any string key directly and gives an empty string when the key is missing.
		return shared.getString(str, "");
	}

}
