/*
 * Builds an app event from a name, an activity and a map of string parameters, which are set with
 * addParameter or setParameters before execute. On execute the event is validated and checked
 * against Galnofen's readiness. A copy of the parameters then goes to the callback that the
 * callback center returns for the default and system channels.
 */
package galnofen.android.appevent;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import galnofen.android.GalnofenException;
import galnofen.android.IllegalCommandStateException;
import galnofen.android.impl.Command;
import galnofen.android.impl.ExceptionManager;
import galnofen.android.impl.GalnofenInternal;
import galnofen.android.impl.util.GalnofenUtil;
import galnofen.android.impl.util.Logger;

/**
 * Reports one app event with its parameters. Obtain it from
 * {@link AppEvents#report(String, Activity)}. The event reaches the command's callback, the app's
 * global listeners and the SDK's own (the plugins that track events).
 */
public class ReportAppEventCommand extends Command<ReportAppEventCommand, ReportAppEventCallback, Void> {
	private static final Logger LOGGER = new Logger(ReportAppEventCommand.class);

	private final String eventName;
	private final Activity activity;
	/**
	 * Changed only through addParameter and setParameters, but getParameters returns this live
	 * map, so a caller's edits to it change the event too.
	 */
	private final HashMap<String, String> parameters = new HashMap<String, String>();

	ReportAppEventCommand(GalnofenInternal galnofen, String eventName, Activity activity) {
		super(galnofen, ReportAppEventCallback.class);
		this.eventName = eventName;
		this.activity = activity;
	}

	public String getEventName() {
		return eventName;
	}

	public ReportAppEventCommand addParameter(String name, String value) {
		parameters.put(name, value);
		return this;
	}

	/** Replaces the parameters. */
	public ReportAppEventCommand setParameters(HashMap<String, String> parameters) {
		// Entries are copied instead of keeping the caller's map, and a null argument just leaves
		// the parameters empty.
		this.parameters.clear();
		if (parameters != null) {
			this.parameters.putAll(parameters);
		}
		return this;
	}

	public Map<String, String> getParameters() {
		return parameters;
	}

	@Override
	public void validate() throws GalnofenException {
		super.validate();
		if (eventName == null || eventName.isEmpty()) {
			throw ExceptionManager.newException(IllegalCommandStateException.class, "Argument 'name' cannot be null or empty");
		}
	}

	@Override
	public Void execute() {
		try {
			validate();
			GalnofenUtil.assertGalnofenReadyAndAuthorized();
			executed();
			// Receivers get a copy of the parameters, so a receiver that changes or keeps the map
			// cannot alter this command.
			callbackCenter.getCallbackOnDefaultAndSystemChannel(ReportAppEventCallback.class, callback, true)
					.onReportAppEvent(eventName, new HashMap<String, String>(parameters), activity, callbackContext);
		} catch (Exception e) {
			// Failures, validation included, are only logged. Unlike FindAppsCommand and
			// InvokeCustomApiCommand, no callback hears of them.
			LOGGER.w(e);
		}
		return null;
	}
}
