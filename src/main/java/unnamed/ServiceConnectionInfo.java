/*
 * Groups a service callback, its connection handle and the component name into one record. The
 * fields are final, but the constructor stores the given objects directly without copying them.
 */
package unnamed;

import android.content.ComponentName;

public final class ServiceConnectionInfo {

    public final ServiceCallback binder;
    public final ServiceHandle connection;
    public final ComponentName component;

    public ServiceConnectionInfo(
            final ServiceCallback binder,
            final ServiceHandle connection,
            final ComponentName component) {
        this.binder = binder;
        this.connection = connection;
        this.component = component;
    }
}
