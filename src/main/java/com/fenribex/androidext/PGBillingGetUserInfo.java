/*
 * Starts an asynchronous inventory query on the context's billing helper and returns at once. The
 * result arrives later as a "userinfo" status event from PlayGoogleBillingCallback, which also
 * stores the inventory for the reader functions.
 */
package com.fenribex.androidext;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.fenribex.androidext.pay.util.IabHelper;

public class PGBillingGetUserInfo implements FREFunction {

	/**
	 * Replaced on every call; only the latest callback is referenced.
	 */
	private PlayGoogleBillingCallback m_billingCallback;
	
	@Override
	public FREObject call(FREContext ctx, FREObject[] passedArgs) {
		
		FREObject ret = null;
		
		try {
			
			PlayGoogleExtensionContext pegc = (PlayGoogleExtensionContext)ctx;
			IabHelper myHelper = pegc.getHelper();
			// Without a helper, no query is sent and null is returned, so 1 means a query was
			// started.
			if (myHelper != null)
			{
				m_billingCallback = new PlayGoogleBillingCallback(ctx, PlayGoogleBillingCallback.USERINFO); 
				myHelper.queryInventoryAsync(m_billingCallback);
				ret = FREObject.newObject(1);
			}
			
		    
		} catch (FREWrongThreadException ex) {
			System.out.println("##### AndroidLicensing - caught FREWrongThreadException");
			ex.printStackTrace();
		}
		  
		
		return ret;
	}

}
