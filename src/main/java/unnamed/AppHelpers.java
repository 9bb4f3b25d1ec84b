package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.GLES20;
import android.opengl.GLU;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;

import java.time.ZonedDateTime;
import java.time.chrono.ChronoZonedDateTime;

import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableBitArray;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.common.collect.ImmutableList;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import coil.ImageLoader;
import coil.decode.DecodeUtils;
import coil.request.ImageRequest;
import coil.size.Scale;

import org.json.JSONArray;
import org.json.JSONObject;

import xyz.nb9.xptv.mobile.R;

/**
 * Declared abstract and holding only static members, so it is used through its static methods and
 * constants.
 */
public abstract class AppHelpers {

    /**
     * Samples per frame, indexed by the 4-bit frame rate index read in parseAudioFormat. Indexes 0
     * to 12 are used only for 48 kHz streams and index 13 only for 44.1 kHz ones.
     */
    public static final int[] SAMPLE_COUNTS = {
        2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048
    };

    /**
     * Two status constants with different names but the same code 5, so the code alone cannot tell
     * them apart.
     */
    public static final ExitStatus REMOVED_TASK_STATUS = new ExitStatus("REMOVED_TASK", 5);
    public static final ExitStatus CLOSED_EMPTY_STATUS  = new ExitStatus("CLOSED_EMPTY", 5);

    /**
     * Sixteen constants following one pattern: a level n, the next level n + 1, and n - 21, from
     * (23, 24, 2) up to (38, 39, 17). Under this pattern an entry for 39 would be (39, 40, 18).
     */
    public static final ApiRange API_RANGE_23 = new ApiRange(23, 24, 2);
    public static final ApiRange API_RANGE_24 = new ApiRange(24, 25, 3);
    public static final ApiRange API_RANGE_25 = new ApiRange(25, 26, 4);
    public static final ApiRange API_RANGE_26 = new ApiRange(26, 27, 5);
    public static final ApiRange API_RANGE_27 = new ApiRange(27, 28, 6);
    public static final ApiRange API_RANGE_28 = new ApiRange(28, 29, 7);
    public static final ApiRange API_RANGE_29 = new ApiRange(29, 30, 8);
    public static final ApiRange API_RANGE_30 = new ApiRange(30, 31, 9);
    public static final ApiRange API_RANGE_31 = new ApiRange(31, 32, 10);
    public static final ApiRange API_RANGE_32 = new ApiRange(32, 33, 11);
    public static final ApiRange API_RANGE_33 = new ApiRange(33, 34, 12);
    public static final ApiRange API_RANGE_34 = new ApiRange(34, 35, 13);
    public static final ApiRange API_RANGE_35 = new ApiRange(35, 36, 14);
    public static final ApiRange API_RANGE_36 = new ApiRange(36, 37, 15);
    public static final ApiRange API_RANGE_37 = new ApiRange(37, 38, 16);
    public static final ApiRange API_RANGE_38 = new ApiRange(38, 39, 17);

    public static final int[] COLOR_PRIMARY_ATTRS = {
        R.attr.colorPrimary
    };

    public static final int[] COLOR_PRIMARY_VARIANT_ATTRS = {
        R.attr.colorPrimaryVariant
    };

    /**
     * Matches type/subtype at the start of input, then walks the parameters from the end of that
     * match. The parameter pattern is anchored at each position with region and lookingAt, so no
     * text can be skipped over. Any position where the pattern does not match aborts with
     * IllegalArgumentException quoting the remaining text and the whole input. The returned
     * MediaType is built from the full input string.
     */
    public static MediaType parseMediaType(String input) {
        // A null input fails here with NullPointerException before any matching.
        input.getClass();
        Matcher typeMatcher = MediaType.TYPE_SUBTYPE.matcher(input);
        if (typeMatcher.lookingAt()) {
            String type = typeMatcher.group(1);
            type.getClass();
            Locale locale = Locale.US;
            locale.getClass();
            type.toLowerCase(locale).getClass();
            String subtype = typeMatcher.group(2);
            subtype.getClass();
            subtype.toLowerCase(locale).getClass();
            ArrayList<String> parameters = new ArrayList<>();
            Matcher paramMatcher = MediaType.PARAMETER.matcher(input);
            // pos advances only to each match end, so the loop ends exactly when the parameters
            // consume the whole string.
            int pos = typeMatcher.end();
            while (pos < input.length()) {
                paramMatcher.region(pos, input.length());
                if (!paramMatcher.lookingAt()) {
                    String rest = input.substring(pos);
                    throw new IllegalArgumentException(("Parameter is not formatted correctly: \"" + rest + "\" for: \"" + input + '\"').toString());
                }
                String attribute = paramMatcher.group(1);
                // A match without an attribute group carries no parameter and only moves pos
                // forward.
                if (attribute == null) {
                    pos = paramMatcher.end();
                } else {
                    String token = paramMatcher.group(2);
                    String value;
                    // The value comes from group 2 when present, otherwise from group 3. For
                    // example, a token 'abc' becomes abc.
                    if (token == null) {
                        value = paramMatcher.group(3);
                    } else if (StringsKt.startsWith(token, "'", false) && StringsKt.endsWith(token, "'", false) && token.length() > 2) {
                        // Strip single quotes around a token value
                        value = token.substring(1, token.length() - 1);
                    } else {
                        // Tokens without surrounding single quotes are used unchanged. So are the
                        // two-character token '' and a lone ', because the quote test needs more
                        // than two characters.
                        value = token;
                    }
                    // Attribute and value are added as a flat pair, so the list always has an even
                    // length.
                    parameters.add(attribute);
                    parameters.add(value);
                    pos = paramMatcher.end();
                }
            }
            String[] parameterArray = parameters.toArray(new String[0]);
            return new MediaType(input);
        }
        // Reached when the input does not begin with a type/subtype. The helper receives the input
        // and the message prefix.
        ParseErrors.throwInvalid(input, "No subtype found for: \"");
        return null;
    }

    /**
     * Resets writer to exactly 7 bytes and fills it with four fixed bytes, then length as a 24-bit
     * big-endian value. Bits of length above the low 24 are dropped. Example: length 1000
     * (0x0003E8) gives data[4] = 0, data[5] = 3 and data[6] = 0xE8.
     */
    public static void writeFrameHeader(int length, ParsableByteArray writer) {
        writer.reset(7);
        byte[] data = writer.getData();
        data[0] = -84;
        data[1] = 64;
        data[2] = -1;
        data[3] = -1;
        // Shifting and then masking with 255 keeps one byte per position, highest byte first.
        data[4] = (byte) ((length >> 16) & 255);
        data[5] = (byte) ((length >> 8) & 255);
        data[6] = (byte) (length & 255);
    }

    /**
     * Wraps source in a ReusableResult. A plain ErrorSource always gets a new result with code 1.
     * An ErrorHolder first offers a result it holds, which is reused only when tryReset succeeds.
     * A null claim or a failed reset yields a new result with code 2.
     */
    public static final ReusableResult toErrorResult(ErrorSource source) {
        if (!(source instanceof ErrorHolder)) {
            return new ReusableResult(1, source);
        }
        ErrorHolder holder = (ErrorHolder) source;
        ReusableResult result = holder.claimResult();
        ReusableResult filtered = (result != null && result.tryReset()) ? result : null;
        return filtered != null ? filtered : new ReusableResult(2, source);
    }

