package com.fenribex.androidext;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.fenribex.androidext.pay.util.IabHelper;
import com.fenribex.androidext.pay.util.Purchase;

/**
 * Consumes the purchase of the SKU passed as argument, taken from the stored inventory or else the last
 * purchase; the result arrives later as a "setpay" status event. With no such purchase it returns null.
 */
public class PGBillingSetPay implements FREFunction {

	private PlayGoogleBillingCallback m_billingCallback;
	
	@Override
	public FREObject call(FREContext ctx, FREObject[] passedArgs) {
		
		FREObject ret = null;
		
		try {
			
			PlayGoogleExtensionContext pegc = (PlayGoogleExtensionContext)ctx;
			IabHelper myHelper = pegc.getHelper();
			String sku = passedArgs[0].getAsString();
			// The inventory is the one from the last query, so a purchase made after that query is
			// found only through the stored last purchase result below.
			Purchase pay = pegc.getInventory() == null ? null : pegc.getInventory().getPurchase(sku);
			// getRet may hold something other than a Purchase, so both the type and the SKU are
			// checked.
			if (pay == null && pegc.getRet() instanceof Purchase && ((Purchase)pegc.getRet()).getSku().equals(sku))
			{
				pay = (Purchase)pegc.getRet();
			}
			// With no helper or no known purchase of this SKU, null is returned and no setpay
			// event comes.
			if (myHelper != null && pay != null)
			{
				m_billingCallback = new PlayGoogleBillingCallback(ctx, PlayGoogleBillingCallback.SETPAY); 
				myHelper.consumeAsync(pay, m_billingCallback);
				ret = FREObject.newObject(1);
			}
			
		} catch (FREWrongThreadException ex) {
			System.out.println("##### AndroidLicensing - caught FREWrongThreadException");
			ex.printStackTrace();
		}
		
		return ret;
	}

}
