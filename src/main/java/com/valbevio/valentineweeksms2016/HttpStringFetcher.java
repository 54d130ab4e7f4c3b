/*
 * Sends a GET or POST through the Apache HTTP client and returns the response body as a string, or
 * an empty string when the response has no entity. The int method picks the verb, and params
 * become either a URL-encoded form body or a query string.
 */
package com.valbevio.valentineweeksms2016;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class HttpStringFetcher {
	 /**
	  * Static and shared by every call. Each call clears it first, so an IO failure returns null.
	  */
	 static String resultText = "";
    public String fetchString(String url, int method, List<NameValuePair> params) {
        try {
        	// Reset first so an exception before the body is read leaves null as the result
        	// instead of an earlier call's text.
        	resultText = null;
        	DefaultHttpClient httpClient = new DefaultHttpClient();
        	HttpPost httpPost;
        	HttpGet httpGet;
        	HttpResponse httpResponse = null;

		        // 2 = POST
		        if(method == 2){
		            httpPost = new HttpPost(url);
		            if (params != null) {
		                httpPost.setEntity(new UrlEncodedFormEntity(params));
		            }
                httpResponse = httpClient.execute(httpPost);
                }
		        // 1 = GET
		        else if(method == 1){
	            String paramString = null;
	            if (params != null) {
	            	// Example: params cat=love and n=2 on "/list" give "/list?cat=love&n=2"; with
	            	// no params the URL is left unchanged.
	            	paramString = URLEncodedUtils.format(params, "utf-8");
	            	url += "?" + paramString;
	            }
		            httpGet = new HttpGet(url);
		            httpResponse = httpClient.execute(httpGet);
		        }

			HttpEntity httpEntity = httpResponse.getEntity();
			if (httpEntity != null) {
			    resultText = EntityUtils.toString(httpEntity);
			} else {
				resultText = "";
			}
        }
		catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
		}
        catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return resultText;
    }
}
