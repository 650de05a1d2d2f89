/*
 * Makes a new billing helper on the context's Activity and stores it in the
 * PlayGoogleExtensionContext, so that the other billing functions can find it. It then begins
 * binding to Google Play's billing service.
 */
package com.fenribex.androidext;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.fenribex.androidext.pay.util.IabHelper;

/**
 * Makes the billing helper and starts its setup; the result arrives later as a "startbilling" status event.
 */
public class PGBillingStart implements FREFunction {

	private PlayGoogleBillingCallback m_billingCallback;
	
	@Override
	public FREObject call(FREContext ctx, FREObject[] passedArgs) {
		
		FREObject ret = null;
		
		try {
			
			PlayGoogleExtensionContext pegc = (PlayGoogleExtensionContext)ctx;
			IabHelper myHelper = new IabHelper(ctx.getActivity());
			// Each call replaces any earlier helper; it is stored before setup has finished, and
			// its service is set only when the binding connects.
			pegc.setHelper(myHelper);
			m_billingCallback = new PlayGoogleBillingCallback(ctx, PlayGoogleBillingCallback.STARTBILLING); 
			myHelper.startSetup(m_billingCallback);
			ret = FREObject.newObject(1);
			
		} catch (FREWrongThreadException ex) {
			System.out.println("##### AndroidLicensing - caught FREWrongThreadException");
			ex.printStackTrace();
		}
		
		return ret;
	}

}
