package candy.Candy.Line;

import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.HttpPost;

/**
 * Posts to one URL with the client of jifen_MyHttpGet.
 */
public class jifen_MyHttp {
	private String uri;

	public jifen_MyHttp(String string) {
		this.uri = string;
	}

	/** The body of a 200 reply, else null. */
	public String httpPost() {
		byte[] body = jifen_MyHttpGet.execute(new HttpPost(uri));
		// The body is decoded as UTF-8 whatever charset the reply names.
		return body == null ? null : new String(body, StandardCharsets.UTF_8);
	}
}
