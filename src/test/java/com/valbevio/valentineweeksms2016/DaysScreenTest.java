package com.valbevio.valentineweeksms2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DaysScreenTest {

    @Test
    public void tappingSmsAddsTheDaysScreen() {
        DrawerMenu home = Screens.home();

        assertNotNull(Screens.openDays(home));
        assertEquals("sms", home.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("from", null));
    }

    @Test
    public void rowsCountDownToTheirDays() {
        Calendar now = Calendar.getInstance();
        now.clear();
        now.set(2026, Calendar.FEBRUARY, 7, 12, 0, 0);
        SystemClock.setCurrentTimeMillis(now.getTimeInMillis());
        DrawerMenu home = Screens.home();
        View days = Screens.openDays(home).getView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("Enjoy Unlimited Messages !!", text(days, R.id.time1));
        assertTrue(text(days, R.id.time2).matches("11:59:5\\d To Go"));
        assertNotNull(days.findViewById(R.id.time2).getAnimation());
        assertEquals("2 Days To Go", text(days, R.id.time3));
        assertEquals("7 Days To Go", text(days, R.id.time8));

        // Leaving the screen stops its countdowns: none writes to the old view any more.
        home.onBackPressed();
        assertNull(Screens.shown(home));
        ((TextView) days.findViewById(R.id.time2)).setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", text(days, R.id.time2));
    }

    @Test
    public void tappingARowOpensItsDayOnlyWhenOnline() {
        DrawerMenu home = Screens.home();
        Fragment_sms day = Screens.openDay(home, R.id.r4);
        assertEquals("4", day.getArguments().getString("cat"));
        assertEquals("Teddy Day", day.getArguments().getString("title"));

        home.onBackPressed();
        View days = Screens.shown(home).getView();
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        days.findViewById(R.id.r5).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Connection Required", shadowOf(dialog).getTitle().toString());
        assertSame(Fragment_sms_category.class, Screens.shown(home).getClass());
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