    /**
     * Sentinels.NONE marks a holder with no segment. Any other object is cast, so a value that is
     * not a SegmentRef fails with ClassCastException.
     */
    public static final SegmentRef castSegment(Object holder) {
        if (holder != Sentinels.NONE) {
            return (SegmentRef) holder;
        }
        throw new IllegalStateException("Does not contain segment");
    }

    /**
     * Finds value in the hash-sorted arrays of array. Returns its index, or a negative value when it
     * is absent. Several values may share one hash, so the binary-search hit is only a starting
     * point.
     */
    public static final int indexOfElement(HashArray array, Object value, int hash) {
        int size = array.size;
        // An empty array returns -1 without touching the hashes.
        if (size == 0) {
            return -1;
        }
        int index;
        // An out-of-range index during the search is rethrown as ConcurrentModificationException.
        try {
            index = BinarySearch.search(size, hash, array.hashes);
        } catch (IndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        // A negative search result is returned as it is, with no equality scan.
        if (index < 0) {
            return index;
        }
        if (Intrinsics.areEqual(value, array.values[index])) {
            return index;
        }
        // Scans forward over entries with the same hash, then backward. i ends just past the
        // forward run.
        int i = index + 1;
        while (i < size && array.hashes[i] == hash) {
            if (Intrinsics.areEqual(value, array.values[i])) {
                return i;
            }
            i++;
        }
        for (int j = index - 1; j >= 0 && array.hashes[j] == hash; j--) {
            if (Intrinsics.areEqual(value, array.values[j])) {
                return j;
            }
        }
        // When the value is not found, ~i is negative and encodes the index after the equal-hash
        // run. Example: hashes [3, 5, 5, 5, 9], hash 5, a search hit at 2 with no equal value. The
        // forward scan stops at i = 4, the backward scan checks index 1, and the result is ~4 =
        // -5.
        return ~i;
    }

    /**
     * Counterpart of castSegment: true exactly when the holder carries no segment.
     */
    public static final boolean isSentinel(Object holder) {
        return holder == Sentinels.NONE;
    }

    /**
     * Opens the default EGL display, initializes it, and tests whether its extension string
     * contains the given text. Each step throws GlException on failure: no display, a failed
     * initialization, or a pending EGL error after initialization. A null extension string gives
     * false.
     */
    public static boolean hasEglExtension(String extension) throws GlException {
        EGLDisplay display = EGL14.eglGetDisplay(0);
        check("No EGL display.", !display.equals(EGL14.EGL_NO_DISPLAY));
        int[] major = new int[1];
        int[] minor = new int[1];
        check("Error in eglInitialize.", EGL14.eglInitialize(display, major, 0, minor, 0));
        // Any code other than 12288 after initialization counts as failure. It is reported in hex
        // in the message and as the single entry in the code list.
        int error = EGL14.eglGetError();
        if (error != 12288) {
            String hex = Integer.toHexString(error);
            throw new GlException("Error in getDefaultEglDisplay, error code: 0x" + hex, ImmutableList.of(error));
        }
        // The match is a substring test on the whole returned string.
        String extensions = EGL14.eglQueryString(display, 12373);
        return extensions != null && extensions.contains(extension);
    }

    /**
     * Removes key from a one-element context: a matching key gives EmptyValue.INSTANCE, and any
     * other key returns entry itself. A null key fails with NullPointerException.
     */
    public static CoroutineContext filterEntry(CoroutineContext.Element entry, CoroutineContext.Key key) {
        key.getClass();
        return Intrinsics.areEqual(entry.getKey(), key) ? EmptyValue.INSTANCE : entry;
    }

    /**
     * Runs both theme checks first, so a misconfigured theme fails with IllegalArgumentException
     * before any attribute is read. The caller owns the returned TypedArray and must recycle it.
     */
    public static TypedArray obtainStyledAttributesChecked(Context context, AttributeSet attrs, int[] set, int defStyleAttr, int defStyleRes, int... textAppearanceIds) {
        checkMaterialTheme(context, attrs, defStyleAttr, defStyleRes);
        checkTextAppearance(context, attrs, set, defStyleAttr, defStyleRes, textAppearanceIds);
        return context.obtainStyledAttributes(attrs, set, defStyleAttr, defStyleRes);
    }

    /**
     * Emits the group between event i and event i + 1, with the cues active at event i. Nothing is
     * emitted when no cue is active or when the group has zero length. An active group at the last
     * event has no end time and throws IllegalStateException, so passing the last index works only
     * when its cue list is empty.
     */
    public static void emitGroupAt(Subtitle timeline, int i, Consumer<TimeSpan> consumer) {
        long groupStart = timeline.getEventTime(i);
        List active = timeline.getCues(groupStart);
        if (active.isEmpty()) {
            return;
        }
        if (i == timeline.getEventTimeCount() - 1) {
            throw new IllegalStateException();
        }
        long groupEnd = timeline.getEventTime(i + 1);
        // The length is measured from event i, the same time as groupStart. Example: events at 10
        // and 25 give a span starting at 10 with length 15.
        long length = groupEnd - timeline.getEventTime(i);
        if (length > 0) {
            consumer.accept(new TimeSpan(groupStart, length, active));
        }
    }

    /**
     * Reads the header fields in bitstream order, so reads cannot be reordered or dropped. The
     * sample count stays 0 when the index has no table entry for the sample rate.
     */
    public static AudioConfig parseAudioFormat(ParsableBitArray reader) {
        // Frame size is a 16-bit field, and the value 65535 escapes to a following 24-bit field.
        // Example: a 16-bit 100 gives 104, or 106 with sync word 44097. An escaped 70000 gives
        // 70007, or 70009 with that sync word.
        int syncWord = reader.readBits(16);
        int frameSize = reader.readBits(16);
        if (frameSize == 65535) {
            frameSize = reader.readBits(24);
            frameSize += 7;
        } else {
            frameSize += 4;
        }
        if (syncWord == 44097) {
            frameSize += 2;
        }
        // Version 3 is followed by 2-bit groups, each followed by a continuation bit. All of them
        // are read and dropped.
        int bitstreamVersion = reader.readBits(2);
        if (bitstreamVersion == 3) {
            do {
                reader.readBits(2);
            } while (reader.readBit());
        }
        int sequenceCounter = reader.readBits(10);
        // The 3-bit field is read only when the preceding flag is set, and the two bits are
        // skipped only when that field is nonzero.
        if (reader.readBit() && reader.readBits(3) > 0) {
            reader.skipBits(2);
        }
        boolean is48kHz = reader.readBit();
        int sampleRate = is48kHz ? 48000 : 44100;
        int frameRateIndex = reader.readBits(4);
        int sampleCount = 0;
        // Example: 48 kHz with index 8 gives 800, and with sequenceCounter 7 (7 % 5 = 2) it
        // becomes 801. At 44.1 kHz only index 13 (2048) is known, so index 5 there stays 0.
        if (sampleRate == 44100 && frameRateIndex == 13) {
            sampleCount = SAMPLE_COUNTS[frameRateIndex];
        } else if (sampleRate == 48000 && frameRateIndex < 14) {
            sampleCount = SAMPLE_COUNTS[frameRateIndex];
            // Only indexes 3, 8 and 11 gain one, following a five-frame cycle of the counter. A
            // counter divisible by 5 never adds one, and at 48 kHz indexes 14 and 15 keep 0. Index
            // 3 gives 1601, or 1602 when the counter modulo 5 is 1, 3 or 4.
            switch (sequenceCounter % 5) {
                case 1:
                    if (frameRateIndex == 3 || frameRateIndex == 8) sampleCount++;
                    break;
                case 2:
                    if (frameRateIndex == 8 || frameRateIndex == 11) sampleCount++;
                    break;
                case 3:
                    if (frameRateIndex == 3 || frameRateIndex == 8) sampleCount++;
                    break;
                case 4:
                    if (frameRateIndex == 3 || frameRateIndex == 8 || frameRateIndex == 11) sampleCount++;
                    break;
            }
        }
        return new AudioConfig(sampleRate, frameSize, sampleCount);
    }

    /**
     * Reads a 5-bit id and optional fields gated by flag bits, and stores the id in outHeader.mode
     * only when mode is still -1 and the content classifier is 0 or 1. The first qualifying header
     * therefore wins. An extra bit follows only for ids 7 to 10, and a present language tag is
     * skipped through skipLanguageTag, which throws ParserException on a bad length.
     */
    public static void parseHeaderFields(ParsableBitArray reader, AudioHeader outHeader) throws ParserException {
        int id1 = reader.readBits(5);
        reader.skipBits(2);
        if (reader.readBit()) {
            reader.skipBits(5);
        }
        if (id1 >= 7 && id1 <= 10) {
            reader.skipBit();
        }
        if (reader.readBit()) {
            int contentClassifier = reader.readBits(3);
            // A 5-bit id can reach 31, and the 0 to 15 test keeps larger ids out of mode.
            if (outHeader.mode == -1 && id1 >= 0 && id1 <= 15 && (contentClassifier == 0 || contentClassifier == 1)) {
                outHeader.mode = id1;
            }
            if (reader.readBit()) {
                skipLanguageTag(reader);
            }
        }
    }

    /**
     * Skips the per-substream fields for substreamCount substreams (0 to 255). With channel coding
     * off, a substream may set outHeader.count to a 6-bit value plus one, range 1 to 64. Each such
     * substream overwrites the previous one, so the last one read wins. Every skip depends on the
     * flags read before it, so the read order must match the bitstream.
     */
    public static void parseSubFrames(ParsableBitArray reader, AudioHeader outHeader) throws ParserException {
        reader.skipBits(2);
        boolean channelCoded = reader.readBit();
        int substreamCount = reader.readBits(8);
        for (int i = 0; i < substreamCount; i++) {
            reader.skipBits(2);
            if (reader.readBit()) {
                reader.skipBits(5);
            }
            // With channel coding on, each substream ends in a fixed 24-bit block. Otherwise its
            // length depends on two flags.
            if (channelCoded) {
                reader.skipBits(24);
            } else {
                if (reader.readBit()) {
                    if (!reader.readBit()) {
                        reader.skipBits(4);
                    }
                    outHeader.count = reader.readBits(6) + 1;
                }
                reader.skipBits(4);
            }
        }
        // A trailing flag gates three skipped bits and an optional language tag.
        if (reader.readBit()) {
            reader.skipBits(3);
            if (reader.readBit()) {
                skipLanguageTag(reader);
            }
        }
    }

    /**
     * Combines entry with other: an empty other returns entry unchanged, and otherwise other is
     * folded onto entry with Mapper(1). A null other fails with NullPointerException.
     */
    public static CoroutineContext replaceValue(CoroutineContext.Element entry, CoroutineContext other) {
        other.getClass();
        return other == EmptyValue.INSTANCE ? entry : (CoroutineContext) other.fold(entry, new Mapper(1));
    }

    /**
     * Filters items against a set built from excluded, then groups the result into windows
     * of size 500 with step 500, so windows do not overlap.
     */
    public static final List distinctBatch(ArrayList items, ArrayList excluded) {
        // The set makes each exclusion test a hash lookup, and duplicates in excluded collapse
        // into one entry.
        HashSet excludedSet = new HashSet<>(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(excluded, 12)));
        CollectionsKt.toCollection(excluded, excludedSet);
        Sequence itemSequence = CollectionsKt.asSequence(items);
        Function1 predicate = excludedSet::contains;
        Sequence kept = SequencesKt.filterNot(itemSequence, predicate);
        kotlin.collections.SlidingWindowKt.checkWindowSizeStep(500, 500);
        // Partial windows are kept and buffers are not reused, so each batch is its own list and
        // the last one may be short. Example: 1201 kept items give batches of 500, 500 and 201.
        Iterator iterator = kotlin.collections.SlidingWindowKt.windowedIterator(kept.iterator(), 500, 500, true, false);
        // No kept items return the shared empty list, and exactly one batch returns a
        // single-element list. Only results of two or more batches are a mutable ArrayList.
        if (!iterator.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object first = iterator.next();
        if (!iterator.hasNext()) {
            return CollectionsKt.listOf(first);
        }
        ArrayList batches = new ArrayList<>();
        batches.add(first);
        while (iterator.hasNext()) {
            batches.add(iterator.next());
        }
        return batches;
    }

    /**
     * Values are refresh intervals in milliseconds, with 0 for disabled. For example, 1800000 is
     * 30 × 60 × 1000, thirty minutes, and the last value is thirty days.
     */
    public static final List getEpgRefreshOptions() {
        return CollectionsKt.listOf(new OptionEntry[]{
            new OptionEntry(R.string.settings_default_epg_refresh_disabled, 0L),
            new OptionEntry(R.string.settings_default_epg_refresh_30m, 1800000L),
            new OptionEntry(R.string.settings_default_epg_refresh_1h, 3600000L),
            new OptionEntry(R.string.settings_default_epg_refresh_3h, 10800000L),
            new OptionEntry(R.string.settings_default_epg_refresh_6h, 21600000L),
            new OptionEntry(R.string.settings_default_epg_refresh_12h, 43200000L),
            new OptionEntry(R.string.settings_default_epg_refresh_1d, 86400000L),
            new OptionEntry(R.string.settings_default_epg_refresh_3d, 259200000L),
            new OptionEntry(R.string.settings_default_epg_refresh_1w, 604800000L),
            new OptionEntry(R.string.settings_default_epg_refresh_1mo, 2592000000L)});
    }

    /**
     * Returns uri unchanged when it is opaque or has no CMCD parameter. Otherwise the query is
     * rebuilt from every other key with all of its values, and the keys come out grouped. For
     * example, a=1&CMCD=x&b=2&a=3 becomes a=1&a=3&b=2, with values re-encoded by the builder.
     */
    public static Uri stripCmcdQuery(Uri uri) {
        if (!uri.isHierarchical() || uri.getQueryParameter("CMCD") == null) {
            return uri;
        }
        Uri.Builder builder = uri.buildUpon();
        builder.clearQuery();
        for (String key : uri.getQueryParameterNames()) {
            if (!key.equals("CMCD")) {
                for (String value : uri.getQueryParameters(key)) {
                    builder.appendQueryParameter(key, value);
                }
            }
        }
        return builder.build();
    }

    /**
     * Resolves attrId in the context theme, following references to their final value. Returns
     * null when the theme does not define the attribute, and makes a new TypedValue per call.
     */
    public static TypedValue resolveTypedValue(Context context, int attrId) {
        TypedValue outValue = new TypedValue();
        boolean resolved = context.getTheme().resolveAttribute(attrId, outValue, true);
        if (resolved) {
            return outValue;
        }
        return null;
    }

    /**
     * Finds the interface of the active network for multicast. Each lookup step that fails logs a
     * warning and returns null: no connectivity service, no active network, no interface name, no
     * NetworkInterface of that name, an interface that is down, or one without multicast.
     * SocketException from the interface queries propagates to the caller.
     */
    public static final NetworkInterface getMulticastInterface(Context context) throws SocketException {
        Context appCtx = context.getApplicationContext();
        Object service = appCtx.getSystemService("connectivity");
        ConnectivityManager connectivityManager = service instanceof ConnectivityManager ? (ConnectivityManager) service : null;
        if (connectivityManager == null) {
            Log.w("AppHelpers", "ConnectivityManager is unavailable for multicast playback.");
            return null;
        }
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            Log.w("AppHelpers", "No active network is available for multicast playback.");
            return null;
        }
        LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
        // Missing link properties and a missing interface name end in the same warning.
        String interfaceName = linkProperties != null ? linkProperties.getInterfaceName() : null;
        if (interfaceName == null) {
            Log.w("AppHelpers", "Active network has no interface for multicast playback.");
            return null;
        }
        NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
        if (networkInterface == null) {
            Log.w("AppHelpers", "Active network interface is unavailable: " + interfaceName);
            return null;
        }
        if (!networkInterface.isUp()) {
            Log.w("AppHelpers", "Active network interface is down: " + interfaceName);
            return null;
        }
        if (!networkInterface.supportsMulticast()) {
            Log.w("AppHelpers", "Active network interface does not support multicast: " + interfaceName);
            return null;
        }
        return networkInterface;
    }

