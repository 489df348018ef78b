/*
 * A serializable bean of a code, start and end values and several amounts, each a plain field with
 * its getter and setter. No check ties bcStartDate to bcEndDate, so an end before the start is
 * accepted.
 */
package com.zalmevik.hitv.hicloud.bean.account;

import java.io.Serializable;

public class BillCycleInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private long bcCode;
	private long bcStartDate;
	private long bcEndDate;
	/**
	 * The amounts ar, ad, awo and lwo are doubles with no rounding or unit applied in this class.
	 */
	private double ar;
	private double ad;
	private double awo;
	private double lwo;
	private long dd;

	public long getBcCode() {
		return bcCode;
	}

	public void setBcCode(long bcCode) {
		this.bcCode = bcCode;
	}

	public long getBcStartDate() {
		return bcStartDate;
	}

	public void setBcStartDate(long bcStartDate) {
		this.bcStartDate = bcStartDate;
	}

	public long getBcEndDate() {
		return bcEndDate;
	}

	public void setBcEndDate(long bcEndDate) {
		this.bcEndDate = bcEndDate;
	}

	public double getAr() {
		return ar;
	}

	public void setAr(double ar) {
		this.ar = ar;
	}

	public double getAd() {
		return ad;
	}

	public void setAd(double ad) {
		this.ad = ad;
	}

	public double getAwo() {
		return awo;
	}

	public void setAwo(double awo) {
		this.awo = awo;
	}

	public double getLwo() {
		return lwo;
	}

	public void setLwo(double lwo) {
		this.lwo = lwo;
	}

	public long getDd() {
		return dd;
	}

	public void setDd(long dd) {
		this.dd = dd;
	}
}
