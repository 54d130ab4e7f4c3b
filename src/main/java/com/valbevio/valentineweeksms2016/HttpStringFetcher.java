package com.valbevio.valentineweeksms2016;

import a.a.a.b.d_2;
import a.a.a.f.b.h;
import a.a.a.j_2;
import a.a.a.r;
import a.a.a.w;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Returns the response body as a string. Method 2 is POST and 1 is GET, and only these two are
 * handled.
 */
public class HttpStringFetcher {
	 /**
	  * Static, so an IO failure returns the text from the previous call, or "" before any call.
	  */
	 static String resultText = "";
    public String fetchString(String url, int method, List<w> params) {
        try {
        	h httpClient = new h();
        	a.a.a.b.b.e httpPost;
        	a.a.a.b.b.c httpGet;
        	r httpResponse = null;

		        // 2 = POST
		        if(method == 2){
		            httpPost = new a.a.a.b.b.e(url);
		            if (params != null) {
		                httpPost.a(new a.a.a.b.a.a_2(params));
		            }
                httpResponse = httpClient.a(httpPost);
                }
		        // 1 = GET
		        else if(method == 1){
	            String paramString = null;
	            // With null params the url is sent unchanged.
	            if (params != null) {
	            	paramString = a.a.a.b.e.c.a(params, "utf-8");
	            	url += "?" + paramString;
	            }
		            httpGet = new a.a.a.b.b.c(url);
		            httpResponse = httpClient.a(httpGet);
		        }

			j_2 httpEntity = httpResponse.b();
			// A response without an entity yields "", not the previous text.
			if (httpEntity != null) {
			    resultText = a.a.a.k.d.d(httpEntity);
			} else {
				resultText = "";
			}
        }
		catch (UnsupportedEncodingException e) {
		    e.printStackTrace();
		}
        catch (d_2 e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        
        return resultText;
    }
}
