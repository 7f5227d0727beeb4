/*
 * Robolectric tests of the smaller pieces: Assets' path lookup and locale folders, and MyShared's
 * first-run defaults, saved values and once-a-date gift. They also cover Constant's row count for
 * mode three, MyJsonUtil's defaults, the props bar built by DaojuLayer, and DataCompare's sort
 * order. Each test starts with Start.reset and a fresh Assets.init, so the MyShared singleton and
 * Director state of an earlier test are gone.
 */
package candy.Candy.Line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.wiyun.engine.nodes.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {
	Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		Start.reset();
		Assets.init(context);
	}

	@Test
	public void assetsFindPathsPngFirstAndTheZhFolderUnderZhCnAndTw() {
		// The default locale is global, so it is saved and put back in finally even when an
		// assertion fails.
		Locale locale = Locale.getDefault();
		try {
			Locale.setDefault(Locale.US);
			// Names resolve to .png paths under res/drawable, raw names to res/raw, and an unknown
			// name gives null.
			assertEquals("res/drawable/start_bg.png", Assets.get("start_bg"));
			assertEquals("res/drawable/loading_title.png", Assets.get("loading_title"));
			assertNull(Assets.get("nothing"));
			assertEquals("res/raw/anims.plist", Assets.getRaw("anims"));
			// Chinese (Taiwan) takes the drawable-zh copy where one exists and falls back to
			// drawable otherwise; zh_HK below gets no zh folder.
			Locale.setDefault(Locale.TRADITIONAL_CHINESE);
			assertEquals("res/drawable-zh/loading_title.png", Assets.get("loading_title"));
			assertEquals("res/drawable/start_bg.png", Assets.get("start_bg"));
			Locale.setDefault(new Locale("zh", "HK"));
			assertEquals("res/drawable/loading_title.png", Assets.get("loading_title"));
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void firstRunDefaultsAreWrittenOnce() {
		MyShared shared = MyShared.getShared(context);
		// Load answers false on the first run, when it writes the defaults, including a magic
		// total of 5.
		assertFalse(shared.Load(context));
		assertEquals(5, shared.getMagicTotal());
		// After setting -2, the next Load reports true and the total reads 3, neither -2 nor the
		// first-run 5.
		shared.setMagicTotal(-2);
		assertTrue(shared.Load(context));
		assertEquals(3, shared.getMagicTotal());
	}

	@Test
	public void savedTotalsLevelsModesAndSettings() {
		MyShared shared = MyShared.getShared(context);
		// Star totals add up, 3 then 4 reads 7; Mode_Two_Star adds likewise, 1 then 2 reads 3.
		shared.setStarTotal(3);
		shared.setStarTotal(4);
		shared.setFreeTotal(2);
		shared.setMode_Two_Star(1);
		shared.setMode_Two_Star(2);
		// setMode_There turns mode three on while getMode_Two stays false.
		shared.setMode_There();
		// Only level 7 is marked, so level 8 reads false; the sound setting keeps its default of
		// true.
		shared.setSouLevel(7);
		shared.setLevelStar(7, 3);
		shared.setMusic(false);
		assertEquals(7, shared.getStarTotal());
		assertEquals(2, shared.getFreeTotal());
		assertEquals(3, shared.getMode_Two_Star());
		assertFalse(shared.getMode_Two());
		assertTrue(shared.getMode_There());
		assertTrue(shared.getSouLevel(7));
		assertFalse(shared.getSouLevel(8));
		assertEquals(3, shared.getLevelStar(7));
		assertFalse(shared.getMusic());
		assertTrue(shared.getSound());
	}

	@Test
	public void dailyGiftOncePerSavedDate() {
		MyShared shared = MyShared.getShared(context);
		// SameCont gives 0 for the first date and 2 for the next; GiftProps is false the first
		// time for a date and true once that date has had its gift, and the newer date becomes
		// getStartData.
		assertEquals(0, shared.SameCont("2026-12-12"));
		assertFalse(shared.GiftProps("2026-12-12"));
		assertTrue(shared.GiftProps("2026-12-12"));
		assertEquals(2, shared.SameCont("2026-12-13"));
		assertFalse(shared.GiftProps("2026-12-13"));
		assertEquals("2026-12-13", shared.getStartData());
	}

	@Test
	public void rowsOfModeThreeGrowPastStage110() {
		// Eight rows up to stage 114, then one more per five stages: 115 gives 9, 120 gives 10.
		assertEquals(8, Constant.getThreeRowcount(110));
		assertEquals(8, Constant.getThreeRowcount(114));
		assertEquals(9, Constant.getThreeRowcount(115));
		assertEquals(10, Constant.getThreeRowcount(120));
	}

	@Test
	public void jsonHelpersGiveValuesOrDefaults() throws Exception {
		// Both 1 and true read as true, and text reads false. toInt gives -1 for text or a
		// boolean, a missing string gives "", and toStrings on a non-array gives null. A nested
		// lookup under a non-object key reads false.
		JSONObject json = new JSONObject("{\"on\":1,\"off\":0,\"yes\":true,\"text\":\"a\",\"list\":[\"x\",\"y\"],\"sub\":{\"on\":true,\"n\":4}}");
		assertTrue(MyJsonUtil.containsKey(json, "on"));
		assertFalse(MyJsonUtil.containsKey(json, "none"));
		assertTrue(MyJsonUtil.toBoolean(json, "on"));
		assertFalse(MyJsonUtil.toBoolean(json, "off"));
		assertTrue(MyJsonUtil.toBoolean(json, "yes"));
		assertFalse(MyJsonUtil.toBoolean(json, "text"));
		assertTrue(MyJsonUtil.toBoolean(json, "sub", "on"));
		assertFalse(MyJsonUtil.toBoolean(json, "text", "on"));
		assertEquals(1, MyJsonUtil.toInt(json, "on"));
		assertEquals(-1, MyJsonUtil.toInt(json, "text"));
		assertEquals(4, MyJsonUtil.toInt(json, "sub", "n"));
		assertEquals(-1, MyJsonUtil.toInt(json, "sub", "on"));
		assertEquals("a", MyJsonUtil.toVString(json, "text"));
		assertEquals("", MyJsonUtil.toVString(json, "none"));
		assertEquals("y", MyJsonUtil.toStrings(json, "list")[1]);
		assertNull(MyJsonUtil.toStrings(json, "text"));
	}

	@Test
	public void propsBarHoldsFivePiecesInPlace() {
		// A GameManager with no activity is enough to build the bar; its first five children are
		// the pieces.
		List<Node> sprits = new DaojuLayer(new GameManager(null)).getChildren();
		// Expected x of each piece, 110 apart, with the fifth at -60.
		float[] xs = { 50, 160, 270, 380, -60 };
		for (int i = 0; i < 5; i++) {
			Sprit sprit = (Sprit) sprits.get(i);
			// Piece i has index 6i+5 and texture piece 6i+6, e.g. i = 2 gives index 17 and
			// piece18.
			assertEquals(6 * i + 5, sprit.getIndex());
			assertEquals("res/drawable/piece" + (6 * i + 6) + ".png", sprit.getTexture().getPath());
			assertEquals(xs[i], sprit.getPositionX(), 0);
			assertEquals(60, sprit.box, 0);
		}
	}

	@Test
	public void sortOrdersSpritsByIndexEvenWhenIndexesRepeat() {
		// A fixed seed makes each run the same, and indexes 0 to 3 over 64 sprites force many
		// ties.
		Random random = new Random(7);
		for (int round = 0; round < 20; round++) {
			List<Sprit> sprits = new ArrayList<Sprit>();
			for (int i = 0; i < 64; i++)
				sprits.add(new Sprit(random.nextInt(4), null, null));
			Collections.sort(sprits, new DataCompare());
			for (int i = 1; i < sprits.size(); i++)
				assertTrue(sprits.get(i - 1).getIndex() <= sprits.get(i).getIndex());
		}
	}
}
