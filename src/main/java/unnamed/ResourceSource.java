/*
 * Three plain constants, SOURCE, TRANSFORMED and NONE, with no data or behavior.
 */
package unnamed;

public enum ResourceSource {
    SOURCE,
    TRANSFORMED,
    NONE
    ;
}
