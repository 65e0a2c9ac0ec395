/*
 * Orders TaskRecord objects by getOutDate() read as an integer, earliest first, always returning
 * -1, 0 or 1.
 */
package com.prirolix.beton.function.firstpager;

import java.util.Comparator;

import app.model.TaskRecord;

class ShipmentAscComparator implements Comparator {

	ShipmentAscComparator(DeliveryGoodsRecordIndex dt)  
    {  
      this.dt = dt;
    }  	
	public int compare(Object object1,Object object2){
		int ret=0;  
		TaskRecord record1 = (TaskRecord)object1;
        TaskRecord record2 = (TaskRecord)object2;
        // The numeric comparison puts "900" before "1200"; an out date that isn't an integer
        // throws NumberFormatException and aborts the sort.
        if(Integer.valueOf(record1.getOutDate())<Integer.valueOf(record2.getOutDate())){  
         ret=-1;  
        }else if(Integer.valueOf(record1.getOutDate())==Integer.valueOf(record2.getOutDate())){  
         ret=0;  
        }else if(Integer.valueOf(record1.getOutDate())>Integer.valueOf(record2.getOutDate())){  
         ret=1;  
        }  
        return ret;
	}
	private DeliveryGoodsRecordIndex dt;
}
