/*
 * A distinct ResultStringRequest subclass, so an EventBus subscriber can handle the SMS-send
 * response by its type.
 */
package com.dorlevo.medicine.register;

import com.dorlevo.medicine.base.ResultStringRequest;

public class ObtainVerifyCodeEvent extends ResultStringRequest {
}
