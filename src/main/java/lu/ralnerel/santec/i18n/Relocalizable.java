package lu.ralnerel.santec.i18n;

/**
 * Title: Relocalizable<p>Description: Implemented by widgets whose texts can be
 * translated again after the default Locale has changed.</p>
 */
public interface Relocalizable {
    /**
     * Map all relocalizable objects and retranslate Strings.
     */
    void relocalize();
}
