/*
 * Starts a purchase of the SKU in the first argument by opening PlayGoogleBillingActivity with the
 * helper that startBilling stored. The purchase outcome goes to the callback made for SENDPAY, and
 * the return value 1 only says the screen was requested.
 */
package com.fenribex.androidext;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.fenribex.androidext.pay.util.IabHelper;

/**
 * Buys the SKU passed as argument through Google Play's purchase screen; the result arrives later as a
 * "sendpay" status event.
 */
public class PGBillingSendPay implements FREFunction {

	private PlayGoogleBillingCallback m_billingCallback;
	
	@Override
	public FREObject call(FREContext ctx, FREObject[] passedArgs) {
		
		FREObject ret = null;
		
		try {
			
			PlayGoogleExtensionContext pegc = (PlayGoogleExtensionContext)ctx;
			IabHelper myHelper = pegc.getHelper();
			// With no helper yet the function returns null and opens no screen.
			if (myHelper != null)
			{
				m_billingCallback = new PlayGoogleBillingCallback(ctx, PlayGoogleBillingCallback.SENDPAY); 
				// The first argument is required and is read as a String.
				PlayGoogleBillingActivity.start(ctx.getActivity(), myHelper, passedArgs[0].getAsString(), m_billingCallback);
				ret = FREObject.newObject(1);
			}
			
		} catch (FREWrongThreadException ex) {
			System.out.println("##### AndroidLicensing - caught FREWrongThreadException");
			ex.printStackTrace();
		}
		
		return ret;
	}

}
