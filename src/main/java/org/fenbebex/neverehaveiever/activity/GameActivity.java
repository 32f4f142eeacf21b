/*
 * Runs the game screen: a tap on the layout or the phrase shows a random database phrase. The
 * phrase is drawn from ids loaded for the chosen level and must also fit a level window that moves
 * as count grows. Accepted ids are removed from idList, which is reloaded once empty. idList, the
 * shown text and count survive recreation through the instance state bundle. A blinking hand view
 * sits first in the container until hideHand removes it at the first phrase.
 */
package org.fenbebex.neverehaveiever.activity;

import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

import org.fenbebex.neverehaveiever.R;
import org.fenbebex.neverehaveiever.dao.DatabaseHelper;
import org.fenbebex.neverehaveiever.dialog.MenuDialog;
import org.fenbebex.neverehaveiever.model.Phrase;

public class GameActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Counts of shown phrases at which maxLevel and minLevel move the allowed window.
	 */
	private static final int threshold1 = 3;
	private static final int threshold2 = 6;
	private final Random random = new Random();
	/**
	 * Ids not yet shown; each accepted phrase is removed from it.
	 */
	private ArrayList<Integer> idList;
	private int level;
	private TextView phraseView;
	private String phrase;
	/**
	 * Phrases accepted so far; 0 also means the hand is still on screen.
	 */
	private int count = 0;
	private DatabaseHelper dbHelper;
	private SQLiteDatabase sdb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game);
		dbHelper = new DatabaseHelper(this);
		// One database handle for the activity's life, closed through dbHelper in onDestroy.
		sdb = dbHelper.getWritableDatabase();
		findViewById(R.id.gameLayout).setOnClickListener(this);
		findViewById(R.id.phraseView).setOnClickListener(this);
		phraseView = findViewById(R.id.phraseView);
		level = getIntent().getIntExtra(getString(R.string.key_level), 0);
		// On recreation idList is not loaded here, because onRestoreInstanceState fills it after
		// onCreate.
		if (savedInstanceState == null) {
			getPhraseIds();
		}
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.hand_blink);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
		findViewById(R.id.handImg2frame).startAnimation(animation);
	}

	@Override
	protected void onDestroy() {
		dbHelper.close();
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putIntegerArrayList(getString(R.string.key_idsList), idList);
		outState.putString(getString(R.string.key_phrase), phrase);
		outState.putInt(getString(R.string.key_count), count);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		idList = savedInstanceState.getIntegerArrayList(getString(R.string.key_idsList));
		phrase = savedInstanceState.getString(getString(R.string.key_phrase));
		count = savedInstanceState.getInt(getString(R.string.key_count));
		// With count 0 no phrase was shown yet, so the fresh layout keeps its hand.
		if (count != 0) {
			hideHand();
			if (phrase != null) {
				phraseView.setText(phrase);
			}
		}
	}

	public void newPhrase() {
		if (count == 0) {
			hideHand();
		}
		// Once every id is used the pool reloads, while count keeps growing, so the window does
		// not reset.
		if (idList.isEmpty()) {
			getPhraseIds();
		}
		Phrase result = generatePhrase();
		setTextPhrase(result);
	}

	private void setTextPhrase(Phrase phrase) {
		// Non-custom phrases hold a string resource name; if no resource has that name, getString
		// throws and another phrase is drawn, with the failed one already removed and counted.
		if (!phrase.isCustom()) {
			try {
				int id = getResources()
						.getIdentifier(phrase.getPhrase(), "string", "org.fenbebex.neverehaveiever");
				this.phrase = getString(id);
			} catch (Resources.NotFoundException e) {
				newPhrase();
			}
		} else {
			this.phrase = phrase.getPhrase();
		}
		phraseView.setText(this.phrase);
	}

	private Phrase generatePhrase() {
		// idList must be non-empty here, since nextInt needs a positive bound.
		int index = random.nextInt(idList.size());
		Phrase phrase = dbHelper.getPhrase(sdb, idList.get(index));
		int phraseLevel = phrase.getLevel();
		// A phrase outside the window stays in idList and another random pick is tried.
		if (phraseLevel <= maxLevel() && phraseLevel >= minLevel()) {
			idList.remove(index);
			count++;
			return phrase;
		} else {
			return generatePhrase();
		}
	}

	// Allowed level range shifts as more phrases have been shown
	private int maxLevel() {
		// Example for level 0: counts 0 to 2 give window 1..1, 3 to 5 give 2..2, 6 and up give
		// 0..3; level 2 allows up to 1 until three phrases, then up to 2.
		switch (level) {
			case 1:
				return 1;
			case 2:
				if (count >= threshold1)
					return 2;
				else
					return 1;
			case 3:
				if (count >= threshold1)
					return 3;
				else
					return 2;
			case 0:
				if (count >= threshold2)
					return 3;
				else if (count >= threshold1)
					return 2;
				else
					return 1;
		}
		// Any level value other than 0 to 3 has no upper limit below 3.
		return 3;
	}

	private int minLevel() {
		// Only level 0 raises the lower bound; every other level accepts from 0.
		switch (level) {
			case 0:
				if (count >= threshold2)
					return 0;
				else if (count >= threshold1)
					return 2;
				else
					return 1;
		}
		return 0;
	}

	private void getPhraseIds() {
		switch (level) {
			case 1:
				// Levels 1, 2 and 3 load ids with the bounds 1 and 1, 1 and 2, 2 and 3; any other
				// level leaves idList unchanged.
				idList = dbHelper.getIdsByLevel(sdb, 1, 1);
				break;
			case 2:
				idList = dbHelper.getIdsByLevel(sdb, 1, 2);
				break;
			case 3:
				idList = dbHelper.getIdsByLevel(sdb, 2, 3);
				break;
			case 0:
				idList = dbHelper.getAllIds(sdb);
				break;
		}
	}

	private void hideHand() {
		RelativeLayout layout = findViewById(R.id.gameContainer);
		// Removes the container's first child, which is the hand view while count is 0, the only
		// time callers run this.
		layout.removeView(layout.getChildAt(0));
		phraseView.setVisibility(View.VISIBLE);
	}

	public void onHomePress(View view) {
		new MenuDialog().show(getSupportFragmentManager(), getString(R.string.tag_menu_dialog));
	}

	@Override
	public void onBackPressed() {
		// Back sends the whole task to the background instead of finishing the game.
		moveTaskToBack(true);
	}

	@Override
	public void onClick(View v) {
		newPhrase();
	}
}