    /**
     * Returns defaultValue unless the attribute resolves to a value of type 18. That value's data
     * is read as true when nonzero.
     */
    public static boolean resolveBooleanAttr(Context ctx, int attr, boolean defaultValue) {
        TypedValue outValue = resolveTypedValue(ctx, attr);
        if (outValue != null && outValue.type == 18) {
            return outValue.data != 0;
        }
        return defaultValue;
    }

    /**
     * Builds now/next data for channel at the current system time and zone. The current slot is
     * the first in list order with start <= now < end. Without one, next is the first slot in list
     * order starting at or after now; with one, next is simply the following list entry, whatever
     * its times. Name, group and logo are trimmed, and blank values become null.
     */
    public static NowNext buildNowNext(Channel channel) {
        ChronoZonedDateTime now = ZonedDateTime.now();
    
        List slots = channel.programs;
        Iterator iterator = slots.iterator();
        int currentIndex = 0;
    
        // currentIndex counts the slots passed and becomes -1 when no slot contains now.
        while (true) {
            if (!iterator.hasNext()) {
                currentIndex = -1;
                break;
            }
            ProgramSlot slot = (ProgramSlot) iterator.next();
            if (!now.isBefore(slot.start) && now.isBefore(slot.end)) {
                break;
            }
            currentIndex++;
        }
        // getOrNull gives null for index -1 and for an index past the end.
        ProgramSlot current = (ProgramSlot) CollectionsKt.getOrNull(slots, currentIndex);
    
        ProgramSlot next;
        if (currentIndex < 0) {
            Iterator laterIterator = slots.iterator();
            while (true) {
                if (!laterIterator.hasNext()) {
                    next = null;
                    break;
                }
                Object candidate = laterIterator.next();
                if (!((ProgramSlot) candidate).start.isBefore(now)) {
                    next = (ProgramSlot) candidate;
                    break;
                }
            }
        } else {
            // Example: slots 9:00-10:00 and 10:00-11:00 at 9:30 give current = the first and next
            // = the second. At 8:00, current is null and next is the first slot.
            next = (ProgramSlot) CollectionsKt.getOrNull(slots, currentIndex + 1);
        }
    
        String id = channel.id;
        SourceInfo info = channel.sourceInfo;
        // The source name wins over the channel name. The channel name is used when sourceInfo or
        // its name is null.
        String name = info != null ? info.name : null;
        if (name == null) {
            name = channel.name;
        }
        String group = channel.group;
        String logo = channel.logo;
    
        String trimmedName = null;
        if (name != null) {
            String trimmed = StringsKt.trim(name).toString();
            // A name that trims to empty becomes null, so a run of spaces yields null rather than
            // an empty string.
            if (!(trimmed != null && trimmed.length() > 0)) {
                trimmed = null;
            }
            trimmedName = trimmed;
        }
    
        String trimmedGroup = null;
        if (group != null) {
            String trimmed = StringsKt.trim(group).toString();
            if (trimmed == null || !(trimmed.length() > 0)) {
                trimmed = null;
            }
            trimmedGroup = trimmed;
        }
    
        String trimmedLogo = null;
        if (logo != null) {
            String trimmed = StringsKt.trim(logo).toString();
            if (!(trimmed != null && trimmed.length() > 0)) {
                trimmed = null;
            }
            trimmedLogo = trimmed;
        }
    
        return new NowNext(id, trimmedName, trimmedGroup, trimmedLogo, current, next);
    }

