/*
 * Wraps a media3 FlagSet so equality and hashing go to the wrapped set, letting two wrappers with
 * equal flags match as map or set keys.
 */
package unnamed;

import androidx.media3.common.FlagSet;
import androidx.media3.common.util.Util;
import com.google.common.base.Preconditions;

import android.util.SparseBooleanArray;

public final class KeyWrapper {

  static {
    new SparseBooleanArray();
    Preconditions.checkArgument(!false);
    Util.intToStringMaxRadix(0);
  }

  public final FlagSet key;

  public KeyWrapper(FlagSet key) {
    this.key = key;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The class is final, so this instanceof test admits only KeyWrapper instances.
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
