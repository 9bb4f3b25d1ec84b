package unnamed;

/**
 * The programme row a ProgrammeState shows.
 */
public interface RowState {
}
