/*
 * Robolectric tests of the editor. Each test writes a noise PNG of a chosen size, starts
 * PhotoEditActivity with its Uri and taps rows in the frame, effect and overlay lists. It then
 * checks the static selection fields, the drawable or filter on the editor views and the
 * highlighted row background. The last test presses Save and decodes the file that was written.
 */
package allinone.photo.frame.valentine.loveframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import allinone.photo.frame.valentine.loveframe.Activity.PhotoEditActivity;
import allinone.photo.frame.valentine.loveframe.Adapter.OverLayAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditActivityTest {

    /** Writes a width x height PNG of noise and returns its Uri, as the gallery hands it on. */
    static Uri photo(File file, int width, int height) throws Exception {
        // Seeding Random with the width makes the pixels repeatable for a given size; OR-ing with
        // 0xff000000 gives every pixel full alpha.
        int[] pixels = new int[width * height];
        Random random = new Random(width);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = random.nextInt() | 0xff000000;
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri, which the content resolver in onCreate opens just as it would a gallery Uri.
        return Uri.fromFile(file);
    }

    private PhotoEditActivity editor(int width, int height) throws Exception {
        Uri uri = photo(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png"), width, height);
        // onCreate reads only the intent data; the action is never used.
        PhotoEditActivity activity = Robolectric.buildActivity(PhotoEditActivity.class,
                new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        // Idles so the three lists lay out their rows before the taps look them up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Bitmap shownPhoto(PhotoEditActivity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_photo)).getDrawable()).getBitmap();
    }

    private static void tap(PhotoEditActivity activity, int list, int row) {
        RecyclerView recyclerView = activity.findViewById(list);
        recyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The tap calls notifyDataSetChanged; idling lets the rows rebind before their backgrounds
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int background(PhotoEditActivity activity, int list, int row) {
        RecyclerView recyclerView = activity.findViewById(list);
        // The tests expect 0xfff5f5f5 on the selected row and 0, which is transparent, on the
        // others.
        return ((ColorDrawable) recyclerView.findViewHolderForAdapterPosition(row).itemView.getBackground()).getColor();
    }

    @Test
    public void framesTheScaledPhoto() throws Exception {
        PhotoEditActivity activity = editor(200, 100);
        Bitmap shown = shownPhoto(activity);
        // 200 by 100 scales until its longer side is 1024: 1024 by 512.
        assertEquals(1024, shown.getWidth());
        assertEquals(512, shown.getHeight());

        tap(activity, R.id.rv_frame, 2);
        assertEquals(2, PhotoEditActivity.selectedFrameChange);
        ImageView frame = activity.findViewById(R.id.iv_frame);
        // Row 2 of the frame list maps to frames[2], which is frame3.
        assertEquals(R.drawable.frame3, shadowOf(frame.getDrawable()).getCreatedFromResId());
        assertEquals(0xfff5f5f5, background(activity, R.id.rv_frame, 2));
        assertEquals(0, background(activity, R.id.rv_frame, 0));
    }

    @Test
    public void effectTapGivesThePhotoThatRowsFilter() throws Exception {
        PhotoEditActivity activity = editor(30, 60);
        Bitmap shown = shownPhoto(activity);
        // The 30 by 60 photo is portrait, so its height sets the scale: 512 by 1024.
        assertEquals(512, shown.getWidth());
        assertEquals(1024, shown.getHeight());
        tap(activity, R.id.rv_effect, 2);
        assertEquals(2, PhotoEditActivity.selectedEffect);
        RecyclerView effects = activity.findViewById(R.id.rv_effect);
        ImageView thumb = effects.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivImageEffect);
        // The thumbnail in row 2 and the photo carry equal matrices, compared with zero tolerance.
        assertArrayEquals(matrix(thumb), matrix(activity.findViewById(R.id.iv_photo)), 0f);
        assertEquals(0xfff5f5f5, background(activity, R.id.rv_effect, 2));
        assertEquals(0, background(activity, R.id.rv_effect, 0));

        // Row 0 is effect 0, which clears the filter instead of setting one.
        tap(activity, R.id.rv_effect, 0);
        assertNull(((ImageView) activity.findViewById(R.id.iv_photo)).getColorFilter());
    }

    static float[] matrix(ImageView view) {
        // Throws if the view has no ColorMatrixColorFilter, so call it only after a non-zero
        // effect.
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) view.getColorFilter()).getColorMatrix(matrix);
        return matrix.getArray();
    }

    @Test
    public void overlayTapShowsThatOverlay() throws Exception {
        PhotoEditActivity activity = editor(60, 60);
        // selectedOverlay starts at -1, and the overlay view starts without a drawable.
        assertNull(((ImageView) activity.findViewById(R.id.iv_overlay)).getDrawable());
        tap(activity, R.id.rv_overlay, 1);
        assertEquals(1, PhotoEditActivity.selectedOverlay);
        ImageView overlay = activity.findViewById(R.id.iv_overlay);
        assertEquals(R.drawable.overlay2, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        assertEquals(0xfff5f5f5, background(activity, R.id.rv_overlay, 1));

        // The listener gets the tapped row, not the row inflated last.
        View[] tapped = new View[1];
        RecyclerView overlays = activity.findViewById(R.id.rv_overlay);
        // A new two-row adapter whose listener only records the view it receives, held in an array
        // so the lambda can write to it.
        overlays.setAdapter(new OverLayAdapter(new int[]{R.drawable.overlay1, R.drawable.overlay2},
                (view, position, b) -> tapped[0] = view));
        shadowOf(Looper.getMainLooper()).idle();
        tap(activity, R.id.rv_overlay, 0);
        // Identity, not equality: it must be the exact view of row 0.
        assertSame(overlays.findViewHolderForAdapterPosition(0).itemView, tapped[0]);
    }

    @Test
    public void saveWritesWhatTheEditorShows() throws Exception {
        PhotoEditActivity activity = editor(60, 40);
        activity.findViewById(R.id.btn_save).performClick();
        File[] saved = PhotoEditActivity.getCreationFolder().listFiles();
        assertEquals(1, saved.length);
        // The name is the save time: eight date digits, an underscore and six time digits.
        assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        // A width equal to the box's width confirms that the PNG is the rendered box, not the
        // photo bitmap.
        assertEquals(activity.findViewById(R.id.fl_editor).getWidth(), png.getWidth());
        assertEquals(0xffc2185b, png.getPixel(4, 4)); // the first frame's border
        assertEquals("Saved to " + saved[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
    }
}
