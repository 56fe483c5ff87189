/*
 * Seven response kinds, from plain strings and JSON to bitmaps.
 */
package unnamed;

// Response types.
public enum ResponseType {
    STRING,
    JSON_OBJECT,
    JSON_ARRAY,
    OK_HTTP_RESPONSE,
    BITMAP,
    PREFETCH,
    PARSED
}
