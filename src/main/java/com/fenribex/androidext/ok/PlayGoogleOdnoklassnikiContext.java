/*
 * Extension context for Odnoklassniki that registers no functions: getFunctions returns a new
 * empty map each time, so the AIR side finds no names to call.
 */
package com.fenribex.androidext.ok;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The Odnoklassniki context; it has no functions yet.
 */
public class PlayGoogleOdnoklassnikiContext extends FREContext
{
    @Override
    public void dispose() { }

    @Override
    public Map<String, FREFunction> getFunctions()
    {
        return new HashMap<String, FREFunction>();
    }
}
