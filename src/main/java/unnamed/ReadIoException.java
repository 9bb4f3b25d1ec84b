package unnamed;

import java.io.IOException;

public final class ReadIoException extends kl0 {
  /**
   * Passes message, IOException cause and reason code straight to kl0.
   */
  public ReadIoException(String message, IOException cause, int reason) {
    super(message, cause, reason);
  }
}