    /**
     * Uses the string resource with holder.args as format arguments when resId is set, and
     * holder.text otherwise. args must hold only strings, because they are copied into a String
     * array. A null holder fails with NullPointerException.
     */
    public static final String resolveText(MessageHolder holder, Context context) {
        holder.getClass();
        Number resId = holder.resId;
        if (resId != null) {
            int id = resId.intValue();
            Object[] args = holder.args.toArray(new String[0]);
            String formatted = context.getString(id, Arrays.copyOf((String[]) args, args.length));
            if (formatted != null) {
                return formatted;
            }
        }
        return holder.text;
    }

    /**
     * Picks the channel to show: the catch-up override if set, else the catch-up channel whenever
     * catchupInfo exists, even if that channel is null, else channel.
     */
    public static final MediaLabel resolveOverride(MediaLabel channel, CatchupInfo catchupInfo) {
        MediaLabel override = catchupInfo != null ? catchupInfo.overrideChannel : null;
        if (override != null) {
            return override;
        }
        return catchupInfo != null ? catchupInfo.channel : channel;
    }

    /**
     * Reads a 6-bit byte count, which must be 2 to 42, and skips that many bytes. Example: 5 skips
     * 40 bits, while 1 or 43 throws ParserException as malformed.
     */
    public static void skipLanguageTag(ParsableBitArray reader) throws ParserException {
        int length = reader.readBits(6);
        if (length < 2 || length > 42) {
            throw ParserException.createForMalformedContainer(String.format("Invalid language tag bytes number: %d. Must be between 2 and 42.", length), null);
        }
        reader.skipBits(length * 8);
    }

