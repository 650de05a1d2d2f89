/*
 * Builds the extension context for device information, mapping the names the AIR side calls to two
 * function objects. getFunctions builds a fresh map on each call.
 */
package com.fenribex.androidext;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Device information functions.
 */
public class AndroidInfoContext extends FREContext
{
    @Override
    public void dispose() { }

    @Override
    public Map<String, FREFunction> getFunctions()
    {
        // A fresh map is built on each call to getFunctions.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        functionMap.put("getManufacturer", new AIgetManufacturer());
        functionMap.put("getSerialNumber", new AIgetSerialNumber());
        return functionMap;
    }
}
