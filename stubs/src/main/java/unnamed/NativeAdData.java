// Stand-in for the native-ad library's loaded-ad type (the library is not served; it holds no ad).
package unnamed;

public class NativeAdData {
}
