// Stands in for the Play Store's billing service, which can't be had here. It sells the products of a small
// catalogue (stubs/play-catalogue.json, one product's SKU details a line) and keeps the purchases it has made
// and not consumed. It answers unpaid: its purchase screen gives the user-cancelled answer unless a test's
// own call to payNextPurchase() pays the next purchase.
package com.android.vending.billing;

import android.app.Activity;
import android.app.Instrumentation.ActivityResult;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PlayStoreStandIn extends IInAppBillingService.Stub {

	private static final int OK = 0, USER_CANCELED = 1, BILLING_UNAVAILABLE = 3, ITEM_UNAVAILABLE = 4,
			ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;

	private final Context mContext;
	private final Map<String, String> mCatalogue = new LinkedHashMap<String, String>();
	/** The purchase JSON of each owned SKU, and the SKU of each purchase token. */
	private final Map<String, String> mOwned = new LinkedHashMap<String, String>();
	private final Map<String, String> mTokens = new LinkedHashMap<String, String>();
	private boolean mPayNext;
	private int mOrders;

	public PlayStoreStandIn(Context context) throws IOException, JSONException {
		mContext = context;
		for (String line : Files.readAllLines(Paths.get("stubs/play-catalogue.json"))) {
			mCatalogue.put(new JSONObject(line).getString("productId"), line);
		}
	}

	/** For tests only: the user pays for the next purchase instead of cancelling it. */
	public synchronized void payNextPurchase() {
		mPayNext = true;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		// Only inapp is supported here; Play also answers OK for subs.
		return apiVersion >= 3 && "inapp".equals(type) ? OK : BILLING_UNAVAILABLE;
	}

	@Override
	public synchronized Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<String>();
		for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
			if (mCatalogue.containsKey(sku)) {
				details.add(mCatalogue.get(sku));
			}
		}
		Bundle bundle = response(OK);
		bundle.putStringArrayList("DETAILS_LIST", details);
		return bundle;
	}

	@Override
	public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		if (!mCatalogue.containsKey(sku)) {
			return response(ITEM_UNAVAILABLE);
		}
		if (mOwned.containsKey(sku)) {
			return response(ITEM_ALREADY_OWNED);
		}
		Intent screen = new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku).putExtra("packageName", packageName);
		Bundle bundle = response(OK);
		bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(mContext, 0, screen, PendingIntent.FLAG_IMMUTABLE));
		return bundle;
	}

	/** The purchase screen's answer to the buy intent it was started with. */
	public synchronized ActivityResult purchaseScreenAnswer(Intent screen) {
		if (!mPayNext) {
			return new ActivityResult(Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", USER_CANCELED));
		}
		mPayNext = false;
		String sku = screen.getStringExtra("sku");
		int order = ++mOrders;
		String token = "token." + order + "." + sku;
		String purchase = new JSONObject(Map.of("orderId", "order." + order, "packageName", screen.getStringExtra("packageName"),
				"productId", sku, "purchaseTime", System.currentTimeMillis(), "purchaseState", 0,
				"purchaseToken", token)).toString();
		mOwned.put(sku, purchase);
		mTokens.put(token, sku);
		// The signature is empty here, whereas Play signs the purchase data with the app's key.
		return new ActivityResult(Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", OK)
				.putExtra("INAPP_PURCHASE_DATA", purchase).putExtra("INAPP_DATA_SIGNATURE", ""));
	}

	@Override
	public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle bundle = response(OK);
		// Returns every owned purchase at once, without INAPP_PURCHASE_ITEM_LIST; Play adds that
		// list and may split results by continuation token.
		bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>(mOwned.values()));
		ArrayList<String> signatures = new ArrayList<String>();
		for (int i = 0; i < mOwned.size(); i++) {
			signatures.add("");
		}
		bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return bundle;
	}

	@Override
	public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		String sku = mTokens.remove(purchaseToken);
		if (sku == null) {
			return ITEM_NOT_OWNED;
		}
		mOwned.remove(sku);
		return OK;
	}

	private static Bundle response(int code) {
		Bundle bundle = new Bundle();
		bundle.putInt("RESPONSE_CODE", code);
		return bundle;
	}
}
