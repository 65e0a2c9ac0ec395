/*
 * Orders TaskRecord objects in ascending order of outDate parsed as an integer; the PlayPathIndex
 * it holds is not read.
 */
package com.prirolix.beton.function.firstpager;

import app.model.TaskRecord;

import java.util.Comparator;

class IntValueComparator implements Comparator {
    final PlayPathIndex owner;

    IntValueComparator(PlayPathIndex playPathIndex) {
        owner = playPathIndex;
    }

    @Override
    public int compare(Object o1, Object o2) {
        TaskRecord t1 = (TaskRecord) o1;
        TaskRecord t2 = (TaskRecord) o2;
        int result = 0;
        // A non-numeric outDate throws NumberFormatException, and any pair found neither less nor
        // greater keeps the initial result of 0.
        if (Integer.valueOf(t1.getOutDate()) < Integer.valueOf(t2.getOutDate())) {
            result= -1 ;
        } else if (Integer.valueOf(t1.getOutDate()) == Integer.valueOf(t2
                .getOutDate())) {
            result=  0 ;
        } else if (Integer.valueOf(t1.getOutDate()) > Integer.valueOf(t2
                .getOutDate())) {
            result= 1 ;
        }
        return result;
    }

}
