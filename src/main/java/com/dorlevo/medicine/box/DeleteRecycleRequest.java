/*
 * Reads the reply to a delete call. State 200 is success; otherwise the reply's msg replaces the
 * default message, which getDefaultMessage then returns for the fragment's toast.
 */
package com.dorlevo.medicine.box;

import com.dorlevo.medicine.base.RequestError;
import com.dorlevo.medicine.entity.ResultEntity;
import com.google.gson.Gson;

public class DeleteRecycleRequest extends RequestError {

	private String data;

	private String errorMessage = "请求出错,请稍后再试";

	@Override
	public String getDefaultMessage() {
		return errorMessage;
	}

	public boolean parseResponse() {
		String json = getMessage();
		Boolean result = false;
		if (json == null)
			return false;

		Gson gson = new Gson();
		try {
			DeleteRecycleResultType type = new DeleteRecycleResultType(this);

			ResultEntity<String> parseData = gson.fromJson(json, type.getType());

			// An unreadable reply or a null parse falls to the catch, which leaves false and the
			// default message.
			if (parseData.getState() == 200) {
				result = true;
				data = parseData.getData();
			} else {
				errorMessage = parseData.getMsg();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

}
