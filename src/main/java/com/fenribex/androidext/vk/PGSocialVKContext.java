/*
 * Extension context that holds the VK permission scope and a token tracker and maps runtime
 * function names to native functions. The tracker is created here but only starts tracking when
 * initSocialVK runs; from then on, each token change sends a "vkinit" status event to the runtime.
 */
package com.fenribex.androidext.vk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKAccessTokenTracker;
import com.vk.sdk.VKScope;

import java.util.HashMap;
import java.util.Map;

public class PGSocialVKContext extends FREContext
{
    /**
     * Static so login can read it without the context instance; every login requests exactly these
     * permissions.
     */
    public static final String[] m_MyScope = new String[]{VKScope.FRIENDS, VKScope.WALL, VKScope.PHOTOS, VKScope.MESSAGES, VKScope.DOCS };
    private VKAccessTokenTracker m_vkAccessTokenTracker = null;

    public PGSocialVKContext()
    {
        Log.v("APIVK", "PGSocialVKContext()");
        m_vkAccessTokenTracker = new VKAccessTokenTracker() {
            @Override
            public void onVKAccessTokenChanged(VKAccessToken oldToken, VKAccessToken newToken) {
                // Neither token is passed on; the event only signals that the token changed.
                dispatchStatusEventAsync("vkinit", "get result info vksdk");
            }
        };
    }
    @Override
    public void dispose() { }
    
    public VKAccessTokenTracker getVKAccessTokenTracker() {return m_vkAccessTokenTracker;}

    @Override
    public Map<String, FREFunction> getFunctions() 
    {
        Log.v("APIVK", "Map<String, FREFunction> getFunctions()");
        // Each call builds a new map with new function objects; the keys are the names the runtime
        // uses to call them.
        Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
        functionMap.put("initSocialVK", new PGSocialInitVK());
        functionMap.put("loginSocialVK", new PGSocialLoginVK());
        functionMap.put("getUserInfoVK", new PGSocialUserInfoVK());
        functionMap.put("getUserFriends", new PGSocialUserFriendsVK());
        functionMap.put("outLoginVK", new PGSocialOutLoginVK());
        Log.v("APIVK", "functionMap = " + functionMap.toString());
        return functionMap;
    }

}
