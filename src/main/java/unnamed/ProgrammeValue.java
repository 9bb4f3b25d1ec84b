package unnamed;

/**
 * An entry of the programme list (ProgrammeState is one).
 */
public interface ProgrammeValue {
}
