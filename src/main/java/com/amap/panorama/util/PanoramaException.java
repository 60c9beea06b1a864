/*
 * Checked exception that stores an error text, with a fixed default message otherwise.
 */
package com.amap.panorama.util;

public class PanoramaException extends Exception {
	private String message="未知的错误";
	public String getErrorMessage(){
		return message;
	}
	public PanoramaException(){
		
	}
	public PanoramaException(String error){
		super(error);
		this.message=error;
	}
}
