/*
 * Bean pairing an error code with an error name, both strings; the Root classes carry the same
 * pair as their own fields.
 */
package com.BeldeDor.histvprogramgather.model;

public class ErrorInfo {

	private String error_code;

	private String error_name;

	public String geterror_code() {
		return error_code;
	}

	public void seterror_code(String error_code) {
		this.error_code = error_code;
	}

	public String geterror_name() {
		return error_name;
	}

	public void seterror_name(String error_name) {
		this.error_name = error_name;
	}

}
