/*
 * Immutable holder that exposes a single Intent through a final field.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

public final class IntentHolder {

    public final Intent intent;

    public IntentHolder(Intent intent, Bundle activityOptionsBundle) {
        this.intent = intent;
    }
}
