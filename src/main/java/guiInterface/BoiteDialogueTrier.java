package guiInterface;

import donnees.champDonnees;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Boîte de dialogue du tri de la table : l'utilisateur choisit le champ et l'ordre (croissant ou décroissant)
 */
public class BoiteDialogueTrier extends JDialog {
	private FenetrePrincipale fen; //fenetrePrincipale
	private JButton bok;
	private JButton bcancel;
	private JLabel jLabelCombo;
	private JComboBox cbChamp;
	private JRadioButton jrbCroissant;
	private JRadioButton jrbDecroissant;
	private ButtonGroup bgOrdre;
	private JPanel pannelCombo;
	private JPanel pannelOrdre;
	private JPanel jPanelBouton;

	/**
	 * Constructeur de la classe BoiteDialogueTrier
	 * @param f fenêtre principale
	 * @param c champs de la table (champDonnees)
	 * @param t valeurs de la table
	 */
	public BoiteDialogueTrier(FenetrePrincipale f, Vector c, Vector t) {
		super(f, Messages.getString("BoiteDialogueTrier.0"), true); //$NON-NLS-1$
		fen = f;

		//la liste des noms des champs
		Vector noms = new Vector();
		for (int i = 0; i < c.size(); i++) {
			noms.add(((champDonnees) c.get(i)).nom);
		}

		cbChamp = new JComboBox(noms);
		jLabelCombo = new JLabel();
		jrbCroissant = new JRadioButton();
		jrbDecroissant = new JRadioButton();
		bgOrdre = new ButtonGroup();
		pannelCombo = new JPanel();
		pannelOrdre = new JPanel();
		jPanelBouton = new JPanel();
		bok = new JButton();
		bcancel = new JButton();

		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jLabelCombo.setText(Messages.getString("BoiteDialogueTrier.1")); //$NON-NLS-1$
		jLabelCombo.setForeground(new java.awt.Color(0, 51, 51));
		jLabelCombo.setFont(new java.awt.Font("Dialog", 0, 12)); //$NON-NLS-1$
		pannelCombo.add(jLabelCombo);

		cbChamp.setMaximumRowCount(20);
		cbChamp.setBackground(new java.awt.Color(255, 255, 255));
		cbChamp.setPreferredSize(new java.awt.Dimension(230, 22));
		pannelCombo.add(cbChamp);

		//ordre du tri
		jrbCroissant.setText(Messages.getString("BoiteDialogueTrier.2")); //$NON-NLS-1$
		jrbCroissant.setFont(new java.awt.Font("Dialog", 0, 10)); //$NON-NLS-1$
		jrbCroissant.setSelected(true);
		bgOrdre.add(jrbCroissant);
		pannelOrdre.add(jrbCroissant);

		jrbDecroissant.setText(Messages.getString("BoiteDialogueTrier.3")); //$NON-NLS-1$
		jrbDecroissant.setFont(new java.awt.Font("Dialog", 0, 10)); //$NON-NLS-1$
		bgOrdre.add(jrbDecroissant);
		pannelOrdre.add(jrbDecroissant);

		//bouton Annuler
		bcancel.setText(Messages.getString("BoiteDialogueTrier.4")); //$NON-NLS-1$
		bcancel.setFont(new java.awt.Font("Dialog", 0, 10)); //$NON-NLS-1$
		bcancel.setPreferredSize(new java.awt.Dimension(100, 27));
		jPanelBouton.add(bcancel);
		bcancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				bcancelActionPerformed(evt);
			}
		});

		//bouton ok
		bok.setText(Messages.getString("BoiteDialogueTrier.5")); //$NON-NLS-1$
		bok.setFont(new java.awt.Font("Dialog", 0, 10)); //$NON-NLS-1$
		bok.setPreferredSize(new java.awt.Dimension(100, 27));
		jPanelBouton.add(bok);
		bok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				bokActionPerformed(evt);
			}
		});

		getContentPane().add(pannelCombo, BorderLayout.NORTH);
		getContentPane().add(pannelOrdre, BorderLayout.CENTER);
		getContentPane().add(jPanelBouton, BorderLayout.SOUTH);

		pack();
	}

	/** ferme la boîte de dialogue */
	private void closeDialog(java.awt.event.WindowEvent evt) {
		setVisible(false);
		dispose();
	}

	public void afficherBoiteDialogue() {
		setLocationRelativeTo(fen);
		setVisible(true);
	}

	/**
	 * gerer les evenement sur buttonOk
	 * @param evt
	 */
	private void bokActionPerformed(ActionEvent evt) {
		fen.afficherTableTrierCol(cbChamp.getSelectedItem().toString(), jrbCroissant.isSelected());
		setVisible(false);
		dispose();
	}

	/**
	 * gerer les evenement sur buttonAnnuler
	 * @param evt
	 */
	private void bcancelActionPerformed(ActionEvent evt) {
		setVisible(false);
		dispose();
	}
}
