package unnamed;

/** A payload value that SuspendLambdaState keeps across a suspension. Nothing calls a member of it. */
public interface Payload {
}
