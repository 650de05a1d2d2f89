/*
 * Drives the vk_social context through a host. Each test first initialises VK and then logs in.
 * The tests then check the intent that login starts, the user info and friends that come back as
 * awaited events, and that API calls fail after logout.
 */
package com.fenribex.androidext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fenribex.androidext.vk.PGSocialVKContext;
import com.vk.sdk.VKScope;
import com.vk.sdk.VKServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VKSocialTest {

	private HostExample host;

	@Before
	public void setUp() throws Exception {
		host = new HostExample();
		assertEquals("1", host.call("vk_social", "initSocialVK").toString());
	}

	private void login() throws Exception {
		assertEquals("1", host.call("vk_social", "loginSocialVK").toString());
		// Login counts as done only when awaiting vkinit yields this text, and every test calls
		// this before any API call.
		assertEquals("get result info vksdk", host.await("vkinit"));
	}

	@Test
	public void loginStartsVKServiceActivityWithTheScope() throws Exception {
		login();
		Intent screen = host.started.get(0);
		assertEquals(VKServiceActivity.class.getName(), screen.getComponent().getClassName());
		// The "arg2" extra holds the requested scopes: every scope in m_MyScope must be there and
		// NOHTTPS must not.
		assertTrue(screen.getStringArrayListExtra("arg2").containsAll(Arrays.asList(PGSocialVKContext.m_MyScope)));
		assertFalse(screen.getStringArrayListExtra("arg2").contains(VKScope.NOHTTPS));
	}

	@Test
	public void userInfoAndFriendsOfTheSignedInUser() throws Exception {
		login();
		host.call("vk_social", "getUserInfoVK");
		assertTrue(host.await("vkuserinfo").contains("\"first_name\":\"Ivan\""));
		host.call("vk_social", "getUserFriends");
		String friends = host.await("vkfriends");
		// The friends answer must report a count of two and name both friends.
		assertTrue(friends.contains("\"count\":2") && friends.contains("Anna") && friends.contains("Oleg"));
	}

	@Test
	public void apiAnswersErrorFiveAfterLogout() throws Exception {
		login();
		host.call("vk_social", "outLoginVK");
		assertEquals("get result info vksdk", host.await("vkinit"));
		host.call("vk_social", "getUserInfoVK");
		// After logout the same call is expected to answer with VK's authorization error, code 5.
		assertTrue(host.await("vkuserinfo").contains("code: 5"));
	}
}
