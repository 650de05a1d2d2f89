package com.fenribex.androidext;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenribex.androidext.pay.util.IabHelper;

/**
 * Runs one purchase flow: the purchase screen's result comes back to the Activity that started it, and the
 * AIR runtime hands none to extensions.
 */
public class PlayGoogleBillingActivity extends Activity {

	private static final String EXTRA_SKU = "sku";
	/**
	 * handleActivityResult acts only on results with this request code.
	 */
	private static final int RC_REQUEST = 10001;
	/**
	 * Static because the Intent carries only the SKU; start leaves the helper and listener here
	 * for onCreate, so a second start replaces the first one's.
	 */
	private static IabHelper s_helper;
	private static IabHelper.OnIabCallbackListener s_listener;

	static void start(Activity act, IabHelper helper, String sku, IabHelper.OnIabCallbackListener listener) {
		s_helper = helper;
		s_listener = listener;
		act.startActivity(new Intent(act, PlayGoogleBillingActivity.class).putExtra(EXTRA_SKU, sku));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the purchase screen cannot start, the listener has already been told, so the
		// Activity only closes.
		if (!s_helper.launchPurchaseFlow(this, getIntent().getStringExtra(EXTRA_SKU), RC_REQUEST, s_listener)) {
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		s_helper.handleActivityResult(requestCode, resultCode, data);
		// Closes after any result, so the AIR Activity comes back to the front.
		finish();
	}
}
