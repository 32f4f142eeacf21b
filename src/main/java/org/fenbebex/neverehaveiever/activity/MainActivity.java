/*
 * Start screen: the new game button opens FranknessActivity, the rules button opens RulesActivity,
 * and back moves the task to the background. Each onCreate also gives the PopUpRateChecker
 * singleton fresh params with the app's button color and asks it to check.
 */
package org.fenbebex.neverehaveiever.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.talnefen.popuprate.PopUpDialogsParams;
import com.talnefen.popuprate.PopUpRateChecker;

import org.fenbebex.neverehaveiever.R;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.newGameBtn).setOnClickListener(this);
		findViewById(R.id.rulesBtn).setOnClickListener(this);
		initPopUp();
	}

	@Override
	public void onBackPressed() {
		moveTaskToBack(true);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.newGameBtn) {
			startActivity(new Intent(this, FranknessActivity.class));
		} else if (id == R.id.rulesBtn) {
			startActivity(new Intent(this, RulesActivity.class));
		}
	}

	private void initPopUp() {
		PopUpRateChecker checker = PopUpRateChecker.getInstance(this);
		PopUpDialogsParams params = new PopUpDialogsParams();
		params.setGmail("example@gmail.com", "password");
		params.setButtonsColor(getResources().getColor(R.color.nhie_orange));
		// Stored on the checker before check() is called, so it runs with these params.
		checker.setPopUpDialogsParams(params);
		checker.check();
	}
}
