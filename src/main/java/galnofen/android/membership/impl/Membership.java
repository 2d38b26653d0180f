package galnofen.android.membership.impl;

import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.GalnofenServices;
import galnofen.android.impl.PluginException;
import galnofen.android.impl.plugins.MembershipPlugin;
import galnofen.android.membership.Member;

/**
 * Where the membership commands find the membership plugin and the store.
 */
public class Membership {

	/** The loaded "membership" plugin; throws when it is not loaded. */
	public static MembershipPlugin getPlugin() throws PluginException {
		GalnofenServices services = GalnofenInternal.getInstance().getGalnofenServices();
		// No plugin manager means the SDK is not booted. The PluginException lets getCurrentMember
		// report null.
		if (services.getPluginManager() == null) {
			throw galnofen.android.impl.ExceptionManager.newException(PluginException.class, "Galnofen is not booted");
		}
		return services.getPluginManager().getPlugin("membership");
	}

	/** The current member, or null (none, or the plugin not loaded). */
	public static Member getCurrentMember() {
		try {
			return getPlugin().getCurrentMember();
		} catch (PluginException e) {
			// Swallowed, so callers see no current member. requireCurrentMemberId turns this into
			// a "Missing current member" failure.
			return null;
		}
	}

	public static MembershipStore getStore() {
		GalnofenServices services = GalnofenInternal.getInstance().getGalnofenServices();
		// A new instance on each call, over the same serializer manager and store.
		return new MembershipStore(services.getSerializerManager(), services.getStore());
	}
}
