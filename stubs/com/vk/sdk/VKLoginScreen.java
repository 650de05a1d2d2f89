// Stands in for VK's login screen, a sign-in service that can't be had here. It signs a user of the VK API
// stand-in (vkapi.VkApiStandIn) in with a token that the stand-in issued, and hands the answer to the SDK as
// the SDK's own VKServiceActivity does; it lives in the SDK's package for that.
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import vkapi.VkApiStandIn;

public final class VKLoginScreen {

	public static void signIn(Context context, String userId) {
		Intent data = new Intent().putExtra("extra-token-data",
				"access_token=" + VkApiStandIn.issueToken(userId) + "&user_id=" + userId + "&expires_in=0");
		VKSdk.processActivityResult(context, Activity.RESULT_OK, data, null);
	}
}
