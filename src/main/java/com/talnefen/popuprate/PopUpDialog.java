/*
 * Builds the follow-up AlertDialog for a rating result and, on the feedback path, sends the typed
 * text by SMTP. A caller sets the dialog ID with setCurrentID before show(), and show picks the
 * message, title, view and positive button from that ID. The feedback button hands the EditText's
 * text to sendFeedback, which mails it on a new thread.
 */
package com.talnefen.popuprate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.EditText;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * The dialog that follows the rating: ID 1 thanks the user, ID 3 offers the app's store page and
 * ID 4 asks for feedback, which is mailed from the Gmail account in the params to itself. The
 * system properties popuprate.smtp.host and popuprate.smtp.port point the mail at another server.
 */
public class PopUpDialog {
	private final Context context;
	private final PopUpDialogsParams params;
	/**
	 * Zero until setCurrentID runs; an ID other than 1, 3 or 4 yields a dialog that has nothing
	 * but the close button.
	 */
	private int currentID;

	public PopUpDialog(Context context, PopUpDialogsParams params) {
		this.context = context;
		this.params = params;
	}

	public void setCurrentID(int currentID) {
		this.currentID = currentID;
	}

	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (currentID == 1) {
			builder.setMessage(R.string.thanks);
		} else if (currentID == 3) {
			builder.setMessage(R.string.store_message).setPositiveButton(R.string.store_open,
					(dialog, which) -> context.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + context.getPackageName()))));
		} else if (currentID == 4) {
			final EditText feedback = new EditText(context);
			builder.setTitle(R.string.feedback_title).setView(feedback).setPositiveButton(
					R.string.feedback_send,
					(dialog, which) -> sendFeedback(feedback.getText().toString()));
		}
		// Every ID gets the close button, and its null listener just dismisses the dialog.
		builder.setNegativeButton(R.string.popup_close, null).show();
	}

	private void sendFeedback(final String text) {
		// Resolved on the calling thread before the worker starts, so the worker only uses values
		// it has already captured.
		final String subject = context.getString(R.string.feedback_subject);
		// SMTP runs on its own thread because Android rejects network access on the main thread. A
		// failure is only logged, and the user sees nothing.
		new Thread(() -> {
			Properties props = new Properties();
			props.put("mail.smtp.host", System.getProperty("popuprate.smtp.host", "smtp.gmail.com"));
			props.put("mail.smtp.port", System.getProperty("popuprate.smtp.port", "587"));
			props.put("mail.smtp.auth", "true");
			props.put("mail.smtp.starttls.enable", "true");
			try {
				MimeMessage message = new MimeMessage(Session.getInstance(props));
				message.setFrom(new InternetAddress(params.getGmail()));
				message.setRecipient(Message.RecipientType.TO, new InternetAddress(params.getGmail()));
				message.setSubject(subject);
				message.setText(text);
				Transport.send(message, params.getGmail(), params.getGmailPassword());
			} catch (MessagingException e) {
				Log.e("PopUpDialog", "Feedback not sent", e);
			}
		}).start();
	}
}
