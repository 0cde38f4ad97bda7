/**
 * Resource paths that are not images. textFiles follows the order of the language menu
 * (GameCanvas.languageItems): English, French, German, Italian, Portuguese, Spanish.
 */
public final class ResourcePaths {

    /**
     * Indexed by the language's position in the menu, so a new language needs its file at the same
     * index.
     */
    public static final String[] textFiles = {"/text/en.t", "/text/fr.t", "/text/de.t", "/text/it.t", "/text/pt.t", "/text/es.t"};
}
