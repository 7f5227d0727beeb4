/*
 * Hosts the game and its ads. onCreate indexes assets and builds a fullscreen layout holding a
 * WiEngine GL surface with a banner ad on top. It also sets up the offer walls and XTAD. Lifecycle
 * calls are forwarded to the Director, PubSoundPool and an optional ActivityState monitor. The
 * first Loading scene is pushed once the surface reports a size matching the requested
 * orientation. Work requested from other code reaches the main thread through Handlers: showAd
 * goes to handler to load an interstitial, and XTAD's load callback goes to mHandler to show its
 * dialog. The back-key flow and GCM registration are handled here too.
 */
package candy.Candy.Line;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.kiosgame.bubblematchingfruit.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.xt.ads.game.XTAD;

import java.io.IOException;

public class CandyActivity extends Activity implements Director.IDirectorLifecycleListener,MyAdListener{
	protected WYGLSurfaceView mGLView;
	/**
	 * Set once so only the first suitable onSurfaceChanged pushes the Loading scene.
	 */
	private boolean mStarted;
	public static final String SHARED_MAIN="main";
	/**
	 * Boolean in the SHARED_MAIN preferences, written by Rate and read by onback.
	 */
	public static final String KEY_IF_RATING="rating";
	public static final String SHARED_MAIN_XML="main.xml";
	/**
	 * Non-null only while server registration from addGCM is pending, so onDestroy can cancel it.
	 */
	AsyncTask<Void, Void, Void> mRegisterTask;
	static {
		// Native engine libraries load when the class initializes, before any Director or GL view
		// is used.
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
	}
	
