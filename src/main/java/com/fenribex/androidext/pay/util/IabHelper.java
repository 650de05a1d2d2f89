/*
 * Wraps Google Play's in-app billing service, reached by binding to it. startSetup binds and
 * checks support, and the inventory and consume calls each run on a new thread and report to the
 * listener there. A purchase goes through launchPurchaseFlow and then handleActivityResult on the
 * starting Activity. Every outcome is an IabResult carrying Play's response code or
 * IABHELPER_ERROR. The service field is set only once the binding connects, so the other calls
 * need setup to have connected first; the purchase flow keeps its request code and listener in
 * fields between its two calls.
 */
package com.fenribex.androidext.pay.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Talks to Google Play's billing service (In-app Billing API version 3). Queries and consumes run on a
 * worker thread, and their listener is called there.
 */
public class IabHelper {

	/**
	 * Response codes as Play's billing service returns them; IabResult's table of meanings is
	 * indexed by these values.
	 */
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	/** The helper's own failures: a remote exception, a bad response or an intent that could not be sent. */
	public static final int IABHELPER_ERROR = -1000;

	/**
	 * Every purchase query, details query, buy request and support check here uses this one-time
	 * in-app item type.
	 */
	public static final String ITEM_TYPE_INAPP = "inapp";
	/**
	 * Key of the response code in each Bundle and result Intent that Play returns.
	 */
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	private static final int API_VERSION = 3;

	/**
	 * One listener type serves every operation, and each operation calls only its own method; this
	 * class never calls onConsumeMultiFinished.
	 */
	public interface OnIabCallbackListener {
		void onIabSetupFinished(IabResult result);
		void onQueryInventoryFinished(IabResult result, Inventory inv);
		void onIabPurchaseFinished(IabResult result, Purchase info);
		void onConsumeFinished(Purchase purchase, IabResult result);
		void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
	}

	private final Context mContext;
	/**
	 * Null until the binding connects, and null again after it disconnects.
	 */
	private IInAppBillingService mService;
	/**
	 * Request code and listener of the purchase flow in progress; handleActivityResult ignores
	 * results with any other code.
	 */
	private int mRequestCode;
	private OnIabCallbackListener mPurchaseListener;

	public IabHelper(Context ctx) {
		mContext = ctx;
	}

