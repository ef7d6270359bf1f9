/*
 * Builds the menu dialog: a settings button at the top, a caption beneath it, and a device holder
 * filling the rest down to 98% of the height, each 90% wide and centred. Each view's top comes
 * from the bottom of the one above, so the statements must keep their order.
 */
package cyrovik.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.TextViewWrapper;

public class LS_menudialog {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, LayoutValues lv, 
   java.util.Map props, java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
views.get("settingsbtn").vw.setWidth((int)((width * 0.9d)));
views.get("settingsbtn").vw.setLeft((int)((width * 0.05d)));
views.get("settingsbtn").vw.setHeight((int)((height * 0.12d)));
((TextViewWrapper) views.get("settingsbtn").vw).setText("تنظیمات");
views.get("settingsbtn").vw.setTop((int)((height * 0.02d)));
// The caption sits 2% of the height below the button; at height 1000 the button spans 20 to 140,
// so the caption starts at 160.
views.get("label1").vw.setTop((int)((views.get("settingsbtn").vw.getTop() + views.get("settingsbtn").vw.getHeight() + (height * 0.02d))));
views.get("label1").vw.setWidth((int)((width * 0.9d)));
views.get("label1").vw.setLeft((int)((width * 0.05d)));
((TextViewWrapper) views.get("label1").vw).setText("ترموستات ثبت شده");
views.get("deviceholder").vw.setWidth((int)((width * 0.9d)));
views.get("deviceholder").vw.setLeft((int)((width * 0.05d)));
views.get("deviceholder").vw.setTop((views.get("label1").vw.getTop() + views.get("label1").vw.getHeight()));
views.get("deviceholder").vw.setHeight((int)(((height * 0.98d) - views.get("deviceholder").vw.getTop())));
}
}
