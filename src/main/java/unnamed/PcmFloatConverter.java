package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class PcmFloatConverter extends ff {
  public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

  /**
   * The factor is 1/2^31, so a full 32-bit sample lands in [-1, 1): Integer.MIN_VALUE gives -1.0
   * and 0x40000000 gives 0.5.
   */
  public static void putFloatSample(int pcmValue, ByteBuffer byteBuffer) {
    int floatToIntBits = Float.floatToIntBits((float) (pcmValue * 4.656612875245797e-10));
    // A NaN bit pattern is written as 0.0 rather than passed on.
    if (floatToIntBits == NAN_BITS) {
      floatToIntBits = Float.floatToIntBits(0.0f);
    }
    byteBuffer.putInt(floatToIntBits);
  }

  @Override
  public final void g(ByteBuffer buffer) {
    int position = buffer.position();
    int limit = buffer.limit();
    int size = limit - position;
    int encoding = b.c;
    ByteBuffer out;
    if (encoding == 2) {
      // 16-bit little-endian samples
      out = m(size * 2);
      while (position < limit) {
        // Shifting into the top 16 bits puts every width on the same 32-bit scale; bytes 00 40
        // give 0.5.
        putFloatSample(((buffer.get(position) & 255) << 16) | ((buffer.get(position + 1) & 255) << 24), out);
        position += 2;
      }
    } else if (encoding == 1342177280) {
      // 24-bit big-endian samples
      out = m((size / 3) * 4);
      while (position < limit) {
        putFloatSample(((buffer.get(position + 2) & 255) << 8) | ((buffer.get(position + 1) & 255) << 16) | ((buffer.get(position) & 255) << 24), out);
        position += 3;
      }
    } else if (encoding == 1610612736) {
      // 32-bit big-endian samples
      out = m(size);
      while (position < limit) {
        putFloatSample((buffer.get(position + 3) & 255) | ((buffer.get(position + 2) & 255) << 8) | ((buffer.get(position + 1) & 255) << 16) | ((buffer.get(position) & 255) << 24), out);
        position += 4;
      }
    } else if (encoding == 1879048192) {
      // 64-bit double samples
      out = m(size / 2);
      while (position < limit) {
        out.putFloat((float) buffer.getDouble(position));
        position += 8;
      }
    } else if (encoding == 21) {
      // 24-bit little-endian samples
      out = m((size / 3) * 4);
      while (position < limit) {
        putFloatSample(((buffer.get(position) & 255) << 8) | ((buffer.get(position + 1) & 255) << 16) | ((buffer.get(position + 2) & 255) << 24), out);
        position += 3;
      }
    } else {
      // Any other encoding returns without consuming the input or producing output.
      if (encoding != 22) {
        ec1.k();
        return;
      }
      // 32-bit little-endian samples
      out = m(size);
      while (position < limit) {
        putFloatSample((buffer.get(position) & 255) | ((buffer.get(position + 1) & 255) << 8) | ((buffer.get(position + 2) & 255) << 16) | ((buffer.get(position + 3) & 255) << 24), out);
        position += 4;
      }
    }
    ((Buffer) buffer).position(buffer.limit());
    ((Buffer) out).flip();
  }

  @Override
  public final xc i(xc format) throws zc {
    int encoding = format.c;
    // Output is always encoding 4; input already at 4 returns xc.e.
    if (io2.P(encoding) || encoding == 2) {
      if (encoding != 4) {
        return new xc(format.a, format.b, 4);
      }
      return xc.e;
    }
    throw new zc(format);
  }
}
