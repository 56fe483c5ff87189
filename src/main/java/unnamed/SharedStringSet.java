/*
 * Holds one static HashSet of strings that all code using this class shares.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public class SharedStringSet implements SharedSetSource {
  public static final Set<String> values = new HashSet<>();
}
