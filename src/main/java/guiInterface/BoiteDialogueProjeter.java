/*
 * Modal dialog that collects the settings for a projection between two numeric columns and hands
 * them to FenetrePrincipale.afficherTableProjeter. The user picks a start variable and an arrival
 * variable, and enters their years, a projection year and the name of the variable to create. The
 * constructor keeps only the quantitative columns for both combo boxes and lays out the start
 * panel at the top, the arrival and projection panels in the centre, and the buttons at the
 * bottom. OK validates the input step by step and closes the dialog only when the call is made;
 * Cancel and the window close button just dispose it.
 */
package guiInterface;

import donnees.champDonnees;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class BoiteDialogueProjeter extends JDialog implements ActionListener{
	public FenetrePrincipale fen;
	public Vector columnNames;
	public Vector tableau;
	/**
	 * Names of the columns whose type code is 0 or 2, the same codes BoiteDialogueGraphique reads
	 * as Integer and Double. Both combo boxes list exactly these names.
	 */
	public Vector columnNamesQuanti=new Vector();

	private JTextField jTextFieldAnneeArrive;
	private JPanel jPanelDepart;
	private JTextField jTextFieldAnneeProj;
	private JPanel jPanelArrive;
	private JPanel jPanelAnneeDepart;
	private JTextField jTextFieldVariableCreer;
	private JPanel jPanelAnneeArrive;
	private JButton bcancel;
	private JLabel labelVariableProj;
	private JLabel labelVariableDepart;
	private JPanel jPanelVariableDepart;
	private JPanel jPanelProj;
	private JPanel jPanelVariableArrive;
	private JPanel jPanelVariableProj;
	private JButton bok;
	private JLabel labelVariableArrive;
	private JComboBox jComboBoxDepart;
	private JComboBox jComboBoxArrive;
	private JPanel jPanelBouton;
	private JLabel labelAnneeProj;
	private JLabel labelAnneeDepart;
	private JLabel labelAnneeArrive;
	private JPanel jPanelAnneeProj;
	private JPanel jPanelCentre;
	private JTextField jTextFieldAnneeDepart;


	/**
	 * c is the list of champDonnees column descriptors and t is the table. The dialog is modal, so
	 * showing it blocks the caller until it closes.
	 */
	public BoiteDialogueProjeter(FenetrePrincipale f, Vector c, Vector t){
		super(f,Messages.getString("BoiteDialogueProjeter.0"),true); //$NON-NLS-1$
		fen=f;
		columnNames=c;
		tableau=t;
		jPanelDepart = new JPanel();
		jPanelVariableDepart = new JPanel();
		labelVariableDepart = new JLabel();
		{
			boolean test=false;
			int i=0;
			// Filters the columns by type code before the combo boxes are created from the
			// resulting list.
			for (i=0;i<columnNames.size();i++){
				test=((champDonnees)columnNames.get(i)).typeI==0 || ((champDonnees)columnNames.get(i)).typeI==2;
				if (test==true)columnNamesQuanti.add(((champDonnees)columnNames.get(i)).nom);
				test=false;
			}
		}
		jComboBoxDepart = new JComboBox(columnNamesQuanti);
		jPanelAnneeDepart = new JPanel();
		labelAnneeDepart = new JLabel();
		jTextFieldAnneeDepart = new JTextField();
		jPanelCentre = new JPanel();
		jPanelArrive = new JPanel();
		jPanelVariableArrive = new JPanel();
		labelVariableArrive = new JLabel();
		jComboBoxArrive = new JComboBox(columnNamesQuanti);
		jPanelAnneeArrive = new JPanel();
		labelAnneeArrive = new JLabel();
		jTextFieldAnneeArrive = new JTextField();
		jPanelProj = new JPanel();
		jPanelVariableProj = new JPanel();
		labelVariableProj = new JLabel();
		jTextFieldVariableCreer = new JTextField();
		jPanelAnneeProj = new JPanel();
		labelAnneeProj = new JLabel();
		jTextFieldAnneeProj = new JTextField();
		jPanelBouton = new JPanel();
		addWindowListener(new WindowAdapter(){
			@Override
			public void windowClosing(WindowEvent evt){
			closeDialog(evt);
			}
		});
	    bcancel = new JButton();
	    bok = new JButton();
	    

		jPanelDepart.setBorder(new TitledBorder(null, Messages.getString("BoiteDialogueProjeter.1"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 10), new Color(0, 51, 51))); //$NON-NLS-1$ //$NON-NLS-2$
		jPanelVariableDepart.setLayout(new FlowLayout(FlowLayout.LEFT));
		labelVariableDepart.setText(Messages.getString("BoiteDialogueProjeter.3")); //$NON-NLS-1$
		labelVariableDepart.setForeground(new Color(51, 51, 0));
		labelVariableDepart.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		jPanelVariableDepart.add(labelVariableDepart);
		jComboBoxDepart.setBackground(new Color(255, 255, 255));
		jPanelVariableDepart.add(jComboBoxDepart);
		jPanelDepart.add(jPanelVariableDepart);
		labelAnneeDepart.setText(Messages.getString("BoiteDialogueProjeter.5")); //$NON-NLS-1$
		labelAnneeDepart.setForeground(new Color(0, 51, 51));
		labelAnneeDepart.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		jPanelAnneeDepart.add(labelAnneeDepart);
		jTextFieldAnneeDepart.setPreferredSize(new Dimension(54, 21));
		jPanelAnneeDepart.add(jTextFieldAnneeDepart);
		jPanelDepart.add(jPanelAnneeDepart);
		getContentPane().add(jPanelDepart, java.awt.BorderLayout.NORTH);
		jPanelArrive.setBorder(new TitledBorder(null, Messages.getString("BoiteDialogueProjeter.7"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 10), new Color(0, 51, 51))); //$NON-NLS-1$ //$NON-NLS-2$
		jPanelVariableArrive.setLayout(new FlowLayout(FlowLayout.LEFT));
		labelVariableArrive.setText(Messages.getString("BoiteDialogueProjeter.9")); //$NON-NLS-1$
		labelVariableArrive.setForeground(new Color(51, 51, 0));
		labelVariableArrive.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		jPanelVariableArrive.add(labelVariableArrive);
		jComboBoxArrive.setBackground(new Color(255, 255, 255));
		jPanelVariableArrive.add(jComboBoxArrive);
		jPanelArrive.add(jPanelVariableArrive);
		labelAnneeArrive.setText(Messages.getString("BoiteDialogueProjeter.11")); //$NON-NLS-1$
		labelAnneeArrive.setForeground(new Color(0, 51, 51));
		labelAnneeArrive.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		jPanelAnneeArrive.add(labelAnneeArrive);
		jTextFieldAnneeArrive.setPreferredSize(new Dimension(54, 21));
		jPanelAnneeArrive.add(jTextFieldAnneeArrive);
		jPanelArrive.add(jPanelAnneeArrive);
		jPanelCentre.add(jPanelArrive);
		jPanelProj.setLayout(new FlowLayout(FlowLayout.LEFT));
		jPanelProj.setBorder(new TitledBorder(null, Messages.getString("BoiteDialogueProjeter.13"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.PLAIN, 10), new Color(0, 51, 51))); //$NON-NLS-1$ //$NON-NLS-2$
		jPanelProj.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		labelVariableProj.setText(Messages.getString("BoiteDialogueProjeter.16")); //$NON-NLS-1$
		labelVariableProj.setForeground(new Color(51, 51, 0));
		labelVariableProj.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		jPanelVariableProj.add(labelVariableProj);
		jTextFieldVariableCreer.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		jTextFieldVariableCreer.setPreferredSize(new Dimension(104, 21));
		jPanelVariableProj.add(jTextFieldVariableCreer);
		jPanelProj.add(jPanelVariableProj);
		jPanelAnneeProj.setLayout(new FlowLayout(FlowLayout.LEFT));
		labelAnneeProj.setText(Messages.getString("BoiteDialogueProjeter.19")); //$NON-NLS-1$
		labelAnneeProj.setForeground(new Color(0, 51, 51));
		labelAnneeProj.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		jPanelAnneeProj.add(labelAnneeProj);
		jTextFieldAnneeProj.setPreferredSize(new Dimension(54, 21));
		jPanelAnneeProj.add(jTextFieldAnneeProj);
		jPanelProj.add(jPanelAnneeProj);
		jPanelCentre.add(jPanelProj);
		getContentPane().add(jPanelCentre, java.awt.BorderLayout.CENTER);
		bok.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		bok.setText(Messages.getString("BoiteDialogueProjeter.22")); //$NON-NLS-1$
		jPanelBouton.add(bok);
		bok.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				bokActionPerformed(evt);
			}
		});
		bcancel.setFont(new Font("Dialog", Font.PLAIN, 10)); //$NON-NLS-1$
		bcancel.setText(Messages.getString("BoiteDialogueProjeter.24")); //$NON-NLS-1$
		jPanelBouton.add(bcancel);
		bcancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent evt){
				bcancelActionPerformed(evt);
			}
		});
		getContentPane().add(jPanelBouton, java.awt.BorderLayout.SOUTH);
		pack();
	}
	 
	/**
	 * Runs the checks in a fixed order and shows the message for the first one that fails. The
	 * order is: name present, quantitative columns exist, years are digit strings, years are
	 * present, the two variables differ, and the arrival year is after the start year. The cursor
	 * goes back to the default before any message so the message box is not shown under a wait
	 * cursor.
	 */
	public void bokActionPerformed(ActionEvent evt){
		this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		String chpAcreer=jTextFieldVariableCreer.getText();
		if(chpAcreer.compareTo("")==0){
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(fen,Messages.getString("BoiteDialogueProjeter.26")); //$NON-NLS-1$
			return;
		}
		// Checked before getSelectedItem because an empty combo box has no selection and toString
		// would fail on null.
		if(columnNamesQuanti.size()==0){
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			JOptionPane.showMessageDialog(fen,Messages.getString("BoiteDialogueProjeter.38")); //$NON-NLS-1$
			return;
		}
		String varDepart=jComboBoxDepart.getSelectedItem().toString();
		String varArrive=jComboBoxArrive.getSelectedItem().toString();
		// isNombre returns true for empty text, so empty years pass this step and are caught by
		// the explicit empty checks further down.
		boolean anneeArriveeValide=isNombre(jTextFieldAnneeArrive.getText());
		boolean anneeDepartValide=isNombre(jTextFieldAnneeDepart.getText());
		boolean anneeProjValide=isNombre(jTextFieldAnneeProj.getText());
		
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		
		if (anneeArriveeValide==false)JOptionPane.showMessageDialog(fen,Messages.getString("BoiteDialogueProjeter.27")); //$NON-NLS-1$
		else if (anneeDepartValide==false)JOptionPane.showMessageDialog(fen,Messages.getString("BoiteDialogueProjeter.28")); //$NON-NLS-1$
		else if (anneeProjValide==false)JOptionPane.showMessageDialog(fen,Messages.getString("BoiteDialogueProjeter.29")); //$NON-NLS-1$
		else if (jTextFieldAnneeArrive.getText().compareTo("")==0)JOptionPane.showMessageDialog(fen,Messages.getString("BoiteDialogueProjeter.31")); //$NON-NLS-1$
		else if (jTextFieldAnneeDepart.getText().compareTo("")==0)JOptionPane.showMessageDialog(fen,Messages.getString("BoiteDialogueProjeter.33")); //$NON-NLS-1$
		else if (jTextFieldAnneeProj.getText().compareTo("")==0)JOptionPane.showMessageDialog(fen,Messages.getString("BoiteDialogueProjeter.35")); //$NON-NLS-1$
		else if (varDepart.compareTo(varArrive)==0)JOptionPane.showMessageDialog(fen,Messages.getString("BoiteDialogueProjeter.36")); //$NON-NLS-1$
		else{
			// Both gaps are measured from the start year. For example, start 1990, arrival 2000
			// and projection 2010 give ecartAnnee 10 and ecartAnneeProj 20. Only ecartAnnee is
			// range-checked, so the projection gap can be zero or negative.
			int ecartAnneeProj=strToInt(jTextFieldAnneeProj.getText())-strToInt(jTextFieldAnneeDepart.getText());
			int ecartAnnee=strToInt(jTextFieldAnneeArrive.getText())-strToInt(jTextFieldAnneeDepart.getText());
			// Arrival must be strictly after start, so ecartAnnee is at least 1 when passed on.
			if (ecartAnnee<=0)JOptionPane.showMessageDialog(fen,Messages.getString("BoiteDialogueProjeter.37")); //$NON-NLS-1$
			else{
				this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				// The table window does the projection; this dialog only disposes itself after
				// that call returns.
				fen.afficherTableProjeter(chpAcreer,varDepart,varArrive,ecartAnnee,ecartAnneeProj);
				this.setVisible(false);
				this.dispose();
				this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}
	/**
	 * Tests one character at a time and stops at the first one that is not an ASCII digit. "2010"
	 * gives true, "-5" and "20.1" give false, and an empty string gives true because the loop
	 * never runs. It does not check the range, so a long digit string can still fail in strToInt.
	 */
	public boolean isNombre(String chaine){
		boolean rep=true;
		int i=0;
		int j=1;
		while (rep==true && i<chaine.length()){
			String lett=chaine.substring(i,j);
			j++;
			i++;
			if(lett.compareTo("1")==0 || lett.compareTo("2")==0 ||lett.compareTo("3")==0
				|| lett.compareTo("4")==0 || lett.compareTo("5")==0 ||lett.compareTo("6")==0
				|| lett.compareTo("7")==0 || lett.compareTo("8")==0 ||lett.compareTo("9")==0
				|| lett.compareTo("0")==0)rep=true;

			else rep=false;

		}
		return rep;
	}
	public static int strToInt (String s){
		return Integer.parseInt(s);
	}

	public void actionPerformed(ActionEvent actionEvent) {
	}
	/**
	 * Centres the dialog on the main window; since the dialog is modal, this call returns only
	 * after it is closed.
	 */
	public void afficherBoiteDialogue(){
		this.setLocationRelativeTo(fen);
		this.setVisible(true);
	}
	/**
	 * Closes without calling the main window, so nothing is created.
	 */
	public void bcancelActionPerformed(ActionEvent evt){
		this.setVisible(false);
		this.dispose();
	}
	/** Closes the dialog */
	private void closeDialog(WindowEvent evt){
		setVisible(false);
		dispose();
	}


	
}
