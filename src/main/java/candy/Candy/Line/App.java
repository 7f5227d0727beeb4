/*
 * Holds one entry of the app wall as six plain strings behind getters and setters; nothing is
 * parsed or checked, so jifen stays text and any field may be empty.
 */
package candy.Candy.Line;

/**
 * 积分墙上的应用
 */
public class App {
	/**
	 * Each field is null until its setter runs.
	 */
	private String name, img, type, url, jifen, desc;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getJifen() {
		return jifen;
	}

	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
