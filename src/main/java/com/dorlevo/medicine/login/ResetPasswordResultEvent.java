/*
 * A distinct type so EventBus delivers reset results only to the matching handler.
 */
package com.dorlevo.medicine.login;

import com.dorlevo.medicine.base.ResultStringRequest;

public class ResetPasswordResultEvent extends ResultStringRequest {
}
