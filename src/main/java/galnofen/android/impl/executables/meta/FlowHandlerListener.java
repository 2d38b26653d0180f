/*
 * Callbacks a flow stage uses to report that it finished or failed with an exception.
 */
package galnofen.android.impl.executables.meta;

import galnofen.android.GalnofenException;
import galnofen.android.impl.executables.RequestContext;

public interface FlowHandlerListener {

    void onFlowFinish(final RequestContext requestContext);

    void handleException(GalnofenException e);

}
