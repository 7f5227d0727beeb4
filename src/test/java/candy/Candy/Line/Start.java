package candy.Candy.Line;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.GameServer;

/**
 * The host's part: starts the server stand-in and CandyActivity under Robolectric, runs the main
 * looper until the main screen is up and prints what is on the screen. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	static ActivityController<CandyActivity> launch() throws Exception {
		// The server starts before the activity, so launch-time fetches reach it.
		GameServer.start();
		ActivityController<CandyActivity> controller = Robolectric.buildActivity(CandyActivity.class);
		// Set before setup, so onCreate already fetches the walls from the local server.
		controller.get().jfnew = controller.get().jfall = "http://localhost/game.php";
		return controller.setup();
	}

	/** Forgets what the app's singletons kept of an earlier test's activity. */
	static void reset() throws Exception {
		// Nulls the MyShared singleton so the next getShared builds one for the new context.
		Field shared = MyShared.class.getDeclaredField("myShared");
		shared.setAccessible(true);
		shared.set(null, null);
		PubSoundPool.curr_play_id = 0;
		// Ends the Director, so no scene is left over from an earlier test.
		Director.getInstance().end();
	}

	static void idle(long millis) {
		// Moves the main looper's clock forward, running every task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper, and lets the other threads work, until done (ten seconds at most). */
	static void runUntil(BooleanSupplier done) throws InterruptedException {
		// 1000 rounds of 10 ms is ten seconds; nothing fails on timeout, so callers assert
		// afterwards.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			// The sleep lets background threads progress, and idle runs what they posted.
			Thread.sleep(10);
			idle(10);
		}
	}

	static Node layer() {
		// Throws if no scene is running, e.g. after the Director has ended.
		return Director.getInstance().getRunningScene().getChildren().get(0);
	}

	static void print() {
		Node layer = layer();
		System.out.println("scene: " + layer.getClass().getSimpleName() + ", " + layer.getChildren().size() + " nodes");
		for (Node node : layer.getChildren())
			System.out.println("  " + node.getClass().getSimpleName() + " at " + node.getPositionX() + "," + node.getPositionY()
					+ (node instanceof Sprite ? " " + ((Sprite) node).getTexture().getPath() : ""));
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("dialog: " + dialog.getClass().getSimpleName());
	}

	@Test
	public void run() throws Exception {
		launch();
		print();
		runUntil(() -> layer() instanceof GameMain);
		print();
	}
}
