package lu.ralnerel.santec.widgets;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.BreakIterator;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import lu.ralnerel.santec.i18n.Translatrix;

/**
 * Title: Standard Exception Dialog<p>Description: This class is used to display
 * exception messages in the same style in all applications. In
 * case the exception passed to this class has a cause attribute (i.e. is not
 * null), this class display a 'More Details...' toggle button and a scrolling
 * list where the exception cause(s) can be found.</p>
 */
public class ExceptionDialog
        extends JDialog
        implements ActionListener {
    /**
     * Holds a single listener; each addActionListener call replaces the previous one. It is
     * handed the Okay button's event when that button hides the dialog.
     */
    private ActionListener m_ActionListener;
// Widgets
    private JButton m_Okay;
    private JLabel m_Exception = new JLabel();
    private TriangleButton m_More;
    private JScrollPane m_Scroller;
    private JLabel m_Cause = new JLabel();
// Message properties
    private FontMetrics m_ExceptionMetrics;
    private static final int c_PreferredWidth = 400;

    /**
     * The standard constructor. The dialog is always modal.
     *
     * @param p_Parent The parent frame, if any.
     * @param p_Title The dialog's window title.
     */
    public ExceptionDialog(JFrame p_Parent,
                           String p_Title) {
        super(p_Parent,
              p_Title,
              true); // Modal
        // The cause area stays hidden until the More button is selected.
        m_Scroller = new JScrollPane(m_Cause,
                                     JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                                     JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        m_Scroller.setVisible(false);
        Font l_ExceptionFont = m_Exception.getFont();
        // Cause text is drawn at 75 % of the message font, e.g. 12 pt becomes 9 pt.
        m_Cause.setFont(l_ExceptionFont.deriveFont((float) (l_ExceptionFont.getSize() * 0.75)));
        m_More = new TriangleButton(Translatrix.getTranslationString("MoreButton"));
        m_More.addActionListener(this);
        m_More.setVisible(false);
        // 'Okay' Button
        m_Okay = new JButton(Translatrix.getTranslationString("OkayOption"));
        m_Okay.addActionListener(this);
        Object[] l_Content = {
                            m_Exception,
                            m_More,
                            m_Scroller
        };
        Object[] l_Options = {
                            m_Okay
        };
        // When an options array is given, JOptionPane shows those components instead of buttons
        // for the option type. Because m_Okay is a ready-made component, the pane adds no closing
        // behaviour of its own, and hiding relies on actionPerformed here.
        JOptionPane l_OptionPane = new JOptionPane(l_Content,
                                                   JOptionPane.WARNING_MESSAGE,
                                                   JOptionPane.YES_NO_OPTION,
                                                   null,
                                                   l_Options,
                                                   l_Options[0]);
        this.setContentPane(l_OptionPane);
        // Only the width is forced to 400; setException and the More button call pack, which
        // resizes to the preferred size.
        Dimension l_DialogSize = this.getSize();
        l_DialogSize.width = c_PreferredWidth;
        this.setSize(l_DialogSize);
    }

    /**
     * Returns the position of the beginning of the next word after the position
     * p_Position.
     *
     * @param p_Position The position before first word to be found.
     * @param p_Message The message to be searched.
     * @return The position of the next word, or -1 if none was found.
     */
    private int nextWordStartAfter(int p_Position,
                                   String p_Message) {
        // Get a new word iterator for the default locale
        BreakIterator l_WordIterator = BreakIterator.getWordInstance();
        // Set the iterator to the provide message
        l_WordIterator.setText(p_Message);
        // Scan words
        int l_Current = l_WordIterator.following(p_Position);
        // following gives the end of the word at p_Position; each next() then ends one further
        // segment. Segments without a letter (spaces, punctuation, digits) are skipped. Example:
        // "Disk full" from 0 gives segments "Disk", " ", "full", and 5 is returned.
        int l_Last = l_Current;
        boolean l_Letter;
        l_Current = l_WordIterator.next();
        do {
            // Assume word contains no letter
            l_Letter = false;
            // Check if current word is not the begin of a group of words
            for (int l_Index = l_Last; l_Index < l_Current; l_Index++) {
                if (Character.isLetter(p_Message.charAt(l_Index))) {
                    // Yes, current string of word contains at least one letter
                    l_Letter = true;
                    break;
                }
            }
            if (l_Letter) {
                // Yes, next word was found.
                return l_Last;
            } else {
                // A string of few words was found. Check next word string.
                l_Last = l_Current;
                l_Current = l_WordIterator.next();
                // When the text is used up without another lettered segment, -1 is returned, also
                // when following already landed on the end.
                if (l_Current == BreakIterator.DONE) {
                    break; // End of message reached.
                }
            }
        } while (true);
        // No further word found.
        return -1;
    }

    /**
     * Formats the exception message so that it fulfills at best the width
     * requirements of the default dialog size.
     *
     * @param p_Message The unwrapped and improperly presented message.
     * @return A wrapped and properly presented message, formated to the dialog
     * size.
     */
    private String wrapMessage(String p_Message) {
        // Chunks run from one word start to the next, trailing space included, so "Disk full"
        // yields "Disk " then "full". m_ExceptionMetrics must be set and p_Message non-null before
        // this runs; setException does both.
        String l_Wrapped = "<html>";
        String l_Line = "";
        int l_Previous = 0;
        int l_Next;
        do {
            // Retreive index of next word
            l_Next = nextWordStartAfter(l_Previous,
                                        p_Message);
            if (l_Next != -1) {
                String l_Word = p_Message.substring(l_Previous,
                                                    l_Next);
                // Lines stay below 400 px in the message font. A single chunk wider than that
                // still gets a line of its own and is not split.
                if (m_ExceptionMetrics.stringWidth(l_Line + " " + l_Word) < c_PreferredWidth) {
                    l_Line += " " + l_Word;
                } else {
                    l_Wrapped += escapeHtml(l_Line) + "<br>";
                    l_Line = l_Word;
                }
                l_Previous = l_Next;
            } else {
                // No more word in the message
                // Add unfinished line to process and exit.
                String l_Word = p_Message.substring(l_Previous);
                // Whatever follows the last lettered word start is appended to the current line
                // without a width check.
                l_Wrapped += escapeHtml(l_Line + " " + l_Word) + "</HTML>";
            }
        } while (l_Next != -1);
        return l_Wrapped;
    }

    /**
     * Writes the &, < and > of a message line as HTML entities, since the label
     * renders its text as HTML.
     *
     * @param p_Line The plain line.
     * @return The line as HTML text.
     */
    private static String escapeHtml(String p_Line) {
        // The ampersand first, so the entities added after it stay intact
        return p_Line.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * Sets the action listener of this dialog.
     *
     * @param p_ActionListener The ActionListener to add.
     */
    public void addActionListener(ActionListener p_ActionListener) {
        m_ActionListener = p_ActionListener;
    }

    /**
     * Specifies the exception.
     *
     * @param p_Exception The exception.
     */
    public void setException(Exception p_Exception) {
        // Wrap exception message if necessary
        m_ExceptionMetrics = getFontMetrics(m_Exception.getFont());
        String l_Message = p_Exception.getLocalizedMessage();
        // An exception without a message, such as a plain NullPointerException, shows its
        // toString, i.e. its class name, instead.
        m_Exception.setText(wrapMessage(l_Message != null ? l_Message : p_Exception.toString()));
        if (p_Exception.getCause() != null) {
            // Only the direct cause's toString is shown, not the causes further down the chain.
            m_Cause.setText(p_Exception.getCause().toString());
            m_More.setVisible(true);
            // pack resizes the dialog to fit the new message and, if shown, the More button.
            pack();
        } else {
            m_Cause.setText(null);
            m_More.setVisible(false);
            // Also hides a cause area left open from an earlier exception that had a cause.
            m_Scroller.setVisible(false);
            pack();
        }
    }

    /**
     * Centers up the dialog on the screen and displays it.
     *
     * @param p_Visibility Whether the dialog is visible.
     */
    public void setVisible(boolean p_Visibility) {
        if (p_Visibility) {
            // Center the box
            Dimension l_ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension l_DialogSize = this.getSize();
            // Center window
            setLocation((l_ScreenSize.width - l_DialogSize.width) / 2,
                        (l_ScreenSize.height - l_DialogSize.height) / 2);
        }
        super.setVisible(p_Visibility);
    }

    /**
     * Handles event processing of own components.
     *
     * @param p_ActionEvent The event to be processed.
     */
    public void actionPerformed(ActionEvent p_ActionEvent) {
        if (p_ActionEvent.getSource() == m_Okay) {
            // Hide the dialog
            this.setVisible(false);
            // Tell the caller's listener, if any
            if (m_ActionListener != null) {
                m_ActionListener.actionPerformed(p_ActionEvent);
            }
        }
        // Not an else branch: the two sources are checked independently.
        if (p_ActionEvent.getSource() == m_More) {
            Dimension l_ScrollerDimension = m_Scroller.getSize();
            l_ScrollerDimension.width = c_PreferredWidth;
            // Before the scroller has ever been laid out its height is 0, so it opens at 50 px;
            // later toggles keep the height it already has.
            if (l_ScrollerDimension.height == 0) {
                l_ScrollerDimension.height = 50;
            }
            m_Scroller.setSize(l_ScrollerDimension);
            m_Scroller.setPreferredSize(l_ScrollerDimension);
            // The More button's selected state decides visibility, so the same button both opens
            // and closes the cause area.
            m_Scroller.setVisible(m_More.isSelected());
            pack();
        }
    }

    /**
     * Old testing.
     *
     * @param args No arguments needed, they are ignored.
     */
    public static void main(String[] args) {
        JFrame.setDefaultLookAndFeelDecorated(true);
        JFrame l_Frame = new JFrame("ExceptionDialog");
        l_Frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        ExceptionDialog l_ExceptionDialog = new ExceptionDialog(l_Frame,
                                                                "ExceptionDialog");
        Exception l_Exception = new Exception("This a test Exception message for testing the Exception Dialog."
                                              +
                                              "This dialog automatically wraps the displayed text message. Furthermore, if the specified "
                                              +
                                              "exception has a its cause attribute set, a 'More Details...'button will allow you to see "
                                              +
                                              "the cause of the exception!");
        l_ExceptionDialog.setException(l_Exception);
        // setException already packed; this second pack changes nothing unless the layout changed
        // in between.
        l_ExceptionDialog.pack();
        l_ExceptionDialog.setVisible(true);
    }
}
