package unnamed;

/**
 * Marks a platform hook object (PlaceholderDataSource's constants); it adds no members.
 */
public interface SocketPlatform {
}