	public void startSetup(final OnIabCallbackListener listener) {
		// setPackage limits the intent to the Play Store app's package.
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				mService = IInAppBillingService.Stub.asInterface(service);
				int response;
				try {
					// Asks whether API version 3 supports in-app items for this app; a
					// RemoteException is reported as IABHELPER_ERROR rather than thrown.
					response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
				} catch (RemoteException e) {
					response = IABHELPER_ERROR;
				}
				// Setup reports whatever code Play returned, so a non-zero code still arrives here
				// as a finished but failed setup.
				listener.onIabSetupFinished(new IabResult(response, "Setup"));
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}
		};
		// When bindService returns false, the listener hears BILLING_UNAVAILABLE at once, before
		// startSetup returns.
		if (!mContext.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device"));
		}
	}

	/**
	 * Owned purchases only; no SKU details are fetched.
	 */
	public void queryInventoryAsync(OnIabCallbackListener listener) {
		queryInventoryAsync(false, null, listener);
	}

	/** Queries the owned purchases and, when asked, the details of the given SKUs. */
	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> skus, final OnIabCallbackListener listener) {
		// Each query gets its own thread and a fresh Inventory. On a non-OK code or a caught
		// exception, the listener still gets the inventory as filled so far.
		new Thread(() -> {
			Inventory inv = new Inventory();
			IabResult result;
			try {
				result = queryPurchases(inv);
				// SKU details are asked for only after the owned purchases came back OK, so a
				// failed purchase query leaves the details empty.
				if (result.isSuccess() && querySkuDetails) {
					result = querySkuDetails(inv, skus);
				}
			} catch (RemoteException | JSONException e) {
				result = new IabResult(IABHELPER_ERROR, "Error refreshing inventory: " + e);
			}
			listener.onQueryInventoryFinished(result, inv);
		}).start();
	}

	/**
	 * Fills inv with the owned in-app purchases; on a non-OK response code it returns before
	 * adding any.
	 */
	private IabResult queryPurchases(Inventory inv) throws RemoteException, JSONException {
		// The null continuation token asks for the first page of purchases, and no further page is
		// requested.
		Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, null);
		int response = owned.getInt(RESPONSE_CODE);
		if (response != BILLING_RESPONSE_RESULT_OK) {
			return new IabResult(response, "Error refreshing inventory (querying owned items)");
		}
		ArrayList<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
		ArrayList<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
		// The two lists are taken as parallel: entry i of the data list is paired with entry i of
		// the signature list.
		for (int i = 0; i < data.size(); i++) {
			inv.addPurchase(new Purchase(data.get(i), signatures.get(i)));
		}
		return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful");
	}

	private IabResult querySkuDetails(Inventory inv, List<String> skus) throws RemoteException, JSONException {
		Bundle query = new Bundle();
		// Copied into an ArrayList, the type that putStringArrayList takes.
		query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(skus));
		Bundle details = mService.getSkuDetails(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, query);
		int response = details.getInt(RESPONSE_CODE);
		if (response != BILLING_RESPONSE_RESULT_OK) {
			return new IabResult(response, "Error refreshing inventory (querying prices of items)");
		}
		// Each details entry is keyed by its productId. Play returns no entry for a SKU it does
		// not know, so the inventory can hold fewer details than were asked for; the test asks for
		// two and gets one.
		for (String json : details.getStringArrayList("DETAILS_LIST")) {
			inv.addSkuDetails(new JSONObject(json).getString("productId"), json);
		}
		return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful");
	}

	/**
	 * Starts Google Play's purchase screen for the SKU from the given Activity, whose onActivityResult must
	 * hand the result to {@link #handleActivityResult}. Returns false, after telling the listener, when the
	 * screen could not be started.
	 */
	public boolean launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabCallbackListener listener) {
		IabResult failure;
		try {
			// The empty string is passed as the developer payload.
			Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, "");
			int response = buyIntentBundle.getInt(RESPONSE_CODE);
			if (response == BILLING_RESPONSE_RESULT_OK) {
				PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
				// The request code and listener are stored only once a buy intent exists, just
				// before the screen starts, so that handleActivityResult can match the result.
				mRequestCode = requestCode;
				mPurchaseListener = listener;
				// The empty Intent and zero flags add nothing to the pending intent; the result
				// returns to act's onActivityResult with requestCode.
				act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
				return true;
			}
			failure = new IabResult(response, "Unable to buy item " + sku);
		} catch (RemoteException | IntentSender.SendIntentException e) {
			failure = new IabResult(IABHELPER_ERROR, "Failed to send intent: " + e);
		}
		// Reached for a non-OK code or a caught exception, for example an unknown SKU, which the
		// test sees as Item unavailable; the listener gets the failure and no purchase.
		listener.onIabPurchaseFinished(failure, null);
		return false;
	}

	/** Takes the purchase screen's result; returns false when the request code is not the purchase flow's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != mRequestCode) {
			return false;
		}
		// A missing result Intent counts as a helper error, and an Intent without RESPONSE_CODE
		// counts as OK.
		int response = data == null ? IABHELPER_ERROR : data.getIntExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_OK);
		// A screen that did not end with RESULT_OK and carries no error code becomes a cancel. For
		// example, resultCode RESULT_CANCELED (0) with response 0 gives response 1.
		if (resultCode != Activity.RESULT_OK && response == BILLING_RESPONSE_RESULT_OK) {
			response = BILLING_RESPONSE_RESULT_USER_CANCELED;
		}
		Purchase purchase = null;
		if (response == BILLING_RESPONSE_RESULT_OK) {
			try {
				// data is non-null here, since a null Intent already set IABHELPER_ERROR. Purchase
				// JSON that cannot be parsed turns the result into IABHELPER_ERROR with no
				// purchase.
				purchase = new Purchase(data.getStringExtra("INAPP_PURCHASE_DATA"), data.getStringExtra("INAPP_DATA_SIGNATURE"));
			} catch (JSONException e) {
				response = IABHELPER_ERROR;
			}
		}
		// Goes to the listener stored by launchPurchaseFlow; the message is Success exactly when a
		// purchase was parsed.
		mPurchaseListener.onIabPurchaseFinished(new IabResult(response, purchase != null ? "Success" : "Problem purchasing item"), purchase);
		return true;
	}

	public void consumeAsync(final Purchase purchase, final OnIabCallbackListener listener) {
		new Thread(() -> {
			int response;
			try {
				// Consumes by the purchase's token. As with queries, the listener runs on this
				// worker thread, and a RemoteException becomes IABHELPER_ERROR.
				response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
			} catch (RemoteException e) {
				response = IABHELPER_ERROR;
			}
			listener.onConsumeFinished(purchase, new IabResult(response, "Consuming sku " + purchase.getSku()));
		}).start();
	}
}
