package com.valbevio.valentineweeksms2016;

import a.a.a.b.d_2;
import a.a.a.f.b.h;
import a.a.a.j_2;
import a.a.a.r;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests url with POST or GET and parses the response body as a JSON object.
 */
public class JsonParser {
	 static InputStream inputStream = null;
	 /**
	  * Static, so it is shared by every instance and call. A call whose read or parse fails
	  * returns what the previous call left, or null if no call has succeeded.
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
 
 
       	 
            // If method is neither branch, no request is made and the stream left by an earlier
            // call is read.
            if(method == "POST"){
            	h httpClient = new h();
                a.a.a.b.b.e httpPost = new a.a.a.b.b.e(url);
                httpPost.a(new a.a.a.b.a.a_2(params));
                r httpResponse = httpClient.a(httpPost);
                j_2 httpEntity = httpResponse.b();
                inputStream = httpEntity.f();
            }
            else if(method == "GET"){
            	h httpClient = new h();
                String paramString = a.a.a.b.e.c.a(params, "utf-8");
                // Params are appended after "?", so url should not already carry a query string.
                url += "?" + paramString;
                a.a.a.b.b.c httpGet = new a.a.a.b.b.c(url);
                r httpResponse = httpClient.a(httpGet);
                j_2 httpEntity = httpResponse.b();
                inputStream = httpEntity.f();
            }
 
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (d_2 e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Reads the body as ISO-8859-1 with an 8-char buffer. Every line gets "\n" appended,
            // so a one-line body "{}" becomes "{}\n".
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    inputStream, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            inputStream.close();
            resultText = sb.toString();
        } catch (Exception e) {
            Log.e("Buffer Error", "Error converting result " + e.toString());
        }

        try {
        	jsonResult = new JSONObject(resultText);
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }
 
        return jsonResult;
 
    }
}
