/*
 * Home screen that asks for storage write permission on newer systems and then waits on two
 * buttons. Start sends a get-content request for any image type. The picked Uri comes back in
 * onActivityResult and is handed on, as the intent data, to PhotoEditActivity, which reads it from
 * there. My Creation opens the saved-image list directly, with no result round trip.
 */
package allinone.photo.frame.valentine.loveframe.Activity;

import allinone.photo.frame.valentine.loveframe.Advertisement;
import allinone.photo.frame.valentine.loveframe.R;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen: "Start" picks a photo from the gallery for the editor, "My Creation" lists the
 * saved images.
 */
public class MainActivity extends Activity {
    /**
     * Request code that onActivityResult checks, so results from other requests are ignored.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runtime permission requests exist from API 23; older systems grant the permission at
        // install, so nothing is asked there.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
        }
        Advertisement.FbFullScreenCall(this);
        Advertisement.FbBanner(findViewById(R.id.ll_banner), this);

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });

        findViewById(R.id.btn_my_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Advertisement.FbFullScreenLoad();
                startActivity(new Intent(MainActivity.this, MyCreationActivity.class));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick comes back without data and stays on this screen.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            startActivity(new Intent(this, PhotoEditActivity.class).setData(data.getData()));
        }
    }
}
