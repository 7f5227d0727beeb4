package candy.Candy.Line;

import com.wiyun.engine.opengl.Texture2D;

/**
 * 纹理: the texture of the image that Assets finds by name.
 */
public class PubTexture2D {
	public static Texture2D make(String name) {
		// Textures are cached, so the same name gives the same object.
		return PubTextureManager.get().getTexture(name);
	}
}
