package com.dalberen.framework.adapter;

public interface ImageAdapter$TextCallback {
    /**
     * Listener set through setTextCallback; receives a single int count.
     */
    public void onListen(int count);
}
