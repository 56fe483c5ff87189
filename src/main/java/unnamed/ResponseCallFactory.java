/*
 * A resource encoder that also creates a ResourceSource from decode options.
 */
package unnamed;

public interface ResponseCallFactory<T> extends ResourceEncoder<Resource<T>> {
	ResourceSource newCall(DecodeOptions decodeOptions);
}
