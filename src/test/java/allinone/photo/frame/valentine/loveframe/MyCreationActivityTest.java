/*
 * Robolectric tests of the saved-image list: row layout with ad slots, the empty cases, the view
 * and share intents, and delete. Each test writes real PNG files into the creation folder before
 * building the activity, because the activity reads the folder only in onCreate and after a
 * delete.
 */
package allinone.photo.frame.valentine.loveframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import allinone.photo.frame.valentine.loveframe.Activity.MyCreationActivity;
import allinone.photo.frame.valentine.loveframe.Activity.PhotoEditActivity;
import allinone.photo.frame.valentine.loveframe.Adapter.CreationAdapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MyCreationActivityTest {

    /** Saves count images, oldest first, each larger than the one before; returns them newest first. */
    private static File[] saved(int count) throws Exception {
        File[] files = new File[count];
        for (int i = 0; i < count; i++) {
            // The index is the name's last digit, so names sort in save order for up to 10 files;
            // filling the array from the end makes files[0] the newest, matching the list order.
            files[count - 1 - i] = new File(PhotoEditActivity.getCreationFolder(), "20260214_12000" + i + ".png");
            // The sides grow by 40 px per file, so the files differ in size for the KB label
            // check.
            PhotoEditActivityTest.photo(files[count - 1 - i], 40 + 40 * i, 40 + 40 * i);
        }
        return files;
    }

    private static RecyclerView list(MyCreationActivity activity) {
        // Idles the main looper first, so pending layout and adapter updates have run.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.rv_creation);
    }

    private static View row(MyCreationActivity activity, int position, int view) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(view);
    }

    @Test
    public void everyImageIsShownBetweenAdRows() throws Exception {
        File[] files = saved(5);
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        RecyclerView list = list(activity);
        // Five files give seven rows: slots at 0 and 4, and images at 1, 2, 3, 5 and 6 in
        // newest-first order, which imageRows lists.
        assertEquals(7, list.getAdapter().getItemCount());
        int[] imageRows = {1, 2, 3, 5, 6};
        for (int i = 0; i < imageRows.length; i++) {
            // The label is whole kilobytes, the byte length divided by 1024 with integer division.
            assertEquals(files[i].length() / 1024 + " KB",
                    ((TextView) row(activity, imageRows[i], R.id.img_size)).getText().toString());
            assertNotNull(((ImageView) row(activity, imageRows[i], R.id.iv_creationimage)).getDrawable());
        }
        assertEquals(CreationAdapter.AD_TYPE, list.getAdapter().getItemViewType(4));
        assertEquals(View.GONE, row(activity, 0, R.id.footer).getVisibility());
        assertEquals(View.VISIBLE, row(activity, 4, R.id.footer).getVisibility());

        // No ad service here: the native ad ends in its error callback and the row stays empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((FrameLayout) row(activity, 4, R.id.footer)).getChildCount());
    }

    @Test
    public void noFolderOrNoImageIsAnEmptyList() throws Exception {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // No folder at all: listFiles gives null and the list is empty.
        assertEquals(0, list(activity).getAdapter().getItemCount());

        PhotoEditActivity.getCreationFolder().mkdirs();
        // A folder holding only a non-PNG file also gives zero rows, with no lone ad slot.
        new File(PhotoEditActivity.getCreationFolder(), "notes.txt").createNewFile();
        activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    @Test
    public void viewAndShareTheTappedImage() throws Exception {
        File[] files = saved(3);
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();

        // Three files give the rows null, f0, f1, f2, so row 2 is files[1], the second newest.
        row(activity, 2, R.id.iv_creationimage).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("image/png", view.getType());
        assertEquals(files[1].getName(), view.getData().getLastPathSegment());
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        row(activity, 2, R.id.imgShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        // View and share build the same FileProvider Uri for the same row.
        assertEquals(view.getData(), share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteRemovesTheTappedImage() throws Exception {
        File[] files = saved(5);
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        // Row 5 is files[3]; after the delete the four remaining files rebuild into six rows, with
        // slots at 0 and 4.
        row(activity, 5, R.id.imgDelete).performClick();
        assertFalse(files[3].exists());
        assertEquals(4, PhotoEditActivity.getCreationFolder().listFiles().length);
        assertEquals(6, list(activity).getAdapter().getItemCount());
    }
}
