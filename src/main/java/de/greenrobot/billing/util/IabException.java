package de.greenrobot.billing.util;

import common.core.billing.iab.IabResult;

/**
 * Exception thrown when something went wrong with in-app billing. An IabException has an
 * associated IabResult (an error). To get the error that caused this exception, use
 * {@link #getResult()}.
 */
public class IabException extends Exception {
	public IabResult mResult;

	public IabException(int response, String message) {
		this(new IabResult(response, message), null);
	}

	public IabException(int response, String message, Exception cause) {
		this(new IabResult(response, message), cause);
	}

	/**
	 * The result's message becomes the exception message; r must not be null, because r.message is
	 * read before mResult is set.
	 */
	public IabException(IabResult r, Exception cause) {
		super(r.message, cause);
		mResult = r;
	}

	/** Returns the IAB result (error) that this exception signals. */
	public IabResult getResult() { return mResult; }
}
