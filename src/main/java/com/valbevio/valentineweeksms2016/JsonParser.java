/*
 * Requests a URL by "POST" or "GET" with form parameters and parses the response body as a
 * JSONObject. The request step leaves the body stream in the static inputStream. The read step
 * decodes that stream as ISO-8859-1 line by line into resultText, and the parse step turns
 * resultText into jsonResult. Each step catches its own failures. A failed read sets resultText to
 * "", which then fails to parse, so the method returns null.
 */
package com.valbevio.valentineweeksms2016;


import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
	 static InputStream inputStream = null;
	 /**
	  * Static, so it is shared by every instance and call. A call whose request, read or parse
	  * fails returns null.
	  */
	 static JSONObject jsonResult = null;
	 static  String resultText = "";
 
    // constructor
    public JsonParser() {
 
    }
 
    public JSONObject fetchJson(String url, String method,
            List params) {
 
 
        // Making HTTP request
        try {
 
 
       	 
            // params must be non-null on both branches, since it is encoded here as a form body
            // and below as a query string.
            if(method == "POST"){
            	DefaultHttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(params));
                HttpResponse httpResponse = httpClient.execute(httpPost);
                HttpEntity httpEntity = httpResponse.getEntity();
                inputStream = httpEntity.getContent();
            }
            else if(method == "GET"){
            	DefaultHttpClient httpClient = new DefaultHttpClient();
                String paramString = URLEncodedUtils.format(params, "utf-8");
                url += "?" + paramString;
                HttpGet httpGet = new HttpGet(url);
                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity = httpResponse.getEntity();
                inputStream = httpEntity.getContent();
            }
 
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // 8 is the reader's buffer size in characters; the text is decoded as ISO-8859-1.
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    inputStream, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                // Each line gets a trailing newline, so the text ends in "\n" even if the body did
                // not; JSON parsing ignores that whitespace.
                sb.append(line + "\n");
            }
            inputStream.close();
            resultText = sb.toString();
        } catch (Exception e) {
            resultText = "";
            Log.e("Buffer Error", "Error converting result " + e.toString());
        }

        try {
        	// An empty resultText throws JSONException here, which turns a failed read into a null
        	// result.
        	jsonResult = new JSONObject(resultText);
        } catch (JSONException e) {
            jsonResult = null;
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
 
        return jsonResult;
 
    }
}
