/*
 * Editor that decodes the photo from the intent's Uri into one ImageView, with overlay and frame
 * ImageViews stacked in the same FrameLayout. Three horizontal lists call back here with a
 * position. Each callback stores the position in its static field, shows the choice and redraws
 * that list. Effects are colour filters on the photo view, so the bitmap itself never changes.
 * Save renders the whole FrameLayout, so the PNG holds what is on screen.
 */
package allinone.photo.frame.valentine.loveframe.Activity;

import allinone.photo.frame.valentine.loveframe.Adapter.EffectAdapter;
import allinone.photo.frame.valentine.loveframe.Adapter.FrameChangeAdapter;
import allinone.photo.frame.valentine.loveframe.Adapter.OverLayAdapter;
import allinone.photo.frame.valentine.loveframe.Advertisement;
import allinone.photo.frame.valentine.loveframe.ImageEffects.Effects;
import allinone.photo.frame.valentine.loveframe.Interface.ItemChangeFrameClickListener;
import allinone.photo.frame.valentine.loveframe.Interface.ItemEffectClickListener;
import allinone.photo.frame.valentine.loveframe.Interface.ItemOverLayClickListener;
import allinone.photo.frame.valentine.loveframe.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Editor: the photo from the intent's Uri, with an effect, under an overlay and a frame, each
 * chosen from its own horizontal list. "Save" writes the box as a PNG to the creation folder.
 */
public class PhotoEditActivity extends Activity implements ItemChangeFrameClickListener,
        ItemEffectClickListener, ItemOverLayClickListener {
    /**
     * The current choice in each list, public and static so it can be read outside this activity;
     * onCreate resets all three for each new editor.
     */
    public static int selectedEffect, selectedOverlay, selectedFrameChange;

    private final int[] frames = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3};
    private final int[] overlays = {R.drawable.overlay1, R.drawable.overlay2, R.drawable.overlay3};
    /**
     * The position in this list is the effect number given to Effects.apply, so the names must
     * stay in the order of its cases, 0 to 22.
     */
    private final String[] effects = {"None", "Grey", "Sepia", "Negative", "Vivid", "Muted",
            "Red axis", "Green axis", "Blue axis", "Blue axis 180", "Bright", "Dark", "Contrast",
            "Soft", "Warm", "Cool", "Rose", "Lime", "Swap", "Noir", "Faded", "Cold grey", "Vintage"};

    private FrameLayout flEditor;
    private ImageView ivPhoto, ivOverlay, ivFrame;
    private FrameChangeAdapter frameChangeAdapter;
    private EffectAdapter effectAdapter;
    private OverLayAdapter overLayAdapter;

    /** The folder that the editor saves to and My Creation lists. */
    public static File getCreationFolder() {
        // MyCreationActivity lists this same folder, so the editor and the list share one path
        // under the external storage root.
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Valentine Photo Frame");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_edit);
        Advertisement.FbframeFullScreenCall(this);
        // A new photo starts with no effect, the first frame and no overlay.
        selectedEffect = 0;
        selectedFrameChange = 0;
        // -1 matches no overlay row, and iv_overlay has no image until an overlay is tapped.
        selectedOverlay = -1;

        flEditor = findViewById(R.id.fl_editor);
        ivPhoto = findViewById(R.id.iv_photo);
        ivOverlay = findViewById(R.id.iv_overlay);
        ivFrame = findViewById(R.id.iv_frame);
        ivFrame.setImageResource(frames[selectedFrameChange]);

        frameChangeAdapter = new FrameChangeAdapter(frames, this);
        effectAdapter = new EffectAdapter(effects, this);
        overLayAdapter = new OverLayAdapter(overlays, this);
        setList(R.id.rv_frame, frameChangeAdapter);
        setList(R.id.rv_effect, effectAdapter);
        setList(R.id.rv_overlay, overLayAdapter);

        // Try-with-resources closes the stream; any exception while opening or decoding is logged
        // and then ends the activity.
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            // The bitmap is resized so its longer side is 1024 pixels, keeping the ratio: a 200 by
            // 100 photo shows as 1024 by 512.
            ivPhoto.setImageBitmap(effectAdapter.getResizedBitmap(BitmapFactory.decodeStream(in), 1024));
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }

        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void setList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void changeFrame(View view, int position, boolean b) {
        selectedFrameChange = position;
        ivFrame.setImageResource(frames[position]);
        frameChangeAdapter.notifyDataSetChanged();
        Advertisement.FbframeFullScreenLoad();
    }

    @Override
    public void effectClick(View view, int position, boolean b) {
        selectedEffect = position;
        // setColorFilter replaces the view's filter, so switching effects never stacks them and
        // the bitmap stays as loaded.
        Effects.apply(ivPhoto, position);
        effectAdapter.notifyDataSetChanged();
    }

    @Override
    public void overlayClick(View view, int position, boolean b) {
        selectedOverlay = position;
        ivOverlay.setImageResource(overlays[position]);
        overLayAdapter.notifyDataSetChanged();
    }

    @SuppressLint("SimpleDateFormat")
    private void save() {
        // The bitmap takes the box's laid-out size, so saving needs layout done first;
        // createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(flEditor.getWidth(), flEditor.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the box's children, so the effect filter, the overlay and the frame all end
        // up in the pixels.
        flEditor.draw(new Canvas(bitmap));
        File dir = getCreationFolder();
        // If the folder can't be created, opening the stream below throws, and the error toast
        // shows instead.
        dir.mkdirs();
        File file = new File(dir, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            Toast.makeText(this, "Saved to " + file.getAbsolutePath(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        Advertisement.FbFullScreenLoad();
    }
}
