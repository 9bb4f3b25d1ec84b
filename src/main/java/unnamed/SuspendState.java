/*
 * Holds the locals of TaskRunner.run across suspension points, so these fields are its resume
 * state. invokeSuspend stores the resumed value in result and sets the sign bit of suspendFlags.
 * It then calls owner.run again, passing null for both arguments and this frame.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.channels.ChannelIterator;

public final class SuspendState extends ContinuationImpl {
  public String taskName;
  public SourceHolder firstStep;
  public String tag;
  public SourceHolder secondStep;
  public JobRef job;
  public List pendingItems;
  public List collected;
  public SourceCursor cursor;
  public ChannelIterator iterator;
  public Iterator sourceIterator;
  public int index;
  public int count;
  public int limit;
  public final TaskRunner owner;
  public int suspendFlags;
  public Object result;
  public long elapsedNanos;

  public SuspendState(TaskRunner runner, Continuation frame) {
    super(frame);
    owner = runner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    suspendFlags |= Integer.MIN_VALUE;
    return owner.run(null, null, this);
  }
}
