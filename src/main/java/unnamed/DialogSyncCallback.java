/*
 * Implements DialogSyncData.SyncListener and keeps the sync manager, dialog data and label from
 * its constructor in final fields.
 */
package unnamed;

import com.solmerex.women.homeworkout.dialog.DialogSyncData;

public class DialogSyncCallback implements DialogSyncData.SyncListener {

    public final SyncManager owner;
    public final DialogSyncData data;
    public final String label;

    public DialogSyncCallback(SyncManager owner, DialogSyncData data, String label) {
        this.owner = owner;
        this.data = data;
        this.label = label;
    }
}
