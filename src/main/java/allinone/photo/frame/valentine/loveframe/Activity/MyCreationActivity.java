/*
 * Lists the PNG files of the shared creation folder in a vertical RecyclerView and acts on the
 * taps that CreationAdapter passes back. loadImages rebuilds the one list given to the adapter and
 * mixes in null entries as ad slots, so adapter positions index straight into images. View and
 * share turn the path at a position into a FileProvider Uri with read permission granted. Delete
 * removes the file and reloads everything, which also recomputes the ad slots.
 */
package allinone.photo.frame.valentine.loveframe.Activity;

import allinone.photo.frame.valentine.loveframe.Adapter.CreationAdapter;
import allinone.photo.frame.valentine.loveframe.R;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The saved images, newest first, with a native-ad slot at every position divisible by 4. */
public class MyCreationActivity extends Activity implements CreationAdapter.OnrvgalleyItemClick {
    /**
     * Filled in place by loadImages and never replaced; the adapter learns of changes through
     * notifyDataSetChanged.
     */
    private final ArrayList<String> images = new ArrayList<>();
    private CreationAdapter creationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        RecyclerView rvCreation = findViewById(R.id.rv_creation);
        rvCreation.setLayoutManager(new LinearLayoutManager(this));
        creationAdapter = new CreationAdapter(this, this, images);
        rvCreation.setAdapter(creationAdapter);
        loadImages();
    }

    private void loadImages() {
        images.clear();
        File[] files = PhotoEditActivity.getCreationFolder().listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.endsWith(".png");
            }
        });
        // listFiles gives null when the folder is missing, and the list then stays empty.
        if (files != null) {
            // The names are yyyyMMdd_HHmmss, so the reverse order is newest first.
            Arrays.sort(files, Collections.reverseOrder());
            for (File file : files) {
                // A null goes in whenever the size is a multiple of 4, so slots land at 0, 4, 8
                // and so on: five files give null, f0, f1, f2, null, f3, f4, which is seven rows.
                // With no files there is no slot at all.
                if (images.size() % 4 == 0) {
                    images.add(null); // ad slot, the adapter never reads it
                }
                images.add(file.getAbsolutePath());
            }
        }
        creationAdapter.notifyDataSetChanged();
    }

    private Uri uri(int position) {
        return FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(images.get(position)));
    }

    @Override
    public void OnGalleyImageItemClick(int position) {
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri(position), "image/png")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }

    @Override
    public void OnGalleyDeleteItemClick(int position) {
        new File(images.get(position)).delete();
        loadImages();
    }

    @Override
    public void OnGalleyShareItemClick(int position) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri(position))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.share)));
    }
}
