package lu.ralnerel.santec.widgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;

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
        // The default Locale is shared by the whole JVM, so it is kept here and restored after
        // each test to stop it leaking into other tests.
        m_SavedLocale = Locale.getDefault();
        // English is set before the dialog is built, so the Close text is "Close" whatever the
        // machine's Locale.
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
     * Returns one of the dialog's widgets, in the order buildAboutPanel adds them: header,
     * logo, name, version, message, Close button, footer.
     *
     * @param p_Index The widget's place in that order.
     * @return The widget.
     */
    private Component part(int p_Index) {
        // Indexes follow the order buildAboutPanel adds widgets in. Changing that order breaks
        // every test here.
        return m_About.getContentPane().getComponent(p_Index);
    }

    /**
     * Returns the texts of the name, version and message labels.
     *
     * @return The three texts.
     */
    private String[] texts() {
        return new String[] {
                ((JLabel) part(2)).getText(),
                ((JLabel) part(3)).getText(),
                ((JLabel) part(4)).getText()
        };
    }

    /**
     * The Close button is translated anew by relocalize.
     */
    @Test
    public void relocalizeTranslatesCloseButton() {
        assertEquals("Close", ((JButton) part(5)).getText());
        // Changing the default Locale alone leaves the texts as they are. Only relocalize reads
        // them again.
        Locale.setDefault(Locale.FRENCH);
        m_About.relocalize();
        assertEquals("Fermer", ((JButton) part(5)).getText());
    }

    /**
     * The box shows the program's texts centred on the screen; Close hides it and it shows
     * again with its texts intact.
     */
    @Test
    public void showsCentredClosesAndShowsAgain() {
        // An HTML message with a line break checks that texts come back exactly as they were set.
        String[] l_Texts = {"Ledger", "2.1", "<html>Books<br>kept</html>"};
        m_About.setProgramName(l_Texts[0]);
        m_About.setProgramVersion(l_Texts[1]);
        m_About.setMessage(l_Texts[2]);
        m_About.setVisible(true);
        assertTrue(m_About.isVisible());
        Dimension l_Screen = Toolkit.getDefaultToolkit().getScreenSize();
        // The dialog is expected at 500 by 400, centred with integer division. On a 1920 by 1080
        // screen that gives (710, 340).
        assertEquals(new Point((l_Screen.width - 500) / 2, (l_Screen.height - 400) / 2),
                     m_About.getLocation());
        assertArrayEquals(l_Texts, texts());
        ((JButton) part(5)).doClick();
        assertFalse(m_About.isVisible());
        // A second showing must not reset the texts set before the first.
        m_About.setVisible(true);
        assertTrue(m_About.isVisible());
        assertArrayEquals(l_Texts, texts());
    }

    /**
     * The corporate identity switch hides and shows header and footer.
     */
    @Test
    public void corporateIdentitySwitchesHeaderAndFooter() {
        m_About.enableCorporateIdentity(false);
        // Fails if either header or footer is still visible.
        assertFalse(part(0).isVisible() || part(6).isVisible());
        m_About.enableCorporateIdentity(true);
        assertTrue(part(0).isVisible() && part(6).isVisible());
    }

    /**
     * A shipped icon loads from the class path; an unknown one gives an empty icon.
     */
    @Test
    public void loadsShippedIconsAndToleratesUnknownOnes() {
        ImageIcon l_Header = AboutDialog.getIconResource("icn_ciheader");
        assertEquals(MediaTracker.COMPLETE, l_Header.getImageLoadStatus());
        assertEquals(480, l_Header.getIconWidth());
        assertEquals(40, l_Header.getIconHeight());
        ImageIcon l_Unknown = AboutDialog.getIconResource("icn_unknown");
        // A missing resource gives an icon that failed to load, with width -1, instead of null or
        // an exception.
        assertEquals(MediaTracker.ERRORED, l_Unknown.getImageLoadStatus());
        assertEquals(-1, l_Unknown.getIconWidth());
    }
}
