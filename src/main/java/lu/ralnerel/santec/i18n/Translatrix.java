package lu.ralnerel.santec.i18n;

import java.util.ResourceBundle;

/**
 * Title: Translatrix<p>Description: Looks up the translation of a key in the
 * Translations resource bundle of this package, for the current default
 * Locale.</p>
 */
public class Translatrix {
    // Base name of the properties bundle shipped beside this class
    private static final String c_BundleName = "lu.ralnerel.santec.i18n.Translations";

    /**
     * Returns the translation of the specified key. The bundle is asked for
     * under the default Locale at each call, so that a change of that Locale
     * shows in the next translation.
     *
     * @param p_Key The key of the wanted translation.
     * @return The translation of the key in the default Locale's language.
     */
    public static String getTranslationString(String p_Key) {
        // Get the bundle for the current default Locale
        ResourceBundle l_Bundle = ResourceBundle.getBundle(c_BundleName);
        // Look up the key
        return l_Bundle.getString(p_Key);
    }
}
