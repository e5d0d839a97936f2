package com.norrotro.honji.remote;

/**
 * Every answer of the app's server: resultCode 1 is success and data the payload; any other code
 * is an error told by msg.
 */
public class ResponseWrapper<T> {

	private int resultCode;
	private String msg;
	private T data;

	public int getResultCode() {
		return resultCode;
	}

	public String getMsg() {
		return msg;
	}

	public T getData() {
		return data;
	}
}
