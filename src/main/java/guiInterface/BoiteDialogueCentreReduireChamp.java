/*
 * Modal dialog that asks for one column, chosen among those whose typeI is 0 or 2, and a name for
 * a new column, then hands both names to FenetrePrincipale.afficherTableCentrerReduireCol. The
 * constructor keeps the column descriptors and table it is given, copies the matching column names
 * into columnNamesQuanti, and fills the combo box from that list. afficherBoiteDialogue centres
 * the dialog on the window and shows it; because the dialog is modal, that call blocks until OK
 * succeeds or the dialog is closed or cancelled.
 */
package guiInterface;

import donnees.champDonnees;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

public class BoiteDialogueCentreReduireChamp extends JDialog implements ActionListener{
	/**
	 * Column descriptors from the caller; every element must be a champDonnees, or the cast in the
	 * constructor fails.
	 */
	public Vector columnNames;
	public Vector tableau;
	/**
	 * Names of the columns offered in the combo box, filled once in the constructor.
	 */
	public Vector columnNamesQuanti=new Vector();
	public FenetrePrincipale fen; //fenetrePrincipale

	 private JTextField jtNouvChamp;
	 private JLabel labelNouvChamp;
	 private JPanel pannelNom;
    private JPanel pannelCombo;
	private JButton bok;
	private JButton bcancel;
	private JPanel jPanelBouton;
   private JLabel jLabelCombo;
	private JComboBox cbChamp;
 private JTable table;

    /** Constructeur de la classe 
     * @param f 
     * @param c 
     * @param t */
    public BoiteDialogueCentreReduireChamp(FenetrePrincipale f, Vector c, Vector t) {
        // The dialog is modal and owned by the main window, so input to that window is blocked
        // while the dialog is shown.
        super(f,Messages.getString("BoiteDialogueCentreReduireChamp.0"),true); //$NON-NLS-1$
       fen=f;
       columnNames=c;
       tableau=t;
       int i=0;
       boolean test=false;
       //recuperer uniquement les champs quantitatifs
       for(i=0;i<columnNames.size();i++){
    	   int ti=((champDonnees)columnNames.get(i)).typeI;   	
    	   if (ti==0 || ti==2){
    		   
        	   columnNamesQuanti.add(((champDonnees)columnNames.get(i)).nom);
           }
       }
       
        // The combo is built after the filter, so it lists exactly the kept names; when none are
        // kept, it is empty and has no selection.
        cbChamp = new JComboBox(columnNamesQuanti);
         
        pannelCombo = new javax.swing.JPanel();
        pannelNom = new javax.swing.JPanel();
        labelNouvChamp = new javax.swing.JLabel();
        jtNouvChamp = new javax.swing.JTextField();
         jLabelCombo = new javax.swing.JLabel();
        bok = new javax.swing.JButton();
        jPanelBouton = new javax.swing.JPanel();
        bcancel = new javax.swing.JButton();

        // Closing through the window frame goes through closeDialog, which hides and disposes the
        // dialog just as Cancel does.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jLabelCombo.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jLabelCombo.setText(Messages.getString("BoiteDialogueCentreReduireChamp.1")); //$NON-NLS-1$
        jLabelCombo.setForeground(new java.awt.Color(0, 51, 51));
        jLabelCombo.setBackground(new java.awt.Color(204, 204, 204));
        jLabelCombo.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabelCombo.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabelCombo.setPreferredSize(new java.awt.Dimension(230, 20));
        jLabelCombo.setMinimumSize(new java.awt.Dimension(0, 15));
        jLabelCombo.setMaximumSize(new java.awt.Dimension(50, 15));
        jLabelCombo.setOpaque(true);
        jLabelCombo.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        jLabelCombo.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        pannelCombo.add(jLabelCombo);

        // The name row flows left, so the label and the 90-pixel-wide text field sit side by side.
        pannelNom.setLayout(new java.awt.FlowLayout(FlowLayout.LEFT));
        
        labelNouvChamp.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        labelNouvChamp.setText(Messages.getString("BoiteDialogueCentreReduireChamp.3")); //$NON-NLS-1$
        labelNouvChamp.setForeground(new java.awt.Color(0, 51, 51));
        labelNouvChamp.setBackground(new java.awt.Color(204, 204, 204));
        labelNouvChamp.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        labelNouvChamp.setFont(new java.awt.Font("Dialog", 0, 12));
        labelNouvChamp.setPreferredSize(new java.awt.Dimension(160, 20));
        labelNouvChamp.setMinimumSize(new java.awt.Dimension(0, 15));
        labelNouvChamp.setMaximumSize(new java.awt.Dimension(50, 15));
        labelNouvChamp.setOpaque(true);
        labelNouvChamp.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
        labelNouvChamp.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);

