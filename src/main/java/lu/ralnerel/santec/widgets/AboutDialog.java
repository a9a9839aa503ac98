package lu.ralnerel.santec.widgets;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import lu.ralnerel.santec.i18n.Relocalizable;
import lu.ralnerel.santec.i18n.Translatrix;

/**
 * Title: About Dialog Box<p>Description: This class displays a standard About
 * Box for applications.</p>
 */
public class AboutDialog
        extends JFrame
        implements ActionListener,
        Relocalizable {
    // GOLBAL PRIVATE CONSTANTS
    // Default Dialog Size
    private static final int c_PreferredWidth = 500;
    /**
     * The dialog is given exactly this size and can't be resized, so the 500 x 400 also serves as
     * the fixed figures used when centering.
     */
    private static final int c_PreferredHeight = 400;
    // Default Fonts
    protected final Font c_ProgramNameFont = new Font("Serif", Font.BOLD, 24);
    protected final Font c_DefaultFont = new Font("Dialog", Font.PLAIN, 10);
    /**
     * Java maps a family name it does not know to the Dialog font, so this renders as bold
     * 14-point Dialog.
     */
    protected final Font c_VersionFont = new Font("Version", Font.BOLD, 14);
    // Default Colors
    protected final Color c_CRPDarkBlue = new Color(12, 71, 140);
    protected final Color c_CRPLightBlue = new Color(210, 217, 235);
    protected final Color c_CRPRed = new Color(193, 54, 47);
    protected final Color c_DefaultColor = new Color(127, 127, 127);

    // GLOBAL WIDGETS
    // Header Label (corporate logo)
    private JLabel m_CorporateHeader;
    // Program Name
    private JLabel m_ProgramName;
    // Program Logo
    private JLabel m_ProgramLogo;
    // Program Version (label)
    private JLabel m_ProgramVersion;
    // Message Label
    private JLabel m_Message;
    // Dismisser (Close Button)
    private JButton m_Dismisser;
    // Footer Label (corporate logo)
    private JLabel m_CorporateFooter;

    /**
     * The default constructor.
     */
    public AboutDialog() {
        // Without a title the window title stays empty; the widgets are built the same way as in
        // the titled constructor.
        buildAboutPanel();
    }

    /**
     * Always set the dialog's window's title.
     * @param p_Title (String) The title for the dialog window.
     */
    public AboutDialog(String p_Title) {
        // Call parent with title
        super(p_Title);
        buildAboutPanel();
    }

    /**
     * Creates the about dialog.
     */
    private void buildAboutPanel() {
        // Declare a Constraints object to be used as for the body panels layout
        GridBagConstraints l_Constraints = new GridBagConstraints();
        // Declare a Layout object
        GridBagLayout l_Layout = new GridBagLayout();
        // Set the default size
        setSize(c_PreferredWidth,
                c_PreferredHeight);
        // Deny resizing
        setResizable(false);
        // Set the gridbag layout
        getContentPane().setLayout(l_Layout);
        // White background
        getContentPane().setBackground(Color.white);
        // First Row
        // Corporate Header
        buildConstraint(l_Constraints,
                        0, // X
                        0, // Y
                        3, // Width
                        1, // Height
                        100, // Width Gain
                        10, // Height Gain
                        0, // X Margin
                        0); // Y Margin
        // The same constraints object is reused for every widget and buildConstraint leaves fill
        // and anchor untouched, so both are set again after each call. NONE keeps every label at
        // its preferred size; the weights then only move free space around the widgets.
        l_Constraints.fill = GridBagConstraints.NONE;
        l_Constraints.anchor = GridBagConstraints.NORTH;
        // Icons come from getIconResource; if the GIF is absent the label simply shows no image
        // and the layout still holds.
        m_CorporateHeader = new JLabel("", // Label
                                       getIconResource("icn_ciheader"),
                                       SwingConstants.CENTER);
        // Set the contraints
        l_Layout.setConstraints(m_CorporateHeader,
                                l_Constraints);
        // Add it to the content pane
        getContentPane().add(m_CorporateHeader);
        // Second Row
        // Program Logo
        // Only 2 rows
        buildConstraint(l_Constraints,
                        0, // X
                        1, // Y
                        1, // Width
                        2, // Height
                        33, // Width Gain
                        90, // Height Gain
                        10, // X Margin
                        10); // Y Margin
        // The logo spans rows 1 and 2 (height 2), so it sits to the left of both the name/version
        // row and the message row. Its Y weight of 90 goes to the message row, as does the
        // message's own 90, so that row takes most spare height against 10 for header, name row
        // and footer and 5 for the button row.
        l_Constraints.fill = GridBagConstraints.NONE;
        l_Constraints.anchor = GridBagConstraints.CENTER;
        m_ProgramLogo = new JLabel("", // Label
                                   getIconResource("icn_javalogo"),
                                   SwingConstants.CENTER);
        // Set the contraints
        l_Layout.setConstraints(m_ProgramLogo,
                                l_Constraints);
        // Add it to the content pane
        getContentPane().add(m_ProgramLogo);
        // Program Name
        buildConstraint(l_Constraints,
                        1, // X
                        1, // Y
                        1, // Width
                        1, // Height
                        55, // Width Gain
                        10, // Height Gain
                        10, // X Margin
                        10); // Y Margin
        l_Constraints.fill = GridBagConstraints.NONE;
        // Name is pushed EAST in column 1 and version WEST in column 2, so they meet at the column
        // border and read as one line, e.g. "AboutDialog 1.0", with 10 + 10 = 20 px of insets
        // between them.
        l_Constraints.anchor = GridBagConstraints.EAST;
        m_ProgramName = new JLabel("ProgramName",
                                   null, // No Icon
                                   SwingConstants.CENTER);
        m_ProgramName.setFont(c_ProgramNameFont);
        m_ProgramName.setForeground(c_CRPDarkBlue);
        // Set the contraints
        l_Layout.setConstraints(m_ProgramName,
                                l_Constraints);
        // Add it to the content pane
        getContentPane().add(m_ProgramName);
        // Version Row
        // Program Version Label
        buildConstraint(l_Constraints,
                        2, // X
                        1, // Y
                        1, // Width
                        1, // Height
                        11, // Width Gain
                        10, // Height Gain
                        10, // X Margin
                        10); // Y Margin
        l_Constraints.fill = GridBagConstraints.NONE;
        l_Constraints.anchor = GridBagConstraints.WEST;
        m_ProgramVersion = new JLabel("1.0.0",
                                      null, // No Icon
                                      SwingConstants.CENTER);
        m_ProgramVersion.setFont(c_VersionFont);
        m_ProgramVersion.setForeground(c_CRPDarkBlue);
        // Set the contraints
        l_Layout.setConstraints(m_ProgramVersion,
                                l_Constraints);
        // Add it to the content pane
        getContentPane().add(m_ProgramVersion);
        // Content Row
        buildConstraint(l_Constraints,
                        1, // X
                        2, // Y
                        2, // Width
                        1, // Height
                        66, // Width Gain
                        90, // Height Gain
                        10, // X Margin
                        10); // Y Margin
        l_Constraints.fill = GridBagConstraints.NONE;
        l_Constraints.anchor = GridBagConstraints.NORTH;
        // The message spans columns 1 and 2 under the name and version. HTML text (starting with
        // <html>) is rendered by JLabel, which is how callers get line breaks.
        m_Message = new JLabel("Message",
                               null, // No Icon
                               SwingConstants.CENTER);
        m_Message.setFont(c_DefaultFont);
        m_Message.setForeground(c_DefaultColor);
        // Set the contraints
        l_Layout.setConstraints(m_Message,
                                l_Constraints);
        // Add it to the content pane
        getContentPane().add(m_Message);
        // Close Button
        buildConstraint(l_Constraints,
                        0, // X
                        3, // Y
                        3, // Width
                        1, // Height
                        100, // Width Gain
                        5, // Height Gain
                        10, // X Margin
                        10); // Y Margin
        l_Constraints.fill = GridBagConstraints.NONE;
        l_Constraints.anchor = GridBagConstraints.CENTER;
        // The same key is read again in relocalize, so both places must use "CloseOption".
        m_Dismisser = new JButton(Translatrix.getTranslationString("CloseOption"));
        // The dialog itself handles the click; see actionPerformed.
        m_Dismisser.addActionListener(this);
        // Set the contraints
        l_Layout.setConstraints(m_Dismisser,
                                l_Constraints);
        // Add it to the content pane
        getContentPane().add(m_Dismisser);
        // Footer
        // Corporate Footer
        buildConstraint(l_Constraints,
                        0, // X
                        4, // Y
                        3, // Width
                        1, // Height
                        100, // Width Gain
                        10, // Height Gain
                        0, // X Margin
                        0); // Y Margin
        l_Constraints.fill = GridBagConstraints.NONE;
        l_Constraints.anchor = GridBagConstraints.SOUTH;
        // Anchored SOUTH so the footer logo sits at the bottom edge of the last row.
        m_CorporateFooter = new JLabel("", // Label
                                       getIconResource("icn_cifooter"),
                                       SwingConstants.CENTER);
        // Set the contraints
        l_Layout.setConstraints(m_CorporateFooter,
                                l_Constraints);
        // Add it to the content pane
        getContentPane().add(m_CorporateFooter);
    }

    /**
     * Retreive the specified GIF from the resources directory, with respect to
     * the AboutDialog class itself.
     *
     * @param p_IconName The icon's file name, without its GIF extension.
     * @return The loaded ImageIcon, taken from the class resources if found,
     * otherwise referenced by its plain path.
     */
    protected static ImageIcon getIconResource(String p_IconName) {
        // Put together file name
        String l_IconPath = "resources/" + p_IconName + ".gif";
        // Get a localized resource
        URL l_Location = AboutDialog.class.getResource(l_IconPath);
        // getResource resolves the path relative to this class's package, e.g. "icn_ciheader"
        // looks for lu/ralnerel/santec/widgets/resources/icn_ciheader.gif on the class path. Without
        // such a resource the same relative path is tried as a file from the working directory.
        if (l_Location != null) {
            // If so, retreive it
            return new ImageIcon(l_Location);
        } else {
            // Otherwise, reference to it
            return new ImageIcon(l_IconPath);
        }
    }

    /**
     * Builds a constraint object (GridBagConstraints) for a particular cell in
     * a GridBagLayout
     *
     * @param p_Constraints The GridBagConstraints object to be set up.
     * @param p_GridX The column the cell belongs to.
     * @param p_GridY The row the cell belongs to.
     * @param p_GridWidth The number of columns the cell spans.
     * @param p_GridHeight The number of rows the cell spans.
     * @param p_WeightX The weight the cell has on x-axis.
     * @param p_WeightY The weight the cell has on y-axis.
     * @param p_MarginX The horizontal cell margin (in pixels).
     * @param p_MarginY The vertical cell margin (in pixels).
     */
    public void buildConstraint(GridBagConstraints p_Constraints,
                                int p_GridX,
                                int p_GridY,
                                int p_GridWidth,
                                int p_GridHeight,
                                int p_WeightX,
                                int p_WeightY,
                                int p_MarginX,
                                int p_MarginY) {
        // Horizontal position of cell.
        p_Constraints.gridx = p_GridX;
        // Vertical position of cell.
        p_Constraints.gridy = p_GridY;
        // Number of columns spanned.
        p_Constraints.gridwidth = p_GridWidth;
        // Number of rows spanned.
        p_Constraints.gridheight = p_GridHeight;
        // Widening ability of cell.
        p_Constraints.weightx = p_WeightX;
        // Heightening ability of cell.
        p_Constraints.weighty = p_WeightY;
        // External padding of cell, based.
        p_Constraints.insets = new Insets(p_MarginY,
                                          p_MarginX,
                                          p_MarginY,
                                          p_MarginX);
    }

    /**
     * Handles events.
     *
     * @param p_ActionEvent (ActionEvent) The generated event.
     */
    public void actionPerformed(ActionEvent p_ActionEvent) {
        // Hides rather than disposes, so the same instance can be shown again with its texts
        // intact. This goes through the overridden setVisible, which skips centering for false.
        setVisible(false);
    }

    /**
     * Map all relocalizable objects and retranslate Strings.
     */
    public void relocalize() {
        // Only the button text is translated; program name, version and message keep whatever the
        // caller set.
        if (m_Dismisser != null) {
            m_Dismisser.setText(Translatrix.getTranslationString("CloseOption"));
        }
    }

    /**
     * Centers the dialog in ths screen before displaying it.
     *
     * @param p_Visibility Whether the box to be displayed is visible.
     */
    public void setVisible(boolean p_Visibility) {
        // Centering example: a 1280 x 1024 screen and the 500 x 400 dialog give a location of
        // (390, 312). On a screen smaller than the dialog the coordinates come out negative.
        if (p_Visibility) {
            // Center the box
            Dimension l_ScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension l_DialogSize = this.getSize();
            // Center window
            setLocation((l_ScreenSize.width - l_DialogSize.width) / 2,
                        (l_ScreenSize.height - l_DialogSize.height) / 2);
        }
        // The actual show or hide is left to JFrame, after the location is set so the window
        // appears already centered.
        super.setVisible(p_Visibility);
    }

    /**
     * Setter Method for the program name.
     *
     * @param p_ProgramName The name of the program.
     */
    public void setProgramName(String p_ProgramName) {
        // Replaces the "ProgramName" placeholder set in buildAboutPanel.
        m_ProgramName.setText(p_ProgramName);
    }

    /**
     * Setter Method for the program message.
     *
     * @param p_Message (String) Body of the message.
     */
    public void setMessage(String p_Message) {
        m_Message.setText(p_Message);
    }

    /**
     * Setter Method for the program message.
     *
     * @param p_Body (String) Body of the message.
     */
    public void setBody(String p_Body) {
        // Same as setMessage; both names change the one message label.
        setMessage(p_Body);
    }

    /**
     * Setter Method for the program logo.
     *
     * @param p_ProgramLogo (ImageIcon) The Logo for the program.
     */
    public void setProgramLogo(ImageIcon p_ProgramLogo) {
        // A null icon leaves the logo cell empty.
        m_ProgramLogo.setIcon(p_ProgramLogo);
    }

    /**
     * Setter Method for the program version.
     *
     * @param p_ProgramVersion (String) The version number of the program.
     */
    public void setProgramVersion(String p_ProgramVersion) {
        // Replaces the "1.0.0" placeholder.
        m_ProgramVersion.setText(p_ProgramVersion);
    }

    /**
     * Enable or disable the display of the corporate header and footer.
     *
     * @param p_EnableIt Whether to enable the display of the corporate header
     * and footer.
     */
    public void enableCorporateIdentity(boolean p_EnableIt) {
        // GridBagLayout leaves out invisible components, so hiding header and footer collapses
        // their rows and the remaining rows share the height.
        m_CorporateHeader.setVisible(p_EnableIt);
        m_CorporateFooter.setVisible(p_EnableIt);
    }

    /**
     * Old testing
     */
    public static void main(String[] args) {
        AboutDialog l_About = new AboutDialog("About...");
        // Prepare program name
        l_About.setProgramName("AboutDialog");
        // The message set next begins with <html>, so its <b> and <br> are rendered by the label.
        l_About.setProgramVersion("1.0");
        // Prepare body message
        l_About.setMessage("<html>This class displays a standard <b>About Box</b><br>"
                           + "for applications developed by Acme Labs</html>");
        // Show box
        l_About.setVisible(true);
    }
}
