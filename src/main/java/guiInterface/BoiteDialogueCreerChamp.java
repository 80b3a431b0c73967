/*
 * Modal dialog that asks for a name for a new column and passes it, with a "2" prefix, to
 * FenetrePrincipale.afficherTableAjouterCol. The constructor keeps the column list and table given
 * by the caller, builds the label, text field and OK and Cancel buttons, and packs the window.
 * afficherBoiteDialogue centres the dialog on the window and blocks until it closes.
 */
package guiInterface;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

public class BoiteDialogueCreerChamp extends JDialog implements ActionListener{
	public FenetrePrincipale fen; //fenetrePrincipale
	public Vector columnNames; //stockent les noms des differents champs
    public Vector tableau;//tableau stocke les differentes valeurs de la carte
	private JButton bok;
    private JButton bCancel;
    private JLabel jLabel;
    private JTextField tfCreerChamp;
    private JTable table;
    private JPanel jPanel;
    
	/**
     * Constructeur de la classe BoiteDialogueCreerChamp
     * @param f 
     * @param c
     * @param t 
     */
    public BoiteDialogueCreerChamp(FenetrePrincipale f, Vector c, Vector t) {
    	super(f,Messages.getString("BoiteDialogueCreerChamp.0"),true); //$NON-NLS-1$
        //instantier les differentes parametres et attributs
    	fen=f;
        columnNames=c;
        tableau=t;
        jLabel=new javax.swing.JLabel();
        bok=new javax.swing.JButton(); 	
        tfCreerChamp=new javax.swing.JTextField();
        jPanel=new javax.swing.JPanel();
        bCancel= new javax.swing.JButton();

        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        //bouton ok
        bok.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent ev) {
    			bokActionPerformed(ev);
    		}
    	});
    	
        //bouton Annuler
        bCancel.addActionListener(new ActionListener() {
    		public void actionPerformed(ActionEvent ev) {
    			setVisible(false);
    	        dispose();
    		}
    	});
        
        // The content pane uses BorderLayout, with the prompt on top, the text field filling the
        // centre and the buttons at the bottom; Cancel sits left of OK because it is added first.
        getContentPane().add(jPanel, BorderLayout.SOUTH);

        bCancel.setText(Messages.getString("BoiteDialogueCreerChamp.1")); //$NON-NLS-1$
        bCancel.setFont(new java.awt.Font("Dialog", 0, 10)); //$NON-NLS-1$
        bCancel.setPreferredSize(new java.awt.Dimension(100, 27));
        jPanel.add(bCancel);

        bok.setText(Messages.getString("BoiteDialogueCreerChamp.3")); //$NON-NLS-1$
        bok.setFont(new java.awt.Font("Dialog", 0, 10)); //$NON-NLS-1$
        bok.setPreferredSize(new java.awt.Dimension(100, 27));
        jPanel.add(bok);
        
        jLabel.setText(Messages.getString("BoiteDialogueCreerChamp.5")); //$NON-NLS-1$
        jLabel.setForeground(new java.awt.Color(0, 51, 51));
        jLabel.setFont(new java.awt.Font("Dialog", 0, 12));
        getContentPane().add(jLabel, BorderLayout.NORTH);

        getContentPane().add(tfCreerChamp,BorderLayout.CENTER);

        pack();
 		  
      }


     /** Closes the dialog */
     public void closeDialog(java.awt.event.WindowEvent evt) {
        setVisible(false);
        dispose();
     }  
     
     public void afficherBoiteDialogue(){
     	
         setLocationRelativeTo(fen);
         setVisible(true);
         
 	}
    
     /**
      * gerer les evenement sur buttonOk
      * @param evt
      */
     public void bokActionPerformed(ActionEvent evt) {
    	setCursor(new Cursor(Cursor.WAIT_CURSOR));
    	//recuperer le nom du champ a creer
     	String champ="2"+tfCreerChamp.getText(); //$NON-NLS-1$
     	
     	//traitements dans fenetrePrinciaple
     	if(tfCreerChamp.getText().compareTo("")==0){ //$NON-NLS-1$
     		JOptionPane.showMessageDialog(fen,Messages.getString("BoiteDialogueCreerChamp.9")); //$NON-NLS-1$
    	}else{
             // The dialog stays open when the name is empty, and it closes only after the main
             // window has handled the new column.
             fen.afficherTableAjouterCol(champ);
 	     	setVisible(false);
 	    	dispose();
     	}
     	// The default cursor is restored on both branches.
     	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
     

     /**
      * Does nothing; OK and Cancel have their own listeners.
      */
     public void actionPerformed(ActionEvent e) {
 		
 	}
}
