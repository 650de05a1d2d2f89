/*
 * Starts an asynchronous inventory query for the SKUs given as string arguments, using the billing
 * helper that startBilling stored in the shared PlayGoogleExtensionContext. The query's outcome
 * reaches the callback made for GETITEMS on a worker thread.
 */
package com.fenribex.androidext;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.fenribex.androidext.pay.util.IabHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries the details of the SKUs passed as arguments; the result arrives later as a "getitems" status event.
 */
public class PGBillingGetItems implements FREFunction {

	private PlayGoogleBillingCallback m_billingCallback;
	
	@Override
	public FREObject call(FREContext ctx, FREObject[] passedArgs) {
		
		FREObject ret = null;
		
		try {
			
			PlayGoogleExtensionContext pegc = (PlayGoogleExtensionContext)ctx;
			IabHelper myHelper = pegc.getHelper();
			// Before startBilling has run there is no helper, and the call returns null without
			// querying.
			if (myHelper != null)
			{
				List<String> skus = new ArrayList<String>();
				// Each argument becomes one SKU; with no arguments the list is empty.
				for (FREObject arg : passedArgs) skus.add(arg.getAsString());
				m_billingCallback = new PlayGoogleBillingCallback(ctx, PlayGoogleBillingCallback.GETITEMS); 
				myHelper.queryInventoryAsync(true, skus, m_billingCallback);
				ret = FREObject.newObject(1);
			}
			
		} catch (FREWrongThreadException ex) {
			System.out.println("##### AndroidLicensing - caught FREWrongThreadException");
			ex.printStackTrace();
		}
		
		return ret;
	}

}
