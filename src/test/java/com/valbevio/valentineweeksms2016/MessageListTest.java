package com.valbevio.valentineweeksms2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    @Test
    public void aDayListsItsMessagesFromTheService() throws Exception {
        DrawerMenu home = Screens.home();
        View list = Screens.openDay(home, R.id.r8).getView();

        assertEquals("Valentine Day", ((TextView) list.findViewById(R.id.actionbartitle)).getText().toString());
        List<String> messages = Files.readAllLines(Paths.get("stubs/server/data/sms/8.txt"));
        assertEquals(messages.size(), Screens.rows(list).getAdapter().getCount());
        for (int i = 0; i < messages.size(); i++) {
            assertEquals(messages.get(i), row(list, i));
        }
        assertEquals(View.GONE, list.findViewById(R.id.rl_progressbar).getVisibility());

        list.findViewById(R.id.rl_back).performClick();
        assertSame(Fragment_sms_category.class, Screens.shown(home).getClass());
    }

    @Test
    public void aDayWithoutMessagesShowsNoDataAndOfflineTheDialog() {
        DrawerMenu home = Screens.home();
        Fragment_sms empty = Screens.loaded(open(home, "9"));
        assertEquals(1, Screens.rows(empty.getView()).getAdapter().getCount());
        assertEquals("No Data", row(empty.getView(), 0));

        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Fragment_sms offline = open(home, "1");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Connection Required", shadowOf(dialog).getTitle().toString());
        assertNull(Screens.rows(offline.getView()).getAdapter());
    }

    static Fragment_sms open(DrawerMenu home, String cat) {
        Fragment_sms day = new Fragment_sms();
        Bundle args = new Bundle();
        args.putString("cat", cat);
        args.putString("title", "Day " + cat);
        day.setArguments(args);
        home.getSupportFragmentManager().beginTransaction().add(R.id.containerView, day).commitNow();
        return day;
    }

    static String row(View list, int position) {
        ListView rows = Screens.rows(list);
        return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.txt_sms)).getText().toString();
    }
}
