/*
 * Gives list replies their own event type, separate from delete replies.
 */
package com.dorlevo.medicine.box;

import com.dorlevo.medicine.base.RequestError;

public class RecycleListRequest extends RequestError {
	
}
