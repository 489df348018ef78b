package com.zalmevik.MediaPlayer;

/**
 * Station list holder
 */
public class StationList {
    /** Unknown track */
    public static final int TYPE_UNKNOWN = -1;
    /** Audio Track */
    public static final int TYPE_AUDIO = 0;
    /** Video track */
    public static final int TYPE_VIDEO = 1;
    /** Subtitle Track */
    public static final int TYPE_TEXT = 2;
    /** Metadata Track (used by Android) */
    public static final int TYPE_META = 3;

    /** Track Id */
    public int Id;
    /** Track Type */
    public int Type;
    /** Codec used in the track */
    public String Codec;
    /** Track original language */
    public String Language;
    /** Video track width */
    public int Width;
    /** Video track height */
    public int Height;
    /** Channel count */
    public int Channels;
    /** Sample rate */
    public int Samplerate;
    /** Video framerate */
    public float Framerate;
    
    public String Title;
	/** Album */
	public String Album;
	/** Artist */
	public String Artist;
	/** Genre */
	public String Genre;
	/** Length */
	public long Length;
    
	/**
	 * Starts at 0 until filled.
	 */
	public int stationCount=0;
	 /**
	  * Non-static inner class, so creating one needs an enclosing StationList instance. Type
	  * defaults to 0, which equals TYPE_AUDIO, not TYPE_UNKNOWN.
	  */
	 public class SourceList{
        public int sourceCount=0;
    	}
	 
	
}
