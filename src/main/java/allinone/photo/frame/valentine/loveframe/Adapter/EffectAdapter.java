/*
 * Lists effect previews, one row per entry in the effect name array. Each bind resets the row to
 * one shared thumbnail drawable and then applies the effect whose number matches the row position
 * through the Effects helper. The row whose position equals PhotoEditActivity.selectedEffect is
 * highlighted, so the selection state lives in that static field and not in the adapter. A tap
 * reports the row's current adapter position to the listener. getResizedBitmap separately scales a
 * bitmap so that its longer side equals a given size.
 */
package allinone.photo.frame.valentine.loveframe.Adapter;

import allinone.photo.frame.valentine.loveframe.Activity.PhotoEditActivity;
import allinone.photo.frame.valentine.loveframe.ImageEffects.Effects;
import allinone.photo.frame.valentine.loveframe.Interface.ItemEffectClickListener;
import allinone.photo.frame.valentine.loveframe.R;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.ViewHolder> {

    View view;
    ViewHolder viewHolder;
    /**
     * Only the length and the entries used for logging are read. The length sets the row count,
     * and index i selects Effects.applyEffect i for i from 1 to 22.
     */
    String[] imageEffect;
    ItemEffectClickListener itemClickListener;

    public EffectAdapter(String[] imageEffect, ItemEffectClickListener itemClickListener) {
        this.imageEffect = imageEffect;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effects, parent, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Reset on every bind because holders are recycled, so each row starts from the same base
        // image whatever the holder showed before.
        holder.ivImageEffect.setImageResource(R.drawable.effectthumb);
        // Position 0 applies no effect, and positions 1 to 22 call the helper with the same
        // number. A position above 22 keeps the plain thumbnail.
        if (position == 0) {
            Log.e("event", position + "");
            Effects.applyEffectNone(holder.ivImageEffect);
        } else if (position == 1) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect1(holder.ivImageEffect);
        } else if (position == 2) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect2(holder.ivImageEffect);
        } else if (position == 3) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect3(holder.ivImageEffect);
        } else if (position == 4) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect4(holder.ivImageEffect);
        } else if (position == 5) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect5(holder.ivImageEffect);
        } else if (position == 6) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect6(holder.ivImageEffect);
        } else if (position == 7) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect7(holder.ivImageEffect);
        } else if (position == 8) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect8(holder.ivImageEffect);
        } else if (position == 9) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect9(holder.ivImageEffect);
        } else if (position == 10) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect10(holder.ivImageEffect);
        } else if (position == 11) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect11(holder.ivImageEffect);
        } else if (position == 12) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect12(holder.ivImageEffect);
        } else if (position == 13) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect13(holder.ivImageEffect);
        } else if (position == 14) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect14(holder.ivImageEffect);
        } else if (position == 15) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect15(holder.ivImageEffect);
        } else if (position == 16) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect16(holder.ivImageEffect);
        } else if (position == 17) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect17(holder.ivImageEffect);
        } else if (position == 18) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect18(holder.ivImageEffect);
        } else if (position == 19) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect19(holder.ivImageEffect);
        } else if (position == 20) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect20(holder.ivImageEffect);
        } else if (position == 21) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect21(holder.ivImageEffect);
        } else if (position == 22) {
            Log.e("log", imageEffect[position] + "");
            Effects.applyEffect22(holder.ivImageEffect);
        }
        // The highlight is cleared first because a recycled holder may come from the selected row.
        // Only the row equal to the shared selectedEffect gets the light grey background; -1 or an
        // out-of-range value highlights nothing.
        holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        if (PhotoEditActivity.selectedEffect == position) {
            holder.itemView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
    }

    /**
     * Scales bm so that its longer side becomes newHeight while keeping its aspect ratio, with
     * filtering turned on for the scaled result.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight) {
        float aspectRatio = bm.getWidth() /
                (float) bm.getHeight();
        int width = newHeight;
        int height = newHeight;
        // Landscape case: 400x200 with newHeight 100 gives aspect 2, so width 100 and height 50.
        // Otherwise height stays at newHeight: 200x400 gives aspect 0.5, so width 50. A square
        // gives 100x100.
        if (aspectRatio > 1) {
            height = (int) (width / aspectRatio);
        } else {
            width = (int) (height * aspectRatio);
        }
        return Bitmap.createScaledBitmap(
                bm, width, height, true);
    }

    @Override
    public int getItemCount() {
        // The row count follows the name array, so any entries past index 22 appear as rows with
        // the plain thumbnail.
        return imageEffect.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImageEffect;
        LinearLayout effectLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The listener is set once per holder, but getAdapterPosition is read at tap time, so
            // the reported position stays right after rows shift.
            ivImageEffect = itemView.findViewById(R.id.ivImageEffect);
            effectLayout = itemView.findViewById(R.id.effectLayout);
            effectLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the tapped row's view. getAdapterPosition() returns
                    // RecyclerView.NO_POSITION (-1) for a row being removed, and that value is
                    // passed on unchanged.
                    itemClickListener.effectClick(itemView, getAdapterPosition(),false);
                }
            });
        }
    }
}
