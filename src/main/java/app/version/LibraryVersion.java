/*
 * Value type pairing a library name with a version string; create builds a LibraryVersionImpl,
 * which rejects null for either value.
 */
package app.version;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
public abstract class LibraryVersion {

  public static LibraryVersion create(String name, String version) {
    return new LibraryVersionImpl(name, version);
  }

  @Nonnull
  public abstract String getLibraryName();

  @Nonnull
  public abstract String getVersion();
}
