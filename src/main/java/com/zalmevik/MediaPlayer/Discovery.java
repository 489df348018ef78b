/*
 * Lazily created singleton over a native station-discovery library that the static initializer
 * loads. getInstance creates the object and starts native discovery, keeping it only if start
 * succeeds; destroy stops it and clears the singleton, and finalize calls destroy when a singleton
 * still exists. getStationList returns the native string unchanged.
 */
package com.zalmevik.MediaPlayer;

import android.util.Log;

public class Discovery {

    private final static String TAG = "HMP/Discovery";
    private boolean mIsInitialized = false;
    private static Discovery sInstance = null;

    private Discovery() {
    }

    static {
        // Failing to load the native library ends the whole process, so no instance can exist
        // without it.
        try {
        	System.loadLibrary("stationlistjni");
        } catch (UnsatisfiedLinkError ule) {
            Log.e(TAG, "Can't load stationlistjni library: " + ule);
            System.exit(1);
        } catch (SecurityException se) {
            Log.e(TAG, "Encountered a security issue when loading hmpjni library: " + se);
            System.exit(1);
        }
    }

    /**
     * Returns null rather than throwing when native start fails, and the next call tries again
     * from scratch.
     */
    public static Discovery getInstance() throws LibHMPException {
        if (sInstance == null) {
            sInstance = new Discovery();
            if(!sInstance.start()) {
                sInstance = null;
            }
        }
        return sInstance;
    }

    public static Discovery getExistingInstance() {
        return sInstance;
    }

    @Override
    public void finalize() {
        if (sInstance != null) {
            Log.d(TAG, "Discovery is was destroyed yet before finalize()");
            destroy();
        }
    }

    /**
     * release Discovery explicitly end of context
     */
    public void destroy() {
        // Stops the singleton and clears sInstance, so a later getInstance creates and starts a
        // new one.
        if (sInstance == this) {
            Log.d(TAG, "Discovery is was destroyed yet before finalize()");
           
            sInstance.stop();
            sInstance = null;
            mIsInitialized = false;
        }
    }

    // JNI functions
    private native int _discoveryStart();
    private native int _discoveryStop();
    private native String _getStationList();

    // JNI wrapper functions    
    public boolean start() {
        // Zero from the native call means success; only then is mIsInitialized set, and the
        // assignment's true value is what gets returned.
        return (_discoveryStart() == 0) ? (mIsInitialized = true) : false;
    }

    public boolean stop() {
        return (_discoveryStop() == 0) ? true : false;
    }
    
    public String getStationList() {
    	return _getStationList();
    }
    
}
