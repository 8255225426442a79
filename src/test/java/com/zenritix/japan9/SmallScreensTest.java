/*
 * Covers three small screens under Robolectric. In AboutActivity, each tvAboutNN view from 00 to
 * 23 sends an ACTION_VIEW intent, except 19 and 20, which swap the ivIcon picture. With activity
 * checking on, a link no app can open gives a can_not_open toast. PermissionActivity is started
 * with the camera permission in strPermission, and its result is checked for a denial, a denial
 * with rationale, an interrupted request, an allowed request and an already-granted permission.
 * MyDialogSelectActivity gets a title and two items and returns either the tapped item or nothing
 * on cancel.
 */
package com.zenritix.japan9;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The About screen, PermissionActivity and MyDialogSelectActivity. */
@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {
    private static final String CAMERA = Manifest.permission.CAMERA;

    @Before
    public void setUp() {
        Globals.lastClickTime = 0;
    }

    /**
     * Looks view ids up by name because the About links are numbered; getIdentifier returns 0 when
     * no id has that name.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    @Test
    public void aboutLinksOpenPagesAndIconSwaps() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Set<String> pages = new HashSet<>();
        // n runs from 0 to 23 minus 19 and 20. %02d pads n to two digits, so n = 5 gives
        // tvAbout05.
        for (int n = 0; n < 24; n++) {
            if (n == 19 || n == 20) {
                continue;
            }
            // Taps come back to back, so the click guard is reset before each one.
            Globals.lastClickTime = 0;
            about.findViewById(id(String.format("tvAbout%02d", n))).performClick();
            // getNextStartedActivity takes the intent off Robolectric's queue, so each tap is
            // checked against its own intent.
            Intent sent = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, sent.getAction());
            // The set drops repeated addresses, so the count below is of distinct pages.
            pages.add(sent.getDataString());
        }
        // 22 links, two of them the same store page.
        assertEquals(21, pages.size());

        // Taps 19 and 20 change the icon in place. The closing null shows neither started an
        // activity, because the loop already took every earlier intent off the queue.
        ImageView icon = about.findViewById(R.id.ivIcon);
        Globals.lastClickTime = 0;
        about.findViewById(R.id.tvAbout19).performClick();
        assertEquals(R.drawable.qr_code, shadowOf(icon.getDrawable()).getCreatedFromResId());
        Globals.lastClickTime = 0;
        about.findViewById(R.id.tvAbout20).performClick();
        assertEquals(R.drawable.cake, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void aboutSaysWhenNoAppOpensALink() {
        // With activity checking on, Robolectric's startActivity throws ActivityNotFoundException
        // when no activity resolves the intent. The screen has to catch that, show can_not_open
        // and stay open.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.tvAbout00).performClick();
        assertEquals(about.getString(R.string.can_not_open), ShadowToast.getTextOfLatestToast());
        assertFalse(about.isFinishing());
    }

    private PermissionActivity ask() {
        return Robolectric.buildActivity(PermissionActivity.class,
                new Intent().putExtra("strPermission", CAMERA)).setup().get();
    }

    @Test
    public void permissionGrantedOrAskedAndDenied() {
        // Camera is not granted in a fresh test, so the screen stays open and asks for it with
        // request code 1000.
        PermissionActivity denied = ask();
        assertFalse(denied.isFinishing());
        assertEquals(1000, shadowOf(denied).getLastRequestedPermission().requestCode);
        assertEquals(Arrays.asList(CAMERA), Arrays.asList(shadowOf(denied).getLastRequestedPermission().requestedPermissions));
        denied.onRequestPermissionsResult(1000, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Activity.RESULT_CANCELED, shadowOf(denied).getResultCode());
        // getBooleanExtra defaults to false here, so true proves isNoRepeet was put. The rationale
        // flag is still at its false default at this point.
        assertTrue(shadowOf(denied).getResultIntent().getBooleanExtra("isNoRepeet", false));
        assertTrue(denied.isFinishing());

        // Denied while the system would still ask again: not "no repeat".
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        PermissionActivity again = ask();
        again.onRequestPermissionsResult(1000, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        // Here the default is true, so false proves the extra was put as false once the rationale
        // flag is on.
        assertFalse(shadowOf(again).getResultIntent().getBooleanExtra("isNoRepeet", true));

        PermissionActivity interrupted = ask();
        // Android passes empty arrays when a permission request is interrupted; the screen ends
        // that as cancelled too.
        interrupted.onRequestPermissionsResult(1000, new String[0], new int[0]);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(interrupted).getResultCode());

        PermissionActivity allowed = ask();
        allowed.onRequestPermissionsResult(1000, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(Activity.RESULT_OK, shadowOf(allowed).getResultCode());

        // With camera already granted the screen does not ask. It finishes during setup with
        // RESULT_OK and returns the permission in strPermission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA);
        PermissionActivity granted = ask();
        assertTrue(granted.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(granted).getResultCode());
        assertEquals(CAMERA, shadowOf(granted).getResultIntent().getStringExtra("strPermission"));
    }

    private MyDialogSelectActivity select() {
        Intent intent = new Intent().putExtra("strTitle", "Pick")
                .putStringArrayListExtra("lstStrList", new ArrayList<>(Arrays.asList("Ann", "Bo")));
        return Robolectric.buildActivity(MyDialogSelectActivity.class, intent).setup().get();
    }

    @Test
    public void dialogSelectReturnsTheTappedItemOrNothing() {
        MyDialogSelectActivity picker = select();
        assertEquals("Pick", ((TextView) picker.findViewById(R.id.dialog_title_textview)).getText().toString());
        ListView list = picker.findViewById(R.id.lvList);
        assertEquals(2, list.getCount());
        // Position 1 is Bo, the second item; performItemClick goes through the list's item click
        // listener.
        shadowOf(list).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("Bo", shadowOf(picker).getResultIntent().getStringExtra("strItem"));
        assertTrue(picker.isFinishing());

        MyDialogSelectActivity cancelled = select();
        cancelled.findViewById(R.id.dialog_negative_button).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        // Cancel sets no result intent at all, only the cancelled code.
        assertNull(shadowOf(cancelled).getResultIntent());
        assertTrue(cancelled.isFinishing());
    }
}