    /**
     * Rethrows the exception carried by a Failure, unchecked. Any other result returns normally.
     */
    public static final void throwIfFailed(Object result) {
        if (result instanceof Failure) {
            throw rethrow(((Failure) result).exception);
        }
    }

    /**
     * Builds bold single-line text at textSizeSp, ellipsized at the end, in the primary text color
     * with font padding off. createLabelView and createTypefaceText start from this view.
     */
    public static final LineHeightTextView createTitleView(Context context, float textSizeSp) {
        LineHeightTextView view = new LineHeightTextView(context, null);
        view.setTextColor(Colors.palette.primaryText);
        view.setTextSize(textSizeSp);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setMaxLines(1);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setIncludeFontPadding(false);
        return view;
    }

    /**
     * Appends value to sb. A formatter, when given, decides the text for any value, including
     * null. Otherwise null becomes "null", character sequences and characters go in directly, and
     * everything else goes through toString.
     */
    public static void appendFormatted(StringBuilder sb, Object value, FormatListener formatter) throws IOException {
        if (formatter != null) {
            sb.append((CharSequence) formatter.invoke(value));
        } else if (value == null) {
            sb.append("null");
        } else if (value instanceof CharSequence) {
            sb.append((CharSequence) value);
        } else if (value instanceof Character) {
            char c = (Character) value;
            sb.append(c);
        } else {
            sb.append((CharSequence) value.toString());
        }
    }

    /**
     * A 16sp title view showing text. selected switches it to the selected primary color, and null
     * text fails with NullPointerException.
     */
    public static final LineHeightTextView createLabelView(Context context, String text, boolean selected) {
        text.getClass();
        LineHeightTextView view = createTitleView(context, 16.0f);
        view.setText(text);
        view.setTextColor(selected ? Colors.palette.selectedPrimaryText : Colors.palette.primaryText);
        return view;
    }

    /**
     * Enqueues a Coil request into imageView through the shared loader, with a transparent
     * ColorDrawable as both placeholder and error image. A null url still sends a request with
     * null data and the same drawables. Only non-null urls crossfade.
     */
    public static final void loadImageInto(ImageView imageView, String url) {
        imageView.getClass();
        Integer placeholderRes = 0;
        ColorDrawable defaultPlaceholder = new ColorDrawable(0);
        if (url == null) {
            ImageLoader imageLoader = PlaceholderDataSource.getSharedImageLoader(imageView.getContext());
            Context ctx = imageView.getContext();
            ImageRequest.Builder request = new ImageRequest.Builder(ctx);
            request.data(null);
            request.target(imageView);
            // Setting a drawable also sets its resource id to 0 (placeholderRes).
            request.placeholder(defaultPlaceholder);
            request.error(defaultPlaceholder);
            imageLoader.enqueue(request.build());
        } else {
            ImageLoader imageLoader = PlaceholderDataSource.getSharedImageLoader(imageView.getContext());
            Context ctx = imageView.getContext();
            ImageRequest.Builder request = new ImageRequest.Builder(ctx);
            request.data(url);
            request.target(imageView);
            request.crossfade(true);
            // Setting a drawable also sets its resource id to 0 (placeholderRes).
            request.placeholder(defaultPlaceholder);
            request.error(defaultPlaceholder);
            imageLoader.enqueue(request.build());
        }
    }

    /**
     * Emits cue spans for a subtitle timeline from range.startTimeUs onward. When outputAllCues is
     * set, it then emits the spans before the start. Spans reach consumer in that order, so later
     * spans can arrive before earlier ones in time.
     */
    public static void emitRange(Subtitle timeline, SubtitleParser.OutputOptions range, Consumer<TimeSpan> consumer) {
        int startIndex;
        long startTimeUs = range.startTimeUs;
        int earlierIndex = 0;
        // This start value means there is no start: emission begins at index 0, and no partial
        // span is produced.
        if (startTimeUs == -9223372036854775807L) {
            startIndex = 0;
        } else {
            // startIndex becomes the first event after the start, or the event count when no later
            // event exists. If the previous event sits exactly at the start, it steps back so the
            // group that begins at the start is emitted whole.
            startIndex = timeline.getNextEventTimeIndex(startTimeUs);
            if (startIndex == -1) {
                startIndex = timeline.getEventTimeCount();
            }
            if (startIndex > 0 && timeline.getEventTime(startIndex - 1) == startTimeUs) {
                startIndex--;
            }
        }
        boolean emittedPartial = false;
        // A start that falls inside a group is first emitted as a partial span up to the next
        // event. emittedPartial records that this happened.
        if (startTimeUs != -9223372036854775807L && startIndex < timeline.getEventTimeCount()) {
            List activeLeft = timeline.getCues(startTimeUs);
            long groupStart = timeline.getEventTime(startIndex);
            // Only a start that has active cues and lies strictly before the next group produces a
            // partial span. A start exactly on an event was moved back onto it above and gives
            // none.
            if (!activeLeft.isEmpty()) {
                long spanStart = range.startTimeUs;
                if (spanStart < groupStart) {
                    consumer.accept(new TimeSpan(spanStart, groupStart - spanStart, activeLeft));
                    emittedPartial = true;
                }
            }
        }
        // Each remaining event goes through emitGroupAt, which drops empty and zero-length groups.
        for (int eventIndex = startIndex; eventIndex < timeline.getEventTimeCount(); eventIndex++) {
            emitGroupAt(timeline, eventIndex, consumer);
        }
        if (range.outputAllCues) {
            // When a partial span was emitted, its group begins one index earlier. That group's
            // leading part is written last. Example: events at 0, 10 and 20 with start 15 give
            // startIndex = 2 and a partial span 15..20. Then group 0 is emitted, then the span
            // 10..15 with length 5.
            int earlierEnd = startIndex;
            if (emittedPartial) {
                earlierEnd--;
            }
            // Groups before the one containing the start are emitted whole.
            while (earlierIndex < earlierEnd) {
                emitGroupAt(timeline, earlierIndex, consumer);
                earlierIndex++;
            }
            if (emittedPartial) {
                List active = timeline.getCues(startTimeUs);
                long partialGroupStart = timeline.getEventTime(earlierEnd);
                long partialLength = startTimeUs - timeline.getEventTime(earlierEnd);
                consumer.accept(new TimeSpan(partialGroupStart, partialLength, active));
            }
        }
    }

    /**
     * Binds texId to texType, then sets four texture parameters. checkGlError runs after the bind
     * and after each parameter, so a failure is raised at the step that caused it. The texture
     * stays bound afterwards.
     */
    public static void setTextureParams(int texType, int texId) throws GlException {
        GLES20.glBindTexture(texType, texId);
        checkGlError();
        GLES20.glTexParameteri(texType, 10240, 9729);
        checkGlError();
        GLES20.glTexParameteri(texType, 10241, 9729);
        checkGlError();
        GLES20.glTexParameteri(texType, 10242, 33071);
        checkGlError();
        GLES20.glTexParameteri(texType, 10243, 33071);
        checkGlError();
    }

