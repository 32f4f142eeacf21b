/*
 * Checks the rate flow from MainActivity. The rate dialog appears on the third launch, and the
 * star chosen picks the follow-up dialog: five stars the store, four thanks, two feedback.
 * Feedback text must reach a local GreenMail SMTP server. The controller and main fields hold the
 * most recently launched activity.
 */
package org.fenbebex.neverehaveiever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ImageView;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import javax.mail.internet.MimeMessage;

import org.fenbebex.neverehaveiever.activity.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

	private ActivityController<MainActivity> controller;
	private MainActivity main;

	/** Starts the app three times and returns the rate dialog that the third start shows. */
	private Dialog thirdStart() {
		// Each setup() is a new launch. The rate fragment must be absent on launches one and two
		// and present on launch three.
		for (int start = 1; start <= 3; start++) {
			controller = Robolectric.buildActivity(MainActivity.class).setup();
			main = controller.get();
			DialogFragment rate = (DialogFragment) main.getSupportFragmentManager()
					.findFragmentByTag("rate_dialog");
			if (start < 3) {
				assertNull(rate);
			} else {
				assertNotNull(rate);
				return rate.getDialog();
			}
		}
		// Not reached, because on the third pass the method either returns or fails the assertion.
		return null;
	}

	private AlertDialog rate(Dialog rate, int star) {
		rate.findViewById(star).performClick();
		rate.findViewById(R.id.buttonRate).performClick();
		// The follow-up is a plain AlertDialog, so the newest one Robolectric tracked is the
		// dialog the rating opened.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void starsRepaintAndFiveStarsOpenTheStore() {
		Dialog rate = thirdStart();
		rate.findViewById(R.id.star4).performClick();
		int[] stars = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
		for (int i = 0; i < stars.length; i++) {
			// After star four is picked, stars one to four must show star_copy and star five must
			// show star_copy_2.
			assertEquals(i < 4 ? R.drawable.star_copy : R.drawable.star_copy_2, shadowOf(
					((ImageView) rate.findViewById(stars[i])).getDrawable()).getCreatedFromResId());
		}
		rate(rate, R.id.star5).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals("market://details?id=org.fenbebex.neverehaveiever", store.getDataString());
	}

	@Test
	public void fourStarsThank() {
		AlertDialog thanks = rate(thirdStart(), R.id.star4);
		assertEquals(main.getString(R.string.thanks), shadowOf(thanks).getMessage().toString());
	}

	@Test
	public void starsAndButtonStillWorkAfterRotation() {
		thirdStart();
		// Recreating the activity is what a rotation does. The rate fragment must be found again
		// and still respond to its stars and its button.
		main = controller.recreate().get();
		DialogFragment rate = (DialogFragment) main.getSupportFragmentManager()
				.findFragmentByTag("rate_dialog");
		AlertDialog feedback = rate(rate.getDialog(), R.id.star2);
		assertEquals(main.getString(R.string.feedback_title), shadowOf(feedback).getTitle().toString());
	}

	@Test
	public void lowRatingMailsTheFeedback() throws Exception {
		GreenMail greenMail = new GreenMail(ServerSetupTest.SMTP);
		greenMail.start();
		// These properties make PopUpDialog send to the local server instead of its default host
		// and port.
		System.setProperty("popuprate.smtp.host", "127.0.0.1");
		System.setProperty("popuprate.smtp.port", String.valueOf(ServerSetupTest.SMTP.getPort()));
		try {
			// Registers the login that the SMTP exchange authenticates with. The assertions below
			// expect this address as both sender and recipient.
			greenMail.setUser("example@gmail.com", "password");
			AlertDialog feedback = rate(thirdStart(), R.id.star2);
			((EditText) shadowOf(feedback).getView()).setText("More phrases, please");
			feedback.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			ShadowLooper.idleMainLooper();
			// Mail goes out on a background thread, so the test waits up to ten seconds for one
			// message.
			assertEquals(true, greenMail.waitForIncomingEmail(10000, 1));
			MimeMessage mail = greenMail.getReceivedMessages()[0];
			assertEquals("example@gmail.com", mail.getFrom()[0].toString());
			assertEquals("example@gmail.com", mail.getAllRecipients()[0].toString());
			assertEquals("More phrases, please", GreenMailUtil.getBody(mail).trim());
		} finally {
			// Stopping in finally frees the SMTP port even when an assertion fails.
			greenMail.stop();
		}
	}
}
