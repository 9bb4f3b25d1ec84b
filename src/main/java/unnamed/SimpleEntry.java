/*
 * Immutable key-value pair. Both fields are fixed at construction and may be null, and setValue
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;

public final class SimpleEntry extends MapEntryBase implements Serializable {
  public final Object key;
  public final Object value;

  public SimpleEntry(Object key, Object value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public final Object getKey() {
    return key;
  }

  @Override
  public final Object getValue() {
    return value;
  }

  @Override
  public final Object setValue(Object obj) {
    throw new UnsupportedOperationException();
  }
}
