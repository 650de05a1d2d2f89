package com.fenribex.androidext;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation.ActivityResult;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.android.vending.billing.PlayStoreStandIn;
import com.vk.sdk.VKLoginScreen;
import com.vk.sdk.VKServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import vkapi.VkApiStandIn;

/**
 * Plays the AIR runtime's part under Robolectric: loads PlayGoogleExtension, gives its contexts an Activity,
 * calls their functions with string arguments, runs Android's main loop so that asynchronous results arrive,
 * and prints each return value and status event; the README tells how to start it. The Play Store and VK
 * are the stand-ins in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	public final PlayStoreStandIn playStore;
	/** The screens that the extension started, in order. */
	public final List<Intent> started = new ArrayList<Intent>();
	private final PlayGoogleExtension extension = new PlayGoogleExtension();
	/**
	 * One Activity serves all contexts; the screens they start are read from its shadow.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * Each context object is attached and asked for its functions once, on first use.
	 */
	private final Map<FREContext, Map<String, FREFunction>> functions = new HashMap<FREContext, Map<String, FREFunction>>();
	/**
	 * Events may be added from worker threads, hence a thread-safe queue.
	 */
	private final BlockingQueue<String[]> events = new LinkedBlockingQueue<String[]>();

	public HostExample() throws Exception {
		extension.initialize();
		playStore = new PlayStoreStandIn(activity);
		// Binding the billing intent reaches playStore instead of a Play Store app.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", PlayStoreStandIn.class.getName()), playStore);
		VkApiStandIn.start();
	}

	@Test
	public void run() throws Exception {
		// calls is a comma-separated list such as "billing startBilling, billing getItems no_ads";
		// words after the first two are arguments.
		for (String call : System.getProperty("calls", "").split(",")) {
			String[] words = call.trim().split("\\s+");
			// Items with fewer than two words are skipped.
			if (words.length >= 2) {
				FREObject ret;
				try {
					ret = call(words[0], words[1], Arrays.copyOfRange(words, 2, words.length));
				} catch (RuntimeException e) {
					// As the AIR runtime does, a function's exception ends that call only.
					System.out.println(call.trim() + " -> threw " + e);
					continue;
				}
				if (ret instanceof FREArray) {
					FREArray array = (FREArray) ret;
					System.out.println(call.trim() + " -> array of " + array.getLength());
					for (long i = 0; i < array.getLength(); i++) {
						System.out.println("  [" + i + "] " + array.getObjectAt(i));
					}
				} else {
					System.out.println(call.trim() + " -> " + ret);
				}
				// Events are printed until 1.5 s pass with none, then the next call runs.
				for (String[] event = nextEvent(1500); event != null; event = nextEvent(1500)) {
					System.out.println("  event " + event[0] + ": " + event[1]);
				}
			}
		}
	}

	/** Calls a function of a context, then answers any screen that it started. */
	public FREObject call(String contextId, String function, String... args) throws Exception {
		FREContext context = extension.createContext(contextId);
		Map<String, FREFunction> map = functions.computeIfAbsent(context, c -> {
			c.attach(activity, (code, level) -> events.add(new String[] {code, level}));
			return c.getFunctions();
		});
		FREObject[] passed = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			passed[i] = FREObject.newObject(args[i]);
		}
		// An unknown function name gives a NullPointerException here, which run reports as a
		// throw.
		FREObject ret = map.get(function).call(context, passed);
		for (Intent screen = shadowOf(activity).getNextStartedActivity(); screen != null; screen = shadowOf(activity).getNextStartedActivity()) {
			started.add(screen);
			// Building the purchase Activity runs its onCreate, which starts the purchase screen;
			// playStore's answer is then fed back as that Activity's result.
			if (new ComponentName(activity, PlayGoogleBillingActivity.class).equals(screen.getComponent())) {
				Activity purchase = Robolectric.buildActivity(PlayGoogleBillingActivity.class, screen).setup().get();
				IntentForResult purchaseScreen = shadowOf(purchase).getNextStartedActivityForResult();
				// Null when launchPurchaseFlow failed and the Activity finished without starting a
				// screen.
				if (purchaseScreen != null) {
					ActivityResult answer = playStore.purchaseScreenAnswer(purchaseScreen.intent);
					shadowOf(purchase).receiveResult(purchaseScreen.intent, answer.getResultCode(), answer.getResultData());
				}
			} else if (new ComponentName(activity, VKServiceActivity.class).equals(screen.getComponent())) {
				// A VK login screen is answered by signing in the first user.
				VKLoginScreen.signIn(activity, VkApiStandIn.firstUserId());
			}
		}
		return ret;
	}

	/** Runs the main loop until a status event arrives or the time is out; returns its code and level. */
	public String[] nextEvent(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
			// idle() runs queued main-loop work, so callbacks posted there can send their events.
			shadowOf(Looper.getMainLooper()).idle();
			// Polls 10 ms at a time so the main loop keeps running while waiting.
			String[] event = events.poll(10, TimeUnit.MILLISECONDS);
			if (event != null) {
				return event;
			}
		}
		return null;
	}

	/** The level of the next status event with this code, the ones before it dropped; null if none comes. */
	public String await(String code) throws InterruptedException {
		// Events with other codes are dropped; 20 s without any event gives null.
		for (String[] event = nextEvent(20000); event != null; event = nextEvent(20000)) {
			if (event[0].equals(code)) {
				return event[1];
			}
		}
		return null;
	}
}
