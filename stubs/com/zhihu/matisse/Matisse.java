// Stand-in for Matisse (com.zhihu.android:matisse), which Maven Central does not serve.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry of the image picker: Matisse.from(activity).choose(types) gives the SelectionCreator
 * whose forResult(requestCode) starts the picker; obtainResult reads the picked images from the result.
 */
public class Matisse {
    final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    /**
     * The picked images: the "extra_result_selection" list, else the clip data or the single
     * uri the system picker returns.
     */
    public static List<Uri> obtainResult(Intent data) {
        // The library reads only this extra. The fallbacks serve the system picker that this stub
        // starts.
        List<Uri> uris = data.getParcelableArrayListExtra("extra_result_selection");
        if (uris == null) {
            uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        return uris;
    }
}
