/*
 * Binder marker interface that adds no methods to IInterface.
 */
package unnamed;

import android.os.IInterface;

public interface ClientInterface extends IInterface {
}
