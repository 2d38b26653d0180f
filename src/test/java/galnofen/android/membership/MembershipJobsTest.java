/*
 * Runs the membership features against a BackendServer started for each test: members, identities,
 * the current member, profiles, friends, installed apps and communities. Every callback, whether a
 * Java callback interface or a bridge UnityProxy, is a dynamic proxy built by cb or host. These
 * proxies append their argument arrays to the static got list. next() waits for and removes the
 * oldest entry, so each test reads answers in the order it issued commands. Sdk.start is called
 * again inside tests to show what the SDK keeps across a restart. The static helpers are also used
 * by MembershipRulesTest.
 */
package galnofen.android.membership;

import static galnofen.android.Msg.id;
import static galnofen.android.Msg.objects;
import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import galnofen.android.App;
import galnofen.android.Sdk;
import galnofen.android.impl.api.ApiManager;
import galnofen.android.membership.impl.Membership;
import galnofen.bridge.membership.CreateMemberCommandBridge;
import galnofen.bridge.membership.FindFriendsCommandBridge;
import galnofen.bridge.membership.IdentityBridge;
import galnofen.bridge.membership.MemberBridge;
import galnofen.bridge.membership.MemberProfileBridge;
import galnofen.bridge.membership.MembersBridge;
import galnofen.bridge.membership.SetCurrentMemberCommandBridge;
import galnofen.bridgehelper.CallbackManager;
import galnofen.bridgehelper.ObjectManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The membership jobs, from the game's start against the backend stand-in; bridge calls as a Unity host makes them. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velvovan.DCPortableGameClient")
public class MembershipJobsTest {

	/**
	 * Static so the static helpers and proxies can reach it. It outlives any one test, so each
	 * setUp clears it.
	 */
	static final List<Object[]> got = new CopyOnWriteArrayList<Object[]>();
	BackendServer server;

