package unnamed;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

public final class SequenceDiffer {
    public int count;
    public final Object snakes;
    public final Object table;
    public int newSize;
    public Serializable flags;
    public boolean detectMoves;
    public Object callback;

    /**
     * Fills the old and new tables with packed entries of the form (other index << 4) | flag. Flag
     * 1 means same, 2 changed, 8 moved-same, 4 moved-changed. Example: old 2 matching new 5 as
     * same gives 1 | (5 << 4) = 81.
     */
    public SequenceDiffer(FontOwner fontOwner, ArrayList arrayList, int[] iArr, int[] iArr2) {
        Snake snake;
        this.snakes = arrayList;
        this.table = iArr;
        this.flags = iArr2;
        Arrays.fill(iArr, 0);
        Arrays.fill(iArr2, 0);
        this.callback = fontOwner;
        ListPair listPair = (ListPair) fontOwner.pair;
        int size = this.count = listPair.oldList.size();
        int size2 = this.newSize = listPair.newList.size();
        this.detectMoves = true;
        if (arrayList.isEmpty()) {
            snake = null;
        } else {
            snake = (Snake) arrayList.get(0);
        }
        // Sentinel snakes at (0,0) and (oldSize,newSize) make sure the gaps before the first and
        // after the last real snake are scanned.
        if (snake == null || snake.oldStart != 0 || snake.newStart != 0) {
            arrayList.add(0, new Snake(0, 0, 0));
        }
        arrayList.add(new Snake(size, size2, 0));
        int size3 = arrayList.size();
        int i2 = 0;
        while (i2 < size3) {
            Object item = arrayList.get(i2);
            i2++;
            Snake snake2 = (Snake) item;
            for (int i3 = 0; i3 < snake2.length; i3++) {
                int i6 = snake2.oldStart + i3;
                int i7 = snake2.newStart + i3;
                int i8 = fontOwner.isSame(i6, i7) ? 1 : 2;
                iArr[i6] = i8 | (i7 << 4);
                iArr2[i7] = i8 | (i6 << 4);
            }
        }
        if (this.detectMoves) {
            // Look for moved items between the matched snakes.
            int size4 = arrayList.size();
            int i10 = 0;
            int i9 = 0;
            while (i9 < size4) {
                Object item2 = arrayList.get(i9);
                i9++;
                Snake snake3 = (Snake) item2;
                int i11;
                while (true) {
                    i11 = snake3.oldStart;
                    if (i10 >= i11) {
                        break;
                    }
                    // Each unmatched old item is paired with the first unmatched new item in any
                    // gap for which canMatch holds.
                    if (iArr[i10] == 0) {
                        int size5 = arrayList.size();
                        int i12 = 0;
                        int i13 = 0;
                        search:
                        while (i12 < size5) {
                            Snake snake4 = (Snake) arrayList.get(i12);
                            while (true) {
                                int i14 = snake4.newStart;
                                if (i13 >= i14) {
                                    i13 = snake4.length + i14;
                                    i12++;
                                    break;
                                }
                                if (iArr2[i13] == 0 && fontOwner.canMatch(i10, i13)) {
                                    int i15 = fontOwner.isSame(i10, i13) ? 8 : 4;
                                    iArr[i10] = (i13 << 4) | i15;
                                    iArr2[i13] = i15 | (i10 << 4);
                                    break search;
                                }
                                i13++;
                            }
                        }
                    }
                    i10++;
                }
                i10 = snake3.length + i11;
            }
        }
    }

    /**
     * Jitter buffer with 2048 slots indexed by sequence number modulo 2048.
     */
    public SequenceDiffer(Function1 packetSink) {
        this.snakes = packetSink;
        this.table = new RtpPacket[2048];
    }

    public void insert(RtpPacket rtpPacket) {
        int i = rtpPacket.sequenceNumber;
        RtpPacket[] rtpPacketArr = (RtpPacket[]) this.table;
        // Example: sequence 2050 goes to slot 2. Two packets 2048 apart collide and fail.
        int i2 = i % 2048;
        if (rtpPacketArr[i2] == null) {
            rtpPacketArr[i2] = rtpPacket;
            this.count++;
            return;
        }
        Assertions.fail(StringFormatter.format(i, "RTP jitter slot collision for sequence ", "."));
    }

    /**
     * Delivers packets in sequence order: the scan starts at the slot of the earliest (16-bit,
     * wrapping) sequence number, so after a wrap 2047 in slot 2047 comes before 2048 in slot 0.
     */
    public void flush() {
        RtpPacket earliest = null;
        for (RtpPacket candidate : (RtpPacket[]) this.table) {
            if (candidate != null && (earliest == null || (short) (candidate.sequenceNumber - earliest.sequenceNumber) < 0)) {
                earliest = candidate;
            }
        }
        int start = earliest == null ? 0 : earliest.sequenceNumber % 2048;
        for (int k = 0; k < 2048; k++) {
            int i = (start + k) % 2048;
            RtpPacket rtpPacket = ((RtpPacket[]) this.table)[i];
            if (rtpPacket != null) {
                ((RtpPacket[]) this.table)[i] = null;
                ((Function1) this.snakes).invoke(rtpPacket);
            }
        }
        this.count = 0;
    }

    /**
     * Removes the first move matching the position and direction. Only entries after it are
     * shifted: by -1 for an insertion, +1 for a removal. Returns null with no shifts when nothing
     * matches.
     */
    public static PendingMove findAndRemove(ArrayDeque arrayDeque, int i, boolean z) {
        PendingMove pendingMove;
        Iterator it = arrayDeque.iterator();
        while (true) {
            if (it.hasNext()) {
                pendingMove = (PendingMove) it.next();
                if (pendingMove.position == i && pendingMove.isInsertion == z) {
                    it.remove();
                    break;
                }
            } else {
                pendingMove = null;
                break;
            }
        }
        while (it.hasNext()) {
            PendingMove pendingMove2 = (PendingMove) it.next();
            if (z) {
                pendingMove2.offset--;
            } else {
                pendingMove2.offset++;
            }
        }
        return pendingMove;
    }
}
