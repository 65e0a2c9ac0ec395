/*
 * Orders Shipment objects by getUpdDate() read as an integer, largest first; it is the ascending
 * comparator with the signs swapped.
 */
package com.prirolix.beton.function.firstpager;

import java.util.Comparator;

import app.model.Shipment;

class DispatchTimeDescComparator implements Comparator {

	DispatchTimeDescComparator(DispatchIndex dt)  
    {  
      this.dt = dt;
    }  	
	public int compare(Object object1,Object object2){
		int ret=0;  
		String time1 =  ((Shipment)object1).getUpdDate();
		String time2 =  ((Shipment)object2).getUpdDate();
		// With "1200" and "900" the result is -1, so "1200" sorts first; non-integer text throws
		// NumberFormatException.
		if(Integer.valueOf(time1)<Integer.valueOf(time2)){
			ret=1;
		}else if(Integer.valueOf(time1)==Integer.valueOf(time2)){  
         ret=0;  
        }else if(Integer.valueOf(time1)>Integer.valueOf(time2)){  
         ret=-1;  
        }  
        return ret;
	}
	private DispatchIndex dt; 
}
