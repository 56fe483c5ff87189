/*
 * Immutable Class-to-object map, built from a copy of the Builder's mutable map so later Builder
 * edits do not change it.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TypeMap {


  public final Map<Class<?>,Object> bindings;

  public TypeMap(Builder builder) {

    this.bindings = Collections.unmodifiableMap(new HashMap<>(builder.bindings));


  }

  public static final class Builder {

    public final Map<Class<?>, Object> bindings = new HashMap<>();

    public Builder() {
    }


  }

}
