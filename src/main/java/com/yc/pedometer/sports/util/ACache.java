package com.yc.pedometer.sports.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A file cache under the app's cache folder: each key one file holding its expiry time (ms) and
 * the serialized value.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // Creates the folder when absent; an existing one is left as is.
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    /** Keeps value under key for saveTime seconds. */
    public void put(String key, Serializable value, int saveTime) {
        // The file is named after the key's hash code, and a later put with the same key replaces
        // it.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, String.valueOf(key.hashCode()))))) {
            // An absolute expiry time: saveTime 60 gives now + 60000 ms. The long multiply keeps
            // large saveTime values from overflowing an int.
            out.writeLong(System.currentTimeMillis() + saveTime * 1000L);
            out.writeObject(value);
        } catch (IOException e) {
            // A failed write is only logged; nothing is cached.
            e.printStackTrace();
        }
    }
}
