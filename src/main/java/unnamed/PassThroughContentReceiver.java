/*
 * Returns every received payload unchanged; the stateless static instance can be shared instead of
 * making new ones.
 */
package unnamed;

public final class PassThroughContentReceiver implements ContentReceiveBehavior {
  public static final PassThroughContentReceiver instance = new PassThroughContentReceiver();

  @Override
  public final ContentPayload onReceiveContent(ContentPayload payload) {
    return payload;
  }
}
