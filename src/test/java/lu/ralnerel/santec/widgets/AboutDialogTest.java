package lu.ralnerel.santec.widgets;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.util.Locale;

import javax.swing.JButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests AboutDialog as a program uses it (needs a display, e.g. xvfb-run).
 */
public class AboutDialogTest {
    private Locale m_SavedLocale;
    private AboutDialog m_About;

    /**
     * Keeps the default Locale, starts in English and builds the dialog.
     */
    @Before
    public void setUp() {
        m_SavedLocale = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
        m_About = new AboutDialog("About...");
    }

    /**
     * Restores the default Locale and drops the dialog.
     */
    @After
    public void tearDown() {
        Locale.setDefault(m_SavedLocale);
        m_About.dispose();
    }

    /**
     * Returns the dialog's Close button.
     *
     * @return The only button of the content pane.
     */
    private JButton closeButton() {
        for (Component l_Component : m_About.getContentPane().getComponents()) {
            if (l_Component instanceof JButton) {
                return (JButton) l_Component;
            }
        }
        throw new AssertionError("no Close button");
    }

    /**
     * The Close button is translated anew by relocalize.
     */
    @Test
    public void relocalizeTranslatesCloseButton() {
        assertEquals("Close", closeButton().getText());
        Locale.setDefault(Locale.FRENCH);
        m_About.relocalize();
        assertEquals("Fermer", closeButton().getText());
    }
}
