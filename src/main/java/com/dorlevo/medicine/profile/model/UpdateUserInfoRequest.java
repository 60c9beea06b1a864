/*
 * RequestError subclass that adds no members, so it inherits all of its behaviour.
 */
package com.dorlevo.medicine.profile.model;

import com.dorlevo.medicine.base.RequestError;

public class UpdateUserInfoRequest extends RequestError {

}
