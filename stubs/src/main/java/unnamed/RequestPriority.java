/*
 * Stand-in (stubs/) for the HTTP download helper library's request priority.
 */
package unnamed;

public enum RequestPriority {
    HIGH
}
