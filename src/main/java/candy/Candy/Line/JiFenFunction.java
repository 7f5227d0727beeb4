/*
 * Static wrappers around a points web service: each builds a query URL, sends it with
 * jifen_MyHttp.httpPost and turns the text reply into an int code.
 */
package candy.Candy.Line;

/**
 * 积分函数类
 */
public class JiFenFunction {

	/**
	 * Returns 1 only for the exact reply "res=ok"; any other reply, a null reply or an exception
	 * gives -1.
	 */
	public static int JiFen_Add(String uid, String name) {
		int i = -1;
		try {
			jifen_MyHttp myGet = new jifen_MyHttp(
					"http://points.service.example/add.php?uid=" + uid
							+ "&pkg_name=" + name);
			String des = myGet.httpPost();
			if (des == null) {
				return -1;
			}
			if (des.equals("res=ok")) {
				i = 1;
				return i;
			}
		} catch (Exception e) {

		}
		return i;
	}

	/**
	 * Returns 1 for "res=ok" and 0 when the reply says gold is not enough; anything else,
	 * including an exception, gives -1.
	 */
	public static int JiFen_Sub(String uid, String num) {
		int i = -1;

		try {
			jifen_MyHttp myGet = new jifen_MyHttp(
					"http://points.service.example/sub.php?uid=" + uid + "&jifen="
							+ num);
			String des = myGet.httpPost();
			if (des == null) {
				return -1;
			}
			if (des.equals("res=ok")) {
				i = 1;
			} else if (des != null
					&& des.equals("res=no&desc=Gold is not enough")) {
				i = 0;
			}
		} catch (Exception e) {

		}
		return i;
	}

	/**
	 * Returns the reply parsed as a decimal int, e.g. "120" gives 120; a null or non-numeric reply
	 * gives -1.
	 */
	public static int JiFen_Get(String uid) {
		int i = -1;
		try {
			jifen_MyHttp myGet = new jifen_MyHttp(
					"http://points.service.example/jifen.php?uid=" + uid);
			String des = myGet.httpPost();
			if (des == null) {
				return -1;
			}

			i = Integer.parseInt(des);

		} catch (Exception e) {

		}
		return i;
	}
}
