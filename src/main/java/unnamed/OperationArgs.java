package unnamed;

/**
 * The arguments recorded with one change-list operation (what the Compose runtime's OperationArgContainer is).
 */
public interface OperationArgs {
    /** The object argument at index. */
    Object getObject(int index);
}