	@Before
	public void start() throws Exception {
		// Leftover calls from a previous test would otherwise be handed out by next().
		got.clear();
		server = BackendServer.start(0);
		// The API URL metadata is set before Sdk.start, so the SDK's calls go to this test's
		// server.
		Sdk.setMetadata(ApiManager.METADATA_API_URL, server.getUrl());
		Sdk.start();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void membersIdentitiesCurrentMemberAndProfile() throws Exception {
		// The bridge's callback needs the host proxy registered before the command executes.
		host("CreateMemberCallbackProxy");
		// The bridge constructor answers JSON whose value0 is the new object's handle. The
		// provider is passed as its enum ordinal.
		long identity = new JSONObject(IdentityBridge.Identity____String_Identity_Provider("ann@x", Identity.Provider.Email.ordinal())).getLong("value0");
		long profile = MemberProfileBridge.MemberProfile____String("Ann");
		MemberProfileBridge.setGender___void_MemberProfile_Gender(profile, MemberProfile.Gender.Female.ordinal());
		// Object arguments cross the bridge as {"id":n}, built by ref, and the command comes back
		// as an encoded handle.
		long create = id(MembersBridge.create___CreateMemberCommand_Identity_MemberProfile(ref(identity), ref(profile)));
		CreateMemberCommandBridge.setCallback___CreateMemberCommand_CreateMemberCallback(create, 7);
		// An empty string from validate means no exception. A failing validate returns JSON with
		// the exception instead.
		assertEquals("", CreateMemberCommandBridge.validate___void(create));
		CreateMemberCommandBridge.execute___Void(create);
		Object[] created = next(); // (callbackType, callbackId, member, callbackContext, exception)
		assertEquals(1, created[0]);
		assertEquals(7, created[1]);
		// The member arrives encoded, and Msg.id extracts its handle.
		long annId = id((String) created[2]);
		assertEquals(MemberProfile.Gender.Female.ordinal(), MemberProfileBridge.getGender___MemberProfile_Gender(id(MemberBridge.getProfile___MemberProfile(annId))));
		// ObjectManager maps the handle back to the Java Member for the later API calls.
		Member ann = ObjectManager.getObject(annId);

		Identity bobIdentity = new Identity("b1", Identity.Provider.Facebook);
		// The first pass creates Bob, so found[1] is true. The second finds the same identity, so
		// it is false. Both passes report age 40.
		for (boolean isCreated : new boolean[] { true, false }) {
			Members.findOrCreate(bobIdentity, new MemberProfile("Bob")).setAge(40).setCallback(cb(FindOrCreateMemberCallback.class)).execute();
			Object[] found = next();
			assertEquals(isCreated, found[1]);
			assertEquals(40, ((Member) found[0]).getProfile().getAge());
		}
		Members.find().setMemberIds(new String[] { ann.getMemberId(), "nobody" }).setIdentities(new Identity[] { bobIdentity })
				.setCallback(cb(FindMembersCallback.class)).execute();
		Object[] found = next();
		assertEquals("[Ann, Bob]", names((List<?>) found[0]));
		assertNull(found[1]);

		// current member, through the bridge; kept (with its updated profile) across a restart and announced to the server
		host("ChangeCurrentMemberCallbackProxy");
		long asCurrent = id(MemberBridge.asCurrent___SetCurrentMemberCommand(annId));
		SetCurrentMemberCommandBridge.setCallback___SetCurrentMemberCommand_ChangeCurrentMemberCallback(asCurrent, 8);
		SetCurrentMemberCommandBridge.execute___Void(asCurrent);
		// The member is the third argument of the bridge callback, after callback type and id.
		assertEquals(annId, id((String) next()[2]));
		assertTrue(MemberBridge.isCurrent___boolean(annId));
		MemberProfile annie = new MemberProfile("Annie");
		annie.setStatus("away");
		Members.updateProfile(annie).setCallback(cb(UpdateMemberProfileCallback.class)).execute();
		assertNull(next()[1]);
		assertEquals("away", server.membership().getMember(ann.getMemberId()).getJSONObject("profile").getString("status"));
		// Calling start again stands for a restart. The current member and the "Annie" profile are
		// read back afterwards.
		Sdk.start();
		assertEquals(ann, Members.getCurrent());
		assertEquals("Annie", Members.getCurrent().getProfile().getName());
		// The test waits for at least two change announcements and then checks that the second
		// names Ann.
		awaitRequests("hadesChangeCurrentMember", 2);
		assertEquals(ann.getMemberId(), server.getRequests("hadesChangeCurrentMember").get(1).getJSONObject("params").getString("newMemberId"));

		Members.linkIdentity(new Identity("ann-g", "google")).setCallback(cb(LinkIdentityCallback.class)).execute();
		assertNull(next()[1]);
		// Identities are stored as "provider:id". The email one comes from creation, the google
		// one from linking.
		assertEquals("[\"email:ann@x\",\"google:ann-g\"]", server.membership().getMember(ann.getMemberId()).getJSONArray("identities").toString());
		Members.unlinkIdentity(new Identity("ann@x", Identity.Provider.Email)).setCallback(cb(UnlinkIdentityCallback.class)).execute();
		assertNull(next()[1]);
		assertEquals("[\"google:ann-g\"]", server.membership().getMember(ann.getMemberId()).getJSONArray("identities").toString());

		Members.unsetCurrent().setCallback(cb(ChangeCurrentMemberCallback.class)).execute();
		// After unsetting, the callback's member argument is null.
		assertNull(next()[0]);
		// After a restart no member is current, so the unset is kept too.
		Sdk.start();
		assertNull(Members.getCurrent());
		assertFalse(ann.isCurrent());
	}

	@Test
	public void friendsPagedRemovedAndInstalledApps() throws Exception {
		Member ann = member("Ann"), bob = member("Bob"), cy = member("Cy");
		server.membership().makeFriends(ann.getMemberId(), bob.getMemberId());
		server.membership().makeFriends(ann.getMemberId(), cy.getMemberId());
		// A page size of 1 splits Ann's two friends over two pages.
		server.membership().setPageSize(1);
		server.apps().addApp(new JSONObject().put("appId", "dcportablegameclient").put("name", "DC Portable"));
		current(ann);

		host("FindFriendsCallbackProxy");
		// retainObject gives the bridge a handle for a Java object.
		long find = id(MemberBridge.findFriends___FindFriendsCommand(ObjectManager.retainObject(ann)));
		FindFriendsCommandBridge.setCallback___FindFriendsCommand_FindFriendsCallback(find, 9);
		FindFriendsCommandBridge.execute___Void(find);
		Object[] page = next(); // (type, id, friendMembers, more, callbackContext, exception)
		assertEquals("[Bob]", names(objects((String) page[2])));
		// The "more" argument is a ready command handle for the next page, and executing it
		// continues the search.
		FindFriendsCommandBridge.execute___Void(id((String) page[3]));
		page = next();
		assertEquals("[Cy]", names(objects((String) page[2])));
		// A null "more" marks the last page.
		assertNull(page[3]);

		Members.removeFriends(new String[] { bob.getMemberId() }).setCallback(cb(RemoveFriendsCallback.class)).execute();
		assertNull(next()[1]);
		ann.findFriends().setCallback(cb(FindFriendsCallback.class)).execute();
		assertEquals("[Cy]", names((List<?>) next()[0]));

		ann.findInstalledApps().setCallback(cb(FindInstalledAppsCallback.class)).execute();
		assertEquals("DC Portable", ((App) ((List<?>) next()[0]).get(0)).getName());
		bob.findInstalledApps().setCallback(cb(FindInstalledAppsCallback.class)).execute();
		assertTrue(((List<?>) next()[0]).isEmpty()); // never current here
	}

	@Test
	public void communities() throws Exception {
		Member ann = member("Ann"), bob = member("Bob"), cy = member("Cy");
		current(ann);
		CommunityProfile guild = new CommunityProfile("Guild");
		guild.setSummary("we play");
		// Ann is current, so she becomes the manager of the community she creates.
		Communities.create(guild, new Member[] { bob }).setCallback(cb(CreateCommunityCallback.class)).execute();
		Community community = (Community) next()[0];
		assertEquals(ann.getMemberId(), community.getManagerId());
		assertNotNull(community.getCreationDate());

		// The unknown id "none" does not stop the found community from being returned first.
		Communities.find(new String[] { community.getCommunityId(), "none" }).setCallback(cb(FindCommunitiesCallback.class)).execute();
		assertEquals("we play", ((Community) ((List<?>) next()[0]).get(0)).getProfile().getSummary());
		bob.findCommunities().setCallback(cb(FindMemberCommunitiesCallback.class)).execute();
		assertEquals(community, ((List<?>) next()[0]).get(0));
		community.addMembers(new Member[] { cy }).setCallback(cb(AddCommunityMembersCallback.class)).execute();
		assertNull(next()[1]);
		community.removeMembers(new Member[] { bob }).setCallback(cb(RemoveCommunityMembersCallback.class)).execute();
		assertNull(next()[1]);
		community.findMembers().setCallback(cb(FindCommunityMembersCallback.class)).execute();
		assertEquals("[Ann, Cy]", names((List<?>) next()[0]));

		community.changeManager(cy).setCallback(cb(ChangeCommunityManagerCallback.class)).execute();
		assertEquals(cy.getMemberId(), ((Community) next()[0]).getManagerId());
		community.leave().setCallback(cb(LeaveCommunityCallback.class)).execute();
		assertNull(next()[1]);
		// After handing management to Cy and Ann leaving, only Cy is left on the server. Bob was
		// removed earlier.
		assertEquals("[" + cy.getMemberId() + "]", server.membership().getCommunityMembers(community.getCommunityId()).toString());

		// the new current member's communities are synced, kept and sent with server calls, also after a restart
		current(cy);
		final Community synced = community;
		// The communities sync happens in the background, so the test waits until it contains the
		// community.
		Sdk.await(() -> Membership.getPlugin().getCurrentMemberCommunities().contains(synced));
		Sdk.start();
		// Compared as sets, so the order of the kept list does not matter.
		assertEquals(new HashSet<Community>(java.util.Arrays.asList(community)), new HashSet<Community>(Membership.getPlugin().getCurrentMemberCommunities()));
		community.updateProfile(new CommunityProfile("Guild 2")).setCallback(cb(UpdateCommunityProfileCallback.class)).execute();
		assertEquals("Guild 2", ((Community) next()[0]).getProfile().getName());
		// The server request's modvars carry the current member's community ids.
		assertEquals(new JSONArray().put(community.getCommunityId()).toString(), server.getRequests("updateCommunityProfile").get(0)
				.getJSONObject("modvars").getJSONObject("currentMemberCommunities").getJSONArray("communityIds").toString());
		community.remove().setCallback(cb(RemoveCommunityCallback.class)).execute();
		assertNull(next()[1]);
		Communities.find(new String[] { community.getCommunityId() }).setCallback(cb(FindCommunitiesCallback.class)).execute();
		// Once removed, the community is no longer found.
		assertTrue(((List<?>) next()[0]).isEmpty());
	}

	// --- helpers shared with MembershipRulesTest

	/** A callback of that interface recording each call's arguments in {@link #got}. */
	static <C> C cb(Class<C> callbackClass) {
		// Every method of the interface is routed to record. The cast gives the proxy back with
		// the interface's type.
		return callbackClass.cast(Proxy.newProxyInstance(callbackClass.getClassLoader(), new Class<?>[] { callbackClass }, (proxy, method, args) -> record(proxy, method, args)));
	}

	/** A Unity host's proxy object for the bridge's membership callback proxy of that name, recording into {@link #got}. */
	static void host(String proxyName) throws Exception {
		// UnityProxy is nested, so its binary name uses "$".
		Class<?> unityProxy = Class.forName("galnofen.bridge.membership." + proxyName + "$UnityProxy");
		CallbackManager.addUnityProxy("galnofen.bridge.membership." + proxyName, Proxy.newProxyInstance(unityProxy.getClassLoader(),
				new Class<?>[] { unityProxy }, (proxy, method, args) -> record(proxy, method, args)));
	}

	private static Object record(Object proxy, Method method, Object[] args) {
		// Object's own methods are answered here rather than recorded. equals compares identity,
		// hashCode is a constant 1 and toString is "recorder". Recording them would return null,
		// which hashCode's int result cannot unbox.
		if (method.getDeclaringClass() == Object.class) {
			return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? (Object) 1 : "recorder";
		}
		// Callbacks return void, so null is returned after recording their arguments.
		got.add(args);
		return null;
	}

	/** The first recorded call not yet taken, once it has come. */
	static Object[] next() throws Exception {
		Sdk.await(() -> !got.isEmpty());
		// The oldest entry is taken first, so answers are handed out in arrival order.
		return got.remove(0);
	}

	static Member member(String name) throws Exception {
		// The name serves as both the email identity and the profile name. The third callback
		// argument is the exception and must be null.
		Members.create(new Identity(name, Identity.Provider.Email), new MemberProfile(name)).setCallback(cb(CreateMemberCallback.class)).execute();
		Object[] created = next();
		assertNull(created[2]);
		return (Member) created[0];
	}

	static void current(Member member) throws Exception {
		member.asCurrent().setCallback(cb(ChangeCurrentMemberCallback.class)).execute();
		// The change callback's first argument is the new current member.
		assertEquals(member, next()[0]);
	}

	void awaitRequests(String method, int count) throws Exception {
		// The check is at-least, so extra requests of that method do not stall the wait.
		Sdk.await(() -> server.getRequests(method).size() >= count);
	}

	static String names(List<?> members) {
		List<String> names = new ArrayList<String>();
		for (Object member : members) {
			names.add(((Member) member).getProfile().getName());
		}
		return names.toString();
	}

	static String ref(long id) {
		return "{\"id\":" + id + "}";
	}
}