    /**
     * Builds an icon view: content fit and centered, a rounded background in the icon color built
     * with corner value 8, and 4dp of padding on each side.
     */
    public static final ImageView createIconView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setBackground(DensityUtils.roundedRect(Colors.palette.iconBackground, 8));
        view.setPadding(DensityUtils.dp(4), DensityUtils.dp(4), DensityUtils.dp(4), DensityUtils.dp(4));
        return view;
    }

    /**
     * Validates a half-open range [startIndex, endIndex) against size. Out-of-bounds ends throw
     * IndexOutOfBoundsException first, and only an in-bounds but inverted range gives
     * IllegalArgumentException. Examples for size 4: (0, 4) passes, (2, 5) and (-1, 2) are out of
     * bounds, and (3, 2) is inverted.
     */
    public static void checkStartEnd(int startIndex, int endIndex, int size) {
        if (startIndex < 0 || endIndex > size) {
            StringBuilder sb = new StringBuilder();
            sb.append("startIndex: ");
            sb.append(startIndex);
            sb.append(", endIndex: ");
            sb.append(endIndex);
            sb.append(", size: ");
            sb.append(size);
            throw new IndexOutOfBoundsException(sb.toString());
        }
        if (startIndex > endIndex) {
            throw new IllegalArgumentException("startIndex: " + startIndex + " > endIndex: " + endIndex);
        }
    }

    /**
     * Enforces theme requirements from the ThemeEnforcement attributes. When the boolean at index
     * 1 is set and the theme lacks isMaterialTheme, or holds a zero value of type 18 for it,
     * colorPrimaryVariant must resolve. colorPrimary is required in every case. The TypedArray is
     * recycled before the checks, which may throw IllegalArgumentException.
     */
    public static void checkMaterialTheme(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        boolean required = attributes.getBoolean(1, false);
        attributes.recycle();
        if (required) {
            TypedValue checkValue = new TypedValue();
            boolean found = context.getTheme().resolveAttribute(R.attr.isMaterialTheme, checkValue, true);
            if (!found || (checkValue.type == 18 && checkValue.data == 0)) {
                checkStyleAttrs(context, COLOR_PRIMARY_VARIANT_ATTRS, "Theme.MaterialComponents");
            }
        }
        checkStyleAttrs(context, COLOR_PRIMARY_ATTRS, "Theme.AppCompat");
    }

    /**
     * Checks only the first size entries, and the first null found throws with its index.
     */
    public static void requireNonNullElements(int size, Object[] array) {
        for (int i = 0; i < size; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }

    /**
     * Drains every pending GL error until glGetError returns 0, then throws one GlException
     * listing them all, one line each, with the codes in order. Each error is named by
     * gluErrorString, or given in hex when that returns null. With no error it returns quietly,
     * and in both cases the GL error state is clear afterward.
     */
    public static void checkGlError() throws GlException {
        StringBuilder sb = new StringBuilder();
        androidx.core.util.Preconditions.checkArgumentNonnegative(4, "initialCapacity");
        Object[] errorCodes = new Object[4];
        boolean anyError = false;
        int count = 0;
        while (true) {
            int error = GLES20.glGetError();
            if (error == 0) {
                break;
            }
            if (anyError) {
                sb.append('\n');
            }
            String errorString = GLU.gluErrorString(error);
            String msg = errorString == null ? "error code: 0x" + Integer.toHexString(error) : errorString;
            sb.append("glError: ");
            sb.append(msg);
            {
                // The code array grows by about half when full. For example, the fifth error with
                // capacity 4 gives max(5, 4 + 2 + 1) = 7 slots.
                int newSize = count + 1;
                int capacity = errorCodes.length;
                int needed = newSize > capacity ? Math.max(newSize, capacity + (capacity >> 1) + 1) : capacity;
                if (needed > errorCodes.length) {
                    errorCodes = Arrays.copyOf(errorCodes, needed);
                }
                errorCodes[count] = error;
                count = newSize;
            }
            anyError = true;
        }
        if (anyError) {
            throw new GlException(sb.toString(), ImmutableList.copyOf(Arrays.copyOf(errorCodes, count)));
        }
    }

    /**
     * Throws GlException with msg and an empty code list when condition is false.
     */
    public static void check(String msg, boolean condition) throws GlException {
        if (!condition) {
            ImmutableList emptyCodes = ImmutableList.of();
            throw new GlException(msg, emptyCodes);
        }
    }

    /**
     * Same rules as checkStartEnd with from/to wording. For size 10, (4, 4) is a valid empty range
     * and (5, 11) is out of bounds.
     */
    public static void checkFromTo(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            StringBuilder sb = new StringBuilder();
            sb.append("fromIndex: ");
            sb.append(fromIndex);
            sb.append(", toIndex: ");
            sb.append(toIndex);
            sb.append(", size: ");
            sb.append(size);
            throw new IndexOutOfBoundsException(sb.toString());
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    /**
     * Runs only when the ThemeEnforcement boolean at index 2 is set. With textAppearanceIds given,
     * each of them, as an index into set, must hold a resource. Otherwise the ThemeEnforcement
     * resource at index 0 must be set. A failure throws IllegalArgumentException after both
     * TypedArrays are recycled.
     */
    public static void checkTextAppearance(Context context, AttributeSet attributeSet, int[] set, int defStyleAttr, int defStyleRes, int... textAppearanceIds) {
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
        if (!attributes.getBoolean(2, false)) {
            attributes.recycle();
            return;
        }
        boolean valid;
        if (textAppearanceIds.length != 0) {
            TypedArray appearanceAttributes = context.obtainStyledAttributes(attributeSet, set, defStyleAttr, defStyleRes);
            int idCount = textAppearanceIds.length;
            int index = 0;
            // Stops at the first id without a resource and recycles the second array on either
            // exit. Example: ids {3, 5} with nothing at index 5 give valid = false.
            while (true) {
                if (index >= idCount) {
                    appearanceAttributes.recycle();
                    valid = true;
                    break;
                }
                int id = textAppearanceIds[index];
                int resourceId = appearanceAttributes.getResourceId(id, -1);
                if (resourceId == -1) {
                    appearanceAttributes.recycle();
                    valid = false;
                    break;
                }
                index++;
            }
        } else {
            int resId = attributes.getResourceId(0, -1);
            valid = resId != -1;
        }
        attributes.recycle();
        if (valid) {
            return;
        }
        throw new IllegalArgumentException("This component requires that you specify a valid TextAppearance attribute. Update your app theme to inherit from Theme.MaterialComponents (or a descendant).");
    }

    /**
     * Reads set from the context theme and throws, naming themeName, on the first attribute
     * without a value. The TypedArray is recycled on both paths.
     */
    public static void checkStyleAttrs(Context context, int[] set, String themeName) {
        TypedArray attributes = context.obtainStyledAttributes(set);
        for (int i = 0; i < set.length; i++) {
            if (!attributes.hasValue(i)) {
                attributes.recycle();
                throw new IllegalArgumentException("The style on this component requires your app theme to be " + themeName + " (or a descendant).");
            }
        }
        attributes.recycle();
    }

    /**
     * Classifies a codec name after trimming it and lower-casing it with the root locale. Software
     * markers are checked first, so c2.android.avc.decoder and OMX.google.h264.decoder are
     * SOFTWARE even though they start with c2. or omx. Other names with those prefixes are
     * HARDWARE. Anything else, including null or blank names, is UNKNOWN.
     */
    public static final CodecType classifyCodec(String codecName) {
        CodecType result = CodecType.UNKNOWN;
        if (codecName != null) {
            String trimmed = StringsKt.trim(codecName).toString();
            if (trimmed != null) {
                Locale root = Locale.ROOT;
                String lower = trimmed.toLowerCase(root);
                lower.getClass();
                String canonical = StringsKt.isBlank(lower) ? null : lower;
                if (canonical != null) {
                    labels:
                    {
                        if (!StringsKt.startsWith(canonical, "c2.android.", false)
                                && !StringsKt.startsWith(canonical, "omx.google.", false)
                                && !StringsKt.contains(canonical, "swcodec", false)
                                && !StringsKt.contains(canonical, "ffmpeg", false)
                                && !StringsKt.contains(canonical, ".sw.", false)
                                && !StringsKt.contains(canonical, "software", false)) {
                            // Example: c2.vendor.hevc.decoder reaches here and breaks out to
                            // HARDWARE, while mydecoder returns UNKNOWN.
                            if (StringsKt.startsWith(canonical, "c2.", false) || StringsKt.startsWith(canonical, "omx.", false)) {
                                break labels;
                            }
                            return result;
                        }
                        result = CodecType.SOFTWARE;
                        return result;
                    }
                    result = CodecType.HARDWARE;
                }
            }
        }
        return result;
    }

    /**
     * Returns a bitmap of drawable in requestedConfig, with a hardware or null config replaced by
     * ARGB_8888. A BitmapDrawable's own bitmap is returned when its config already matches and
     * either inexact size is allowed or the size multiplier for the target is exactly 1. Otherwise
     * the mutated drawable is drawn through a Canvas into a new bitmap scaled by that multiplier.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, Bitmap.Config requestedConfig, coil.size.Size size, Scale scale, boolean allowInexactSize) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            Bitmap.Config targetConfig = requestedConfig != null && !ConfigUtils.isHardware(requestedConfig) ? requestedConfig : Bitmap.Config.ARGB_8888;
            if (bitmap.getConfig() == targetConfig) {
                if (allowInexactSize) {
                    return bitmap;
                }
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                coil.size.Size original = coil.size.Size.ORIGINAL;
                if (DecodeUtils.computeSizeMultiplier(width, height,
                        Intrinsics.areEqual(size, original) ? bitmap.getWidth() : BitmapUtils.toPx(size.getWidth(), scale),
                        Intrinsics.areEqual(size, original) ? bitmap.getHeight() : BitmapUtils.toPx(size.getHeight(), scale),
                        scale) == 1.0) {
                    return bitmap;
                }
            }
        }
        Drawable mutableDrawable = drawable.mutate();
        Bitmap.Config[] validConfigs = BitmapUtils.VALID_CONFIGS;
        boolean isBitmapDrawable = mutableDrawable instanceof BitmapDrawable;
        BitmapDrawable widthDrawable = isBitmapDrawable ? (BitmapDrawable) mutableDrawable : null;
        Bitmap widthBitmap;
        int intrinsicWidth;
        if (widthDrawable != null && (widthBitmap = widthDrawable.getBitmap()) != null) {
            intrinsicWidth = widthBitmap.getWidth();
        } else {
            intrinsicWidth = mutableDrawable.getIntrinsicWidth();
        }
        // Sizes of 0 or less fall back to 512, each dimension on its own.
        int intrinsicHeight = 512;
        if (intrinsicWidth <= 0) {
            intrinsicWidth = 512;
        }
        BitmapDrawable heightDrawable = isBitmapDrawable ? (BitmapDrawable) mutableDrawable : null;
        Bitmap heightBitmap;
        int height;
        if (heightDrawable != null && (heightBitmap = heightDrawable.getBitmap()) != null) {
            height = heightBitmap.getHeight();
        } else {
            height = mutableDrawable.getIntrinsicHeight();
        }
        if (height > 0) {
            intrinsicHeight = height;
        }
        // Size.ORIGINAL makes the target equal the intrinsic size. Example: a multiplier of 2 on a
        // 100 by 50 drawable gives a 200 by 100 bitmap.
        coil.size.Size original = coil.size.Size.ORIGINAL;
        double multiplier = DecodeUtils.computeSizeMultiplier(intrinsicWidth, intrinsicHeight,
                Intrinsics.areEqual(size, original) ? intrinsicWidth : BitmapUtils.toPx(size.getWidth(), scale),
                Intrinsics.areEqual(size, original) ? intrinsicHeight : BitmapUtils.toPx(size.getHeight(), scale),
                scale);
        int bitmapWidth = MathKt.roundToInt(intrinsicWidth * multiplier);
        int bitmapHeight = MathKt.roundToInt(multiplier * intrinsicHeight);
        Bitmap targetBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight,
                requestedConfig == null || ConfigUtils.isHardware(requestedConfig) ? Bitmap.Config.ARGB_8888 : requestedConfig);
        // The bounds are saved and restored around the draw so the drawable keeps its layout for
        // other users.
        Rect bounds = mutableDrawable.getBounds();
        int originalLeft = bounds.left;
        int originalTop = bounds.top;
        int originalRight = bounds.right;
        int originalBottom = bounds.bottom;
        mutableDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight);
        mutableDrawable.draw(new Canvas(targetBitmap));
        mutableDrawable.setBounds(originalLeft, originalTop, originalRight, originalBottom);
        return targetBitmap;
    }

    public static final ImageLoader createImageLoader(Context context) {
        // Coil's builder holds the defaults, the lazy caches and the components this assembled.
        return new ImageLoader.Builder(context).build();
    }

    /**
     * Copies data into a direct buffer in native byte order, 4 bytes per float. flip leaves
     * position 0 and limit data.length, so 6 floats give a 24-byte buffer ready to read from the
     * start.
     */
    public static FloatBuffer toFloatBuffer(float[] data) {
        ByteBuffer buf = ByteBuffer.allocateDirect(data.length * 4);
        buf.order(ByteOrder.nativeOrder());
        FloatBuffer floatBuffer = buf.asFloatBuffer();
        floatBuffer.put(data);
        floatBuffer.flip();
        return floatBuffer;
    }

    /**
     * A null error fails with NullPointerException before wrapping.
     */
    public static final Failure wrapThrowable(Throwable error) {
        error.getClass();
        return new Failure(error);
    }

    public static final long currentThreadId() {
        Thread thread = Thread.currentThread();
        return thread.getId();
    }

    /**
     * Decodes a JSON array of playlist objects into an immutable list in array order, skipping
     * entries that are not objects. Missing strings become empty, and blank EPG urls become null.
     * Unknown or blank enum names fall back to XMLTV, EXOPLAYER and REMOTE_URL. Invalid JSON or a
     * non-numeric importedAtEpochMs is rethrown unchecked.
     */
    public static final List<Playlist> parsePlaylists(String raw) {
        try {
            JSONArray array = new JSONArray(raw);
            ImmutableList.Builder<Playlist> result = ImmutableList.builder();
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    String id = item.optString("id");
                    id.getClass();
                    String name = item.optString("name");
                    name.getClass();
                    String url = item.optString("m3uUrl");
                    url.getClass();
                    String epgRaw = item.optString("epgUrl");
                    String epgUrl = StringsKt.isBlank(epgRaw) ? null : epgRaw;
                    JSONObject importedAtItem;
                    // importedAt is set only when the key exists and is not JSON null.
                    if (item.has("importedAtEpochMs") && !item.isNull("importedAtEpochMs")) {
                        importedAtItem = item;
                    } else {
                        importedAtItem = null;
                    }
                    Long importedAt = importedAtItem != null ? Long.valueOf(importedAtItem.getLong("importedAtEpochMs")) : null;
                    String epgTypeStr = item.optString("epgType");
                    EpgType epgType = null;
                    if (epgTypeStr != null && !StringsKt.isBlank(epgTypeStr)) {
                        Object epgTypeObj;
                        // valueOf throws on unknown names. The failure is captured, so the type
                        // stays null and takes the default below.
                        try {
                            epgTypeObj = EpgType.valueOf(epgTypeStr);
                        } catch (Throwable error) {
                            epgTypeObj = new Failure(error);
                        }
                        if (!(epgTypeObj instanceof Failure)) {
                            epgType = (EpgType) epgTypeObj;
                        }
                    }
                    if (epgType == null) {
                        epgType = EpgType.XMLTV;
                    }
                    String embeddedEpgUrlRaw = item.optString("embeddedEpgUrl");
                    String embeddedEpgUrl = StringsKt.isBlank(embeddedEpgUrlRaw) ? null : embeddedEpgUrlRaw;
                    // Both flags default to true when the key is absent.
                    boolean useEmbeddedEpg = item.optBoolean("useEmbeddedEpg", true);
                    boolean autoRefreshConfig = item.optBoolean("autoRefreshConfig", true);
                    String userAgent = item.optString("userAgent");
                    userAgent.getClass();
                    String logoTemplate = item.optString("logoTemplate");
                    logoTemplate.getClass();
                    String customHeadersRaw = item.optString("customHeadersRaw");
                    customHeadersRaw.getClass();
                    String playerBackendRaw = item.optString("playerBackendType");
                    playerBackendRaw.getClass();
                    Object backendResult;
                    try {
                        String backendName = StringsKt.isBlank(playerBackendRaw) ? null : playerBackendRaw;
                        if (backendName == null) {
                            backendName = "EXOPLAYER";
                        }
                        backendResult = PlayerBackend.valueOf(backendName);
                    } catch (Throwable error) {
                        backendResult = new Failure(error);
                    }
                    if (backendResult instanceof Failure) {
                        backendResult = PlayerBackend.EXOPLAYER;
                    }
                    PlayerBackend backendType = (PlayerBackend) backendResult;
                    String srcKindRaw = item.optString("sourceKind");
                    srcKindRaw.getClass();
                    Object srcKindResult;
                    try {
                        String srcKindName = StringsKt.isBlank(srcKindRaw) ? null : srcKindRaw;
                        if (srcKindName == null) {
                            srcKindName = "REMOTE_URL";
                        }
                        srcKindResult = SourceKind.valueOf(srcKindName);
                    } catch (Throwable error) {
                        srcKindResult = new Failure(error);
                    }
                    if (srcKindResult instanceof Failure) {
                        srcKindResult = SourceKind.REMOTE_URL;
                    }
                    SourceKind sourceKind = (SourceKind) srcKindResult;
                    JSONObject xtreamRaw = item.optJSONObject("xtreamConfig");
                    XtreamConfig xtreamConfig = null;
                    // xtreamConfig is built only when the key holds an object, and its absent
                    // fields become empty strings.
                    if (xtreamRaw != null) {
                        xtreamConfig = new XtreamConfig(Objects.requireNonNull(xtreamRaw.optString("serverUrl")), Objects.requireNonNull(xtreamRaw.optString("username")), Objects.requireNonNull(xtreamRaw.optString("password")));
                    }
                    Playlist playlist = new Playlist(id, name, url, epgUrl, importedAt, epgType, embeddedEpgUrl, useEmbeddedEpg, autoRefreshConfig, userAgent, logoTemplate, customHeadersRaw, backendType, sourceKind, xtreamConfig);
                    result.add(playlist);
                }
            }
            return result.build();
        } catch (Throwable error) {
            // Any failure, checked or not, leaves through rethrow without wrapping.
            throw rethrow(error);
        }
    }

    /**
     * Live content type, with 0 and null or false for the remaining fields.
     */
    public static final PlaybackPosition createDefaultPlaybackState() {
        return new PlaybackPosition(ContentType.LIVE, null, 0L, null, null, null, false, false);
    }

    /**
     * Builds secondary-color text at textSizeSp, at most maxLines lines, ellipsized at the end,
     * with font padding off. The subtitle and hint views start from it.
     */
    public static final LineHeightTextView createBodyView(Context context, float textSizeSp, int maxLines) {
        LineHeightTextView view = new LineHeightTextView(context, null);
        view.setTextColor(Colors.palette.secondaryText);
        view.setTextSize(textSizeSp);
        view.setMaxLines(maxLines);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setIncludeFontPadding(false);
        return view;
    }

    /**
     * A 13sp body view of up to two lines. selected switches it to the selected secondary color.
     */
    public static final LineHeightTextView createSubtitleView(Context context, String text, boolean selected) {
        text.getClass();
        LineHeightTextView view = createBodyView(context, 13.0f, 2);
        view.setText(text);
        view.setTextColor(selected ? Colors.palette.selectedSecondaryText : Colors.palette.secondaryText);
        return view;
    }

    /**
     * Wraps executor as a coroutine dispatcher, so coroutines dispatched through it run on the
     * executor.
     */
    public static final CoroutineDispatcher createDispatcher(Executor executor) {
        return ExecutorsKt.from(executor);
    }

    /**
     * A 13sp two-line body view in the hint color.
     */
    public static final LineHeightTextView createHintView(Context context, String text) {
        text.getClass();
        LineHeightTextView view = createBodyView(context, 13.0f, 2);
        view.setText(text);
        view.setTextColor(Colors.hintText);
        return view;
    }

    /**
     * A 16sp title view in the default text color, bold only when isBold. This replaces the bold
     * typeface and primary color set by createTitleView.
     */
    public static final LineHeightTextView createTypefaceText(Context context, String text, boolean isBold) {
        text.getClass();
        LineHeightTextView view = createTitleView(context, 16.0f);
        view.setText(text);
        view.setTypeface(isBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        view.setTextColor(Colors.defaultText);
        return view;
    }

    /**
     * Looks up key in a one-element context: returns the entry itself when the keys match, else
     * null.
     */
    public static CoroutineContext.Element findEntry(CoroutineContext.Element entry, CoroutineContext.Key key) {
        key.getClass();
        return Intrinsics.areEqual(entry.getKey(), key) ? entry : null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
