/*
 * Turns a drop event into received content. Both methods ask the activity for drag-and-drop
 * permissions, wrap the clip data in a ContentInfoCompat built with the value 3, hand it to
 * ViewStyleHelper.setReceiveContent and always return true. The text variant first moves the
 * cursor to the drop point inside a batch edit.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Handles drops onto views by passing the dropped clip data on as received content.
 */
public final class DragDropHelper {
	public static boolean handleTextDrop(DragEvent dragEvent, TextView displayTarget, Activity activity) {
		activity.requestDragAndDropPermissions(dragEvent);
		// Maps the drop coordinates to a character offset, so the content lands where it was
		// dropped.
		int position = displayTarget.getOffsetForPosition(dragEvent.getX(), dragEvent.getY());
		displayTarget.beginBatchEdit();
		try {
			Selection.setSelection((Spannable) displayTarget.getText(), position);
			ClipData clipData = dragEvent.getClipData();
			// API 31 and newer use the platform builder, and older versions use the legacy one.
			ContentInfoCompat payload = (Build.VERSION.SDK_INT >= 31
					? new ContentInfoCompat.Api31Builder(clipData, 3)
					: new ContentInfoCompat.LegacyBuilder(clipData, 3)).build();
			ViewStyleHelper.setReceiveContent(displayTarget, payload);
		} finally {
			// Runs in finally, so the batch edit closes even if receiving content throws.
			displayTarget.endBatchEdit();
		}
		return true;
	}

	public static boolean handleViewDrop(DragEvent dragEvent, View displayTarget, Activity activity) {
		activity.requestDragAndDropPermissions(dragEvent);
		ClipData clipData = dragEvent.getClipData();
		ContentInfoCompat payload = (Build.VERSION.SDK_INT >= 31
				? new ContentInfoCompat.Api31Builder(clipData, 3)
				: new ContentInfoCompat.LegacyBuilder(clipData, 3)).build();
		ViewStyleHelper.setReceiveContent(displayTarget, payload);
		return true;
	}
}
