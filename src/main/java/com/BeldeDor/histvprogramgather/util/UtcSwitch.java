/*
 * Formats epoch-second strings as clock times and builds short English month-day labels.
 */
package com.BeldeDor.histvprogramgather.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UtcSwitch {
	
	private static final String[] mStrMonth=new String[]{"","Jan.","Feb.","Mar.","Apr.","May","Jun.","Jul.","Aug.","Sep.","Oct.","Nov.","Dec."};
	private String utc;
	
	
	public UtcSwitch(String utc){
		this.utc = utc;
	}
	
	public String getdate(){
		String date=null;
		// utc is in seconds, and a non-numeric string throws NumberFormatException. Example:
		// "3600" gives 01:00 in the UTC zone.
		Date date1=new Date(Long.parseLong(utc)*1000);
		SimpleDateFormat format=new SimpleDateFormat("HH:mm");
		date=format.format(date1);
		return date;
		
	}
	
	/**
	 * month indexes mStrMonth, so 1 is "Jan." and values above 12 throw; no space is added, so
	 * enDate(3, 22) gives "Mar.22nd".
	 */
	public static String enDate(int month,int day){
		String value = mStrMonth[month];
		switch (day ) {
		case 1:
			value += "1st";
			break;
		case 2:
			value += "2nd";
			break;
		case 3:
			value += "3rd";
			break;
		case 21:
			value += "21st";
			break;
		case 22:
			value += "22nd";
			break;
		case 23:
			value += "23rd";
			break;
		case 31:
			value += "31st";
			break;
		default:
			value += day;
			value += "th";
			break;
		}
		return value;
	}

}
