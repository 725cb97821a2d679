/*
 * Copies an input stream into a temporary file inside its own folder under the app cache. File
 * names are built from a key stripped of non-word characters plus an extension.
 */
package app.filecache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CacheFile {

  public static String buildCacheFileName(String cacheKey, FileExtension extension, boolean isTemp) {
    // Non-word characters are removed: key "a/b-c" with JSON and isTemp gives
    // lottie_cache_abc.temp.json.
    return "lottie_cache_" + cacheKey.replaceAll("\\W+", "") +
        (isTemp ? (".temp" + extension.extension) : extension.extension);
  }

  public final Context context;

  public CacheFile(Context context) {
    this.context = context.getApplicationContext();
  }

  public final File getCacheDirectory() {
    File cache = new File(context.getCacheDir(), "lottie_network_cache");
    // A plain file at the folder's path is deleted first so mkdirs can create the directory.
    if (cache.isFile()) {
      cache.delete();
    }
    if (!cache.exists()) {
      cache.mkdirs();
    }
    return cache;
  }

  public File writeToCache(String cacheKey, InputStream is, FileExtension extension) throws IOException {
    // Always writes under the temp name; both streams are closed even if copying fails.
    File file = new File(getCacheDirectory(), buildCacheFileName(cacheKey, extension, true));
    try {
      OutputStream output = new FileOutputStream(file);
      try {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = is.read(buffer)) != -1) {
          output.write(buffer, 0, read);
        }
        output.flush();
      } finally {
        output.close();
      }
    } finally {
      is.close();
    }
    return file;
  }
}
