/*
 * Lays out the modem settings tab as a vertical stack: an instruction label, a labelled SSID
 * field, a labelled password field, a save button and a help note, all 90% wide with 5% margins.
 * Each view's top is computed from the previous view's top plus its height plus a small gap.
 * Reordering these statements would place views from positions not yet set.
 */
package cyrovik.com.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.TextViewWrapper;

public class LS_modemsettingstab {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, LayoutValues lv, 
   java.util.Map props, java.util.Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
((TextViewWrapper) views.get("label1").vw).setText("لطفا اطلاعات مودم را وارد نمایید.");
views.get("label1").vw.setWidth((int)((width * 0.9d)));
views.get("label1").vw.setLeft((int)((width * 0.05d)));
views.get("label1").vw.setTop((int)((height * 0.02d)));
views.get("label2").vw.setTop((int)(((views.get("label1").vw.getTop() + views.get("label1").vw.getHeight()) + (height * 0.01d))));
views.get("label2").vw.setWidth((int)((width * 0.9d)));
views.get("label2").vw.setLeft((int)((width * 0.05d)));
((TextViewWrapper) views.get("label2").vw).setText("نام مودم(SSID) : ");
views.get("modemssid").vw.setWidth((int)((width * 0.9d)));
views.get("modemssid").vw.setLeft((int)((width * 0.05d)));
// Each field sits closer to its label (0.5% of the height) than that label sits to the view above
// it (1%), which groups each label with its input.
views.get("modemssid").vw.setTop((int)(((views.get("label2").vw.getTop() + views.get("label2").vw.getHeight()) + (height * 0.005d))));
views.get("label3").vw.setWidth((int)((width * 0.9d)));
views.get("label3").vw.setLeft((int)((width * 0.05d)));
views.get("label3").vw.setTop((int)(((views.get("modemssid").vw.getTop() + views.get("modemssid").vw.getHeight()) + (height * 0.01d))));
((TextViewWrapper) views.get("label3").vw).setText("رمز مودم(Password) : ");
views.get("modempassword").vw.setWidth((int)((width * 0.9d)));
views.get("modempassword").vw.setLeft((int)((width * 0.05d)));
views.get("modempassword").vw.setTop((int)(((views.get("label3").vw.getTop() + views.get("label3").vw.getHeight()) + (height * 0.005d))));
views.get("modemsubmit").vw.setTop((int)(((views.get("modempassword").vw.getTop() + views.get("modempassword").vw.getHeight()) + (height * 0.01d))));
// The save button copies whatever height the password field has after scaling, so both controls
// match.
views.get("modemsubmit").vw.setHeight(views.get("modempassword").vw.getHeight());
views.get("modemsubmit").vw.setWidth((int)((width * 0.9d)));
views.get("modemsubmit").vw.setLeft((int)((width * 0.05d)));
((TextViewWrapper) views.get("modemsubmit").vw).setText("ذخیره تنظیمات مودم");
views.get("mslabel4").vw.setWidth((int)((width * 0.9d)));
views.get("mslabel4").vw.setLeft((int)((width * 0.05d)));
views.get("mslabel4").vw.setTop((int)(((views.get("modemsubmit").vw.getTop() + views.get("modemsubmit").vw.getHeight()) + (height * 0.01d))));
// The help note stretches from just below the button to 92% of the height. At height 1000, with
// the button ending at 400, the note starts at 410 and is 510 tall. If the stack above already
// passes 92%, the computed height is zero or negative.
views.get("mslabel4").vw.setHeight((int)((height * 0.92d) - views.get("mslabel4").vw.getTop()));
((TextViewWrapper) views.get("mslabel4").vw).setText("برای اتصال به این اینترنت باید نام و پسورد WIFI مودم مکان مورد نظر را در قسمتهای مربوطه بالا وارد کنید.توجه کنید که قبل از اتصال اینترنتی حتما یکبار لازم است بصورت مستقیم بوسیله WIFI از همین نرم افزار به ترموستات متصل شوید.");
}
}
