// Stand-in for the B4A Dialogs library: only CustomLayoutDialog, an AlertDialog around a panel
// that raises dialog_ready(panel) once the panel has its size.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.PanelWrapper;

public class InputDialog {
	public static class CustomLayoutDialog {
		private AlertDialog dialog;

		public Object ShowAsync(String title, String positive, String cancel, String negative, final BA ba, Bitmap icon,
				boolean cancelable) {
			final PanelWrapper panel = new PanelWrapper();
			panel.Initialize(ba, "");
			AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(title).setView(panel.getObject())
					.setCancelable(cancelable);
			if (icon != null)
				b.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
			// With no listener, the buttons only close the dialog and raise no dialog_result,
			// which the Dialogs library raises with the button's code.
			Msgbox.buttons(b, positive, cancel, negative, null);
			dialog = b.create();
			dialog.show();
			BA.handler.post(new Runnable() {
				public void run() {
					if (panel.getObject().getHeight() == 0) {
						BA.handler.postDelayed(this, 5);
						return;
					}
					ba.raiseEventFromUI(dialog, "dialog_ready", panel);
				}
			});
			return dialog;
		}

		public void SetSize(int width, int height) {
			dialog.getWindow().setLayout(width, height);
		}
	}
}
