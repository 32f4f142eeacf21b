package org.fenbebex.neverehaveiever.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import org.fenbebex.neverehaveiever.R;

/**
 * Game menu: "Continue" closes the menu, "Main menu" finishes the game so the main screen shows.
 */
public class MenuDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setPositiveButton(R.string.menu_continue, null)
				.setNegativeButton(R.string.menu_main, (dialog, which) -> getActivity().finish())
				.create();
	}
}
