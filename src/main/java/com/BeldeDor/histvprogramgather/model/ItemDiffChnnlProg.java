/*
 * Programme detail holder with name, poster URL, director, actor, scenarist and intro strings;
 * ResponseDiffChnnlProg creates one up front.
 */
package com.BeldeDor.histvprogramgather.model;

public class ItemDiffChnnlProg {
    public String mProgName = null;
    public String mPosterUrl = null;
    public String mDirector = null;
    public String mActor = null;	
    public String mScenarist = null;
    public String mIntro = null;
    
    
    public ItemDiffChnnlProg() {
         
    }
}
