package lu.ralnerel.santec.widgets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests ExceptionDialog as a program uses it (needs a display, e.g. xvfb-run).
 */
public class ExceptionDialogTest {
    /**
     * Long enough that the dialog has to wrap it over several lines.
     */
    private static final String c_LongMessage = "The backup of the customer records could not be"
            + " written because the disk of the server that holds them is full and nobody was told"
            + " about it in time";
    private ExceptionDialog m_Dialog;
    private JLabel m_Message;
    private TriangleButton m_More;
    private JScrollPane m_Scroller;
    private JButton m_Okay;

    /**
     * Builds the dialog and takes its widgets from its option pane.
     */
    @Before
    public void setUp() {
        m_Dialog = new ExceptionDialog(null, "Error");
        JOptionPane l_Pane = (JOptionPane) m_Dialog.getContentPane();
        // The pane's message is an array holding the label, More and the cause scroller, in that
        // order.
        Object[] l_Content = (Object[]) l_Pane.getMessage();
        m_Message = (JLabel) l_Content[0];
        m_More = (TriangleButton) l_Content[1];
        m_Scroller = (JScrollPane) l_Content[2];
        m_Okay = (JButton) l_Pane.getOptions()[0];
    }

    /**
     * Drops the dialog.
     */
    @After
    public void tearDown() {
        m_Dialog.dispose();
    }

    /**
     * A long message is wrapped with every word kept; More opens and closes the cause.
     */
    @Test
    public void wrapsMessageAndTogglesCause() {
        IOException l_Cause = new IOException("disk full");
        m_Dialog.setException(new Exception(c_LongMessage, l_Cause));
        String l_Text = m_Message.getText();
        assertTrue(l_Text, l_Text.startsWith("<html>") && l_Text.contains("<br>"));
        assertArrayEquals(c_LongMessage.split(" "),
                          l_Text.replaceAll("<[^>]*>", " ").trim().split("\\s+"));
        assertTrue(m_More.isVisible());
        assertFalse(m_Scroller.isVisible());
        m_More.doClick();
        assertTrue(m_Scroller.isVisible());
        // The cause is shown by its toString, here "java.io.IOException: disk full".
        assertEquals(l_Cause.toString(), ((JLabel) m_Scroller.getViewport().getView()).getText());
        m_More.doClick();
        assertFalse(m_Scroller.isVisible());
    }

    /**
     * An exception without cause hides More and a cause area left open.
     */
    @Test
    public void noCauseHidesMoreAndCause() {
        m_Dialog.setException(new Exception("Outer", new IOException("inner")));
        // The cause area is opened first, so the test shows that a later exception without cause
        // closes it.
        m_More.doClick();
        m_Dialog.setException(new Exception("Nothing more"));
        assertFalse(m_More.isVisible());
        assertFalse(m_Scroller.isVisible());
    }

    /**
     * An exception without a message, such as a plain NullPointerException, shows its name.
     */
    @Test
    public void nullMessageShowsExceptionName() {
        m_Dialog.setException(new NullPointerException());
        assertTrue(m_Message.getText(), m_Message.getText().contains("NullPointerException"));
    }

    /**
     * OK hides the shown dialog and hands its event to the listener.
     *
     * @throws Exception If the event thread fails.
     */
    @Test(timeout = 20000)
    public void okayHidesAndTellsListener() throws Exception {
        // An array, because the lambda can only write into an effectively final variable.
        final ActionEvent[] l_Received = new ActionEvent[1];
        m_Dialog.addActionListener(p_Event -> l_Received[0] = p_Event);
        m_Dialog.setException(new Exception("Shown"));
        // Modal: shown from the event thread, which keeps dispatching meanwhile
        SwingUtilities.invokeLater(() -> m_Dialog.setVisible(true));
        while (!m_Dialog.isShowing()) {
            Thread.sleep(20);
        }
        // invokeAndWait returns only after the click and its listener have run on the event
        // thread, so the assertions below see their result.
        SwingUtilities.invokeAndWait(m_Okay::doClick);
        assertFalse(m_Dialog.isVisible());
        assertSame(m_Okay, l_Received[0].getSource());
    }
}
