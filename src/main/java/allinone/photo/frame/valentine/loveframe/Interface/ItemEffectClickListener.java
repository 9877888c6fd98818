/*
 * Callback for a tapped effect row; the position is the effect number.
 */
package allinone.photo.frame.valentine.loveframe.Interface;

import android.view.View;

public interface ItemEffectClickListener {
    void effectClick(View view, int position, boolean b);
}
