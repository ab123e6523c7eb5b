package com.pelvivia.util;

/**
 * Upload settings shared by the statistics senders.
 */
public class Config {
    /**
     * Name of the form field that carries the signed payload.
     */
    public static final String REQUEST_PARAM = "data";
}
