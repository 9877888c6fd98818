/*
 * Callback for a tapped frame row; PhotoEditActivity uses the position to swap the frame.
 */
package allinone.photo.frame.valentine.loveframe.Interface;

import android.view.View;

public interface ItemChangeFrameClickListener {
    void changeFrame(View view, int position, boolean b);
}
