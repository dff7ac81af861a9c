package unnamed;

/**
 * Part of the UI layer that replaces compose-ui's FontFamily.Resolver: what turns a text's font
 * family into a typeface. This layer's text takes the platform's typefaces (FontFamilyRef), so
 * nothing is asked of it here.
 */
public interface FontResolver {
}
