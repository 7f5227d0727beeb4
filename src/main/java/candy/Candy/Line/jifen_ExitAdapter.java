/*
 * Backs a GridView with the wall's apps, each a String array of name, description, image url and
 * jifen. getView fills a row and shows the icon from a file under Temp on external storage named
 * by the url's hash. When the file is missing it starts a thread that downloads the bytes, writes
 * the file and posts to the handler. The handler sets the image on whichever view still carries
 * that url as its tag.
 */
package candy.Candy.Line;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.kiosgame.bubblematchingfruit.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 积分墙列表: an item an app, with its name, description, points and icon. Icons are fetched in the
 * background, kept in the Temp folder and set on their item through the handler.
 */
public class jifen_ExitAdapter extends BaseAdapter {
	private Context context;
	private GridView gv;
	private Handler handler;
	private List<String[]> books = new ArrayList<String[]>();
	/**
	 * Entries are never removed, so each url is fetched at most once per adapter.
	 */
	private Set<String> loading = new HashSet<String>();

	public jifen_ExitAdapter(Context context, GridView gv, Handler handler) {
		this.context = context;
		this.gv = gv;
		this.handler = handler;
	}

	public void clean() {
		books.clear();
	}

	public void addBook(String name, String desc, String img, String jifen) {
		books.add(new String[] { name, desc, img, jifen });
	}

	@Override
	public int getCount() {
		return books.size();
	}

	@Override
	public Object getItem(int position) {
		return books.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when the grid gives one, so every field below is set again.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.jifen_item, parent, false);
		String[] book = books.get(position);
		((TextView) view.findViewById(R.id.name)).setText(book[0]);
		((TextView) view.findViewById(R.id.desc)).setText(book[1]);
		((TextView) view.findViewById(R.id.jifen)).setText(book[3]);
		ImageView icon = (ImageView) view.findViewById(R.id.icon);
		// The url tag lets the download callback find this icon with findViewWithTag; a recycled
		// row takes the new url, so a late download for its old url no longer matches it.
		icon.setTag(book[2]);
		File file = iconFile(book[2]);
		// An existing file is decoded on every call; otherwise a download starts only when add
		// returns true, that is when the url was not yet in loading.
		if (file.exists())
			icon.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
		else if (loading.add(book[2]))
			new loadIcon(book[2]).start();
		return view;
	}

	private static File iconFile(String img) {
		// Named by String.hashCode of the url, so two urls with the same hash share one file.
		return new File(Environment.getExternalStorageDirectory() + "/Temp/", String.valueOf(img.hashCode()));
	}

	private class loadIcon extends Thread {
		private final String img;

		loadIcon(String img) {
			this.img = img;
		}

		@Override
		public void run() {
			final byte[] data = new jifen_MyHttpGet(img).httpGet();
			// A null reply ends the thread with nothing written or shown.
			if (data == null)
				return;
			try {
				FileOutputStream out = new FileOutputStream(iconFile(img));
				out.write(data);
				out.close();
			} catch (IOException e) {
				// A failed write is only logged; the icon is still shown from the downloaded
				// bytes.
				Log.e("jifen_ExitAdapter", img, e);
			}
			// Views are touched only on the handler's thread, hence the post.
			handler.post(new Runnable() {
				public void run() {
					ImageView icon = (ImageView) gv.findViewWithTag(img);
					// Null when no view in the grid still carries this url as its tag.
					if (icon != null)
						icon.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
				}
			});
		}
	}
}
