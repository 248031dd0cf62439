package com.tortenex.gc.httprequesttest;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/** The url and the form fields of one request. */
public class HttpRequestParames {

    private String url;
    /**
     * Starts empty, so post sends no fields unless some are added. A null set here is also sent as
     * an empty form.
     */
    private List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<NameValuePair> getNameValuePairs() {
        return nameValuePairs;
    }

    public void setNameValuePairs(List<NameValuePair> nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }
}