        pannelNom.add(labelNouvChamp);

        jtNouvChamp.setFont(new java.awt.Font("Dialog", 0, 10));
        jtNouvChamp.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jtNouvChamp.setPreferredSize(new java.awt.Dimension(90, 30));
        jtNouvChamp.setAutoscrolls(false);
        pannelNom.add(jtNouvChamp);
       
        // Up to 20 names show in the drop-down before it needs to scroll.
        cbChamp.setMaximumRowCount(20);
         cbChamp.setBackground(new java.awt.Color(255, 255, 255));
         cbChamp.setPreferredSize(new java.awt.Dimension(230, 22));
         pannelCombo.add(cbChamp);
         
         bok.setFont(new java.awt.Font("Dialog", 0, 10)); //$NON-NLS-1$
         bok.setText(Messages.getString("BoiteDialogueCentreReduireChamp.7")); //$NON-NLS-1$
         bok.setPreferredSize(new java.awt.Dimension(100, 27));
         jPanelBouton.add(bok);
         bok.addActionListener(new ActionListener() {
     		public void actionPerformed(ActionEvent ev) {
     			bokActionPerformed(ev);
     		}
     	});

        bcancel.setFont(new java.awt.Font("Dialog", 0, 10)); //$NON-NLS-1$
        bcancel.setText(Messages.getString("BoiteDialogueCentreReduireChamp.9")); //$NON-NLS-1$
        bcancel.setPreferredSize(new java.awt.Dimension(100, 27));
        jPanelBouton.add(bcancel);
        bcancel.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent evt){
		bcancelActionPerformed(evt);
	}
});
       
        // The content pane uses BorderLayout by default, with the name row on top, the column
        // choice in the middle and the buttons at the bottom; pack then sizes the dialog from
        // their preferred sizes.
        getContentPane().add(jPanelBouton, BorderLayout.SOUTH);
        getContentPane().add(pannelNom, BorderLayout.NORTH);
        getContentPane().add(pannelCombo, BorderLayout.CENTER);
       
        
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
// action buttons
    
    /**
     * gerer les evenement sur buttonOk
     * @param evt
     */
    public void bokActionPerformed(ActionEvent evt) {
    	// The checks run in order: an empty new name is refused first, then an empty column list.
    	// Either case shows a message and leaves the dialog open so the user can correct the
    	// input.
    	setCursor(new Cursor(Cursor.WAIT_CURSOR));
    	String chpAcreer=jtNouvChamp.getText();
    	if(chpAcreer.compareTo("")==0){ //$NON-NLS-1$
    		JOptionPane.showMessageDialog(fen,Messages.getString("BoiteDialogueCentreReduireChamp.11")); //$NON-NLS-1$
    	}else if(columnNamesQuanti.size()==0){
    		JOptionPane.showMessageDialog(fen,Messages.getString("BoiteDialogueCentreReduireChamp.12")); //$NON-NLS-1$
    	}else{
    		// The non-empty check above means the combo has its first item selected at least, so
    		// getSelectedItem does not return null here.
    		String champ=cbChamp.getSelectedItem().toString();
    		// Passes the chosen column name and the new column name; the dialog closes only after
    		// this call returns.
    		fen.afficherTableCentrerReduireCol(champ,chpAcreer);
     		setVisible(false);
    		dispose();
    	}
    	// The cursor is restored on every path, including after the refusal messages.
    	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));	
    }
    /**
     * gerer les evenement sur buttonAnnuller
     * @param evt
     */
    public void bcancelActionPerformed(ActionEvent evt) {
		setVisible(false);
		dispose();
    }
    /**
     * Does nothing; OK and Cancel have their own listeners.
     */
    public void actionPerformed(ActionEvent e) {
		
	}
}
