/*
 * Turns a Throwable into the resource IDs of an error dialog and shows that dialog. forException
 * walks the cause chain against the exception-class map of the static handler, which must be set
 * first. It takes the first cause that has a mapping and otherwise falls back to the handler's
 * default entry.
 */
package app.ui;

import android.app.Activity;
import android.app.AlertDialog;

import de.greenrobot.tvguide.R;
import de.greenrobot.ui.SimpleDialog;

import app.core.Log;
import app.ui.ErrorMapping.Builder;
import app.ui.ErrorMapping.Entry;
import app.ui.ErrorMapping.Result;

import java.util.Map;

public class ErrorDialog {
	public int titleResId;
	public int messageResId;
	public String message;
	public DialogResultCallback listener;
	
	public static ErrorDialog forException(Throwable exception) {
		ErrorReporter reporter = handler;
		Log.debugError("Creating error dialog for exception", exception);
		
		ErrorDialog dialog = new ErrorDialog();
		// Limited depth for anti-cycle protection
		int maxCauseDepth = 50;
		Throwable thrown = exception;
		Throwable cause = thrown;
		
		Result error;
		do {
			error = null;
			Class<? extends Throwable> causeClass = cause.getClass();
			Entry entry = reporter.builder.errors.get(causeClass);
			if (entry == null) {
				// Fall back to the most specific mapped superclass
				Class<? extends Throwable> bestMatch = null;
				for (Map.Entry<Class<? extends Throwable>, Entry> mapping : reporter.builder.errors.entrySet()) {
					Class<? extends Throwable> key = mapping.getKey();
					if (key.isAssignableFrom(causeClass) && (bestMatch == null || bestMatch.isAssignableFrom(key))) {
						entry = mapping.getValue();
						bestMatch = key;
					}
				}
			}
			if (entry != null) {
				int messageResId = entry.messageResId;
				// Entry fields are final, so missing title or message IDs are filled in by
				// building a copy that keeps cancelable and reportable.
				if (messageResId == 0 || entry.titleResId == 0) {
					// Fill in missing resources with the general defaults
					if (messageResId == 0) {
						messageResId = R.string.error_general;
					}
					int titleResId = entry.titleResId;
					if (titleResId == 0) {
						titleResId = R.string.error_generalTitle;
					}
					int detailResId = entry.detailResId;
					if (detailResId == 0) {
						detailResId = 0;
					}
					entry = new Entry(messageResId, titleResId, detailResId, entry.cancelable, entry.reportable);
				}
				error = new Result(thrown, cause, entry);
			}
			if (error == null) {
				cause = cause.getCause();
				maxCauseDepth--;
			} else {
				break;
			}
		} while (maxCauseDepth > 0 && cause != thrown && cause != null);
		
		// Reached when no cause in the walked chain, nor any superclass of one, is mapped.
		if (error == null) {
			Log.debug("No specific message ressource ID found for " + thrown);
			error = new Result(thrown, null, reporter.defaultError);
		}
		
		Entry errorSpec = error.error;
		dialog.titleResId = errorSpec.titleResId;
		
		reporter.report(dialog, exception, errorSpec);
		
		return dialog;
	}
	
	public static class ErrorReporter extends ErrorMapping {

		public ErrorReporter(Builder builder) {
			super(builder);
		}

		public void report(ErrorDialog errorDialog, Throwable exception, Entry errorSpec) {
			throw null;
		}
	}
	
	public AlertDialog createDialog(Activity context) {
		CharSequence title;
		// A zero resource ID means none: no title, or the plain message string in place of a
		// resource.
		if (titleResId != 0) {
			@SuppressWarnings("deprecation")
			CharSequence text = context.getText(titleResId);
			title = text;
		} else {
			title = null;
		}
		CharSequence message;
		if (messageResId != 0) {
			@SuppressWarnings("deprecation")
			CharSequence text = context.getText(messageResId);
			message = text;
		} else {
			message = this.message;
		}
		@SuppressWarnings("deprecation")
		CharSequence ok = context.getText(android.R.string.ok);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);

		// The button passes POSITIVE to listener; DialogResultListener skips the call when
		// listener is null.
		builder.setPositiveButton(ok, new DialogResultListener(
				listener, SimpleDialog.Result.POSITIVE));
		
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}
	
	public static ErrorReporter handler;
}
