/*
 * Two cache file suffixes; toString returns the suffix, dot included.
 */
package app.filecache;

public enum FileExtension {
  JSON(".json"), ZIP(".zip");

  FileExtension(String extension) {
    this.extension = extension;
  }

  @Override
  public String toString() {
    return extension;
  }

  public final String extension;
}
