/*
 * Robolectric tests of the home screen: the button labels and the banner, the gallery pick round
 * trip, and the My Creation button. Started activities are read from the shadow's queue, so each
 * test checks the intents the activity fires instead of running the targets.
 */
package allinone.photo.frame.valentine.loveframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import allinone.photo.frame.valentine.loveframe.Activity.MainActivity;
import allinone.photo.frame.valentine.loveframe.Activity.MyCreationActivity;
import allinone.photo.frame.valentine.loveframe.Activity.PhotoEditActivity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHomeAndHidesBannerOnAdError() {
        // setup takes the activity through create, start and resume, so onCreate has already asked
        // for the permission and called the banner code.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Start", ((Button) activity.findViewById(R.id.btn_start)).getText().toString());
        assertEquals("My Creation", ((Button) activity.findViewById(R.id.btn_my_creation)).getText().toString());
        LinearLayout banner = activity.findViewById(R.id.ll_banner);
        // At first the banner container has one child and is visible; the later visibility check
        // is what changes once the ad fails.
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getVisibility());

        // The SDK's only answer here is its error callback, 500 ms later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void pickedPhotoOpensTheEditorAndCancelStays() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        shadow.clearNextStartedActivities(); // the storage permission request
        activity.findViewById(R.id.btn_start).performClick();
        Intent pick = shadow.getNextStartedActivity();
        assertEquals("image/*", pick.getType());

        // The null-data cancel fails the guard in onActivityResult, so nothing is queued.
        shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());

        // Writes a 40 by 30 PNG in the cache folder; its file Uri is the picked image returned in
        // the result.
        Uri photo = PhotoEditActivityTest.photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"), 40, 30);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), editor.getComponent().getClassName());
        // The editor intent carries the picked Uri unchanged as its data.
        assertEquals(photo, editor.getData());
    }

    @Test
    public void myCreationOpensTheList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No pick or result is involved; the click starts the list at once.
        activity.findViewById(R.id.btn_my_creation).performClick();
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
