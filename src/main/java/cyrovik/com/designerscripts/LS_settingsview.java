/*
 * Splits the settings screen into a full-width tab host covering the top 92% and a centred return
 * button below it, whose text and size are set here.
 */
package cyrovik.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.TextViewWrapper;

public class LS_settingsview {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, LayoutValues lv, 
   java.util.Map props, java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
views.get("tabhost1").vw.setWidth((int)((width * 1.0d)));
views.get("tabhost1").vw.setHeight((int)((height * 0.92d)));
views.get("tabhost1").vw.setTop((int)(0));
views.get("tabhost1").vw.setLeft((int)(0));
// The button starts one pixel below the tab host; because the host's top is 0, its height is also
// its bottom edge.
views.get("applaybtn").vw.setTop((int)((views.get("tabhost1").vw.getHeight() + 1d)));
views.get("applaybtn").vw.setWidth((int)((width * 0.4d)));
views.get("applaybtn").vw.setHeight((int)((height * 0.07d)));
// A left edge at 30% with a width of 40% leaves 30% on each side, which centres the button.
views.get("applaybtn").vw.setLeft((int)((width * 0.3d)));
((TextViewWrapper) views.get("applaybtn").vw).setText("بازگشت");
((LayoutBuilder.DesignerTextSizeMethod) views.get("applaybtn").vw).setTextSize((float)(20));
}
}
