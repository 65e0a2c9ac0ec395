/*
 * Orders ConnectionConfig entries in ascending order by the integer value of their trimmed car
 * name, so equal numbers compare as 0.
 */
package com.prirolix.beton.function.firstpager;

import java.util.Comparator;

import app.model.ConnectionConfig;

class HomeItemOrderComparator implements Comparator {
    final HomeIndex index;
    
    HomeItemOrderComparator(HomeIndex index) {
        this.index = index;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        int ret = 0;
        ConnectionConfig lhsConfig = (ConnectionConfig) lhs;
        ConnectionConfig rhsConfig = (ConnectionConfig) rhs;

        // Numeric comparison makes " 10" sort after "9", unlike string order. A name that is not
        // an integer makes Integer.valueOf throw NumberFormatException.
        if (Integer.valueOf(lhsConfig.getCarName().trim()).intValue() < Integer.valueOf(rhsConfig.getCarName().trim()).intValue()) {
            ret = -1;
        } else if (Integer.valueOf(lhsConfig.getCarName().trim()).intValue() == Integer.valueOf(rhsConfig.getCarName().trim()).intValue()) {

        } else if (Integer.valueOf(lhsConfig.getCarName().trim()).intValue() > Integer.valueOf(rhsConfig.getCarName().trim()).intValue()) {
            ret = 1;
        }

        return ret;
    }
}
