/*
 * Shows a rating dialog, styled from PopUpDialogsParams, with five clickable stars and a rate
 * button. The number of stars picked is kept in mark. The rate button closes this dialog and shows
 * a PopUpDialog whose current id is chosen from that mark. Star clicks repaint the stars and
 * update mark, and clicks on one or two stars also set the follow-up id at once.
 */
package com.talnefen.popuprate;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Five-star rating dialog. Call setParams and setPopUp before showing it. params is read only in
 * onCreateDialog, and popUpDialog is used on star and button clicks. When the fragment manager
 * recreates the dialog, for example after a rotation, both come from PopUpRateChecker again.
 */
public class RateDialog extends DialogFragment implements View.OnClickListener {
	/**
	 * Follow-up dialog shown by the rate button; onClick uses it with no null check, so it must be
	 * set before any star or button is clicked.
	 */
	PopUpDialog popUpDialog;
	PopUpDialogsParams params = new PopUpDialogsParams();
	/**
	 * Inflated layout, kept so onClick can find the star ImageViews; it is null until
	 * onCreateDialog has run.
	 */
	View view;
	/**
	 * Stays 0 until a star is clicked, then holds 1 to 5; pressing rate with no star picked counts
	 * as below 4.
	 */
	int mark = 0;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// A null popUpDialog means setPopUp was not called (as after recreation), so both fields
		// are reloaded from the singleton; if setPopUp was called, params stays whatever setParams
		// gave, or the default instance.
		if (popUpDialog == null) {
			params = PopUpRateChecker.getInstance(getActivity()).getPopUpDialogsParams();
			popUpDialog = new PopUpDialog(getActivity(), params);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater factory = (LayoutInflater) getActivity().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent because the AlertDialog, not a container view, hosts the layout
		// through setView.
		view = factory.inflate(R.layout.rate_layout, null);
		builder.setView(view);

		view.findViewById(R.id.star1).setOnClickListener(this);
		view.findViewById(R.id.star2).setOnClickListener(this);
		view.findViewById(R.id.star3).setOnClickListener(this);
		view.findViewById(R.id.star4).setOnClickListener(this);
		view.findViewById(R.id.star5).setOnClickListener(this);

		Button rateButton = view.findViewById(R.id.buttonRate);
		// Any shape value other than RECT gets the rounded background.
		if(params.getButtonsShape() == PopUpDialogsParams.RECT) {
			rateButton.setBackground(getResources().getDrawable(R.drawable.rect_button));
		} else {
			rateButton.setBackground(getResources().getDrawable(R.drawable.rounded_button));
		}
		// SRC_ATOP tints only the drawable's painted pixels, so the chosen shape keeps its outline
		// in the buttons color.
		rateButton.getBackground()
				.setColorFilter(params.getButtonsColor(), PorterDuff.Mode.SRC_ATOP);
		rateButton.setTextColor(params.getButtonTextColor());
		rateButton.setText(params.getRateButton());
		rateButton.setOnClickListener(this);

		((TextView) view.findViewById(R.id.rateAppTextTitle)).setText(params.getRateTitle());
		((TextView) view.findViewById(R.id.whichMarkTitle)).setText(params.getRateDescription());

		return builder.create();
	}

	public void setParams(PopUpDialogsParams params) {
		this.params = params;
	}

	public void setPopUp(PopUpDialog popUpDialog) {
		this.popUpDialog = popUpDialog;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.star1) {
			((ImageView) view.findViewById(R.id.star1)).setImageResource(R.drawable.star_copy);
			((ImageView) view.findViewById(R.id.star2)).setImageResource(R.drawable.star_copy_2);
			((ImageView) view.findViewById(R.id.star3)).setImageResource(R.drawable.star_copy_2);
			((ImageView) view.findViewById(R.id.star4)).setImageResource(R.drawable.star_copy_2);
			((ImageView) view.findViewById(R.id.star5)).setImageResource(R.drawable.star_copy_2);
			mark = 1;
			// Only one and two stars set the follow-up id here; three to five stars leave it for
			// the rate button to decide.
			popUpDialog.setCurrentID(4);
		} else if (id == R.id.star2) {
			((ImageView) view.findViewById(R.id.star1)).setImageResource(R.drawable.star_copy);
			((ImageView) view.findViewById(R.id.star2)).setImageResource(R.drawable.star_copy);
			((ImageView) view.findViewById(R.id.star3)).setImageResource(R.drawable.star_copy_2);
			((ImageView) view.findViewById(R.id.star4)).setImageResource(R.drawable.star_copy_2);
			((ImageView) view.findViewById(R.id.star5)).setImageResource(R.drawable.star_copy_2);
			mark = 2;
			popUpDialog.setCurrentID(4);
		} else if (id == R.id.star3) {
			((ImageView) view.findViewById(R.id.star1)).setImageResource(R.drawable.star_copy);
			((ImageView) view.findViewById(R.id.star2)).setImageResource(R.drawable.star_copy);
			((ImageView) view.findViewById(R.id.star3)).setImageResource(R.drawable.star_copy);
			((ImageView) view.findViewById(R.id.star4)).setImageResource(R.drawable.star_copy_2);
			((ImageView) view.findViewById(R.id.star5)).setImageResource(R.drawable.star_copy_2);
			mark = 3;
		} else if (id == R.id.star4) {
			((ImageView) view.findViewById(R.id.star1)).setImageResource(R.drawable.star_copy);
			((ImageView) view.findViewById(R.id.star2)).setImageResource(R.drawable.star_copy);
			((ImageView) view.findViewById(R.id.star3)).setImageResource(R.drawable.star_copy);
			((ImageView) view.findViewById(R.id.star4)).setImageResource(R.drawable.star_copy);
			((ImageView) view.findViewById(R.id.star5)).setImageResource(R.drawable.star_copy_2);
			mark = 4;
		} else if (id == R.id.star5) {
			((ImageView) view.findViewById(R.id.star1)).setImageResource(R.drawable.star_copy);
			((ImageView) view.findViewById(R.id.star2)).setImageResource(R.drawable.star_copy);
			((ImageView) view.findViewById(R.id.star3)).setImageResource(R.drawable.star_copy);
			((ImageView) view.findViewById(R.id.star4)).setImageResource(R.drawable.star_copy);
			((ImageView) view.findViewById(R.id.star5)).setImageResource(R.drawable.star_copy);
			mark = 5;
		} else if (id == R.id.buttonRate) {
			// Mapping from mark to follow-up id: 0 to 3 gives 4, 4 gives 1, 5 gives 3; for example
			// three stars then rate sets id 4.
			if(mark < 4) {
				popUpDialog.setCurrentID(4);
			} else if(mark == 4) {
				popUpDialog.setCurrentID(1);
			} else {
				popUpDialog.setCurrentID(3);
			}
			// Dismissed first so only the follow-up dialog is on screen when it shows.
			dismiss();
			popUpDialog.show();
		}
	}
}
