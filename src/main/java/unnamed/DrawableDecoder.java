/*
 * Passes a Drawable through unchanged by wrapping it in a DrawableTarget. It claims to handle
 * every source, and a null source gives a null resource.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
	@Override
	public boolean handles(Drawable source, DecodeOptions options) {
		return true;
	}
	@Override
	public Resource<Drawable> decode(Drawable source, int width, int height, DecodeOptions options) {
		DrawableTarget resource;

		if (source != null) {
			resource = new DrawableTarget((Drawable) source);
		} else {
			resource = null;
		}
		return resource;
	}
}
