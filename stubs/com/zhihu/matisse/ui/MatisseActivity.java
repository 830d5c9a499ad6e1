package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Stand-in for Matisse (not served): called members only. The picker screen returns the files the host names in the system property "meldezo.pick" (paths, comma-separated) that fit the request. */
public class MatisseActivity extends Activity {
    public static SelectionCreator pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectionCreator request = pending;
        pending = null;
        ArrayList<String> picked = new ArrayList<>();
        String given = System.getProperty("meldezo.pick", "");
        if (request != null) {
            Set<MimeType> allowed = request.mimeTypes;
            List<Filter> fs = request.filters;
            int limit = request.maxSelectable;
            for (String path : given.split(",")) {
                path = path.trim();
                File file = new File(path);
                MimeType type = MimeType.ofPath(path);
                if (path.isEmpty() || !file.isFile() || type == null || !allowed.contains(type)) continue;
                Item item = new Item(path, type.toString(), file.length());
                IncapableCause cause = null;
                for (Filter f : fs) {
                    cause = f.filter(this, item);
                    if (cause != null) break;
                }
                if (cause != null) {
                    // The cause's form is ignored, so this is always a toast, where Matisse shows
                    // a toast, a dialog or nothing by it.
                    Toast.makeText(this, cause.message, Toast.LENGTH_SHORT).show();
                    continue;
                }
                if (picked.size() < limit) picked.add(path);
            }
        }
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, picked));
        }
        finish();
    }
}
