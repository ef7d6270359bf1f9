// Stand-in for the B4A runtime's message boxes: plain AlertDialogs that do not block.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<DialogInterface> open = new ArrayList<DialogInterface>();

	/** Shows a message box; with a result event, each button raises it with its DialogResponse. */
	public static AlertDialog show(final BA ba, CharSequence message, CharSequence title, String positive,
			String cancel, String negative, final boolean raiseResult, boolean cancelable) {
		BA current = ba.activityBA();
		final AlertDialog.Builder b = new AlertDialog.Builder(current != null ? current.context : ba.context)
				.setMessage(message).setTitle(title).setCancelable(cancelable);
		final AlertDialog[] d = new AlertDialog[1];
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				open.remove(dialog);
				if (raiseResult)
					ba.raiseEventFromUI(d[0], "msgbox_result", which);
			}
		};
		buttons(b, positive, cancel, negative, click);
		d[0] = b.create();
		open.add(d[0]);
		d[0].show();
		return d[0];
	}

	/** B4A's three buttons; an empty text leaves its button out. */
	public static void buttons(AlertDialog.Builder b, String positive, String cancel, String negative,
			DialogInterface.OnClickListener click) {
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
	}

	public static void dismiss(boolean onlyMsgboxes) {
		isDismissing = true;
		for (DialogInterface d : new ArrayList<DialogInterface>(open))
			d.dismiss();
		open.clear();
	}
}
