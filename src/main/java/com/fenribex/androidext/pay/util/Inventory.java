/*
 * Collects what one inventory query returns, keyed by SKU in insertion order: the owned purchases
 * and the JSON text of the SKU details. IabHelper fills it through the package-private adders, and
 * callers read a purchase by SKU or turn either collection into an ActionScript array of strings.
 */
package com.fenribex.androidext.pay.util;

import com.adobe.fre.FREArray;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The owned purchases and the SKU details (their JSON text) of one inventory query, by SKU.
 */
public class Inventory {

	private final Map<String, String> mSkuMap = new LinkedHashMap<String, String>();
	private final Map<String, Purchase> mPurchaseMap = new LinkedHashMap<String, Purchase>();

	void addSkuDetails(String sku, String json) { mSkuMap.put(sku, json); }
	/**
	 * A second purchase with the same SKU replaces the first.
	 */
	void addPurchase(Purchase purchase) { mPurchaseMap.put(purchase.getSku(), purchase); }

	public Purchase getPurchase(String sku) { return mPurchaseMap.get(sku); }

	public FREArray getAllPurchaseFREArray() {
		List<String> json = new ArrayList<String>();
		for (Purchase purchase : mPurchaseMap.values()) {
			json.add(purchase.getOriginalJson());
		}
		return toFREArray(json);
	}

	public FREArray getAllSkuDetailsFREArray() {
		return toFREArray(mSkuMap.values());
	}

	private static FREArray toFREArray(Collection<String> items) {
		try {
			// Must run on the AIR runtime's thread; FREWrongThreadException is rethrown as an
			// unchecked IllegalStateException.
			FREArray array = FREArray.newArray(items.size());
			int i = 0;
			for (String item : items) {
				array.setObjectAt(i++, FREObject.newObject(item));
			}
			return array;
		} catch (FREWrongThreadException e) {
			throw new IllegalStateException(e);
		}
	}
}
