/*
 * Orders TaskRecord objects ascending by getOutDate. For example, out dates 5 and 9 give -1, and
 * equal dates give 0. Other object types throw ClassCastException.
 */
package com.prirolix.beton.function.home;

import app.model.TaskRecord;

import java.util.Comparator;

class TrackPointTimeComparator implements Comparator {
	final CarInformationDetailActivity activity;
	TrackPointTimeComparator(CarInformationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
        int tag = 0;
        TaskRecord record1 = (TaskRecord)obj1;
        TaskRecord record2 = (TaskRecord)obj2;
 
        if (record1.getOutDate() < record2.getOutDate()) {
            tag = -1;
        } 
        else if (record1.getOutDate() == record2.getOutDate()) {
            tag = 0;
        } 
        else if (record1.getOutDate() > record2.getOutDate()) {
            tag = 1;
        }
       
        return tag;
    }
}
