// Stand-in for the native-ad library's display options type (the library is not served).
package unnamed;

public class NativeAdOptions {
}
