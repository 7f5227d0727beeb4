package candy.Candy.Line;

import android.content.Context;

/**
 * 推送注册: tells the push server the device's registration id.
 */
public final class ServerUtilities {
	/** True when the server took the id. */
	static boolean register(Context context, String regId) {
		// The id is appended to SERVER_URL; any 200 reply, even an empty one, counts.
		return new jifen_MyHttp(CommonUtilities.SERVER_URL + regId).httpPost() != null;
	}
}
