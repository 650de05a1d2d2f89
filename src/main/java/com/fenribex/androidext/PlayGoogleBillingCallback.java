/*
 * Turns billing helper completion callbacks into AIR status events. Each event carries a code and
 * a level that is "ok" on success or a problem message containing the result. On success,
 * inventory queries store their Inventory through setInventory, and purchases and consumes store
 * their Purchase through setRet. The AIR side fetches that data with the Into functions only after
 * seeing "ok". The context passed in must be a PlayGoogleExtensionContext, because success paths
 * cast to it.
 */
package com.fenribex.androidext;

import com.adobe.fre.FREContext;
import com.fenribex.androidext.pay.util.IabHelper;
import com.fenribex.androidext.pay.util.IabResult;
import com.fenribex.androidext.pay.util.Inventory;
import com.fenribex.androidext.pay.util.Purchase;

import java.util.List;

public class PlayGoogleBillingCallback implements IabHelper.OnIabCallbackListener  {
	
	private FREContext mFREContext;
	/**
	 * Event code for inventory query results only; setup, purchase and consume always use their
	 * own fixed codes.
	 */
	private String mType;
	public static final String STARTBILLING = "startbilling";
	public static final String USERINFO = "userinfo";
	public static final String GETITEMS = "getitems";
	public static final String SETPAY = "setpay";
	public static final String SENDPAY = "sendpay";
	
	private static final String LEVEL_OK = "ok";
	
	public PlayGoogleBillingCallback(FREContext freContext, String type) {
		mFREContext = freContext;
		mType = type;
	}
	
	/**
	 * Always reported under "startbilling", whatever type this callback was built with.
	 */
	@Override
	public void onIabSetupFinished(IabResult result) {
		if (!result.isSuccess()) {
			mFREContext.dispatchStatusEventAsync(STARTBILLING, "Problem setting up In-app Billing: " + result);
		}
		else
		{
			mFREContext.dispatchStatusEventAsync(STARTBILLING, LEVEL_OK);
		}
		
	}

	/**
	 * The inventory is stored before the event is sent, so a listener reacting to "ok" already
	 * finds it.
	 */
	@Override
	public void onQueryInventoryFinished(IabResult result, Inventory inv) {
		if (result.isFailure()) {
			mFREContext.dispatchStatusEventAsync(mType, "Problem QueryInventory In-app Billing: " + result);
		}
		else
		{
			((PlayGoogleExtensionContext)mFREContext).setInventory(inv);
			mFREContext.dispatchStatusEventAsync(mType, LEVEL_OK);
			
		}
		
	}

	/**
	 * Purchases and consumes share the single setRet slot, so whichever finishes last overwrites
	 * the other.
	 */
	@Override
	public void onIabPurchaseFinished(IabResult result, Purchase info) {
		if (result.isFailure()) {
			mFREContext.dispatchStatusEventAsync(SENDPAY, "Problem Query Purchase: " + result);
		}
		else
		{
			((PlayGoogleExtensionContext)mFREContext).setRet(info);
			mFREContext.dispatchStatusEventAsync(SENDPAY, LEVEL_OK);
			
		}
		
	}

	/**
	 * Checks success first, unlike the other handlers; the parameter order is purchase, then
	 * result.
	 */
	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		if (result.isSuccess()) {
			((PlayGoogleExtensionContext)mFREContext).setRet(purchase);
			mFREContext.dispatchStatusEventAsync(SETPAY, LEVEL_OK);
			
		} else {
			mFREContext.dispatchStatusEventAsync(SETPAY, "Problem Query Purchase: " + result);
		}
		
	}

	/**
	 * No event is dispatched for multi-item consumption.
	 */
	@Override
	public void onConsumeMultiFinished(List<Purchase> purchases,
			List<IabResult> results) {
				
	}

}
