package unnamed;

public interface Request2 {
  /**
   * State of a request; {@code isComplete} marks the final states.
   */
  enum RequestState {
    RUNNING(/*isComplete=*/ false),
    PAUSED(/*isComplete=*/ false),
    CLEARED(/*isComplete=*/ false),
    SUCCESS(/*isComplete=*/ true),
    FAILED(/*isComplete=*/ true);

    public final boolean isComplete;

    RequestState(boolean isComplete) {
      this.isComplete = isComplete;
    }
  }

  void setListener (RequestHandle listener);

  boolean isEquivalentTo(RequestHandle other);

  boolean isResourceSet(RequestHandle listener);

  boolean isRunning();

  boolean canSetImage(RequestHandle listener);

  void onRequestCompleted(RequestHandle listener);

  Request2 getRoot();
}
