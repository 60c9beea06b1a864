/*
 * Turns the JSON reply text from getMessage into a ResultEntity of String. A state of 200 stores
 * the data and returns true; any other state keeps the reply's msg for getDefaultMessage.
 */
package com.dorlevo.medicine.base;

import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.Gson;

public class ResultStringRequest extends RequestError {
	
	private String data;

	/**
	 * This default is replaced by the reply's msg on a non-200 state, so read it only after
	 * parseResponse.
	 */
	private String errorMessage = "请求出错,请稍后再试";
	@Override
	public String getDefaultMessage()
	{
		return errorMessage;
	}

	public boolean parseResponse()
	{
		String json = getMessage();
		Boolean result = false;
		if(json == null)
			return false;
				
		Gson gson = new Gson();
		try
		{
			ResultStringType type = new ResultStringType(this);
			
			ResultEntity<String> parseData = gson.fromJson(json, type.getType());
			if(parseData.getState() == 200)
			{
				result = true;
				data = parseData.getData();
			}
			else
			{
				errorMessage = parseData.getMsg();
			}
		}
		catch(Exception e)
		{	
			// Unreadable JSON or a null parse result is caught here, so the method returns false
			// and the message is left as it was.
			e.printStackTrace();
		}
		
		return result;
	}
	
}
