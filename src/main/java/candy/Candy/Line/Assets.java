/*
 * Indexes the image and plist files under the asset folder "res" and turns bare names into asset
 * paths. init fills two static maps and must run before get or getRaw. get tries the "drawable-zh"
 * folder first for zh-CN and zh-TW locales and then falls back to "drawable". Every other locale
 * uses "drawable" only. Each lookup tries ".png" before ".jpg".
 */
package candy.Candy.Line;

import android.content.Context;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Assets {

	private static Map<String, Map<String, String>> drawables = new HashMap<String, Map<String,String>>();
	private static Map<String, String> raws = new HashMap<String, String>();
	
	/**
	 * Example on a zh-TW device with name "bg": tries drawable-zh "bg.png", then "bg.jpg", then
	 * drawable "bg.png" and "bg.jpg", and returns null if none exists.
	 */
	public static String get(String name) {
		Map<String, String> maps = null;
		String path = null;
		
		if(isLunarSetting()) {
			maps = drawables.get("drawable-zh");
			if(maps != null) {
				path = get(maps, name);
				MyLog.d("", ">>>>>>>>>>>path>>>cn>>drawables:" + path + "   name:" + name);
				if (path != null) {
					return path;
				}else{
					path = get(drawables.get("drawable"), name);
					MyLog.d("", ">>>>>>>>>>>path>>>en>1>drawables:" + path + "   name:" + name);
					if (path != null) {
						return path;
					}
				}
			}else{
				path = get(drawables.get("drawable"), name);
				MyLog.d("", ">>>>>>>>>>>path>>>en>2>drawables:" + path + "   name:" + name);
				if(path != null) {
					return path;
				}
			}
		}else{
			path = get(drawables.get("drawable"), name);
			MyLog.d("", ">>>>>>>>>>>path>>>en>3>drawables:" + path + "   name:" + name);
			if(path != null) {
				return path;
			}
		}
		
		return null;
	}
	
	/**
	 * When both extensions exist, the ".png" path wins.
	 */
	private static String get(Map<String, String> maps, String name) {
		String str = null;
		if(maps.get(name + ".png") != null) {
			str = maps.get(name + ".png");
		} else if(maps.get(name + ".jpg") != null) {
			str = maps.get(name + ".jpg");
		}
		
		return str;
	}
	/**
	 * Builds a tag from the default Locale, lowercasing the country so "CN" matches. zh-CN, zh-TW,
	 * pt-BR and pt-PT get full tags; anything else yields just the language, so zh-HK gives "zh".
	 */
	private static String getLanguageEnv() {
	    
	        Locale locale = Locale.getDefault();
	        String language = locale.getLanguage();
	        String country = locale.getCountry();
	        country = country.toLowerCase();
	        if ("zh".equals(language)) {
	            if ("cn".equals(country)) {
	                language = "zh-CN";
	            } else if ("tw".equals(country)) {
	                language = "zh-TW";
	            }
	        } else if ("pt".equals(language)) {
	            if ("br".equals(country)) {
	                language = "pt-BR";
	            } else if ("pt".equals(country)) {
	                language = "pt-PT";
	            }
	        }
	        return language;
	    }


	/**
	 * Only files from "res/raw" ending in ".plist" can match; any other name yields null.
	 */
	public static String getRaw(String name) {
		return raws.get(name + ".plist");
	}
	
	/**
	 * Folders whose names start with "drawable" each get their own map, "raw" goes into raws, and
	 * other folders are ignored; an IOException from listing is passed to the caller.
	 */
	public static void init(Context context) throws IOException {
		String[] paths = context.getAssets().list("res");
		for (String path: paths) {
			if (path.startsWith("drawable")) {
				String[] names = context.getAssets().list("res/" + path);
				Map<String, String> maps = new HashMap<String, String>();
				for (String name: names) maps.put(name, "res/" + path + "/" + name);
				drawables.put(path, maps);
			}else if(path.equals("raw")) {
				String[] names = context.getAssets().list("res/" + path);
				for(String value:names) raws.put(value, "res/" + path + "/" + value); 
			}
		}
	}
	/**
	 * True only when getLanguageEnv produced exactly "zh-CN" or "zh-TW".
	 */
	public static boolean isLunarSetting() {
	       final String lunarSettingKey = "zh-CN";
	       final String lunarTWSettingKey = "zh-TW";

	        String lunarSetting = getLanguageEnv();
	        if (lunarSetting != null && (lunarSetting.trim()).equals(lunarSettingKey)) {
	            return true;
	        }
	        if (lunarSetting != null && (lunarSetting.trim()).equals(lunarTWSettingKey)) {
	            return true;
	        }
	        return false;
	    }
}
