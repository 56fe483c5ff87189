/*
 * Returns the context that ContextHelper rewrites for the language ContextHelper reports for it.
 */
package unnamed;

import android.content.Context;

public class ContextResolver {
  public Context resolveContext(Context context) {
    ContextHelper helper = ContextHelper.getInstance();
    return helper.updateContext(context, helper.getLanguage(context));
  }
}
