package com.peltevex.unzip;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvebex.da.Const;
import com.talvebex.da.core.DaStar;
import com.talvebex.da.core.TTAdManagerHolder;
import com.talvebex.da.util.UtilFile;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part that Robolectric lacks, for the tests and the start: a storage volume over the
 * emulated storage folder with StatFs figures from the real disk, a MediaStore provider over that
 * folder's media files, and running the main looper while the app's threads work.
 */
public class AppHost {

    /** Gives the device its storage volume and media provider; returns the storage folder. */
    public static File install() {
        // Created first, so the volume and the StatFs figures refer to an existing folder.
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        StorageManager storageManager = RuntimeEnvironment.getApplication().getSystemService(StorageManager.class);
        // Clears the default volumes, so this one is the only volume the app lists.
        shadowOf(storageManager).resetStorageVolumeList();
        shadowOf(storageManager).addStorageVolume(new StorageVolumeBuilder("emulated", root, "内部存储",
                Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        // Counts are in blocks of BLOCK_SIZE bytes. For example, 8 GiB free at 4096-byte blocks
        // registers as 2,097,152 free blocks.
        int blockSize = ShadowStatFs.BLOCK_SIZE;
        ShadowStatFs.registerStats(root, (int) (root.getTotalSpace() / blockSize),
                (int) (root.getFreeSpace() / blockSize), (int) (root.getUsableSpace() / blockSize));
        // "media" is the MediaStore authority, so the app's MediaStore queries reach
        // MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        return root;
    }

    /**
     * As after an install: a fresh DaStar (a static singleton that outlives a test) and ad SDK
     * holder, no saved ad config, no interstitial up.
     */
    public static void freshAdModule() throws Exception {
        // Replaced through reflection because these static singletons would otherwise carry state
        // over from an earlier test.
        setStatic(DaStar.class, "one", new DaStar());
        setStatic(TTAdManagerHolder.class, "tta", new TTAdManagerHolder());
        Const.Cping = false;
        // listFiles() is null when the folder is missing, and the loop guard covers that. A
        // non-empty subfolder is not deleted.
        File[] saved = new File(UtilFile.getHomePath(RuntimeEnvironment.getApplication())).listFiles();
        for (int i = 0; saved != null && i < saved.length; i++) {
            saved[i].delete();
        }
    }

    /**
     * Works on private fields too. Throws NoSuchFieldException when cls itself does not declare
     * the name; superclasses are not searched.
     */
    public static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Runs the main looper, its clock going on with the time waited, until the condition holds or
     * the time is up; true when it holds.
     */
    public static boolean runUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Each round advances the looper clock by 20 ms and sleeps about the same real time,
            // so posted delays and background threads move together.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Checked after idling, so work posted before the call runs before the first check.
            if (condition.getAsBoolean()) {
                return true;
            }
            // The deadline is checked after the condition, so a condition met in the last round
            // still returns true.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
    }

    /** The texts of the shown TextViews under a view, in drawing order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown() also checks the parents, so text under a hidden group is skipped too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Draws the given windows' views, each centred over the first, into a PNG file. */
    public static void screenshot(File png, View... windows) throws Exception {
        // The first window sets the image size. A larger window is cropped: a 1200-wide window
        // over a 1080 base is drawn at (1080-1200)/2 = -60.
        View base = windows[0];
        Bitmap bitmap = Bitmap.createBitmap(base.getWidth(), base.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows) {
            // Each window's translation is undone before the next one is drawn.
            int save = canvas.save();
            canvas.translate((base.getWidth() - window.getWidth()) / 2f, (base.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restoreToCount(save);
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** MediaStore stand-in: lists the storage folder's audio, image or video files by extension. */
    public static class MediaProvider extends ContentProvider {
        private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "ogg", "flac", "m4a", "aac");
        private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
        private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "avi", "webm");

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            List<String> segments = uri.getPathSegments();
            // Any URI that names neither audio nor images, files included, is answered with video
            // files.
            List<String> types = segments.contains("audio") ? AUDIO : segments.contains("images") ? IMAGES : VIDEO;
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            // The whole storage folder is scanned on every query. Projection, selection and sort
            // order are ignored.
            addFiles(Environment.getExternalStorageDirectory(), types, cursor);
            return cursor;
        }

        private void addFiles(File dir, List<String> types, MatrixCursor cursor) {
            File[] files = dir.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                String name = file.getName();
                if (file.isDirectory()) {
                    addFiles(file, types, cursor);
                } else if (types.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase())) {
                    cursor.addRow(new Object[]{file.getAbsolutePath()});
                }
            }
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not supported: insert gives null, and delete and update change 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
