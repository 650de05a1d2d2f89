/*
 * Pairs a response code with a message. isSuccess is true only for code 0, and toString appends a
 * short meaning looked up by that code.
 */
package com.fenribex.androidext.pay.util;

/**
 * The outcome of a billing operation: Google Play's response code and a message.
 */
public class IabResult {

	/**
	 * Indexed by response codes 0 to 8. toString uses Helper error for any code outside that
	 * range, such as IABHELPER_ERROR.
	 */
	private static final String[] RESPONSE_MEANING = {"OK", "User canceled", "Service unavailable",
			"Billing unavailable", "Item unavailable", "Developer error", "Error", "Item already owned",
			"Item not owned"};

	private final int mResponse;
	private final String mMessage;

	public IabResult(int response, String message) {
		mResponse = response;
		mMessage = message;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		String meaning = mResponse >= 0 && mResponse < RESPONSE_MEANING.length ? RESPONSE_MEANING[mResponse] : "Helper error";
		return mMessage + " (response " + mResponse + ": " + meaning + ")";
	}
}
