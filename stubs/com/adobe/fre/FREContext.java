// Stands in for the AIR runtime's Java API (com.adobe.fre), which no registry serves.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.function.BiConsumer;

/** A context of the extension: its functions, the host's Activity and its status events. */
public abstract class FREContext {
	private Activity mActivity;
	private BiConsumer<String, String> mHost;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	/** The runtime's part: gives the context its Activity and where its status events go. */
	public void attach(Activity activity, BiConsumer<String, String> host) {
		mActivity = activity;
		mHost = host;
	}

	public Activity getActivity() {
		return mActivity;
	}

	/** Hands the event to the host; the host must take it from any thread. */
	public void dispatchStatusEventAsync(String code, String level) {
		// Calls the host at once; AIR queues the event.
		mHost.accept(code, level);
	}
}
