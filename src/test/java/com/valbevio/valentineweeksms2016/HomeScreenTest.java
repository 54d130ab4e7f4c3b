package com.valbevio.valentineweeksms2016;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void opensFullScreenAndAsksForStorage() {
        DrawerMenu home = Screens.home();

        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNotNull(home.findViewById(R.id.sms));
        assertNotNull(home.findViewById(R.id.grid_app));
        assertNotNull(home.findViewById(R.id.progressbar));
        assertNotNull(home.findViewById(R.id.containerView));
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.requestedPermissions);
        assertNotNull(Typeface.createFromAsset(home.getAssets(), "fonts/MotionPicture_PersonalUseOnly.ttf"));
    }

    @Test
    public void gridShowsEachAppOfTheServiceWithItsImage() {
        DrawerMenu home = Screens.home();
        GridView grid = (GridView) home.findViewById(R.id.grid_app);
        Screens.waitFor(() -> grid.getAdapter() != null);

        assertEquals(3, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("Rose Frames", ((TextView) cell.findViewById(R.id.txt_app_name)).getText().toString());
        ImageView image = (ImageView) cell.findViewById(R.id.img_lis);
        Screens.waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void tappingAnAppOpensItsAddress() {
        DrawerMenu home = Screens.home();
        GridView grid = (GridView) home.findViewById(R.id.grid_app);
        Screens.waitFor(() -> grid.getAdapter() != null);

        grid.getAdapter().getView(2, null, grid).performClick();

        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.greetingcards", opened.getDataString());
    }
}
