/*
 * Checks on one ImageView that effects 1 to 22 each leave a different colour matrix, and that
 * effect 0 removes the filter.
 */
package allinone.photo.frame.valentine.loveframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import allinone.photo.frame.valentine.loveframe.ImageEffects.Effects;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

    @Test
    public void eachEffectLeavesItsOwnFilterAndNoneClearsIt() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        Set<String> filters = new HashSet<>();
        for (int i = 1; i <= 22; i++) {
            // Looks up applyEffect1 to applyEffect22 by name and invokes them as static methods
            // with a null target; each call replaces the filter left by the one before.
            Effects.class.getMethod("applyEffect" + i, ImageView.class).invoke(null, view);
            filters.add(Arrays.toString(PhotoEditActivityTest.matrix(view)));
        }
        assertEquals(22, filters.size());
        Effects.applyEffectNone(view);
        assertNull(view.getColorFilter());
    }
}
