/*
 * Holds a target URL and ordered form parameters and renders them as a UTF-8 urlencoded body for
 * HttpAsyncTask.
 */
package com.ck.sdk.bean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A form request to the CK server.
 *
 */
public class RequestBean {

    private String url;
    /**
     * LinkedHashMap keeps insertion order; adding a key again replaces its value but keeps its
     * first position.
     */
    private Map<String, String> params = new LinkedHashMap<String, String>();

    public RequestBean(String url) {
        this.url = url;
    }

    // A null value is left out.
    public void addParam(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    public String getUrl() {
        return url;
    }

    public String getFormBody() throws UnsupportedEncodingException {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Keys and values are percent-encoded, e.g. key "a b" with value "x&y" gives
            // a+b=x%26y.
            body.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
        }
        return body.toString();
    }

}
