/*
 * Raw Comparator that orders TaskRecord objects by ascending getOutDate; equal dates compare as 0,
 * and any other object type fails at the cast.
 */
package com.prirolix.beton.function.firstpager;

import app.model.TaskRecord;

import java.util.Comparator;

/**
 * 轨迹回放的交货单按出站时间排序
 */
class PlayPathFormComparator implements Comparator {

	PlayPathFormComparator(PlayPathIndex owner) {
		this.owner = owner;
	}

	public int compare(Object object1, Object object2) {
		TaskRecord record1 = (TaskRecord) object1;
		TaskRecord record2 = (TaskRecord) object2;
		// Uses < and > rather than subtraction, so the sign never depends on overflow.
		if (record1.getOutDate() < record2.getOutDate()) {
			return -1;
		} else if (record1.getOutDate() > record2.getOutDate()) {
			return 1;
		}
		return 0;
	}

	private final PlayPathIndex owner;
}
