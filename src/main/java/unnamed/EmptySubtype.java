/*
 * Subclass of BaseType that adds no members of its own.
 */
package unnamed;

public class EmptySubtype extends BaseType {
}
