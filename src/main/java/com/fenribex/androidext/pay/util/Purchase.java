/*
 * Parses Google Play's purchase JSON once, keeping the text as given plus the SKU (productId) and
 * purchaseToken read from it. The constructor throws JSONException if the text is not JSON or
 * lacks either field, so every Purchase has both.
 */
package com.fenribex.androidext.pay.util;

import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase, from Google Play's purchase JSON and its signature.
 */
public class Purchase {

	private final String mOriginalJson;
	private final String mSignature;
	private final String mSku;
	private final String mToken;

	public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
		mOriginalJson = jsonPurchaseInfo;
		mSignature = signature;
		JSONObject o = new JSONObject(jsonPurchaseInfo);
		mSku = o.getString("productId");
		mToken = o.getString("purchaseToken");
	}

	public String getSku() { return mSku; }
	public String getToken() { return mToken; }
	/**
	 * The exact text received, which Inventory passes on to ActionScript unchanged.
	 */
	public String getOriginalJson() { return mOriginalJson; }

	/** The purchase's JSON text as an ActionScript String. */
	public FREObject getFREObject() {
		try {
			// Throws IllegalStateException when called off the AIR runtime's thread.
			return FREObject.newObject(mOriginalJson);
		} catch (FREWrongThreadException e) {
			throw new IllegalStateException(e);
		}
	}
}
