package com.beltenor.base.util;

/** Whether the base service logs each packet it sends and receives. */
public class IgrsTag {

	public static boolean isDebug = false;
}
