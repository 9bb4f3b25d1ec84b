/*
 * Callback that receives an object together with an int key.
 */
package unnamed;

public interface IndexedCallback {
  void onValue(int key, Object value);
}
