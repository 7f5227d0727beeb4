/*
 * Debug-only wrappers over Log.d: messages are dropped when BuildConfig.DEBUG is false, and an
 * empty tag becomes "DefaultLog".
 */
package candy.Candy.Line;

import android.util.Log;

import com.wiyun.game.BuildConfig;

public class MyLog {

    public static void d(String TAG, String message) {
        // A null tag is not replaced, since "".equals(null) is false.
        if("".equals(TAG)){
            TAG="DefaultLog";
        }
        if (BuildConfig.DEBUG) {
            Log.d(TAG, message);
        }
    }
    public static void d(String TAG, String message,Throwable tr) {
        if("".equals(TAG)){
            TAG="DefaultLog";
        }
        if (BuildConfig.DEBUG) {
            Log.d(TAG, message,tr);
        }
    }
}
