/*
 * Checks the seeded phrase table through DatabaseHelper. Every row must name a distinct string
 * resource, level ranges must count inclusively, and an upgrade must rebuild the table or keep
 * custom rows depending on the old version.
 */
package org.fenbebex.neverehaveiever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

import org.fenbebex.neverehaveiever.dao.DatabaseHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final DatabaseHelper helper = new DatabaseHelper(context);
	private final SQLiteDatabase db = helper.getWritableDatabase();

	@After
	public void close() {
		helper.close();
	}

	@Test
	public void everySeededRowNamesADifferentPhrase() {
		Set<String> texts = new HashSet<>();
		for (int id : helper.getAllIds(db)) {
			String name = helper.getPhrase(db, id).getPhrase();
			int res = context.getResources().getIdentifier(name, "string", context.getPackageName());
			assertTrue(name, res != 0);
			String text = context.getString(res);
			assertTrue(text, text.startsWith("Never have I ever ") && texts.add(text));
		}
		// Every row passed the distinctness check, so 565 rows mean 565 different texts.
		assertEquals(565, texts.size());
	}

	@Test
	public void levelBoundsAreInclusive() {
		assertEquals(565, helper.getIdsByLevel(db, 1, 3).size());
		assertEquals(224, helper.getIdsByLevel(db, 2, 2).size());
		// From these counts, level 1 holds 406 − 224 = 182 rows and level 3 holds 565 − 406 = 159.
		assertEquals(406, helper.getIdsByLevel(db, 1, 2).size());
		// A low bound above the high bound matches nothing.
		assertEquals(0, helper.getIdsByLevel(db, 3, 2).size());
	}

	@Test
	public void upgradeRebuildsBelowFiveAndKeepsCustomRowsFromFive() {
		ContentValues custom = new ContentValues();
		custom.put("phrase", "Never have I ever written my own phrase.");
		custom.put("level", 1);
		custom.put("custom", 1);
		db.insert("phrase_table", null, custom);
		// From version 5 the custom row survives: 565 seeded rows plus 1 gives 566.
		helper.onUpgrade(db, 5, 6);
		assertEquals(566, helper.getAllIds(db).size());
		// From version 4 the table is rebuilt from the seed alone, which drops the custom row.
		helper.onUpgrade(db, 4, 6);
		assertEquals(565, helper.getAllIds(db).size());
	}
}
