package unnamed;

import com.solmerex.women.homeworkout.process.FragmentProcess;

/**
 * The plan tab's day rows report to their fragment through this.
 */
public class ProcessListenerImpl implements FragmentProcess.ProcessListener {
    public final FragmentProcess fragment;

    public ProcessListenerImpl(FragmentProcess fragment) {
        this.fragment = fragment;
    }
}
