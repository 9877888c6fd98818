/*
 * Lists frame drawables, one row per resource ID in the array. Each bind sets the row's image and
 * highlights the row whose position equals PhotoEditActivity.selectedFrameChange, so the selection
 * lives in that static field. The click listener is attached once per holder, reads the position
 * at tap time, and hands it to the frame-change listener.
 */
package allinone.photo.frame.valentine.loveframe.Adapter;

import allinone.photo.frame.valentine.loveframe.Activity.PhotoEditActivity;
import allinone.photo.frame.valentine.loveframe.Interface.ItemChangeFrameClickListener;
import allinone.photo.frame.valentine.loveframe.R;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class FrameChangeAdapter extends RecyclerView.Adapter<FrameChangeAdapter.ViewHolder> {

    View view;
    ViewHolder viewHolder;
    /**
     * Drawable resource IDs passed straight to setImageResource. The length is the item count.
     */
    int[] frames;
    ItemChangeFrameClickListener itemChangeFrameClickListener;

    public FrameChangeAdapter(int[] frames, ItemChangeFrameClickListener itemChangeFrameClickListener) {
        this.frames = frames;
        this.itemChangeFrameClickListener = itemChangeFrameClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The background is cleared on every bind because recycled holders may carry the highlight
        // from another row.
        holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        holder.ivItemFrame.setImageResource(frames[position]);
        // Compared with the static selection, so -1 or an out-of-range value leaves every row
        // unhighlighted.
        if (PhotoEditActivity.selectedFrameChange == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }

    }


    @Override
    public int getItemCount() {
        return frames.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItemFrame;
        LinearLayout ll_ItemFrame;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivItemFrame = itemView.findViewById(R.id.ivItemFrame);
            ll_ItemFrame = itemView.findViewById(R.id.ll_ItemFrame);
            // The whole ll_ItemFrame layout takes the tap, not only the image inside it.
            ll_ItemFrame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed. The tapped row's view is passed, and the last argument is always
                    // false from here.
                    itemChangeFrameClickListener.changeFrame(itemView, getAdapterPosition(), false);
                }
            });
        }
    }
}
