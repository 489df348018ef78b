/*
 * Checked exception caught around LibHMP calls in HiMediaPlayer and declared by
 * Discovery.getInstance; its constructors pass message and cause straight to Exception.
 */
package com.zalmevik.MediaPlayer;

public class LibHMPException extends Exception {

    private static final long serialVersionUID = -1909522348226924189L;

    public LibHMPException() {
    }

    public LibHMPException(String detailMessage) {
        super(detailMessage);
    }
    
    public LibHMPException(Throwable throwable) {
        super(throwable);
    }

    public LibHMPException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
