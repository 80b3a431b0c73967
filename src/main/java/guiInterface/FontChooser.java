/*
 * Swing panel for choosing the typeface, size, bold or italic style and colour used by a
 * DesignSurface. It fills one combo box with every installed font and another with the sizes 6 to
 * 48, and lays out all controls at fixed positions. Each control's handler derives a new Font or
 * Color from the value currently stored in the DesignSurface and writes the result straight back
 * to it, then updates a sample label. The surface is the only holder of the current choice, so the
 * font passed to the constructor has to be stored there before any handler can run.
 */
package guiInterface;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class FontChooser extends JPanel {
    
    
    // Variables declaration - do not modify
    /*************************************************************
     *  Composants graphiques de l'interface.                    *
     *************************************************************/
    private javax.swing.JComboBox fcjcFontes;
    private javax.swing.JButton fcjbItalique;
    private javax.swing.JButton fcjbGras;
    private javax.swing.JLabel fcjlExemple;
    private javax.swing.JComboBox fcjcTailles;
    private javax.swing.JButton fcjbCouleur;
    private javax.swing.JLabel fcjlIndication;
    
    /*************************************************************
     *  Variables g√©rant l'affichage de l'interface.             *
     *************************************************************/
    private boolean init;
    private Font aFonte;
    private String estGras = "-";
    private String estItalique = "-";
    /**
     * Shared target of every change: handlers read the current font and colour from here instead
     * of from the label.
     */
    private DesignSurface base;
    
    /**
     * Constructeur de l'interface FontChooser.
     *
     * @param fp referent du Frame parent.
     */
    public FontChooser(Frame fp,DesignSurface base,Font aFonte) {
        this.aFonte = aFonte;
        this.base = base;
        // The font must be stored on the surface before initComponents, because the final combo
        // selections there fire handlers that read base.getAFonte().
        base.setAFonte(aFonte);
        initComponents ();
    }
    
    /**
     * M√©thode d'initialisation des composants de l'interface graphique de la classe, ce lancant au
     * lancement de l'interface.
     */
    private void initComponents() {
        int i =0;
        
        fcjcFontes = new JComboBox();
        fcjcTailles = new JComboBox();
        fcjlExemple = new JLabel();
        fcjbGras = new JButton();
        fcjbItalique = new JButton();
        fcjbCouleur = new JButton();
        fcjlIndication = new JLabel();
        
        setLayout(new AbsoluteLayout());
        
        fcjcFontes.setFont(new java.awt.Font("Dialog", 0, 12));
        fcjcFontes.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                FCFontesActionPerformed(evt);
            }
        });
        
        GraphicsEnvironment newEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment();
        Font[] fontes = newEnvironment.getAllFonts();
        // While init is true, handlers ignore events, because adding the first item to an empty
        // JComboBox selects it and fires an action event before the list is complete.
        init = true;
        for(i=0 ; i<fontes.length ; i++) {
            fcjcFontes.addItem(fontes[i].getFontName());
        }
        init = false;
        
        add(fcjcFontes, new AbsoluteConstraints(6, 8, 276, -1));
        
        fcjcTailles.setFont(new java.awt.Font("Dialog", 0, 12));
        fcjcTailles.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                FCtaillesActionPerformed(evt);
            }
        });
        init = true;
        // Only integer sizes 6 to 48 are offered; the size handler parses the selected text as a
        // float.
        for(i=6 ; i<=48 ; i++) {
            fcjcTailles.addItem("" + i);
        }
        init = false;
        
        add(fcjcTailles, new AbsoluteConstraints(286, 8, 60, -1));
        
        fcjlExemple.setFont(new java.awt.Font("Dialog", 0, 12));
        fcjlExemple.setBorder(BorderFactory.createLineBorder(java.awt.Color.black));
        
        
        add(fcjlExemple, new AbsoluteConstraints(6, 40, 462, 40));
        
        fcjbGras.setFont(new java.awt.Font("Courier New", 1, 12));
        fcjbGras.setText("G");
        fcjbGras.setMargin(new java.awt.Insets(2, 2, 2, 2));
        fcjbGras.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                grasActionPerformed();
            }
        });
        
        add(fcjbGras, new AbsoluteConstraints(354, 7, 24, -1));
        
        fcjbItalique.setFont(new java.awt.Font("Courier New", 2, 12));
        fcjbItalique.setText("i");
        fcjbItalique.setMargin(new java.awt.Insets(2, 2, 2, 2));
        fcjbItalique.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                italiqueActionPerformed();
            }
        });
        
        add(fcjbItalique, new AbsoluteConstraints(384, 7, 24, -1));
        
        fcjbCouleur.setFont(new java.awt.Font("Dialog", 0, 10));
        fcjbCouleur.setText("Couleur");
        fcjbCouleur.setMargin(new java.awt.Insets(2, 2, 2, 2));
        fcjbCouleur.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                couleurActionPerformed (evt);
            }
        });
        
        add(fcjbCouleur, new org.netbeans.lib.awtextra.AbsoluteConstraints(414, 7, 54, -1));
        
        fcjlIndication.setFont(new Font("Microsoft Sans Serif", 3, 12));
        fcjlIndication.setText(Messages.getString("FontChooser.0")); //$NON-NLS-1$
        
        add(fcjlIndication, new org.netbeans.lib.awtextra.AbsoluteConstraints(6, 80, 90, 20));
        
        // These selections run with init false, so they fire the handlers that fill the sample
        // label and write the initial font back to the surface; the size is matched as a string,
        // so a size outside the list selects nothing.
        fcjcFontes.setSelectedItem(aFonte.getFontName());
        fcjcTailles.setSelectedItem(String.valueOf(aFonte.getSize()));
    }
    
    public void actionPerformed(ActionEvent evt) {
        
    }
	
    /**
     * M√©thode appelant une action sur le JComboBox des fontes.
     * @param evt l'√©v√®nement se rapportant √† la s√©lection dans la JComboBox.
     */
    private void FCFontesActionPerformed (ActionEvent evt) {
        // Builds a font from the chosen face name while keeping the surface's current style and
        // size, so switching faces does not reset bold, italic or size.
        if (!init) {
            fcjlExemple.setFont(new Font(fcjcFontes.getSelectedItem().toString (), base.getAFonte().getStyle(), base.getAFonte().getSize()));
            fcjlExemple.setText(fcjlExemple.getFont().getFontName());
            base.setAFonte(fcjlExemple.getFont());
            repaint();
        }
    }
    
    /**
     * M√©thode appelant une action sur le JComboBox des tailles.
     * @param evt l'√©v√®nement se rapportant √† la s√©lection dans la JComboBox.
     */
    private void FCtaillesActionPerformed (ActionEvent evt) {
        if (init) return;
        // deriveFont(float) changes only the size and keeps face and style; for example choosing
        // "14" on a bold 12-point font gives a bold 14-point font.
        fcjlExemple.setFont(base.getAFonte().deriveFont(Float.parseFloat(fcjcTailles.getSelectedItem().toString ())));
        fcjlExemple.setText(fcjlExemple.getFont().getFontName());
        base.setAFonte(fcjlExemple.getFont());
        repaint();
    }
    
    /**
     * M√©thode appelant une action sur le JButton couleur.
     * @param evt l'√©v√®nement se rapportant √† la s√©lection sur le JButton couleur.
     */
    private void couleurActionPerformed(ActionEvent evt) {
        // showDialog returns null when the dialog is cancelled, and the existing colour is then
        // kept; the sample foreground is refreshed in either case.
        Color newColor = JColorChooser.showDialog(this,Messages.getString("FontChooser.16"),base.getAColor()); //$NON-NLS-1$
        if (newColor != null) {
            base.setAColor(newColor);
        }
        fcjlExemple.setForeground(base.getAColor());
        repaint();
    }
    
    /**
     * M√©thode appelant une action sur le JButton gras.
     */
    private void grasActionPerformed() {
        // Tests the bold bit of the style: if it is set, XOR clears it, and otherwise OR sets it;
        // with BOLD|ITALIC (3), a click gives 3 ^ 1 = 2, which is italic only.
        if ((base.getAFonte().getStyle() & Font.BOLD) == Font.BOLD) {
            base.setAFonte(base.getAFonte().deriveFont(base.getAFonte().getStyle() ^ Font.BOLD));
        } else {
            base.setAFonte(base.getAFonte().deriveFont(base.getAFonte().getStyle() | Font.BOLD));
        }
        // The label takes its font from the surface after the update, so the sample always shows
        // the stored font.
        fcjlExemple.setFont(base.getAFonte());
        fcjlExemple.setText(fcjlExemple.getFont().getFontName());
        repaint();
    }
    
    /**
     * M√©thode appelant une action sur le JButton italique.
     */
    private void italiqueActionPerformed() {
        // Same toggle on the italic bit: a bold font (1) becomes 1 | 2 = 3, bold italic, and a
        // second click returns it to 3 ^ 2 = 1.
        if ((base.getAFonte().getStyle() & Font.ITALIC) == Font.ITALIC) {
            base.setAFonte(base.getAFonte().deriveFont(base.getAFonte().getStyle() ^ Font.ITALIC));
        } else {
            base.setAFonte(base.getAFonte().deriveFont(base.getAFonte().getStyle() | Font.ITALIC));
        }
        fcjlExemple.setFont(base.getAFonte());
        fcjlExemple.setText(fcjlExemple.getFont().getFontName());
        repaint();
    }
    
}
