package unnamed;

/** Thrown when queried data was not received from the server yet */
public final class DataNotReadyException extends Exception {
    /** Creates a new exception with default message */
    public DataNotReadyException() {
        super("Data was not received from server yet.");
    }
}
