/*
 * Parcelable carrier of a category id and name; InitDataManager puts lists of these into a Bundle.
 */
package com.BeldeDor.histvprogramgather.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryTabInfo implements Parcelable {
    public int CategoryId;
    public String CategoryName;

    @Override
    public int describeContents() {
        // Zero means the contents declare no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
