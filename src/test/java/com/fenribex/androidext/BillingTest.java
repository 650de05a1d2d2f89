/*
 * Runs the billing functions end to end through HostExample, which loads the extension and answers
 * the screens it opens. Each test calls a function of the billing context by name, then waits for
 * the status event that its callback sends. startBilling must report ok before the other billing
 * calls work, so most tests begin with it.
 */
package com.fenribex.androidext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adobe.fre.FREArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	private HostExample host;

	@Before
	public void setUp() throws Exception {
		host = new HostExample();
	}

	/**
	 * A call returns 1 when the request was made; the outcome arrives later as the startbilling
	 * event, whose level the test expects to be ok.
	 */
	private void startBilling() throws Exception {
		assertEquals("1", host.call("billing", "startBilling").toString());
		assertEquals("ok", host.await("startbilling"));
	}

	@Test
	public void getUserInfoBeforeStartBillingReturnsNull() throws Exception {
		assertNull(host.call("billing", "getUserInfo"));
	}

	@Test
	public void getItemsGivesTheCatalogueDetailsOfTheSkusAskedFor() throws Exception {
		startBilling();
		// Two SKUs are asked for, but only one is known to the store, so getItemsInto later holds
		// a single details entry.
		assertEquals("1", host.call("billing", "getItems", "no_ads", "unknown_sku").toString());
		assertEquals("ok", host.await("getitems"));
		FREArray items = (FREArray) host.call("billing", "getItemsInto");
		assertEquals(1, items.getLength());
		assertTrue(items.getObjectAt(0).getAsString().contains("\"price\":\"$1.99\""));
	}

	@Test
	public void sendPayFailsUnpaidAndForAnUnknownSku() throws Exception {
		startBilling();
		host.call("billing", "sendPay", "coins_100");
		assertTrue(host.await("sendpay").contains("User canceled"));
		host.call("billing", "sendPay", "unknown_sku");
		assertTrue(host.await("sendpay").contains("Item unavailable"));
	}

	@Test
	public void paidPurchaseIsOwnedUntilSetPayConsumesIt() throws Exception {
		startBilling();
		host.playStore.payNextPurchase();
		host.call("billing", "sendPay", "coins_100");
		assertEquals("ok", host.await("sendpay"));
		String purchase = host.call("billing", "sendPayInto").getAsString();
		assertTrue(purchase.contains("\"productId\":\"coins_100\""));
		host.call("billing", "getUserInfo");
		assertEquals("ok", host.await("userinfo"));
		FREArray owned = (FREArray) host.call("billing", "getUserInfoInto");
		assertEquals(1, owned.getLength());
		assertEquals(purchase, owned.getObjectAt(0).getAsString());

		// Consuming is checked in three ways: the event is ok, the owned purchases drop to none,
		// and a second setPay of the same SKU reports Item not owned. sendPayInto still returns
		// the same purchase text after the consume.
		assertEquals("1", host.call("billing", "setPay", "coins_100").toString());
		assertEquals("ok", host.await("setpay"));
		assertEquals(purchase, host.call("billing", "sendPayInto").getAsString());
		host.call("billing", "getUserInfo");
		host.await("userinfo");
		assertEquals(0, ((FREArray) host.call("billing", "getUserInfoInto")).getLength());
		host.call("billing", "setPay", "coins_100");
		assertTrue(host.await("setpay").contains("Item not owned"));
	}

	@Test
	public void setPayOfASkuNeverBoughtReturnsNull() throws Exception {
		startBilling();
		host.call("billing", "getUserInfo");
		host.await("userinfo");
		// No purchase of no_ads is in the inventory or the last result, so setPay returns null
		// without starting a consume.
		assertNull(host.call("billing", "setPay", "no_ads"));
	}
}
