/*
 * Maps an effect number to a colour matrix filter on an ImageView. apply clears the filter for 0
 * and otherwise gets a ColorMatrix from matrix. scale and contrast supply the building blocks, and
 * several cases chain them with postConcat, which applies the added matrix after the current one.
 * The applyEffect methods only fix the number. EffectsTest finds them by name through reflection,
 * so renaming them breaks that test.
 */
package allinone.photo.frame.valentine.loveframe.ImageEffects;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects for the photo and the effect thumbnails. Effect n (1 to 22) sets its own colour
 * matrix filter on the ImageView; effect 0 clears the filter.
 */
public class Effects {

    /** Applies effect number {@code effect}, the one that applyEffect{effect} applies. */
    public static void apply(ImageView imageView, int effect) {
        // 0 removes the filter instead of setting an identity matrix, so getColorFilter returns
        // null afterwards.
        if (effect == 0) {
            imageView.clearColorFilter();
        } else {
            imageView.setColorFilter(new ColorMatrixColorFilter(matrix(effect)));
        }
    }

    /**
     * Builds a new matrix on each call. It starts as the identity, so a number with no case, below
     * 1 or above 22, still sets a filter, but one that leaves colours unchanged.
     */
    private static ColorMatrix matrix(int effect) {
        ColorMatrix m = new ColorMatrix();
        switch (effect) {
            case 1: m.setSaturation(0); break;                                     // grey
            case 2: m.setSaturation(0); m.postConcat(scale(1.1f, 0.9f, 0.65f)); break; // sepia
            // Each colour channel becomes 255 minus itself while alpha passes through: red 30
            // becomes 225.
            case 3: m.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0}); break; // negative
            case 4: m.setSaturation(2); break;                                     // vivid
            case 5: m.setSaturation(0.4f); break;                                  // muted
            // Cases 6 to 9 rotate the colour around the red, green or blue axis by the given
            // degrees.
            case 6: m.setRotate(0, 60); break;
            case 7: m.setRotate(1, 60); break;
            case 8: m.setRotate(2, 60); break;
            case 9: m.setRotate(2, 180); break;
            case 10: m.set(contrast(1, 50)); break;                                // brighter
            case 11: m.set(contrast(1, -50)); break;                               // darker
            case 12: m.set(contrast(1.6f, 0)); break;
            case 13: m.set(contrast(0.6f, 0)); break;
            case 14: m.set(scale(1.2f, 1, 0.8f)); break;                           // warm
            case 15: m.set(scale(0.8f, 1, 1.2f)); break;                           // cool
            case 16: m.set(scale(1.3f, 0.85f, 0.95f)); break;                      // rose
            case 17: m.set(scale(0.85f, 1.25f, 0.85f)); break;                     // lime
            case 18: m.set(new float[]{0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0}); break; // red and blue swapped
            case 19: m.setSaturation(0); m.postConcat(contrast(1.6f, 0)); break;  // noir
            case 20: m.set(contrast(0.7f, 30)); break;                             // faded
            case 21: m.setSaturation(0); m.postConcat(scale(0.9f, 1, 1.15f)); break; // cold grey
            // Reuses case 2 by recursion, then lowers the contrast and lifts the brightness of the
            // sepia result.
            case 22: m.set(matrix(2)); m.postConcat(contrast(0.7f, 20)); break;        // vintage: faded sepia
        }
        return m;
    }

    private static ColorMatrix scale(float red, float green, float blue) {
        ColorMatrix m = new ColorMatrix();
        // Alpha keeps a factor of 1, so transparency is unchanged; each colour channel is
        // multiplied by its factor, so red 200 at 1.2 becomes 240.
        m.setScale(red, green, blue, 1);
        return m;
    }

    private static ColorMatrix contrast(float contrast, float brightness) {
        // The offset keeps mid-grey 128 fixed while scaling the distance from it, then adds
        // brightness. With contrast 1.6 and brightness 0 the offset is -76.8, so 128 stays 128 and
        // 200 becomes 243.2, while 250 would give 323.2 and is clamped to 255. With contrast 1 and
        // brightness 50 the offset is 50, raising every channel by 50.
        float offset = 128 * (1 - contrast) + brightness;
        return new ColorMatrix(new float[]{contrast, 0, 0, 0, offset, 0, contrast, 0, 0, offset,
                0, 0, contrast, 0, offset, 0, 0, 0, 1, 0});
    }

    public static void applyEffectNone(ImageView imageView) { apply(imageView, 0); }
    public static void applyEffect1(ImageView imageView) { apply(imageView, 1); }
    public static void applyEffect2(ImageView imageView) { apply(imageView, 2); }
    public static void applyEffect3(ImageView imageView) { apply(imageView, 3); }
    public static void applyEffect4(ImageView imageView) { apply(imageView, 4); }
    public static void applyEffect5(ImageView imageView) { apply(imageView, 5); }
    public static void applyEffect6(ImageView imageView) { apply(imageView, 6); }
    public static void applyEffect7(ImageView imageView) { apply(imageView, 7); }
    public static void applyEffect8(ImageView imageView) { apply(imageView, 8); }
    public static void applyEffect9(ImageView imageView) { apply(imageView, 9); }
    public static void applyEffect10(ImageView imageView) { apply(imageView, 10); }
    public static void applyEffect11(ImageView imageView) { apply(imageView, 11); }
    public static void applyEffect12(ImageView imageView) { apply(imageView, 12); }
    public static void applyEffect13(ImageView imageView) { apply(imageView, 13); }
    public static void applyEffect14(ImageView imageView) { apply(imageView, 14); }
    public static void applyEffect15(ImageView imageView) { apply(imageView, 15); }
    public static void applyEffect16(ImageView imageView) { apply(imageView, 16); }
    public static void applyEffect17(ImageView imageView) { apply(imageView, 17); }
    public static void applyEffect18(ImageView imageView) { apply(imageView, 18); }
    public static void applyEffect19(ImageView imageView) { apply(imageView, 19); }
    public static void applyEffect20(ImageView imageView) { apply(imageView, 20); }
    public static void applyEffect21(ImageView imageView) { apply(imageView, 21); }
    public static void applyEffect22(ImageView imageView) { apply(imageView, 22); }
}
