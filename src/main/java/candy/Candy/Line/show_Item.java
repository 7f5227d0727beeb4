/*
 * Loads a list of recommended apps from a remote JSON feed and shows them as a grid in a dialog.
 * addJFQ starts a background thread that fetches the feed, skips entries whose package
 * cp.isInstall accepts, and fills list_app. showMore later copies list_app into the grid adapter
 * and shows the dialog on the UI thread. Tapping an item opens its url, either in the store app or
 * through any ACTION_VIEW handler. The two calls share list_app, so showMore shows only the
 * entries the thread has added by the time it runs.
 */
package candy.Candy.Line;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.wiyun.game.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推荐墙的调用.
 * 
 *
 */
public class  show_Item {
	
	private Context context;	    			//要显示广告的上下文场景
	private View mView;
	private Dialog dialog;	
	private List<App> list_app;
	private Handler handler;
	/**
	 * This is static, so constructing another show_Item replaces the feed address that every
	 * instance's loader thread reads.
	 */
	private static String URLEXIT;
	/**
	 * This is public and static, so callers can set it before an item is tapped. It is appended to
	 * the url of each item whose type is not market.
	 */
	public static String uuid = "";
	
	/**
	 * 推荐墙的调用
	 * @param context 要显示广告的上下文场景
	 * @param url 推荐列表的地址
	 */
	public show_Item(Context context,String url) {
		this.list_app = new ArrayList<App>();
		this.context = context;
		URLEXIT = url;
	}
	/***
	 * 推荐墙的调用，在后台线程中加载推荐列表
	 */
	public void addJFQ() {
		// A Temp folder is created on external storage before loading. mkdir creates only the last
		// level, and its result is ignored.
		File f = new File(Environment.getExternalStorageDirectory()+"/Temp/");
		if (!f.exists()) {
			f.mkdir();
		}
		// The load runs on its own thread, so addJFQ returns before list_app is filled.
		new setdata().start();

	}
	
	/***
	 * 显示推荐墙
	 * @param mhandler 传给列表适配器的handler
	 */	
	public void  showMore(Handler mhandler) {
		this.handler = mhandler;
		mView = LayoutInflater.from(context).inflate(R.layout.banner, null);
		GridView gv = (GridView) mView.findViewById(com.kiosgame.bubblematchingfruit.R.id.gridview2);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Items of type "market" open in the store app as a new task. Any other type opens
				// url plus uuid in whatever handles ACTION_VIEW, and failures are only printed.
				if(list_app.get(position).getType().equals("market")) {
					try {
						Uri u = Uri.parse(list_app.get(position).getUrl());
						Intent it = new Intent(Intent.ACTION_VIEW, u);
						it.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(it);
					} catch(Exception e) {
						e.printStackTrace();
					}
				} else {
					try {
						Uri u = Uri.parse(list_app.get(position).getUrl() + uuid);
						Intent it = new Intent(Intent.ACTION_VIEW, u);
						context.startActivity(it);
					} catch(Exception e) {
						e.printStackTrace();
					} 
				}
			}
		});
		final jifen_ExitAdapter adapterExit = new jifen_ExitAdapter(context, gv,handler);
		gv.setAdapter(adapterExit);
		adapterExit.clean();
		// The length is read once, so entries the loader adds after this point do not appear in
		// the grid.
		int len = list_app.size();
		for(int i = 0; i < len; i++) {
			adapterExit.addBook(list_app.get(i).getName(),list_app.get(i).getDesc(),list_app.get(i).getImg(),list_app.get(i).getJifen());
		}
		adapterExit.notifyDataSetChanged();
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				Log.e("runOnUiThread", "JiFenExit");
				// The dialog is built on the UI thread. Its cancelable flag ends up true, so the
				// back key can dismiss it.
				dialog = new Dialog(context, com.xt.ads.game.R.style.processDialog);
				dialog.setCancelable(false);
				dialog.setContentView(mView);
				dialog.setCancelable(true);
			}
		});
		
		Button cancel = (Button) mView.findViewById(com.kiosgame.bubblematchingfruit.R.id.button1);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
			}

		});

		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				// This runnable is queued after the one that creates the dialog, so on the UI
				// thread the dialog exists before show is called.
				dialog.show();
			}
		});

	}
	
	/***
	 * 打开Rate页
	 */
	public void Rate() {
		// The URI asks the store for the details page of this app's own package.
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		
		it.setClassName("com.android.vending",
		                "com.android.vending.AssetBrowserActivity");
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(it);
	}
	
	/***
	 * 分享本应用的商店链接
	 */
	private void share() {
		// This builds a plain-text share whose body is the web store link for this package,
		// offered through a chooser.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
		intent.putExtra(Intent.EXTRA_TEXT,
				"https://play.google.com/store/apps/details?id=" + context.getPackageName());
		context.startActivity(Intent.createChooser(intent, "Share"));
	}
	
	private class setdata extends Thread{
		public void run() {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The list is cleared so that calling addJFQ again does not duplicate entries.
			if(!list_app.isEmpty())
				list_app.clear();
			jifen_MyHttp myGetExit = new jifen_MyHttp(URLEXIT);
			String desExit = myGetExit.httpPost();
			// A null response leaves the list empty.
			if(desExit != null) {
				try {
					JSONArray js = new JSONArray(desExit);
					int len = js.length();
					CheckPackage cp = new CheckPackage();
					for(int i = 0; i < len;i++) {
						// A malformed feed or a missing key throws JSONException, which ends the
						// loop but keeps the apps already added.
						JSONObject jsb = js.getJSONObject(i);
						String pkg;
						String url=jsb.getString("url");
						// The package is the text after the last '='. For example,
						// "...details?id=com.example.game" gives "com.example.game". If the url
						// has no '=', lastIndexOf returns -1 and the whole url is used.
						pkg=url.substring(url.lastIndexOf("=")+1,url.length());	
						if(!cp.isInstall(pkg, context)) {
							App app = new App();
							app.setName(jsb.getString("name"));
							app.setImg(jsb.getString("img"));
							app.setType(jsb.getString("type"));
							app.setUrl(jsb.getString("url"));
							app.setJifen(jsb.getString("jifen"));
							app.setDesc(jsb.getString("desc"));
							list_app.add(app);
							System.out.println(pkg);
						}
						System.out.println(jsb.getString("name"));
					}					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}	
}
