/*
 * Holds two unrelated jobs behind one set of fields, chosen by constructor. The first marks, for
 * an old and a new list, which items each run of matches (snake) pairs, then pairs leftover items
 * across the gaps as moves. The second stores RTP packets in 2048 slots by sequence number and
 * flushes them to a sink in sequence order. findAndRemove is a static helper for a queue of
 * pending moves.
 */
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

    public SequenceDiffer(FontOwner fontOwner, ArrayList snakes, int[] oldFlags, int[] newFlags) {
        Snake firstSnake;
        this.snakes = snakes;
        this.table = oldFlags;
        this.flags = newFlags;
        // Both arrays start cleared because 0 marks an item with no partner yet, which the move
        // search tests.
        Arrays.fill(oldFlags, 0);
        Arrays.fill(newFlags, 0);
        this.callback = fontOwner;
        ListPair listPair = (ListPair) fontOwner.pair;
        int oldSize = this.count = listPair.oldList.size();
        int newSize = this.newSize = listPair.newList.size();
        this.detectMoves = true;
        if (snakes.isEmpty()) {
            firstSnake = null;
        } else {
            firstSnake = (Snake) snakes.get(0);
        }
        // Sentinel runs of length 0 at (0,0) and (oldSize,newSize) make sure the gaps before the
        // first real run and after the last one are also visited.
        if (firstSnake == null || firstSnake.oldStart != 0 || firstSnake.newStart != 0) {
            snakes.add(0, new Snake(0, 0, 0));
        }
        snakes.add(new Snake(oldSize, newSize, 0));
        int snakeCount = snakes.size();
        int snakeIndex = 0;
        while (snakeIndex < snakeCount) {
            Object item = snakes.get(snakeIndex);
            snakeIndex++;
            Snake snake = (Snake) item;
            for (int offset = 0; offset < snake.length; offset++) {
                int oldPos = snake.oldStart + offset;
                int newPos = snake.newStart + offset;
                int flag = fontOwner.isSame(oldPos, newPos) ? 1 : 2;
                // The low four bits hold the flag and the rest holds the partner position. Old
                // item 3 matched unchanged to new item 5 stores 1 | 5<<4 = 81 in oldFlags[3].
                oldFlags[oldPos] = flag | (newPos << 4);
                newFlags[newPos] = flag | (oldPos << 4);
            }
        }
        if (this.detectMoves) {
            // Look for moved items between the matched snakes.
            int gapCount = snakes.size();
            int oldPos = 0;
            int gapIndex = 0;
            while (gapIndex < gapCount) {
                Object gapItem = snakes.get(gapIndex);
                gapIndex++;
                Snake gapEnd = (Snake) gapItem;
                int gapEndOld;
                while (true) {
                    gapEndOld = gapEnd.oldStart;
                    if (oldPos >= gapEndOld) {
                        break;
                    }
                    // For each unmatched old item, new positions are scanned gap by gap, jumping
                    // over every run. The first unmatched new item that canMatch accepts becomes
                    // its partner.
                    if (oldFlags[oldPos] == 0) {
                        int searchCount = snakes.size();
                        int searchIndex = 0;
                        int newPos = 0;
                        search:
                        while (searchIndex < searchCount) {
                            Snake searchSnake = (Snake) snakes.get(searchIndex);
                            while (true) {
                                int searchNewStart = searchSnake.newStart;
                                if (newPos >= searchNewStart) {
                                    newPos = searchSnake.length + searchNewStart;
                                    searchIndex++;
                                    break;
                                }
                                if (newFlags[newPos] == 0 && fontOwner.canMatch(oldPos, newPos)) {
                                    // Moves get 8 when isSame also holds and 4 otherwise, packed
                                    // like matches.
                                    int moveFlag = fontOwner.isSame(oldPos, newPos) ? 8 : 4;
                                    oldFlags[oldPos] = (newPos << 4) | moveFlag;
                                    newFlags[newPos] = moveFlag | (oldPos << 4);
                                    break search;
                                }
                                newPos++;
                            }
                        }
                    }
                    oldPos++;
                }
                oldPos = gapEnd.length + gapEndOld;
            }
        }
    }

    /**
     * Buffer mode: snakes holds the sink and table holds the slots.
     */
    public SequenceDiffer(Function1 packetSink) {
        this.snakes = packetSink;
        this.table = new RtpPacket[2048];
    }

    public void insert(RtpPacket rtpPacket) {
        int sequence = rtpPacket.sequenceNumber;
        RtpPacket[] slots = (RtpPacket[]) this.table;
        // Sequence numbers 2048 apart share a slot, so a second packet there is reported as a
        // collision instead of overwriting the first.
        int slot = sequence % 2048;
        if (slots[slot] == null) {
            slots[slot] = rtpPacket;
            this.count++;
            return;
        }
        Assertions.fail(StringFormatter.format(sequence, "RTP jitter slot collision for sequence ", "."));
    }

    /**
     * Delivers packets in sequence order: the scan starts at the slot of the earliest (16-bit,
     * wrapping) sequence number, so after a wrap 2047 in slot 2047 comes before 2048 in slot 0.
     */
    public void flush() {
        RtpPacket earliest = null;
        for (RtpPacket candidate : (RtpPacket[]) this.table) {
            // The 16-bit difference handles wraparound. For sequences 65535 and 0, (short)(0 -
            // 65535) is 1, so 65535 stays earliest; the scan starts at its slot 2047 and reaches
            // slot 0 next.
            if (candidate != null && (earliest == null || (short) (candidate.sequenceNumber - earliest.sequenceNumber) < 0)) {
                earliest = candidate;
            }
        }
        // An empty table starts at slot 0 and delivers nothing.
        int start = earliest == null ? 0 : earliest.sequenceNumber % 2048;
        for (int k = 0; k < 2048; k++) {
            int slot = (start + k) % 2048;
            RtpPacket rtpPacket = ((RtpPacket[]) this.table)[slot];
            if (rtpPacket != null) {
                ((RtpPacket[]) this.table)[slot] = null;
                ((Function1) this.snakes).invoke(rtpPacket);
            }
        }
        this.count = 0;
    }

    /**
     * Removes the first move matching both position and kind. Every move after it then has its
     * offset shifted: down by 1 for an insertion, up by 1 otherwise.
     */
    public static PendingMove findAndRemove(ArrayDeque moves, int position, boolean isInsertion) {
        PendingMove found;
        Iterator iterator = moves.iterator();
        while (true) {
            if (iterator.hasNext()) {
                found = (PendingMove) iterator.next();
                if (found.position == position && found.isInsertion == isInsertion) {
                    iterator.remove();
                    break;
                }
            } else {
                found = null;
                break;
            }
        }
        // With no match, the iterator is already exhausted, so no offset changes and null is
        // returned.
        while (iterator.hasNext()) {
            PendingMove later = (PendingMove) iterator.next();
            if (isInsertion) {
                later.offset--;
            } else {
                later.offset++;
            }
        }
        return found;
    }
}
