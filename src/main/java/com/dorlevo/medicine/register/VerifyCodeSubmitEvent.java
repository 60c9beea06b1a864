/*
 * A distinct ResultStringRequest subclass, so the code-submit response can be handled by its own
 * type.
 */
package com.dorlevo.medicine.register;

import com.dorlevo.medicine.base.ResultStringRequest;

public class VerifyCodeSubmitEvent extends ResultStringRequest {
}
