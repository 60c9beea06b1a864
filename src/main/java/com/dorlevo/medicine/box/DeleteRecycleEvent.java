/*
 * Passes a recycle record's id from a delete click to the fragment.
 */
package com.dorlevo.medicine.box;

public class DeleteRecycleEvent {

	private String recycleId;

	public DeleteRecycleEvent(String recycleId) {
		this.recycleId = recycleId;
	}

	public String getRecycleId() {
		return recycleId;
	}

}
