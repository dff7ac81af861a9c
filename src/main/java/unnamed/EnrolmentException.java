package unnamed;

/** A refusal of the codex server (its "erreur", or "HTTP <code>"), or an enrolment missing on this device. */
public final class EnrolmentException extends IllegalStateException {
    public EnrolmentException(String message) {
        super(message);
    }
}
