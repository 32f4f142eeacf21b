/*
 * Drives GameActivity through Robolectric. A level number arrives as an Intent extra, and each tap
 * on the game layout shows the next phrase. A map built from the database, from phrase text to row
 * level, lets each shown phrase be checked against its level. The tests cover the hand hint, level
 * ranges, state kept across recreation and the in-game menu.
 */
package org.fenbebex.neverehaveiever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.fenbebex.neverehaveiever.activity.GameActivity;
import org.fenbebex.neverehaveiever.dao.DatabaseHelper;
import org.fenbebex.neverehaveiever.model.Phrase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private ActivityController<GameActivity> start(int level) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
				.putExtra(RuntimeEnvironment.getApplication().getString(R.string.key_level), level);
		// setup() takes the activity through create, start and resume, so its views are ready on
		// return.
		return Robolectric.buildActivity(GameActivity.class, intent).setup();
	}

	private String tap(GameActivity game) {
		game.findViewById(R.id.gameLayout).performClick();
		return ((TextView) game.findViewById(R.id.phraseView)).getText().toString();
	}

	/** Maps each phrase text to the level that its row has. */
	private Map<String, Integer> levels() {
		DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getReadableDatabase();
		Map<String, Integer> levels = new HashMap<>();
		for (int id : helper.getAllIds(db)) {
			Phrase phrase = helper.getPhrase(db, id);
			// Text keys the map, and it holds one entry per row only because all the phrase texts
			// are distinct.
			levels.put(RuntimeEnvironment.getApplication().getString(RuntimeEnvironment.getApplication()
					.getResources().getIdentifier(phrase.getPhrase(), "string", "org.fenbebex.neverehaveiever")),
					phrase.getLevel());
		}
		helper.close();
		return levels;
	}

	@Test
	public void firstTapHidesTheHandAndShowsAPhrase() {
		GameActivity game = start(1).get();
		assertNotNull(game.findViewById(R.id.handImg2frame).getAnimation());
		assertTrue(tap(game).startsWith("Never have I ever "));
		// The hand frame is taken out of the layout, not just hidden.
		assertNull(game.findViewById(R.id.handImg2frame));
		assertEquals(View.VISIBLE, game.findViewById(R.id.phraseView).getVisibility());
	}

	@Test
	public void levelsKeepToTheirRange() {
		Map<String, Integer> levels = levels();
		GameActivity low = start(1).get();
		Set<String> shown = new HashSet<>();
		// 182 is the level-1 row count, so these taps should show every level-1 phrase exactly
		// once.
		for (int i = 0; i < 182; i++) {
			String phrase = tap(low);
			assertEquals(1, (int) levels.get(phrase));
			assertTrue("repeated: " + phrase, shown.add(phrase));
		}
		// Tap 183, after level 1 is used up, must still show a known phrase.
		assertTrue(levels.containsKey(tap(low)));

		GameActivity all = start(0).get();
		// Level 0 mixes levels: the first three taps show level 1 and the next three show level 2.
		for (int expected : new int[] {1, 1, 1, 2, 2, 2}) {
			assertEquals(expected, (int) levels.get(tap(all)));
		}
	}

	@Test
	public void recreatedGameKeepsPhraseAndCount() {
		Map<String, Integer> levels = levels();
		ActivityController<GameActivity> controller = start(0);
		tap(controller.get());
		String phrase = tap(controller.get());
		// Two taps have been made. In the level-0 order 1,1,1,2, taps 3 and 4 must be level 1 and
		// then level 2, which proves the tap count survived recreation.
		GameActivity game = controller.recreate().get();
		assertEquals(phrase, ((TextView) game.findViewById(R.id.phraseView)).getText().toString());
		assertNull(game.findViewById(R.id.handImg2frame));
		assertEquals(1, (int) levels.get(tap(game)));
		assertEquals(2, (int) levels.get(tap(game)));
	}

	@Test
	public void menuContinuesOrEndsTheGame() {
		GameActivity game = start(1).get();
		// The home button is the first child of the game layout.
		View home = ((ViewGroup) game.findViewById(R.id.gameLayout)).getChildAt(0);
		home.performClick();
		// Runs the pending fragment transaction so the menu dialog exists before it is looked up.
		ShadowLooper.idleMainLooper();
		Dialog menu = ((DialogFragment) game.getSupportFragmentManager()
				.findFragmentByTag(game.getString(R.string.tag_menu_dialog))).getDialog();
		((AlertDialog) menu).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// Continue dismisses the menu without finishing the game.
		assertTrue(!menu.isShowing() && !game.isFinishing());

		home.performClick();
		ShadowLooper.idleMainLooper();
		menu = ((DialogFragment) game.getSupportFragmentManager()
				.findFragmentByTag(game.getString(R.string.tag_menu_dialog))).getDialog();
		((AlertDialog) menu).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(game.isFinishing());
	}
}
