/*
 * Marker interface with no methods; the Response classes implement it so any of them can be held
 * as one type.
 */
package com.BeldeDor.histvprogramgather.model;

public interface ResponseBase {

}
