/*
 * Shows a score as five stars. setScore parses the string and rounds it to whole half-star units,
 * then sets the background of each of the first five child ImageViews to full, half or empty; it
 * needs at least five ImageView children and does nothing when there are none.
 */
package com.BeldeDor.hiscloudshare.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.BeldeDor.HDPhone.R;

public class CustomRating  extends LinearLayout {  
      
    public CustomRating(Context context, AttributeSet attrs) {  
        super(context, attrs);  
    }  
  
    public CustomRating(Context context) {  
        super(context);  
    }  
  
    public void setScore(String score) {  
        if (this.getChildCount() == 0)  
            return;  
        // If the score cannot be parsed, it stays 0 and all five stars are empty.
        float fScore = 0;  
        try {  
            fScore = Float.parseFloat(score);  
        } catch (Exception e) {  
        }  
        int[] star = new int[5];  
        // ret counts half stars. For "7", ret is 7: full is 3 and half is 1, so three full stars,
        // one half star and one empty star. A score of 10 or more gives five full stars, because
        // the loop is bounded by the array length.
        int ret = calc1(fScore);  
        int full = ret / 2;  
        int half = ret % 2;  
        for (int i = 0; i < full && i < star.length; i++) {  
            star[i] = 2;  
        }  
        if (half == 1 && full < star.length) {  
            star[full] = 1;  
        }  
        for (int i = 0; i < star.length; i++) {  
            ImageView imageView = (ImageView) this  
            .getChildAt(i);  
            if (star[i] == 1) {  
                imageView  
                        .setBackgroundResource(R.drawable.star_half);  
            } else if (star[i] == 2) {  
                imageView  
                        .setBackgroundResource(R.drawable.star_full);  
            } else {  
                imageView  
                        .setBackgroundResource(R.drawable.star_empty);  
            }  
      
        }  
    }  
      
    /**
     * Negative scores give 0. Math.round rounds halves up, so 6.5 becomes 7.
     */
    private int calc1(float f) {  
        if (f < 0) {  
            return 0;  
        }  
        return Math.round(f);  
    }  
  
}
