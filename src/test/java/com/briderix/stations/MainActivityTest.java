/*
 * Starts MainActivity under Robolectric and checks, in order, that a dialog is showing right after
 * setup, that the first child of the content view is a gesture-handler root view for the JS module
 * "FoodOrder", and that a permission result reaches the listener given to requestPermissions.
 */
package com.briderix.stations;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithSplashAndRootViewAndHandsPermissionResultsOn() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        RNGestureHandlerEnabledRootView root = (RNGestureHandlerEnabledRootView) content.getChildAt(0);
        assertEquals("FoodOrder", root.getJSModuleName());

        String[] asked = {"android.permission.CAMERA"};
        int[][] got = new int[1][];
        // The listener checks the request code and permissions it receives and keeps the results.
        // Calling onRequestPermissionsResult directly plays the system's reply, so the listener
        // must be registered first.
        activity.requestPermissions(asked, 7, (code, permissions, results) -> {
            assertEquals(7, code);
            assertArrayEquals(asked, permissions);
            got[0] = results;
            return true;
        });
        activity.onRequestPermissionsResult(7, asked, new int[] {0});
        assertArrayEquals(new int[] {0}, got[0]);
    }
}
