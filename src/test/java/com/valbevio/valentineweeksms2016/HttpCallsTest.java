package com.valbevio.valentineweeksms2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * HttpStringFetcher and JsonParser against the web service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpCallsTest {
    static final String URL = RuntimeEnvironment.getApplication().getString(R.string.url);
    static final String SMS = URL + "get_valentine_sms.php";
    static final String APPS = URL + "app_list/get_app_list.php";

    static List<NameValuePair> category(String id) {
        return Arrays.<NameValuePair>asList(new BasicNameValuePair("category_id", id));
    }

    @Test
    public void fetchStringPostsOrGetsTheCategory() throws Exception {
        HttpStringFetcher fetcher = new HttpStringFetcher();

        String posted = fetcher.fetchString(SMS, 2, category("2"));
        assertEquals("Will you be mine today, tomorrow and every day after? Happy Propose Day!",
                new JSONObject(posted).getJSONArray("AllDetails").getJSONObject(0).getString("message"));
        assertEquals(posted, fetcher.fetchString(SMS, 1, category("2")));
        assertEquals("{\"AllDetails\":[]}", fetcher.fetchString(SMS, 2, category("9")));
        assertEquals("{\"AllDetails\":[]}", fetcher.fetchString(SMS, 1, null));
    }

    @Test
    public void fetchStringGivesNullWhenTheServerCannotBeReached() {
        HttpStringFetcher fetcher = new HttpStringFetcher();
        fetcher.fetchString(SMS, 2, category("3"));

        assertNull(fetcher.fetchString("http://localhost:1/get_valentine_sms.php", 2, category("4")));
    }

    @Test
    public void fetchJsonPostsOrGetsTheCategory() throws Exception {
        JsonParser parser = new JsonParser();

        JSONObject posted = parser.fetchJson(APPS, "POST", category("1"));
        JSONObject app = posted.getJSONArray("AllDetail").getJSONObject(0);
        assertEquals("Love Quotes", app.getString("app_name"));
        assertEquals("market://details?id=com.example.lovequotes", app.getString("app_url"));
        assertEquals(URL + "images/love_quotes.png", app.getString("image"));
        assertEquals(posted.toString(), parser.fetchJson(APPS, "GET", category("1")).toString());
        assertEquals(0, parser.fetchJson(APPS, "POST", category("2")).getJSONArray("AllDetail").length());
    }

    @Test
    public void fetchJsonGivesNullWhenTheBodyIsNoJsonOrTheServerCannotBeReached() {
        JsonParser parser = new JsonParser();
        parser.fetchJson(APPS, "POST", category("1"));
        assertNull(parser.fetchJson(URL + "no_such_page.php", "POST", category("1")));

        parser.fetchJson(APPS, "POST", category("1"));
        assertNull(parser.fetchJson("http://localhost:1/app_list/get_app_list.php", "POST", category("1")));
    }
}
