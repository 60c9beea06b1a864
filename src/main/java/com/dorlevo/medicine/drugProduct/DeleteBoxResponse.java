/*
 * Holds the reply to a delete request, which the list fragment's onEventMainThread handles.
 * parseSuccess reads the JSON in getMessage and returns true only for state 200, saving the data;
 * any other outcome returns false.
 */
package com.dorlevo.medicine.drugProduct;

import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.Gson;

public class DeleteBoxResponse extends RequestError
{
	private String data;
	private String errorMsg = "请求出错,请稍后再试";
	@Override
	public String getDefaultMessage()
	{
		return errorMsg;
	}

	public boolean parseSuccess()
	{
		String json = getMessage();
		if (json != null)
		{
			try
			{
				Gson gson = new Gson();
				ResultEntity<String> result = gson.fromJson( json, new DeleteBoxResponseType(this).getType());
				if (result.getState() == 200)
				{
					this.data = result.getData();
					return true;
				}
				// Kept for getDefaultMessage, which otherwise returns the generic retry text.
				errorMsg = result.getMsg();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		return false;
	}
}
