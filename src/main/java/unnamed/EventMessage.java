package unnamed;

/**
 * The one event the screens exchange on the EventBus. {@code type} says what happened; download
 * events (3) also carry the class id and the bytes done of the total.
 */
public class EventMessage {

    public int type;
    public String classId;
    public long progress;
    public long total;

    public EventMessage(int type) {
        this.type = type;
    }

    public EventMessage(int type, long progress, long total, String classId) {
        this.type = type;
        this.progress = progress;
        this.total = total;
        this.classId = classId;
    }
}
