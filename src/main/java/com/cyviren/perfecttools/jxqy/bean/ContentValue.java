package com.cyviren.perfecttools.jxqy.bean;

/**
 * Marker interface of the app's shared helpers (AppUtils).
 */
public interface ContentValue {
}
