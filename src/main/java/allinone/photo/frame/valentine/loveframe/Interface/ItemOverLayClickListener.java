/*
 * Callback for a tapped overlay row; the position indexes the overlay array.
 */
package allinone.photo.frame.valentine.loveframe.Interface;

import android.view.View;

public interface ItemOverLayClickListener {
    void overlayClick(View view, int position, boolean b);
}
