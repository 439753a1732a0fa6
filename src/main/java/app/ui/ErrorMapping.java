/*
 * Maps exception classes to dialog resource entries. A Builder collects one Entry per exact class,
 * and a later add for the same class replaces the earlier one. ErrorMapping keeps the builder
 * alongside a default entry that uses the general error title and message.
 */
package app.ui;

import de.greenrobot.tvguide.R;

import java.util.HashMap;
import java.util.Map;

public class ErrorMapping {

	public final Entry defaultError;
	public final Builder builder;

	public ErrorMapping(Builder builder) {
		this.builder = builder;
		this.defaultError = new Entry(R.string.error_general, R.string.error_generalTitle, 0, false, false);
	}
	
	/**
	 * Immutable set of resource IDs and flags; an ID of 0 means none, and ErrorDialog fills in the
	 * general defaults.
	 */
	public static class Entry {
		public final int messageResId;
		public final int titleResId;
		public final int detailResId;
		public final boolean cancelable;
		public final boolean reportable;
		
		public Entry(int messageResId, int titleResId, int detailResId,
				boolean cancelable, boolean reportable) {
			this.messageResId = messageResId;
			this.titleResId = titleResId;
			this.detailResId = detailResId;
			this.cancelable = cancelable;
			this.reportable = reportable;
		}
	}
	
	public static class Result {
		public final Entry error;
		
		public Result(Throwable exception, Throwable cause,
				Entry error) {
			this.error = error;
		}
	}
	
	public static class Builder {
		public final Map<Class<? extends Throwable>, Entry> errors = new HashMap<Class<? extends Throwable>, Entry>();
		
		public Builder(int defaultMessageResId, int defaultTitleResId, int defaultErrorDetailResId) {
		}
		
		public Builder add(Class<? extends Throwable> exceptionClass, int messageResId, int titleResId) {
			// Entries added here are neither cancelable nor reportable and carry no detail ID.
			errors.put(exceptionClass, new Entry(messageResId, titleResId, 0, false, false));
			return this;
		}
	}
}
