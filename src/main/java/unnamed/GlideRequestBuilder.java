/*
 * Passes itself as the first type argument of BaseGlideOptions and adds no members of its own.
 */
package unnamed;

public final class GlideRequestBuilder<TranscodeType> extends BaseGlideOptions<GlideRequestBuilder<TranscodeType>, TranscodeType> {

}
