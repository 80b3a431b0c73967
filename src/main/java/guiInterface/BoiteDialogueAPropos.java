/*
 * Shows a non-resizable dialog holding a read-only, word-wrapped text area filled with the text
 * Messages returns for key BoiteDialogueAPropos.4. The constructor sets the title and modality,
 * then initComponents lays out the text and sizes the window.
 */
package guiInterface;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JDialog;
import javax.swing.JTextArea;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Cette classe représente la boite de dialogue qui s'affiche lorsque l'utilisateur clique le menu Aide et choisit A Propos
 *
 */	
public class BoiteDialogueAPropos extends JDialog{
	private BufferedImage logo;
	private JTextArea jTextArea1;	

    /** Creates new form BoiteDialogueAPropos */
    public BoiteDialogueAPropos(java.awt.Frame parent, boolean modal) {
    	super(parent,Messages.getString("BoiteDialogueAPropos.0"),modal); //$NON-NLS-1$
    	
    	setResizable(false);
    	setBackground(new Color(224, 245, 224));
        initComponents();
    }

    private void initComponents(){

        jTextArea1 = new JTextArea();

        // AbsoluteLayout places the text area at 0,0 with a size of 288 by 168, and pack then fits
        // the dialog around that box.
        getContentPane().setLayout(new AbsoluteLayout());

        // Closing the window releases the dialog instead of only hiding it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        jTextArea1.setEditable(false);
        jTextArea1.setFont(new java.awt.Font("Dialog", 0, 10)); //$NON-NLS-1$
        jTextArea1.setText(Messages.getString("BoiteDialogueAPropos.4")); //$NON-NLS-1$
        jTextArea1.setLineWrap(true);
        jTextArea1.setWrapStyleWord(true);
        getContentPane().add(jTextArea1, new AbsoluteConstraints(0, 0, 288, 168));

        pack();
    }
    
  public void paint(Graphics g) {
        super.paint(g);
    }  
    
}
