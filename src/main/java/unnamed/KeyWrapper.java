package unnamed;

import android.util.SparseBooleanArray;

public final class KeyWrapper {

  static {
    new SparseBooleanArray();
    SettingsBuilder.checkArgument(!false);
    io2.O(0);
  }

  public final hd0 key;

  public KeyWrapper(hd0 key) {
    this.key = key;
  }

  /**
   * Equality and hash delegate wholly to key, so wrappers of equal keys are interchangeable as map
   * keys.
   */
  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof KeyWrapper)) {
      return false;
    }
    KeyWrapper other = (KeyWrapper) obj;
    return key.equals(other.key);
  }

  @Override
  public final int hashCode() {
    return key.hashCode();
  }
}
