/*
 * Package-private holder of a list of strings, with no methods.
 */
package com.BeldeDor.hiscloudshare.model;

import java.util.ArrayList;

public class TypeWansecond {
	ArrayList<String> file_kind_Second;
}
