/*
 * Lists the month numbers, 1 to 12, of seven consecutive days starting at the given date.
 */
package com.BeldeDor.histvprogramgather.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MonthOfWeek {
	private Date mdate;
	
	public MonthOfWeek(Date date) {
		this.mdate = date;
	}
	
	public List<Integer> getmonth(){
		mdate.getDay(); 
		List<Integer> list=new ArrayList<Integer>();
		Long fTime=mdate.getTime(); 
			
		for(int i=0;i<7;i++)
		{ 
		    Date fdate=new Date(); 
		    // Steps 86,400,000 ms per day. Example: a start of 29 January in a non-leap year gives
		    // [1, 1, 1, 2, 2, 2, 2].
		    fdate.setTime(fTime+(i*24*3600000)); 
		    int month=Integer.parseInt(new SimpleDateFormat("MM").format(fdate));
		    list.add(i,month);
		} 
		
		return list;
	}
	
}
