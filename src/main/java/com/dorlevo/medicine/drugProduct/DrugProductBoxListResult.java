/*
 * Carries a list request's reply code and message; its own type lets EventBus route it to the list
 * fragment's handler.
 */
package com.dorlevo.medicine.drugProduct;

import com.dorlevo.medicine.base.RequestError;

public class DrugProductBoxListResult extends RequestError
{
}
