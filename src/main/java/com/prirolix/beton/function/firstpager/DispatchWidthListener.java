/*
 * Global layout callback that copies the measured width of the adapter's newest divider into
 * lineWidth after each layout pass, while enabled; getView scales car offsets by that width.
 */
package com.prirolix.beton.function.firstpager;

import android.view.ViewTreeObserver;

class DispatchWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    boolean enabled;
    
    final DispatchAdapter owner;
    
    DispatchWidthListener(DispatchAdapter owner) {
        this.owner = owner;
        
        enabled = true;
    }

    @Override
    public void onGlobalLayout() {
        if (enabled) {
            owner.lineWidth = owner.dividerLine.getMeasuredWidth();
        }
    }
}
