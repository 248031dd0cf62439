package com.tortenex.adpack.utils;

public final class NameValuePair {
    String name;
	String value;

    public NameValuePair() {
    }

    public NameValuePair(String key, String value) {
        this.name = key;
        this.value = value;
    }
}
