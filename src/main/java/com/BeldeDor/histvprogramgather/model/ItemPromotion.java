/*
 * One promotion row; ResponsePromotion fills two lists of it. programType defaults to 0, the
 * strings to null.
 */
package com.BeldeDor.histvprogramgather.model;

public class ItemPromotion {
    public int programType = 0;
    public String programCode = null;
    public String programId = null;
    public String programName = null;
    public String programPosterURL = null;
    
	public ItemPromotion() {  
    }
}
