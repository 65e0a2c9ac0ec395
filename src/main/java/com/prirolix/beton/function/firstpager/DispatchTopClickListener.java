/*
 * Click handler for a status-1 car's label in the top RelativeLayout, attached only when shipbno
 * is nonzero; it opens the car's detail screen.
 */
package com.prirolix.beton.function.firstpager;

import android.view.View;

import app.model.Shipment;

class DispatchTopClickListener implements View.OnClickListener {
    private final Shipment shipment;
    
    final DispatchAdapter owner;
    
    DispatchTopClickListener(DispatchAdapter owner, Shipment car) {
        this.owner = owner;
        this.shipment = car;
    }
    
    @Override
    public void onClick(View v) {
        this.owner.openCarDetail(this.shipment);
    }
}
