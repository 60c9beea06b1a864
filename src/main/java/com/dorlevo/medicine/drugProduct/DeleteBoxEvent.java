/*
 * Carries the id of the box to delete from a list row's delete button to the list fragment.
 */
package com.dorlevo.medicine.drugProduct;

public class DeleteBoxEvent
{
	private String dbuid;

	public DeleteBoxEvent(String dbuid) 
	{
		this.dbuid = dbuid;
	}

	public String getDbuid() {
		return dbuid;
	}

}
