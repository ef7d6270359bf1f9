/*
 * Wraps a CircleProgressBar so it can be created from code or from the designer and configured
 * through property pairs that forward to the view. No typed field is kept: every member reaches
 * the view through getObject, which _initialize sets, so _initialize must run before any other
 * member. These setters do not call invalidate themselves, so redrawing is left to the
 * CircleProgressBar setters. The Left and Top properties edit BALayout.LayoutParams, so the view
 * must first be attached through AddToParent or DesignerCreateView.
 */
package de.torviro;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.github.widget.materialloadingprogressbar.CircleProgressBar;

@BA.Version(1.01f)
@BA.ShortName ("MaterialCircleProgress")
public class MaterialCircleProgressWrapper extends ViewWrapper<CircleProgressBar> implements Common.DesignerCustomView{

        
        private String eventName;
        private BA ba;

       
        @Override
        public void Initialize(BA ba, String EventName) {
                // Creation from code has no tag, so null is passed and all setup happens in
                // _initialize.
                _initialize(ba, null, EventName);
        }
       
        public void _initialize (BA ba, Object Tag, String EventName) {
                // Lowercased with BA.cul as the locale, so differently cased event names store the
                // same value.
                eventName = EventName.toLowerCase(BA.cul);
                this.ba = ba;
                // The new view becomes the wrapped object; since no field keeps it, every other
                // member reaches it through getObject.
                setObject(new CircleProgressBar(ba.context));

        }
        
        
        // The boolean properties read the view's is-prefixed getters, so ShowProgressText maps to
        // isShowProgressText and ShowArrow maps to isShowArrow.
        public boolean getShowProgressText () {
        	return getObject().isShowProgressText();
        }
        public void setShowProgressText (boolean showProgressText) {
        	getObject().setShowProgressText(showProgressText);
        }
        
        public int getMax () {
        	return getObject().getMax();
        }
        // No check against the current Progress or the sign of the value; it is handed to the view
        // unchanged.
        public void setMax (int max) {       	
        	getObject().setMax(max);      
        }
        
        public int getProgress () {
        	return getObject().getProgress();
        }
        public void setProgress (int progress) {
        	getObject().setProgress(progress );
        }
        
        public int getShadowRadius () {
        	return getObject().getShadowRadius();
        }
        public void setShadowRadius (int shadowRadius) {
        	getObject().setShadowRadius(shadowRadius );
        }
        
        public int getBackGroundColor () {
        	return getObject().getBackGroundColor();
        }
        public void setBackGroundColor (int backGroundColor) {
        	getObject().setBackGroundColor(backGroundColor );
        }
        
        public int getProgressColor () {
        	return getObject().getProgressColor();
        }
        public void setProgressColor (int progressColor) {
        	getObject().setProgressColor(progressColor );
        }
        
        public int getProgressStrokeWidth () {
        	return getObject().getProgressStrokeWidth();
        }
        public void setProgressStrokeWidth (int progressStrokeWidth) {
        	getObject().setProgressStrokeWidth(progressStrokeWidth );
        }
        
        public int getArrowWidth () {
        	return getObject().getArrowWidth();
        }
        public void setArrowWidth (int arrowWidth) {
        	getObject().setArrowWidth(arrowWidth );
        }
        
        public int getArrowHeight () {
        	return getObject().getArrowHeight();
        }
        public void setArrowHeight (int arrowHeight) {
        	getObject().setArrowHeight(arrowHeight );
        }
        
        public int getDiameter () {
        	return getObject().getDiameter();
        }
        public void setDiameter (int diameter) {
        	getObject().setDiameter(diameter );
        }
        
        public int getInnerRadius () {
        	return getObject().getInnerRadius();
        }
        public void setInnerRadius (int innerRadius) {
        	getObject().setInnerRadius(innerRadius );
        }
        
        public int getTextColor () {
        	return getObject().getTextColor();
        }
        public void setTextColor (int textColor) {
        	getObject().setTextColor(textColor );
        }
        
        public int getTextSize () {
        	return getObject().getTextSize();
        }
        public void setTextSize (int textSize) {
        	getObject().setTextSize(textSize );
        }
        
        public boolean getShowArrow () {
        	return getObject().isShowArrow();
        }
        public void setShowArrow (boolean showArrow) {
        	getObject().setShowArrow(showArrow );
        }
        
        public boolean getCircleBackgroundEnabled () {
        	return getObject().getCircleBackgroundEnabled();
        }
        public void setCircleBackgroundEnabled (boolean circleBackgroundEnabled) {
        	getObject().setCircleBackgroundEnabled(circleBackgroundEnabled );
        }
        
        // The array passes through in both directions without any copy made in this wrapper.
        public int[] getColors () {
        	return getObject().getColors();
        }
        public void setColors (int[] colors) {
        	getObject().setColors(colors);
        }
        
        
        
        // Attaches the view at absolute coordinates; these BALayout.LayoutParams are the object
        // that setLeft and setTop later cast and edit in place.
        public void AddToParent (ViewGroup vg, int left, int top, int width, int height) {
                vg.addView(getObject(), new BALayout.LayoutParams(left, top,width, height));
        }
        
        
       
       
        // Puts the view where the designer's placeholder panel sits, using base's parent and
        // bounds, and then removes the placeholder. lw and props are not read.
        @Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
                AddToParent((ViewGroup)base.getObject().getParent(), base.getLeft(),
                                base.getTop(),
                                base.getWidth(),
                                base.getHeight()
                );
                // Runs only after AddToParent has read the parent and bounds from base.
                base.RemoveView();
	}
       
        // Changes the left coordinate in the existing params and then requests a layout from the
        // parent, since editing the params alone does not reposition the view. This throws if the
        // view has not been attached yet.
        public void setLeft (int left) {
                BALayout.LayoutParams params = (BALayout.LayoutParams)getObject().getLayoutParams();
                params.left = left;
                getObject().getParent().requestLayout();
        }
        // Returns the stored coordinate rather than a measured one, so it reflects a value set
        // before the next layout pass.
        public int getLeft (){
        	BALayout.LayoutParams params = (BALayout.LayoutParams)getObject().getLayoutParams();
            return params.left;
        }
               
        // Works the same way as setLeft, but on the top coordinate.
        public void setTop (int top) {
                BALayout.LayoutParams params = (BALayout.LayoutParams)getObject().getLayoutParams();
                params.top = top;
                getObject().getParent().requestLayout();
        }
        public int getTop (){
        	BALayout.LayoutParams params = (BALayout.LayoutParams)getObject().getLayoutParams();
            return params.top;
        }       
    
}
