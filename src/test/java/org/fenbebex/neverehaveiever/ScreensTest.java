/*
 * Checks navigation by clicking buttons and reading the next Intent that Robolectric recorded. The
 * main screen opens the level chooser and the rules, and the rules screen closes itself. Each
 * level button starts the game with its level.
 */
package org.fenbebex.neverehaveiever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.fenbebex.neverehaveiever.activity.FranknessActivity;
import org.fenbebex.neverehaveiever.activity.GameActivity;
import org.fenbebex.neverehaveiever.activity.MainActivity;
import org.fenbebex.neverehaveiever.activity.RulesActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void mainButtonsOpenLevelsAndRules() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.newGameBtn).performClick();
		assertEquals(FranknessActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.rulesBtn).performClick();
		assertEquals(RulesActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rulesBackButtonClosesRules() {
		RulesActivity rules = Robolectric.buildActivity(RulesActivity.class).setup().get();
		ViewGroup content = rules.findViewById(android.R.id.content);
		((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
		assertTrue(rules.isFinishing());
	}

	@Test
	public void levelButtonsStartGameWithTheirLevel() {
		int[] buttons = {R.id.allBtn, R.id.lowBtn, R.id.midBtn, R.id.highBtn};
		// The array index is the level sent: allBtn 0, lowBtn 1, midBtn 2, highBtn 3.
		for (int level = 0; level < buttons.length; level++) {
			// A fresh activity is built on each pass, since a click finishes the previous one.
			FranknessActivity levels = Robolectric.buildActivity(FranknessActivity.class).setup().get();
			levels.findViewById(buttons[level]).performClick();
			Intent game = shadowOf(levels).getNextStartedActivity();
			assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
			// The −1 default makes a missing extra fail instead of passing as level 0.
			assertEquals(level, game.getIntExtra(levels.getString(R.string.key_level), -1));
			assertTrue(levels.isFinishing());
		}
	}
}
