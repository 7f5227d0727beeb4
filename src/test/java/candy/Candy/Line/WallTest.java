/*
 * Robolectric tests of what the activity reaches beyond the game: the rating dialog on back, the
 * exit wall and its buttons, and the recommend wall. They also cover JiFenFunction's points calls
 * and push registration through addGCM. Every test launches through Start and waits for GameMain,
 * and by then the wall lists have been fetched from the game server that launch starts.
 */
package candy.Candy.Line;

import static candy.Candy.Line.Start.idle;
import static candy.Candy.Line.Start.layer;
import static candy.Candy.Line.Start.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.kiosgame.bubblematchingfruit.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class WallTest {
	CandyActivity act;

	@Before
	public void setUp() throws Exception {
		Start.reset();
		act = Start.launch().get();
		// The walls show what was fetched by then: the main screen comes well after.
		runUntil(() -> layer() instanceof GameMain);
	}

	/**
	 * Back with no saved rating shows the rating dialog, which is returned for its buttons.
	 */
	private AlertDialog rating() {
		act.onback();
		idle(0);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void maybeLaterShowsTheLoadedInterstitialAndFinishes() {
		// An interstitial is shown and dismissed first; the positive button then shows the loaded
		// one and finishes the activity.
		act.showAd();
		idle(0);
		ShadowDialog.getLatestDialog().dismiss();
		rating().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(act.isFinishing());
	}

	@Test
	public void rateNowOpensTheMarketAndTheNextBackOpensTheExitWall() {
		// The negative button opens this app's store page, saves KEY_IF_RATING as true and
		// finishes; after that, back opens the exit wall instead.
		rating().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		Intent market = shadowOf(act).getNextStartedActivity();
		assertEquals("market://details?id=com.kiosgame.bubblematchingfruit", market.getDataString());
		assertTrue(act.getSharedPreferences(CandyActivity.SHARED_MAIN, 0).getBoolean(CandyActivity.KEY_IF_RATING, false));
		assertTrue(act.isFinishing());
		act.onback();
		idle(0);
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.gridview).isShown());
	}

	@Test
	public void exitWallListsTheFetchedAppsWithTheirIconsAndButtons() throws Exception {
		// Saving the rating first makes back skip the rating dialog and open the exit wall.
		act.getSharedPreferences(CandyActivity.SHARED_MAIN, 0).edit().putBoolean(CandyActivity.KEY_IF_RATING, true).commit();
		act.onback();
		idle(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		final GridView grid = (GridView) dialog.findViewById(R.id.gridview);
		// Two apps were fetched; the wait lasts until both rows exist and the second icon is
		// drawn, which needs its download thread and the handler post.
		assertEquals(2, grid.getAdapter().getCount());
		runUntil(() -> grid.getChildCount() == 2 && ((ImageView) grid.getChildAt(1).findViewById(R.id.icon)).getDrawable() != null);
		assertEquals("Puzzle Box", ((TextView) grid.getChildAt(1).findViewById(R.id.name)).getText().toString());
		assertEquals("20", ((TextView) grid.getChildAt(1).findViewById(R.id.jifen)).getText().toString());
		// The first icon is drawn as well.
		assertTrue(((ImageView) grid.getChildAt(0).findViewById(R.id.icon)).getDrawable() != null);

		// The first app's click opens the store app for its package; the second opens the web page
		// the server gave for it.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent store = shadowOf(act).getNextStartedActivity();
		assertEquals("com.android.vending", store.getComponent().getPackageName());
		assertEquals("market://details?id=com.example.fruitlink", store.getDataString());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals("http://localhost/puzzle.html?id=com.example.puzzlebox", shadowOf(act).getNextStartedActivity().getDataString());

		// button4 opens a chooser and closes the dialog, button3 opens this app's store page, and
		// button1 finishes the activity.
		dialog.findViewById(R.id.button4).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(act).getNextStartedActivity().getAction());
		assertFalse(dialog.isShowing());
		dialog.findViewById(R.id.button3).performClick();
		assertEquals("market://details?id=com.kiosgame.bubblematchingfruit", shadowOf(act).getNextStartedActivity().getDataString());
		dialog.findViewById(R.id.button1).performClick();
		assertTrue(act.isFinishing());
	}

	@Test
	public void recommendWallListsTheAppsAndCloses() {
		// showItem opens the recommend wall with the same two apps, and its button1 closes it.
		act.showItem();
		idle(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(2, ((GridView) dialog.findViewById(R.id.gridview2)).getAdapter().getCount());
		dialog.findViewById(R.id.button1).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void pointsAddRefuseAndFail() {
		// JiFen_Add gives 1 for a known package and -1 for an unknown one, leaving a balance of
		// 30. One sub of 20 then succeeds with 1, a second is refused with 0 since only 10
		// remains, and text fails with -1.
		assertEquals(1, JiFenFunction.JiFen_Add("points", "com.example.fruitlink"));
		assertEquals(-1, JiFenFunction.JiFen_Add("points", "com.example.unknown"));
		assertEquals(30, JiFenFunction.JiFen_Get("points"));
		assertEquals(1, JiFenFunction.JiFen_Sub("points", "20"));
		assertEquals(0, JiFenFunction.JiFen_Sub("points", "20"));
		assertEquals(-1, JiFenFunction.JiFen_Sub("points", "twenty"));
		assertEquals(10, JiFenFunction.JiFen_Get("points"));
	}

	@Test
	public void addGcmRegistersOrTellsTheServer() throws Exception {
		SharedPreferences gcm = act.getSharedPreferences("gcm", Context.MODE_PRIVATE);
		// Without that services package addGCM does not register, so no sender is saved.
		act.addGCM();
		assertFalse(gcm.contains("sender"));

		// Once the package is installed, addGCM calls register, which keeps SENDER_ID as the
		// sender.
		PackageInfo gsf = new PackageInfo();
		gsf.packageName = "com.google.android.gsf";
		shadowOf(act.getPackageManager()).installPackage(gsf);
		act.addGCM();
		assertEquals(CommonUtilities.SENDER_ID, gcm.getString("sender", null));

		// With a saved id, addGCM sends it to the server in mRegisterTask and clears the task when
		// done; the server then holds the id.
		gcm.edit().putString("regId", "device-1").commit();
		act.addGCM();
		runUntil(() -> act.mRegisterTask == null);
		assertTrue(GameServer.registered.contains("device-1"));
		assertEquals("device-1", gcm.getString("regId", ""));

		// An id whose registration fails ends with regId removed.
		gcm.edit().putString("regId", "bad.id").commit();
		act.addGCM();
		runUntil(() -> act.mRegisterTask == null);
		assertFalse(gcm.contains("regId"));
	}
}
