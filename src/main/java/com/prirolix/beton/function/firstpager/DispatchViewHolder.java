/*
 * Holds the child views of one inflated dispatch row so recycled rows skip findViewById; getView
 * fills it on inflation and stores it as the row's tag.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class DispatchViewHolder {
    LinearLayout itemBg;
    public TextView title;
    LinearLayout topLayout;
    RelativeLayout topRelative;
    RelativeLayout bottomRelative;
    LinearLayout bottomLayout;
    LinearLayout outLayout;
    View dividerLine;
    
    final DispatchAdapter owner;
    
    public DispatchViewHolder(DispatchAdapter owner) {
        this.owner = owner;
    }
}
