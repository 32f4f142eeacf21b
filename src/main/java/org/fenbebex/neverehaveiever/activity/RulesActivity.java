/*
 * Shows the rules layout, and onBackPress, bound from a view, finishes this screen.
 */
package org.fenbebex.neverehaveiever.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import org.fenbebex.neverehaveiever.R;

public class RulesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rules);
	}

	public void onBackPress(View view) {
		finish();
	}
}
