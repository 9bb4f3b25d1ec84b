package unnamed;

/** A payload value that SuspendLambdaState keeps across a suspension. Nothing in the first commit calls a member of it. */
public interface Payload {
}
