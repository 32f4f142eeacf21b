/*
 * Holds the look and text of the rate dialogs and the mail login, which the dialog code reads
 * through getters. Only the button color and the Gmail pair have setters.
 */
package com.talnefen.popuprate;

import android.graphics.Color;

/**
 * What the rate dialogs show, with a default for each value, and the Gmail account that sends
 * the feedback mail to itself.
 */
public class PopUpDialogsParams {
	/**
	 * Values for buttonsShape; the default is ROUNDED.
	 */
	public static final int RECT = 0;
	public static final int ROUNDED = 1;

	private int buttonsShape = ROUNDED;
	private int buttonsColor = Color.DKGRAY;
	private int buttonTextColor = Color.WHITE;
	private int rateButton = R.string.rate_button;
	private int rateTitle = R.string.rate_title;
	private int rateDescription = R.string.rate_description;
	private String gmail;
	private String gmailPassword;

	public int getButtonsShape() {
		return buttonsShape;
	}

	public int getButtonsColor() {
		return buttonsColor;
	}

	public void setButtonsColor(int buttonsColor) {
		this.buttonsColor = buttonsColor;
	}

	public int getButtonTextColor() {
		return buttonTextColor;
	}

	public int getRateButton() {
		return rateButton;
	}

	public int getRateTitle() {
		return rateTitle;
	}

	public int getRateDescription() {
		return rateDescription;
	}

	/**
	 * Address and password are set together, and both are null until then. The same address serves
	 * as sender, recipient and login.
	 */
	public void setGmail(String gmail, String gmailPassword) {
		this.gmail = gmail;
		this.gmailPassword = gmailPassword;
	}

	public String getGmail() {
		return gmail;
	}

	public String getGmailPassword() {
		return gmailPassword;
	}
}
