/*
 * A serializable set of load figures. Apart from the count, which has a getter, the fields can
 * only be set from outside this package.
 */
package app.model;

import java.io.Serializable;

public class LoadSummary implements Serializable {
	int quantity;
	int capacity;
	int grade;
	int slump;
	String label;
	int count;
	int total;
	int finished;

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setCapacity(int capacity) {
		this.capacity = capacity;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	public void setSlump(int slump) {  // 坍落度
		this.slump = slump;
	}

	public void setLabel(String label) { // 描述
		this.label = label;
	}

	/**
	 * The only value that can be read back through an accessor. Each of the other fields is
	 * reached only by a setter or by package access.
	 */
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setTotal(int total) { // 总数
		this.total = total;
	}

	public void setFinished(int finished) {
		this.finished = finished;
	}
}
