/*
 * Level picker: each button starts GameActivity with a level 0 to 3 under the key_level extra,
 * then finishes so this screen is gone from the back stack.
 */
package org.fenbebex.neverehaveiever.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.fenbebex.neverehaveiever.R;

public class FranknessActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_frankness);
	}

	public void onLevelPress(View view) {
		Intent intent = new Intent(this, GameActivity.class);
		int id = view.getId();
		if (id == R.id.allBtn) {
			intent.putExtra(getString(R.string.key_level), 0);
		} else if (id == R.id.lowBtn) {
			intent.putExtra(getString(R.string.key_level), 1);
		} else if (id == R.id.midBtn) {
			intent.putExtra(getString(R.string.key_level), 2);
		} else if (id == R.id.highBtn) {
			// An unmatched view adds no extra, and GameActivity then reads its default of 0.
			intent.putExtra(getString(R.string.key_level), 3);
		}
		startActivity(intent);
		finish();
	}
}
