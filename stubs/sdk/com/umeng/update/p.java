package com.umeng.update;

/**
 * Stand-in for the Umeng update info handed to the update listener.
 */
public class p {
}
