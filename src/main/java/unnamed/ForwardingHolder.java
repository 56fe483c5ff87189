/*
 * Holds one ForwardingTarget, fixed at construction, as a ForwardingSource.
 */
package unnamed;

public class ForwardingHolder implements ForwardingSource {

    public final ForwardingTarget target;

    public ForwardingHolder(ForwardingTarget target) {
        this.target = target;
    }

}
