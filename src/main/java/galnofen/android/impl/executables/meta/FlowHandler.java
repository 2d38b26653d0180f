/*
 * Contract for one stage of a flow: set its listener, strategy and request context, call run, and
 * afterwards call collectMetrics to register metrics.
 */
package galnofen.android.impl.executables.meta;

import galnofen.android.impl.executables.RequestContext;
import galnofen.android.impl.executables.ResultListener;

public interface FlowHandler extends ResultListener {

    void setListener(FlowHandlerListener listener);

    void setFlowStrategy(FlowStrategy flowStrategy);

    void setRequestContext(RequestContext requestContext);

    void run();

    void collectMetrics(RequestContext requestContext);

}
