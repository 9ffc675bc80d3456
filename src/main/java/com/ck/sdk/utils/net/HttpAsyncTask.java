/*
 * Background POST helper: doInBackground sends the first request's form body, reads the whole
 * reply as one JSON object and returns it, and onPostExecute receives it on the UI thread. The
 * base onPostExecute only logs, so callers wanting the reply subclass it.
 */
package com.ck.sdk.utils.net;

import android.content.Context;
import android.os.AsyncTask;

import com.ck.sdk.bean.RequestBean;
import com.ck.sdk.utils.LogUtil;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/**
 * Posts a request to the CK server in the background and hands the JSON reply, or null when there
 * is no reply or it is not JSON, to onPostExecute on the UI thread.
 *
 */
public class HttpAsyncTask<T> extends AsyncTask<RequestBean, Void, T> {

    private static final String TAG = "HttpAsyncTask";
    protected Context mContext;

    public HttpAsyncTask(Context context) {
        this.mContext = context;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T doInBackground(RequestBean... requestBeans) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(requestBeans[0].getUrl()).openConnection();
            // Ten-second limits; a timeout is caught below and yields null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(requestBeans[0].getFormBody().getBytes("UTF-8"));
            out.close();
            // \A makes the whole reply one token; an empty body throws and yields null, as does an
            // HTTP status of 400 or above, which makes getInputStream throw.
            try (Scanner reply = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A")) {
                // Unchecked cast: T must accept a JSONObject.
                return (T) new JSONObject(reply.next());
            }
        } catch (Exception e) {
            LogUtil.iT(TAG, "request failed: " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(T result) {
        LogUtil.iT(TAG, "reply: " + result);
    }

}
