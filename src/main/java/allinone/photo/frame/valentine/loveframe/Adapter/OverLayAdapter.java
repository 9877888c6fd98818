/*
 * Lists overlay drawables, one row per resource ID in the array. Each bind sets the row's image
 * and highlights the row whose position equals PhotoEditActivity.selectedOverlay, which means the
 * selection state lives in that static field. A listener attached once per holder reads the
 * adapter position at tap time and passes it to the overlay listener.
 */
package allinone.photo.frame.valentine.loveframe.Adapter;

import allinone.photo.frame.valentine.loveframe.Activity.PhotoEditActivity;
import allinone.photo.frame.valentine.loveframe.Interface.ItemOverLayClickListener;
import allinone.photo.frame.valentine.loveframe.R;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class OverLayAdapter extends RecyclerView.Adapter<OverLayAdapter.ViewHolder> {

    View view;
    int selectedPosition = -1;
    ViewHolder viewHolder;
    /**
     * Drawable resource IDs for the overlay thumbnails. The array length is the row count.
     */
    int[] imageOverLay;
    ItemOverLayClickListener itemOverLayClickListener;
    int item;

    public OverLayAdapter(int[] imageOverLay, ItemOverLayClickListener itemOverLayClickListener) {
        this.imageOverLay = imageOverLay;
        this.itemOverLayClickListener = itemOverLayClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overlay, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The background is cleared on every bind before the selection check, because holders are
        // recycled between rows.
        holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        holder.ivImageOverLay.setImageResource(imageOverLay[position]);
        // Only an exact match with the shared selectedOverlay highlights a row; -1 or an
        // out-of-range value highlights none.
        if (PhotoEditActivity.selectedOverlay == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    @Override
    public int getItemCount() {
        return imageOverLay.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImageOverLay;
        LinearLayout overLayLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            ivImageOverLay = itemView.findViewById(R.id.ivImageOverLay);
            overLayLayout = itemView.findViewById(R.id.overLayLayout);
            // Taps anywhere on the overLayLayout row count, not only on the image.
            overLayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position can be RecyclerView.NO_POSITION (-1) while the row is being
                    // removed. The tapped row's view is passed, and the last argument is always
                    // false from here.
                    itemOverLayClickListener.overlayClick(itemView, getAdapterPosition(),false);
                }
            });
        }
    }
}
