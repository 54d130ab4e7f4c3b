package com.valbevio.valentineweeksms2016;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    DrawerMenu home;
    List<String> messages;

    @Before
    public void openTheSecondRoseDayMessage() throws Exception {
        messages = Files.readAllLines(Paths.get("stubs/server/data/sms/1.txt"));
        home = Screens.home();
        ListView rows = Screens.rows(Screens.openDay(home, R.id.r1).getView());
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
    }

    Fragment_viewsms viewer() {
        return (Fragment_viewsms) Screens.shown(home);
    }

    void tap(int id) {
        viewer().getView().findViewById(id).performClick();
    }

    @Test
    public void tappingAMessageSavesTheListAndOpensIt() {
        SharedPreferences saved = PreferenceManager.getDefaultSharedPreferences(home);
        assertEquals(1, saved.getInt("postion", -1));
        assertEquals("Rose Day", saved.getString("title", null));
        assertTrue(saved.getString("arraylist", "").contains(messages.get(2)));

        View viewer = viewer().getView();
        assertEquals("Rose Day", ((TextView) viewer.findViewById(R.id.actionbartitle)).getText().toString());
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(messages.get(1), viewer().currentText);
    }

    @Test
    public void nextAndPrevMoveOnePageWithinTheList() {
        ViewPager pager = (ViewPager) viewer().getView().findViewById(R.id.pager);

        tap(R.id.btnnext);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(messages.get(2), viewer().currentText);
        assertEquals("the jump to the tapped message and this one make two changes: an interstitial", 0, viewer().pageChanges);
        tap(R.id.btnnext);
        assertEquals(2, pager.getCurrentItem());
        tap(R.id.btnprve);
        tap(R.id.btnprve);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(messages.get(0), viewer().currentText);
        tap(R.id.btnprve);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void shareSendsTheMessageInView() {
        tap(R.id.btnnext);
        tap(R.id.img_share);

        Intent sent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals(messages.get(2), sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyPutsTheMessageInViewOnTheClipboard() {
        tap(R.id.img_copy);

        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(messages.get(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Message copy", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesOneScreenAtATime() {
        tap(R.id.rl_back);
        Screens.loaded((Fragment_sms) Screens.shown(home));
        home.onBackPressed();
        Fragment_sms_category days = (Fragment_sms_category) Screens.shown(home);
        days.getView().findViewById(R.id.back).performClick();
        assertNull(Screens.shown(home));
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
