package unnamed;

/** Part of the UI layer that replaces compose-ui's TextLayoutInput: the text a layout was made of. */
public final class TextLayoutInput {
    public final AnnotatedString annotated;

    public TextLayoutInput(AnnotatedString annotated) {
        this.annotated = annotated;
    }
}
