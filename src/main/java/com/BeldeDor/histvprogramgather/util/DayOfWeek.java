/*
 * Lists the day-of-month numbers for seven days starting at the stored date, stepping 24 hours
 * each time and formatting in the default time zone.
 */
package com.BeldeDor.histvprogramgather.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DayOfWeek {
    private Date mdate;

    public DayOfWeek(Date mdate) {
        this.mdate = mdate;
    }
    
    public List<Integer>getday(){
        mdate.getDay();
        List<Integer> l=new ArrayList<Integer>();
        Long fTime=mdate.getTime();       
        for(int a=0;a<7;a++){
            Date fdate=new Date();
            // Example: day 30 of a 31-day month gives 30, 31, 1, 2, 3, 4, 5.
            fdate.setTime(fTime+a*24*3600000); 
            int day1=Integer.parseInt(new SimpleDateFormat("dd").format(fdate));
            l.add(a,day1);
        }
        return l;
    }
}
