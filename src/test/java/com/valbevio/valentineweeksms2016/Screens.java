package com.valbevio.valentineweeksms2016;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/**
 * Walks the app from its start, DrawerMenu, as a user taps through it.
 */
class Screens {

    static DrawerMenu home() {
        return Robolectric.buildActivity(DrawerMenu.class).setup().get();
    }

    /** Runs the main looper, its clock moving, until the condition holds: AsyncTask and Picasso answer on it. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 20_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static Fragment shown(DrawerMenu home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.containerView);
    }

    static Fragment_sms_category openDays(DrawerMenu home) {
        home.findViewById(R.id.sms).performClick();
        return (Fragment_sms_category) shown(home);
    }

    /** Taps the days screen's row (R.id.r1 .. r8) and waits until that day's list has loaded. */
    static Fragment_sms openDay(DrawerMenu home, int row) {
        openDays(home).getView().findViewById(row).performClick();
        return loaded((Fragment_sms) shown(home));
    }

    static Fragment_sms loaded(Fragment_sms day) {
        waitFor(() -> rows(day.getView()).getAdapter() != null);
        return day;
    }

    static ListView rows(View list) {
        return (ListView) list.findViewById(R.id.song_grid_view1);
    }
}
