package com.tortenex.gc.httprequesttest;

/** Receives the answer of an {@link HttpRequestMy} request on the main thread. */
public interface RequestInte {

    /**
     * The value of what is the one given to HttpRequestMy.post.
     */
    void textLoaded(String text, int what);

    /**
     * The exception is the IOException of the call or status, or whatever building the request
     * threw.
     */
    void textfail(int what, Exception e);
}
