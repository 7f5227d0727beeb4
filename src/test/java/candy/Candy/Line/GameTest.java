/*
 * Robolectric tests that launch CandyActivity through Start and follow it from the Loading layer
 * to GameMain. They then check the back key, pause and resume, destroy, the banner and the ad
 * dialogs. Each test begins with Start.reset and a new launch, so singletons left by earlier tests
 * are cleared. Time moves only when a test idles the main looper, and runUntil also sleeps so
 * background loading can finish.
 */
package candy.Candy.Line;

import static candy.Candy.Line.Start.idle;
import static candy.Candy.Line.Start.layer;
import static candy.Candy.Line.Start.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdSize;
import com.kiosgame.bubblematchingfruit.R;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Director;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	ActivityController<CandyActivity> controller;
	CandyActivity act;

	@Before
	public void setUp() throws Exception {
		Start.reset();
		controller = Start.launch();
		act = controller.get();
	}

	@Test
	public void launchShowsLoadingWithItsBarAndAnimation() {
		Loading loading = (Loading) layer();
		// The GL view has been laid out and the Director's window height equals it, which
		// PubLayer's scale depends on.
		assertTrue(act.mGLView.getHeight() > 0);
		assertEquals(act.mGLView.getHeight(), (int) Director.getInstance().getWindowSize().height);
		assertTrue(loading.getChildren().contains(loading.tProgress));
		// The first action on the animated sprite loops an eight-frame animation; 250 ms of idling
		// must move it past frame zero.
		RepeatForever repeat = (RepeatForever) loading.aSprite.getActions().get(0);
		assertEquals(8, loading.animsLoad.getFrames().size());
		idle(250);
		assertTrue(repeat.getAnimate().getFrame() > 0);
	}

	@Test
	public void loadingEndsInGameMainWithDataSavedAndMusicOn() throws Exception {
		Loading loading = (Loading) layer();
		// Loading hands over to GameMain once done. By then the bar is full, the layer has
		// stopped, first-run data is saved, main_bg is loaded and MUSIC_1 has played.
		runUntil(() -> layer() instanceof GameMain);
		assertTrue(layer() instanceof GameMain);
		assertTrue(loading.isLoaded);
		assertEquals(100, loading.tProgress.getPercentage(), 0);
		assertFalse(loading.isRunning());
		assertEquals(5, MyShared.getShared(act).getMagicTotal());
		assertTrue(PubTexture2D.make("main_bg").isLoaded());
		assertEquals(Constant.MUSIC_1, PubSoundPool.curr_play_id);
		assertTrue(shadowOf(PubSoundPool.pool).wasResourcePlayed(R.raw.music1));
		// Child 0 of GameMain is its background sprite and child 1 the props bar, which holds five
		// pieces.
		assertEquals(5, layer().getChildren().get(1).getChildren().size());
	}

	@Test
	public void aSlowLoadHoldsTheBarAtItsEnd() throws Exception {
		// Holding the texture manager's lock blocks every getTexture call, so the relaunch inside
		// this block stalls after loading starts while 1.5 s pass.
		synchronized (PubTextureManager.get()) {
			Start.reset();
			controller = Start.launch();
			runUntil(() -> ((Loading) layer()).progre > 0);
			idle(1500);
		}
		Loading loading = (Loading) layer();
		runUntil(() -> layer() instanceof GameMain);
		// Even after the stall the bar ends at 100 percent.
		assertEquals(100, loading.tProgress.getPercentage(), 0);
	}

	@Test
	public void backKeyOnTheGameLayerCallsOnback() {
		// The key goes through the activity to the running layer, whose onKeyDown calls onback;
		// with no rating saved this shows the rating dialog.
		act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Rate Me", shadowOf(dialog).getTitle());
	}

	@Test
	public void pauseAndResumeReachDirectorMusicAndGameMain() throws Exception {
		runUntil(() -> layer() instanceof GameMain);
		GameMain main = (GameMain) layer();
		// Pause reaches the Director and, through the monitor GameMain registered, GameMain
		// itself; resume undoes both and plays the current track again.
		controller.pause();
		assertTrue(Director.getInstance().isPaused());
		assertTrue(main.isPaused());
		// Clearing the played record makes the check below prove that resume played music1 anew.
		shadowOf(PubSoundPool.pool).clearPlayed();
		controller.resume();
		assertFalse(Director.getInstance().isPaused());
		assertFalse(main.isPaused());
		assertTrue(shadowOf(PubSoundPool.pool).wasResourcePlayed(R.raw.music1));
	}

	@Test
	public void destroyEndsDirectorStopsXtadAndCancelsRegistration() {
		// A task that does nothing is set as the pending registration, so destroy has one to
		// cancel.
		AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				return null;
			}
		};
		act.mRegisterTask = task;
		int dialogs = ShadowDialog.getShownDialogs().size();
		controller.pause().stop().destroy();
		// xtad is started after destroy; the unchanged dialog count shows it opened no dialog.
		act.xtad.start();
		idle(0);
		// No running scene means the Director was ended.
		assertNull(Director.getInstance().getRunningScene());
		assertTrue(task.isCancelled());
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void bannerIsLoadedAtTheBottom() {
		// The banner sits at the parent's bottom, uses the smart size and is loaded, which loadAd
		// grants only when both unit id and size are set.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) act.adView.getLayoutParams();
		assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(AdSize.SMART_BANNER, act.adView.getAdSize());
		assertTrue(act.adView.isLoaded());
	}

	@Test
	public void xtadDialogShowsWhenLoaded() {
		// The xtad dialog is showing after launch, with a text view reading XTAD as its first
		// content child.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
		assertEquals("XTAD", ((TextView) content.getChildAt(0)).getText().toString());
	}

	@Test
	public void showAdShowsOneInterstitialAndLoadsTheNext() {
		act.showAd();
		// Twenty looper tasks give the interstitial time to load and show.
		for (int i = 0; i < 20; i++)
			shadowOf(Looper.getMainLooper()).runOneTask();
		Dialog ad = ShadowDialog.getLatestDialog();
		assertEquals("YOUR_INTERSTITIAL_AD_UNIT_ID", shadowOf(ad).getTitle());
		// Exactly one dialog with that title was shown, so showAd did not show it twice.
		assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> shadowOf(ad).getTitle().equals(shadowOf(d).getTitle())).count());
		ad.dismiss();
		// After the dismiss, displayInterstitial shows a different dialog, so the next ad had been
		// loaded.
		act.displayInterstitial();
		assertTrue(ShadowDialog.getLatestDialog() != ad && ShadowDialog.getLatestDialog().isShowing());
	}
}
