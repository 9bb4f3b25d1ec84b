/*
 * Converts integer and double PCM audio into 32-bit float samples as a media3 audio processor.
 * onConfigure decides which input encodings are accepted and announces the output format.
 * queueInput then reads every sample between the buffer's position and limit and writes the scaled
 * floats into a buffer obtained from replaceOutputBuffer. Integer samples are first packed
 * left-aligned into a 32-bit int, so one scale factor serves every width.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import androidx.media3.common.audio.AudioProcessor.AudioFormat;
import androidx.media3.common.audio.AudioProcessor.UnhandledAudioFormatException;
import androidx.media3.common.audio.BaseAudioProcessor;
import androidx.media3.common.util.Util;

public final class PcmFloatConverter extends BaseAudioProcessor {
  /**
   * Bit pattern of NaN, compared against each converted sample so that a NaN result is written as
   * 0.0f instead.
   */
  public static final int NAN_BITS = Float.floatToIntBits(Float.NaN);

  public static void putFloatSample(int pcmValue, ByteBuffer byteBuffer) {
    // The factor equals 2^-31, so a left-aligned int maps into [-1, 1): Integer.MIN_VALUE gives
    // -1.0 and 0x40000000 gives 0.5.
    int floatToIntBits = Float.floatToIntBits((float) (pcmValue * 4.656612875245797e-10));
    if (floatToIntBits == NAN_BITS) {
      floatToIntBits = Float.floatToIntBits(0.0f);
    }
    byteBuffer.putInt(floatToIntBits);
  }

  @Override
  public final void queueInput(ByteBuffer buffer) {
    int position = buffer.position();
    int limit = buffer.limit();
    // Unread input byte count, used to size the output. For example, 300 bytes of 24-bit input are
    // 100 samples and need 400 output bytes.
    int size = limit - position;
    int encoding = inputAudioFormat.encoding;
    ByteBuffer out;
    if (encoding == 2) {
      // 16-bit little-endian samples
      out = replaceOutputBuffer(size * 2);
      while (position < limit) {
        // The low byte fills bits 16-23 and the high byte fills bits 24-31. Input bytes 0x00, 0x40
        // give 0x40000000, which is written as 0.5.
        putFloatSample(((buffer.get(position) & 255) << 16) | ((buffer.get(position + 1) & 255) << 24), out);
        position += 2;
      }
    } else if (encoding == 1342177280) {
      // 24-bit big-endian samples
      out = replaceOutputBuffer((size / 3) * 4);
      while (position < limit) {
        // The first byte is the most significant here, the mirror of the little-endian 24-bit
        // branch.
        putFloatSample(((buffer.get(position + 2) & 255) << 8) | ((buffer.get(position + 1) & 255) << 16) | ((buffer.get(position) & 255) << 24), out);
        position += 3;
      }
    } else if (encoding == 1610612736) {
      // 32-bit big-endian samples
      out = replaceOutputBuffer(size);
      while (position < limit) {
        putFloatSample((buffer.get(position + 3) & 255) | ((buffer.get(position + 2) & 255) << 8) | ((buffer.get(position + 1) & 255) << 16) | ((buffer.get(position) & 255) << 24), out);
        position += 4;
      }
    } else if (encoding == 1879048192) {
      // 64-bit double samples
      out = replaceOutputBuffer(size / 2);
      while (position < limit) {
        out.putFloat((float) buffer.getDouble(position));
        position += 8;
      }
    } else if (encoding == 21) {
      // 24-bit little-endian samples
      out = replaceOutputBuffer((size / 3) * 4);
      while (position < limit) {
        putFloatSample(((buffer.get(position) & 255) << 8) | ((buffer.get(position + 1) & 255) << 16) | ((buffer.get(position + 2) & 255) << 24), out);
        position += 3;
      }
    } else {
      // onConfigure accepts no other encoding.
      if (encoding != 22) {
        throw new IllegalStateException();
      }
      // 32-bit little-endian samples
      out = replaceOutputBuffer(size);
      while (position < limit) {
        putFloatSample((buffer.get(position) & 255) | ((buffer.get(position + 1) & 255) << 8) | ((buffer.get(position + 2) & 255) << 16) | ((buffer.get(position + 3) & 255) << 24), out);
        position += 4;
      }
    }
    ((Buffer) buffer).position(buffer.limit());
    ((Buffer) out).flip();
  }

  @Override
  public final AudioFormat onConfigure(AudioFormat format) throws UnhandledAudioFormatException {
    int encoding = format.encoding;
    // Output is always encoding 4; input already at 4 returns AudioFormat.NOT_SET.
    if (Util.isEncodingHighResolutionPcm(encoding) || encoding == 2) {
      if (encoding != 4) {
        // Sample rate and channel count pass through unchanged; only the encoding is replaced.
        return new AudioFormat(format.sampleRate, format.channelCount, 4);
      }
      return AudioFormat.NOT_SET;
    }
    throw new UnhandledAudioFormatException(format);
  }
}
