/*
 * List adapter that draws one row per Invoice and places the Shipment vehicles of that invoice's
 * task along the row as small colored labels. For each row, getView filters shipments by task id
 * and computes each car's horizontal offset from its travel progress and lineWidth. It then sorts
 * and spreads status-1 and status-3 cars so their labels do not overlap, and adds every label to
 * the top, middle or bottom container chosen by location status. lineWidth is filled in later by
 * DispatchWidthListener, so offsets use whatever width was last measured. Clicking a label opens
 * the car detail screen through openCarDetail.
 */
package com.prirolix.beton.function.firstpager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirolix.beton.R;
import com.prirolix.beton.function.home.TheCarDeliveryInformationActivity;
import com.prirolix.beton.util.UnitConverter;

import app.model.Invoice;
import app.model.Shipment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class DispatchAdapter extends BaseAdapter {
    private Context context;
    /**
     * Scratch reference used only while building labels inside getView; it carries nothing between
     * calls.
     */
    private TextView tempView;
    /**
     * Divider of the most recently inflated row; DispatchWidthListener reads its measured width,
     * so lineWidth always comes from the newest row's divider.
     */
    View dividerLine;
    
    ArrayList<Invoice> invoices = null;
    ArrayList<Shipment> shipments = null;
    /**
     * Divider width in pixels, written by DispatchWidthListener on each global layout; it is 0
     * until the first layout pass.
     */
    int lineWidth;
    
    /**
     * Supplies resources, the two comparators and startActivity.
     */
    final DispatchIndex owner;
    
    /**
     * Both lists are kept by reference, and getView writes task codes, offsets and label widths
     * into the Shipment objects they hold.
     */
    public DispatchAdapter(DispatchIndex owner, Context context, ArrayList invoices, ArrayList cars) {
        super();
        this.owner = owner;
        this.context = context;
        this.invoices = invoices;
        this.shipments = cars;
    }

    @Override
    public int getCount() {
        // A null invoice list shows an empty list instead of throwing.
        if (invoices != null) {
            return invoices.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Invoice.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
    	
        // Shared by every label this call creates; the 2 px left and right margins keep neighbours
        // apart inside LinearLayout containers.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(2, 0, 2, 0);
        
        // UNSPECIFIED specs make measure() report each label's natural text width, which is then
        // used for overlap spacing.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        
        DispatchViewHolder holder = null;
        
        // Child views are looked up, and a width listener is attached, only when a row is first
        // inflated; recycled rows take the holder stored in the tag.
        if (convertView == null) {
            holder = new DispatchViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.dispatch_lv_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.destination);
            holder.itemBg = (LinearLayout) convertView.findViewById(R.id.item_bg);
            holder.topLayout = (LinearLayout) convertView.findViewById(R.id.top);
            holder.outLayout = (LinearLayout) convertView.findViewById(R.id.out);
            holder.topRelative = (RelativeLayout) convertView.findViewById(R.id.top_);
            holder.bottomRelative = (RelativeLayout) convertView.findViewById(R.id.bottom_);
            holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.bottom);
            holder.dividerLine = convertView.findViewById(R.id.dispatch_view_line);
            
            // Each inflation replaces the adapter-wide divider reference that the width listener
            // measures.
            dividerLine = holder.dividerLine;
            dividerLine.getViewTreeObserver().addOnGlobalLayoutListener(new DispatchWidthListener(this));
            convertView.setTag(holder);
        } else {
            holder = (DispatchViewHolder) convertView.getTag();
        }
        Invoice invoice = invoices.get(position);
        String distanceInfo = "";
        
        // A nonzero distance is divided by 10 before formatting to one place, so a stored 125
        // becomes 12.5 and the suffix reads "-12.5km"; a zero distance leaves the suffix empty.
        if (invoice.getDistance().doubleValue() != 0) {
            String distance = UnitConverter.format((invoice.getDistance().doubleValue() / 10), 1).toString();
            distanceInfo = "-" + distance + "km";
        }
        
        String address = "";
        // The row whose site equals R.string.weizhi_site shows only the site name; every other row
        // shows site, spot, strength code and the distance suffix.
        if (invoice.getSiteName().equals(owner.getResources().getString(R.string.weizhi_site))) {
            address = invoice.getSiteName();
            holder.title.setText(address);
        } else {
            address = invoice.getSiteName() + "-" + invoice.getSpot() + "-" + invoice.getStrengthCode() + distanceInfo;
            holder.title.setText(address);
        }
        
        ArrayList<Shipment> cars = new ArrayList();
        
        // Cars match the row by task id. At the weizhi_site row, a car is kept only when its
        // shipbno is 0 and its location status is neither 3 nor 4. At other sites, every matching
        // car is kept and stamped with the invoice's task code.
        if (shipments != null) {
            for (int i = 0; i < shipments.size(); i++) {
                if (invoice.getTaskId() == shipments.get(i).getTaskId()) {
                    if (invoice.getSiteName().equals(owner.getResources().getString(R.string.weizhi_site))) {
                        if (shipments.get(i).getShipbno() == 0 && shipments.get(i).getLocationStatus() != 3 && shipments.get(i).getLocationStatus() != 4) {
                            cars.add(shipments.get(i));
                        }
                    } else {
                        shipments.get(i).setTaskCode(invoice.getTaskCode());
                        cars.add(shipments.get(i));
                    }
                }
            }
        }
        
        // A recycled row still holds the labels of its previous position, so all five containers
        // are emptied before refilling.
        holder.topLayout.removeAllViews();
        holder.topRelative.removeAllViews();
        holder.outLayout.removeAllViews();
        holder.bottomRelative.removeAllViews();
        holder.bottomLayout.removeAllViews();
        
        if (cars.size() > 0) {
            for (Shipment car : cars) {
                // The offset is lineWidth times the share of the route already covered; for
                // example, lineWidth 300, total 20 and rest 5 give 300*15/20 = 225 px.
                double distance = Double.valueOf(lineWidth) * (car.getTotalDistance().doubleValue() - (car.getRestDistance().doubleValue())) / car.getTotalDistance().doubleValue();
                car.setLineOffset((int) distance);
                TextView carTextView = new TextView(context);
                carTextView.setText(car.getCarName());
                carTextView.setGravity(Gravity.CENTER);
                carTextView.setLayoutParams(layoutParams);
                // This label is only measured to record its width; the visible label is built
                // again in the drawing loop.
                carTextView.measure(width, height);
                car.setLabelWidth(carTextView.getMeasuredWidth());
            }
            
            ArrayList<Shipment> loadCar = new ArrayList();
            ArrayList<Shipment> unloadCar = new ArrayList();
            
            // Status-1 and status-3 cars move into their own lists, and their indices are recorded
            // so they can be taken out of cars.
            List<Integer> removeIds = new ArrayList();
            int count = 0;
            for (Shipment car : cars) {
                if (car.getLocationStatus() == 1) {
                    loadCar.add(car);
                    removeIds.add(Integer.valueOf(count));
                } else if (car.getLocationStatus() == 3) {
                    unloadCar.add(car);
                    removeIds.add(Integer.valueOf(count));
                }
                count += 1;
            }
            // remove by index from the back so earlier indices stay valid
            for (int j = removeIds.size() - 1; j >= 0; j--) {
                cars.remove(removeIds.get(j).intValue());
            }
            
            // The owner's comparators are initialized before each sort: status-1 cars are ordered
            // with siteComparator and status-3 cars with carComparator.
            owner.initSiteComparator();
            owner.initCarComparator();
            Collections.sort(loadCar, owner.siteComparator);
            Collections.sort(unloadCar, owner.carComparator);
            
            // Status-1 cars are spread working from the first toward the last, and status-3 cars
            // from the last toward the first.
            adjustPositions(loadCar, true, lineWidth);
            adjustPositions(unloadCar, false, lineWidth);
            
            // cars now lists the remaining statuses first, then sorted status-1 cars, then
            // status-3 cars; the drawing loop follows this order.
            cars.addAll(loadCar);
            cars.addAll(unloadCar);
        }
        
        for (int i = 0; i < cars.size(); i++) {
            final Shipment car = cars.get(i);
            // A status-1 car goes to the top RelativeLayout at its offset. At the weizhi_site row
            // every kept car has shipbno 0, so its label gets no click handler.
            if (car.getLocationStatus() == 1) {
                tempView = new TextView(context);
                tempView.setText(car.getCarName());
                tempView.setGravity(Gravity.CENTER);
                tempView.setLayoutParams(layoutParams);
                tempView.measure(width, height);
                
                if (car.getShipbno() != 0) {
                    tempView.setOnClickListener(new DispatchTopClickListener(this, car));
                }
                styleStatus(car.getCarStatus(), tempView);
                setLeftMargin(tempView, car.getLineOffset());
                holder.topRelative.addView(tempView);
            } else if (car.getLocationStatus() == 2) {
                tempView = new TextView(context);
                tempView.setText(car.getCarName());
                tempView.setGravity(Gravity.CENTER);
                tempView.setLayoutParams(layoutParams);
                tempView.measure(width, height);
                tempView.setOnClickListener(new DispatchMiddleClickListener(this, car));
                styleStatus(car.getCarStatus(), tempView);
                holder.topLayout.addView(tempView);
            } else if (car.getLocationStatus() == 3) {
                tempView = new TextView(context);
                tempView.setText(car.getCarName());
                tempView.setGravity(Gravity.CENTER);
                tempView.setLayoutParams(layoutParams);
                tempView.measure(width, height);
                tempView.setOnClickListener(new DispatchBottomClickListener(this, car));
                styleStatus(car.getCarStatus(), tempView);
                setLeftMargin(tempView, car.getLineOffset());
                holder.bottomRelative.addView(tempView);
                
                tempView = new TextView(context);
                tempView.setText(car.getCarName());
                tempView.setGravity(Gravity.CENTER);
                tempView.setLayoutParams(layoutParams);
                tempView.measure(width, height);
                tempView.setOnClickListener(new DispatchBottomSecondClickListener(this, car));
                styleStatus(car.getCarStatus(), tempView);
                holder.outLayout.addView(tempView);
            }
        }
        
        // Position 0 is white, position 1 uses dispatch_bg, and so on alternately.
        if ((position + 1) % 2 == 0) {
            holder.itemBg.setBackgroundResource(R.color.dispatch_bg);
        } else {
            holder.itemBg.setBackgroundResource(R.color.white);
        }
        return convertView;
    }
    
    /**
     * Applies the common label style (padding in px, 10 sp single-line white text) and picks a
     * background by car status. Statuses 2, 4 and 11 share one color, and a status not listed gets
     * no background color here.
     */
    private void styleStatus(int statusId, TextView textView) {
        textView.setPadding(3, 2, 3, 2);
        textView.setTextSize(10f);
        textView.setSingleLine();
        textView.setTextColor(owner.getResources().getColor(R.color.white));
        if (statusId == 0) {
            textView.setBackgroundColor(Color.parseColor("#6d881f"));
        } else if (statusId == 1) {
            textView.setBackgroundColor(Color.parseColor("#942415"));
        } else if (statusId == 2) {
            textView.setBackgroundColor(Color.parseColor("#c8794b"));
        } else if (statusId == 3) {
            textView.setBackgroundColor(Color.parseColor("#b36536"));
        } else if (statusId == 4) {
            textView.setBackgroundColor(Color.parseColor("#c8794b"));
        } else if (statusId == 5) {
            textView.setBackgroundColor(Color.parseColor("#8e2063"));
        } else if (statusId == 6) {
            textView.setBackgroundColor(Color.parseColor("#1a78a6"));
        } else if (statusId == 10) {
            textView.setBackgroundColor(Color.parseColor("#888888"));
        } else if (statusId == 11) {
            textView.setBackgroundColor(Color.parseColor("#c8794b"));
        } else if (statusId == 12) {
            textView.setBackgroundColor(Color.parseColor("#000000"));
        }
    }

    /**
     * Wraps the view in RelativeLayout params whose left margin is the given offset and whose
     * right margin is 0, which positions the label along the line.
     */
    public void setLeftMargin(View v, int leftMargin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(v.getLayoutParams());
        marginLayoutParams.setMargins(leftMargin, marginLayoutParams.topMargin, 0, marginLayoutParams.bottomMargin);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(marginLayoutParams);
        v.setLayoutParams(layoutParams);
    }

    /**
     * Starts TheCarDeliveryInformationActivity with the Shipment under the extra "carInfo"; all
     * four click listener classes call this.
     */
    public void openCarDetail(Shipment car) {
        Intent intent = new Intent(context, TheCarDeliveryInformationActivity.class);
        intent.putExtra("carInfo", car);
        owner.startActivity(intent);
    }

    /**
     * Moves labels so that each starts at least one label width after the one before it. If the
     * end label then runs past the line, it is clamped to lineWidth minus its width, and the walk
     * goes back pulling overlapping labels left. With ascending false, the same steps run in
     * reverse list order.
     */
    private void adjustPositions(ArrayList<Shipment> cars, boolean ascending, int lineWidth) {
        if (cars.size() > 0) {
            Shipment preCar;
            Shipment car;
            if (ascending) {
                if (cars.size() >= 2) {
                    preCar = cars.get(0);
                    for (int i = 1; i < cars.size(); i++) {
                        car = cars.get(i);
                        // For example, with widths of 30 and offsets 60 and 70, the second label
                        // is pushed to 90.
                        if (car.getLineOffset() - (preCar.getLineOffset()) < preCar.getLabelWidth()) {
                            car.setLineOffset(preCar.getLineOffset() + preCar.getLabelWidth());
                        }
                        preCar = car;
                    }
                }
                // Continuing that example with lineWidth 100: 90 is at least 70, so the last label
                // becomes 70; then 70-60+2 = 12 is below 30, so the first label becomes 40.
                preCar = cars.get(cars.size() - 1);
                if (preCar.getLineOffset() >= lineWidth - preCar.getLabelWidth()) {
                    preCar.setLineOffset(lineWidth - preCar.getLabelWidth());
                    if (cars.size() >= 2) {
                        for (int i = cars.size() - 2; i >= 0; i--) {
                            car = cars.get(i);
                            if (preCar.getLineOffset() - car.getLineOffset() + 2 < preCar.getLabelWidth()) {
                                car.setLineOffset(preCar.getLineOffset() - preCar.getLabelWidth());
                            }
                            preCar = car;
                        }
                    }
                }
            } else {
                // Here the last car is the anchor, and each earlier car is pushed right of the car
                // after it; the first car is then checked against the line end.
                if (cars.size() >= 2) {
                    preCar = cars.get(cars.size() - 1);
                    for (int i = cars.size() - 2; i >= 0; i--) {
                        car = cars.get(i);
                        if (car.getLineOffset() - (preCar.getLineOffset()) < preCar.getLabelWidth()) {
                            car.setLineOffset(preCar.getLineOffset() + preCar.getLabelWidth());
                        }
                        preCar = car;
                    }
                }
                // The pull-back tolerance here is 1 px, while the ascending branch allows 2 px.
                preCar = cars.get(0);
                if (preCar.getLineOffset() >= lineWidth - preCar.getLabelWidth()) {
                    preCar.setLineOffset(lineWidth - preCar.getLabelWidth());
                    if (cars.size() >= 2) {
                        for (int i = 1; i < cars.size(); i++) {
                            car = cars.get(i);
                            if (preCar.getLineOffset() - car.getLineOffset() + 1 < preCar.getLabelWidth()) {
                                car.setLineOffset(preCar.getLineOffset() - preCar.getLabelWidth());
                            }
                            preCar = car;
                        }
                    }
                }
            }
        }
    }
}