	@Override
	public void finish() {
		super.finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Opened before the try so mShared exists for onback and Rate even if asset indexing
		// fails; mode 0 is MODE_PRIVATE.
		mShared=getSharedPreferences(SHARED_MAIN,0);
		try {
			// If this throws, the rest of the try, including the views, banner and GameManager, is
			// skipped and only a stack trace is printed; the offer-wall and XTAD setup below still
			// runs.
			Assets.init(this);
		
			// Window features must be requested before setContentView, which follows.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
			mGLView = new WYGLSurfaceView(this);
			RelativeLayout ml=new RelativeLayout(this);
		
			// Added first so the banner added later is drawn above the GL view.
			ml.addView(mGLView);
			setContentView(ml);
		
			//ad
			 adView = new AdView(this);
			 adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
			 adView.setAdSize(AdSize.SMART_BANNER);
			 adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			 adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			 ml.addView(adView, adParams);
			 AdRequest adRequest = new AdRequest.Builder().build();
			 adView.loadAd(adRequest);
		 
			// Hardware volume keys adjust the music stream while this activity is in front.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
			// Registers this activity for the onSurface* and onDirector* callbacks below.
			Director.getInstance().addLifecycleListener(this);
			Director.getInstance().setDisplayFPS(false);
		
			// One GameManager is shared by every layer this activity creates.
			g = new GameManager(this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		//积分墙
		jf = new JiFenExit(this, jfnew);
		jf.addJFQ();
		
		
		show=new show_Item(CandyActivity.this,jfnew);
		show.addJFQ();
		
		// Its load-finished callback posts message 0 to mHandler, so showDialog runs on the thread
		// that created mHandler.
		xtad=new	XTAD(CandyActivity.this, jfnew, jfall);
		xtad.setDownAllAtStart(false);
		xtad.setResultForDown(new XTAD.resultForDown() {
			
			@Override
			public void loadFinsh() {
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				msg.sendToTarget();
			}
		});
		xtad.start();
	}	

	
	/**
	 * Replaced by each loadInterstitial call.
	 */
	private InterstitialAd interstitial;
	RelativeLayout.LayoutParams adParams ;
	private JiFenExit jf;
	private show_Item show;
	
	XTAD xtad;
	/**
	 * Null until setStateMonitor is called; onPause and onResume skip it while null.
	 */
	ActivityState state;
	AdView adView;
	private static final String APP_MARKET = "market://details?id=com.kiosgame.bubblematchingfruit";
	SharedPreferences mShared=null;
	/**
	 * Passed to both walls' showMore calls.
	 */
	Handler wallHandler=new Handler();
	
	@Override
	public void onDestroy() {
		Log.e("onDestroy", "TAG");
		super.onDestroy();
		
		Director.getInstance().end();
		xtad.stop();
		if(mRegisterTask!=null)
			mRegisterTask.cancel(true);
	}
	
	@Override
	public void onPause() {
		super.onPause();		
		Director.getInstance().pause();
		PubSoundPool.stop();
		if(state!=null)
			state.act_pause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		Director.getInstance().resume();
		
		// A nonzero curr_play_id is restarted on resume; zero skips playback.
		if (PubSoundPool.curr_play_id != 0) {
			PubSoundPool.play(this, PubSoundPool.curr_play_id);
		}
		if(state!=null)
			state.act_resume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void onSurfaceChanged(int w, int h) {
		// Landscape requests start only when w >= h, all others when h >= w. For example, a
		// portrait 480x800 surface starts, while a transient 800x480 callback is ignored.
		boolean letterBox = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		Log.d("xltest", "onSurfaceChanged,w=" + w + ",h=" + h + (! mStarted && (letterBox && w >= h || ! letterBox && h >= w)));
		if (! mStarted && (letterBox && w >= h || ! letterBox && h >= w)) {
			mStarted = true;
			toLayer(0,0);
		}
	}
	
	@Override
	public void onSurfaceCreated() {
		System.out.println("qztest: 8");
		
	}
	@Override
	public void onSurfaceDestroyed() {
		System.out.println("qztest: 7");
		Log.e("onSurfaceDestroyed", "TAG");
	}
	
	private GameManager g = null;
	/**
	 * Replaces the top scene with one holding GameMain, unlike toLayer, which pushes.
	 */
	public void openGameMain(float dt) {
		System.out.println("qztest: 6");
			
            Scene scene = Scene.make();
            scene.autoRelease(true);

  		GameMain mainLayer=new GameMain(g);
           
           scene.addChild(mainLayer);
           
           Director.getInstance().replaceScene(scene);
      
	}
	
	
	
	/**
	 * Holds a single monitor; a later call replaces the earlier one.
	 */
	public void setStateMonitor(ActivityState _state)
	{
		this.state=_state;
		System.out.println("qztest: 5");
	}
	
	/**
	 * Pushes a new scene containing the Loading layer onto the Director's stack.
	 */
	public void toLayer(float dt,int num) {
		System.out.println("qztest: 4");
			
            Scene scene = Scene.make();
            scene.autoRelease(true);

  		Loading loadLayer=new Loading(g);
           
           scene.addChild(loadLayer);
           
           Director.getInstance().pushScene(scene);
		
	}
	
	/**
	 * Message 0 loads a fresh interstitial; any other what value is ignored.
	 */
	Handler handler=new Handler()
	{
		 @Override
	        public void handleMessage(android.os.Message msg) {
	            super.handleMessage(msg);
	            switch (msg.what) {
	            case 0:
	            
	            	System.out.println("qztest: handler");
	            	showInterstitial();
	            	
	            	break;
	            default:
	                break;
	            }
	        }
	};

	/**
	 * This and the other Director callbacks below only print markers.
	 */
	public void onDirectorEnded() {
		System.out.println("qztest: " + 0);
		
	}


	public void onDirectorPaused() {
		System.out.println("qztest: " + 1);
		
	}


	public void onDirectorResumed() {
		System.out.println("qztest: " + 2);
		
	}


	public void onDirectorScreenCaptured(String path) {
		System.out.println("qztest: " + 3);
		
	}
	
	//积分墙
	String jfnew="https://apk.games.example/game.php";
	/**
	 * jfall goes only to XTAD; jfnew also goes to JiFenExit and show_Item.
	 */
	String jfall="https://apk.games.example/game.php";
	
	/**
	 * Each call builds a new InterstitialAd and shows it as soon as it first loads; the next one that
	 * displayInterstitial loads waits for a later call.
	 */
	private void loadInterstitial(String id) {
		// Create an ad.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(id);
	    interstitial.setAdListener(new AdListener(){
	    	// The flag belongs to this listener, so the reload inside displayInterstitial does not
	    	// show the ad again.
	    	boolean shown;
	    	public void onAdLoaded() {
	    		if (!shown) {
	    			shown = true;
	    			displayInterstitial(); 
	    		}
	    	}
	    	});
	 
	    // Create ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();
	 
	    // Begin loading your interstitial.
	    interstitial.loadAd(adRequest);
	   
	}
	    
	    /**
	     * Does nothing until an ad has loaded. After showing, it starts loading the next ad into
	     * the same object so a later call, such as from "Maybe Later", can show it.
	     */
	    public void displayInterstitial() {
	    if (interstitial != null && interstitial.isLoaded()) {
	    interstitial.show();
	    interstitial.loadAd(new AdRequest.Builder().build());
	    }
	    }
	    
	    /**
	     * Each call discards the previous interstitial, including any ad it had preloaded.
	     */
	    public void showInterstitial(){
	    	loadInterstitial("YOUR_INTERSTITIAL_AD_UNIT_ID");
	    }
	    
	
	    
	@Override
	public void showAd() {
		System.out.println("qztest: show");
		Message msg = new Message();
		msg.what = 0;
		handler.sendMessage(msg);
	}
	
	
	/**
	 * Runs only when com.google.android.gsf is installed. Without a stored id it registers with
	 * GCM; otherwise it sends the id to the app server in the background and unregisters from GCM
	 * if that fails.
	 */
	public void addGCM()
	{
		if(new CheckPackage().isInstall("com.google.android.gsf", this))
		{
		final String regId = GCMRegistrar.getRegistrationId(this);
		// An empty id means this device has no GCM registration yet.
		if (regId.equals("")) {
			GCMRegistrar.register(this, CommonUtilities.SENDER_ID);
		} else {
				// Register with the app server off the UI thread;
				// the task is cancelled in onDestroy().
				final Context context = this;
				mRegisterTask = new AsyncTask<Void, Void, Void>() {

					@Override
					protected Void doInBackground(Void... params) {
						boolean registered =
								ServerUtilities.register(context, regId);
						// Registration with the app server failed, so
						// unregister the device from GCM.
						if (!registered) {
							GCMRegistrar.unregister(context);
						}
						return null;
					}

					@Override
					protected void onPostExecute(Void result) {
						// Cleared on completion so onDestroy has nothing left to cancel.
						mRegisterTask = null;
					}

				};
				mRegisterTask.execute(null, null, null);
		}
	}
	}
	
	/**
	 * Message 0 comes from XTAD's loadFinsh callback and opens its dialog.
	 */
	public Handler mHandler = new Handler() {
	     public void handleMessage(Message msg) {
	       super.handleMessage(msg);
	       switch (msg.what) {
	       case 0:
	    	  xtad.showDialog();
	    	 
	       break;
	       }
	     }
	};
	
	
	/**
	 * Both buttons finish the activity. "Maybe Later" first shows an interstitial if one is
	 * loaded, and "Rate Now" opens the store. The dialog is shown via runOnUiThread, so callers
	 * need not be on the UI thread.
	 */
	public void MyshowDialog()
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.drawable.five_star);
		builder.setTitle("Rate Me");
		builder.setMessage("If this app inspire you,please rate me,thanks!");
		builder.setPositiveButton("Maybe Later", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
			
				
				displayInterstitial();
				finish();
			}
		});
		builder.setNegativeButton("Rate Now", new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				
				Rate();
				finish();
			}
		});
		runOnUiThread(new Runnable() {
			

			@Override
			public void run() {
			 builder.create().show();
			}
		});

	}
		/**
		 * Opens the store page, then stores KEY_IF_RATING as true so later onback calls skip the
		 * rating dialog.
		 */
		public void Rate()
		{
			Uri uri = Uri.parse(APP_MARKET);
			Intent it = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(it);
			SharedPreferences.Editor editor01=mShared.edit();
			editor01.putBoolean(KEY_IF_RATING, true);
			editor01.commit();
		}
		
		/**
		 * Users who have rated see the JiFenExit wall; others get the rating dialog, which closes
		 * the activity on either button.
		 */
		public void onback()
		{
			Log.e("onKeyDown", "TAG");
			if(mShared.getBoolean(KEY_IF_RATING, false))
			{
				jf.showMore(wallHandler);
			}
			else MyshowDialog();
		}
	
		public void showItem()
		{
			show.showMore(wallHandler);
		}
		

}
