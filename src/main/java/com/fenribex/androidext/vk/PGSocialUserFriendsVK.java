/*
 * Starts a VK friends.get request that asks for each friend's first and last name. The answer
 * comes back through PGSocialVKAnswer as a vkfriends status event carrying either the response
 * JSON or the error text.
 */
package com.fenribex.androidext.vk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKApiConst;
import com.vk.sdk.api.VKParameters;

public class PGSocialUserFriendsVK implements FREFunction
{
    /** The status event that carries the answer of friends.get. */
    public static final String EVENT = "vkfriends";

    public FREObject call(FREContext ctx, FREObject[] passedArgs)
    {
        FREObject result = null;
        try
        {
            Log.v("APIVK", "PGSocialUserFriendsVK::call");
            // 1 reports that the request was started; the answer arrives as a status event.
            result = FREObject.newObject( 1 );
            // FIELDS asks for first_name and last_name in each friend entry.
            VKApi.friends().get(VKParameters.from(VKApiConst.FIELDS, "first_name,last_name"))
                    .executeWithListener(new PGSocialVKAnswer(ctx, EVENT));
        }
        catch(FREWrongThreadException e)
        {
            Log.v("PGSocialUserFriendsVK", "##### AndroidGoogleApi - caught FREWrongThreadException");
            e.printStackTrace();
        }
        return result;
    }
}
