/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalmevik.MediaPlayer;

public class Command {
}
