/*
 * Builds an exit dialog that lists promoted apps not yet installed on the device, with share, rate
 * and quit buttons. addJFQ starts a background thread that fetches a JSON array from the URL given
 * to the constructor. That thread fills list_app with the entries whose package is not installed.
 * showMore later copies list_app into a grid adapter and shows the dialog, so it only shows the
 * entries the thread has added by the time it runs. The context must be an Activity, since
 * showMore casts it to run UI work and to finish it.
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
 * 退出
 */
public class JiFenExit {
	private Dialog dialog;

	/**
	 * Static, so the fetch thread of every instance uses the URL from the most recent constructor
	 * call.
	 */
	private static String URLEXIT;
	private List<App> list_app = new ArrayList<App>();
	/**
	 * Appended to the link of each non-market entry when it is clicked; while empty, the link
	 * opens unchanged.
	 */
	public static String uuid = "";
	private Context context;
	private View mView;
	private Handler handler;

	public JiFenExit(Context context, String url) {
		this.context = context;
		URLEXIT = url;
	}

	public void addJFQ() {
		// Creates a Temp folder directly under the external storage root; mkdir does not create
		// missing parents.
		File dir=new File(Environment.getExternalStorageDirectory()+"/Temp/");
		if(!dir.exists()){
			dir.mkdir();
		}
		// The fetch runs on its own thread, so this returns before list_app is filled.
		new setdata().start();
	}

	private class setdata extends Thread {
		@Override
		public void run() {
			try {
				// Short pause before fetching; an interrupt only prints the trace and the fetch
				// goes on.
				Thread.sleep(50);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			// Clearing first means a repeated addJFQ replaces the earlier results rather than
			// appending to them.
			if (!list_app.isEmpty()) {
				list_app.clear();
			}

			jifen_MyHttp myGetExit = new jifen_MyHttp(URLEXIT);
			String desExit = myGetExit.httpPost();
			// A null reply leaves list_app empty.
			if (desExit == null)
				return;
			// A missing field or a bad element stops the rest of the array; entries added before
			// it stay in list_app.
			try {
				JSONArray js = new JSONArray(desExit);
				int len = js.length();
				CheckPackage cp = new CheckPackage();
				for (int i = 0; i < len; i++) {
					JSONObject jsb = js.getJSONObject(i);
					String url = jsb.getString("url");
					String pkg = url.substring(url.lastIndexOf("=") + 1,
							url.length());
					// Only apps that cp.isInstall reports as absent are kept, so an installed
					// package is not offered in the grid.
					if (!cp.isInstall(pkg, context)) {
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

	public void showMore(Handler hd) {

		handler = hd;

		mView = LayoutInflater.from(context).inflate(R.layout.image, null);

		// Grid positions match list_app indexes because the adapter below is filled in list order;
		// the click handler relies on this to look up the entry.
		GridView gv = (GridView) mView.findViewById(com.kiosgame.bubblematchingfruit.R.id.gridview);
		gv.setOnItemClickListener(new GridView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view,
					int position, long id) {

				// "market" entries open through the store app's activity in a new task; any other
				// type opens its link with uuid appended, in whatever app handles ACTION_VIEW.
				if ((list_app.get(position)).getType().equals("market")) {
					try {
						Uri u = Uri.parse((list_app.get(position)).getUrl());
						Intent it = new Intent(Intent.ACTION_VIEW, u);
						it.setClassName("com.android.vending",
								"com.android.vending.AssetBrowserActivity");
						it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(it);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					try {
						Uri u = Uri.parse((list_app.get(position)).getUrl()
								+ uuid);
						Intent it = new Intent(Intent.ACTION_VIEW, u);
						context.startActivity(it);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		// The adapter gets its rows once, here, from list_app; later changes to list_app are not
		// shown until showMore runs again.
		final jifen_ExitAdapter adapterExit = new jifen_ExitAdapter(context, gv, hd);
		gv.setAdapter(adapterExit);
		adapterExit.clean();

		for (int i = 0, len = list_app.size(); i < len; i++) {
			adapterExit.addBook(list_app.get(i).getName(), list_app.get(i).getDesc(),
					list_app.get(i).getImg(), list_app.get(i).getJifen());
		}
		adapterExit.notifyDataSetChanged();
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				Log.e("runOnUiThread", "JiFenExit");
				// Created on the UI thread; the show runnable below is queued after this one, so
				// the dialog exists by the time show runs.
				dialog = new Dialog(context, com.xt.ads.game.R.style.processDialog);
				dialog.setCancelable(false);
				dialog.setContentView(mView);
				// Only the last setCancelable call counts, so the dialog ends up cancelable.
				dialog.setCancelable(true);

			}
		});
		Button b4 = (Button) mView.findViewById(com.kiosgame.bubblematchingfruit.R.id.button4);
		b4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				share();

			}
		});

		// The quit button closes the dialog and finishes the Activity.
		Button b1 = (Button) mView.findViewById(com.kiosgame.bubblematchingfruit.R.id.button1);
		b1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
						((Activity) context).finish();
					}
				});

		Button b3 = (Button) mView.findViewById(com.kiosgame.bubblematchingfruit.R.id.button3);
		b3.setOnClickListener(new View.OnClickListener() {// 五星鼓励
					public void onClick(View v) {
						dialog.dismiss();
						Rate();
					}
				});
		((Activity) context).runOnUiThread(new Runnable() {
			public void run() {
				dialog.show();
			}
		});

	}

	/**
	 * Opens this app's own store page by package name and forces the store activity class; nothing
	 * here catches the error if that activity is absent.
	 */
	public void Rate() {
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.setClassName("com.android.vending",
				"com.android.vending.AssetBrowserActivity");
		it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(it);
	}

	/**
	 * Sends the app's store web link as plain text through a system chooser, so the user picks the
	 * target app.
	 */
	private void share() {

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT,"Share");
		intent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id="+context.getPackageName());
		
		context.startActivity(Intent.createChooser(intent,  "Share"));
	}
}
