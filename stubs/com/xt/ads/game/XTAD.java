package com.xt.ads.game;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for the XTAD ad library (its service is not rebuilt): start ends in loadFinsh on the main
 * looper unless stopped, and showDialog opens a plain dialog in the processDialog style.
 */
public class XTAD {
	public interface resultForDown {
		void loadFinsh();
	}

	private final Context context;
	private resultForDown result;
	private boolean stopped;

	public XTAD(Context context, String url, String allUrl) {
		this.context = context;
	}

	public void setDownAllAtStart(boolean all) {
	}

	public void setResultForDown(resultForDown result) {
		this.result = result;
	}

	public void start() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!stopped && result != null)
					result.loadFinsh();
			}
		});
	}

	public void showDialog() {
		Dialog dialog = new Dialog(context, R.style.processDialog);
		TextView text = new TextView(context);
		text.setText("XTAD");
		dialog.setContentView(text);
		dialog.show();
	}

	public void stop() {
		stopped = true;
	}
}
