/*
 * Stand-in for the feedback SDK's reply (outside code that no registry serves): only the field
 * the image row reads.
 */
package com.umeng.fb.model;

public class Reply {
	public String reply_id;
}
