/*
 * Creates one ControllerBase per instance and calls its init during construction.
 */
package unnamed;

public class TaskHolder {
    public TaskHolder() {
        tracker = new ControllerBase();
        tracker.init();

    }

    public ControllerBase tracker;
}
