/*
 * Search result with error code and name, a list of ProgramInfo entries and a count. The list
 * starts empty and is shared by reference through its setter and getter.
 */
package com.BeldeDor.histvprogramgather.model;

import java.util.ArrayList;
import java.util.List;

public class RootSearch {

	private String error_code = null;

	private String error_name = null;

	private List<ProgramInfo> ProgramInfos = new ArrayList<ProgramInfo>();

	public void setprogramInfos(List<ProgramInfo> ProgramInfos) {
		this.ProgramInfos = ProgramInfos;
	}

	public List<ProgramInfo> getprogramInfos() {
		return ProgramInfos;
	}

	/**
	 * Stored apart from the list; nothing here ties it to the list's size.
	 */
	private int ProgramCount;

	public int getProgramCount() {
		return ProgramCount;
	}

	public void setProgramCount(int ProgramCount) {
		this.ProgramCount = ProgramCount;
	}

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
