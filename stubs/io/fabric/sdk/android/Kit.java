// Stand-in for Fabric's Kit: a part that Fabric starts once with the application context.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    protected abstract void onStart(Context context);
}
