/*
 * Holds the state that the billing functions share across calls. PGBillingStart stores the helper
 * here and the others read it, together with the last inventory and the last result kept through
 * setInventory and setRet. getFunctions registers the names under which the AIR side calls each
 * billing function.
 */
package com.fenribex.androidext;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.fenribex.androidext.pay.util.IabHelper;
import com.fenribex.androidext.pay.util.Inventory;

import java.util.HashMap;
import java.util.Map;

/**
 * The Google Play billing context: holds the helper, the last inventory and the last purchase result.
 */
public class PlayGoogleExtensionContext extends FREContext {

	/**
	 * Null until startBilling runs; the billing functions that need it return null while it is.
	 */
	private IabHelper m_helper = null;
	private Inventory m_inventory = null;
	/**
	 * Untyped: PGBillingSetPay uses it as a purchase only when it is a Purchase whose SKU matches
	 * the one asked for.
	 */
	private Object m_ret = null;

	public IabHelper getHelper() { return m_helper; }
	public void setHelper(IabHelper helper) { m_helper = helper; }
	public Inventory getInventory() { return m_inventory; }
	public void setInventory(Inventory inventory) { m_inventory = inventory; }
	public Object getRet() { return m_ret; }
	public void setRet(Object ret) { m_ret = ret; }

	@Override
	public void dispose() { }

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put("startBilling", new PGBillingStart());
		functionMap.put("getUserInfo", new PGBillingGetUserInfo());
		functionMap.put("getUserInfoInto", new PGBillingGetUserInfoInto());
		functionMap.put("getItems", new PGBillingGetItems());
		functionMap.put("getItemsInto", new PGBillingGetItemsInto());
		functionMap.put("sendPay", new PGBillingSendPay());
		functionMap.put("sendPayInto", new PGBillingSendPayInto());
		functionMap.put("setPay", new PGBillingSetPay());
		return functionMap;
	}
}
