/*
 * Shows saved creations in a list where every fourth row, starting at row 0, is a native ad slot
 * and the other rows show an image from the path list with its file size and share and delete
 * buttons. getItemViewType picks the row kind from the position alone, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it. Ad rows pass their empty container to
 * Advertisement.FbNative, which adds the ad view later, once an ad loads. Taps on the image, share
 * and delete buttons go to the callback with the row position. The item count equals the path list
 * size, so every position indexes that same list whatever its row kind.
 */
package allinone.photo.frame.valentine.loveframe.Adapter;

import allinone.photo.frame.valentine.loveframe.Advertisement;
import allinone.photo.frame.valentine.loveframe.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static int AD_TYPE = 1, CONTENT_TYPE = 2;
    private Context context;
    /**
     * Paths or URI strings of the creations, kept by reference, so the caller's changes appear on
     * the next bind. Its size is the full row count, ad rows included.
     */
    private ArrayList<String> IMAGEALLARY;
    private ArrayList<String> imagegallary = new ArrayList<>();
    private OnrvgalleyItemClick objOnrvItemClick;
    private final LayoutInflater layoutInflater;
    private SparseBooleanArray mSparseBooleanArray;

    public interface OnrvgalleyItemClick {
        void OnGalleyImageItemClick(int position);
        void OnGalleyDeleteItemClick(int position);
        void OnGalleyShareItemClick(int position);
    }

    public CreationAdapter(Context context, OnrvgalleyItemClick callback, ArrayList<String> IMAGEALLARY) {
        this.context = context;
        objOnrvItemClick = callback;
        this.IMAGEALLARY = IMAGEALLARY;
        mSparseBooleanArray = new SparseBooleanArray(imagegallary.size());
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // Any view type other than AD_TYPE gets the creation row layout.
        if (viewType == AD_TYPE) {
            view = layoutInflater.inflate(R.layout.native_bottom, parent, false);
            viewHolder = new FooterViewHolder(view);
        } else {
            view = layoutInflater.inflate(R.layout.mycreation_items, parent, false);
            viewHolder = new CreationViewHolder(view);
        }
        return viewHolder;
    }

    @SuppressLint({"SimpleDateFormat", "DefaultLocale"})
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);
        if (viewType == AD_TYPE) {
            final FooterViewHolder footerHolder = (FooterViewHolder) holder;
            // The container is filled only while it has no children, so a recycled ad row that
            // already holds an ad does not request another. Until an ad loads, the container stays
            // empty and a rebind requests again.
            if (footerHolder.footer.getChildCount() <= 0) {
                Advertisement.FbNative(context, footerHolder.footer);
            }
            // Row 0 is always an ad row but is kept hidden, so the visible list opens with
            // content. Ad rows at 4, 8 and so on are shown.
            if (position == 0) {
                footerHolder.footer.setVisibility(View.GONE);
            } else {
                footerHolder.footer.setVisibility(View.VISIBLE);
            }
        } else if (viewType == CONTENT_TYPE) {
            final CreationViewHolder myHolder = (CreationViewHolder) holder;
            // The path at this same index is used, so in an 8-entry list only indices 1–3 and 5–7
            // are displayed as images; the entries at 0 and 4 sit under ad rows.
            myHolder.iv_creationimage.setImageURI(Uri.parse(IMAGEALLARY.get(position)));

            myHolder.iv_creationimage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each click reports the position captured when the row was bound, not one
                    // read at tap time.
                    objOnrvItemClick.OnGalleyImageItemClick(position);
                }
            });

            myHolder.imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    objOnrvItemClick.OnGalleyShareItemClick(position);

                }
            });

            myHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    objOnrvItemClick.OnGalleyDeleteItemClick(position);
                }
            });

            @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyyMMdd_HHmmss");
            File file0 = Environment.getExternalStorageDirectory();
            File dir = new File(file0.getAbsolutePath() + "/Valentine Photo Frame");
            String date = dateFormat.format(new Date());
            String photoFile = date + ".png";
            File newFile = new File(dir, photoFile);
            newFile.renameTo(newFile);
            myHolder.name = "Valentine Photo Frame " + photoFile;
            String outputImagePath = IMAGEALLARY.get(position);

            File file = new File(outputImagePath);
            // Integer division drops the remainder: a 1500-byte file shows "1 KB" and anything
            // under 1024 bytes shows "0 KB". File.length gives 0 for a path that does not exist.
            int file_size = (int) (file.length() / 1024);
            myHolder.img_size.setText(file_size + " KB");

        }
    }

    @Override
    public int getItemCount() {
        return IMAGEALLARY.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 5 gives 5 % 4 = 1, a content row. Positions 0, 4 and 8 give 0 and
        // become ad rows.
        if (position % 4 == 0) {
            return AD_TYPE;
        }
        return CONTENT_TYPE;
    }


    /**
     * Holds the image, share button, delete button and size label of one creation row, looked up
     * once when the row is inflated.
     */
    private class CreationViewHolder extends RecyclerView.ViewHolder {
        String name;
        ImageView iv_creationimage, imgShare, imgDelete;
        TextView img_size;

        CreationViewHolder(View itemView) {
            super(itemView);
            iv_creationimage = itemView.findViewById(R.id.iv_creationimage);
            imgShare = itemView.findViewById(R.id.imgShare);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            img_size = itemView.findViewById(R.id.img_size);
        }
    }

    /**
     * Holds the container into which FbNative adds the loaded native ad layout.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout footer;

        FooterViewHolder(View itemView) {
            super(itemView);
            footer = itemView.findViewById(R.id.footer);
        }
    }

}
