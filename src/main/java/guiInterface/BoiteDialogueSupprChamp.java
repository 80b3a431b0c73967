package guiInterface;

import donnees.champDonnees;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Boîte de dialogue de Données > Supprimer un champ : l'utilisateur choisit le champ à retirer de la table
 */
public class BoiteDialogueSupprChamp extends JDialog {
	private FenetrePrincipale fen; //fenetrePrincipale
	private JButton bok;
	private JButton bcancel;
	private JLabel jLabelCombo;
	private JComboBox cbChamp;
	private JPanel pannelCombo;
	private JPanel jPanelBouton;

	/**
	 * Constructeur de la classe BoiteDialogueSupprChamp
	 * @param f fenêtre principale
	 * @param t valeurs de la table
	 * @param c champs de la table (champDonnees)
	 */
	public BoiteDialogueSupprChamp(FenetrePrincipale f, Vector t, Vector c) {
		super(f, Messages.getString("BoiteDialogueSupprChamp.0"), true); //$NON-NLS-1$
		fen = f;

		//la liste des noms des champs, dans l'ordre de la table
		Vector noms = new Vector();
		for (int i = 0; i < c.size(); i++) {
			noms.add(((champDonnees) c.get(i)).nom);
		}

		cbChamp = new JComboBox(noms);
		jLabelCombo = new JLabel();
		pannelCombo = new JPanel();
		jPanelBouton = new JPanel();
		bok = new JButton();
		bcancel = new JButton();

		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				closeDialog(evt);
			}
		});

		jLabelCombo.setText(Messages.getString("BoiteDialogueSupprChamp.1")); //$NON-NLS-1$
		jLabelCombo.setForeground(new java.awt.Color(0, 51, 51));
		jLabelCombo.setFont(new java.awt.Font("Dialog", 0, 12)); //$NON-NLS-1$
		pannelCombo.add(jLabelCombo);

		cbChamp.setMaximumRowCount(20);
		cbChamp.setBackground(new java.awt.Color(255, 255, 255));
		cbChamp.setPreferredSize(new java.awt.Dimension(230, 22));
		pannelCombo.add(cbChamp);

		//bouton Annuler
		bcancel.setText(Messages.getString("BoiteDialogueSupprChamp.2")); //$NON-NLS-1$
		bcancel.setFont(new java.awt.Font("Dialog", 0, 10)); //$NON-NLS-1$
		bcancel.setPreferredSize(new java.awt.Dimension(100, 27));
		jPanelBouton.add(bcancel);
		bcancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				bcancelActionPerformed(evt);
			}
		});

		//bouton ok
		bok.setText(Messages.getString("BoiteDialogueSupprChamp.3")); //$NON-NLS-1$
		bok.setFont(new java.awt.Font("Dialog", 0, 10)); //$NON-NLS-1$
		bok.setPreferredSize(new java.awt.Dimension(100, 27));
		jPanelBouton.add(bok);
		bok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				bokActionPerformed(evt);
			}
		});

		getContentPane().add(pannelCombo, BorderLayout.CENTER);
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
	 * gerer les evenement sur buttonOk : le champ choisi est retiré de la table par son rang
	 * @param evt
	 */
	private void bokActionPerformed(ActionEvent evt) {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		fen.afficherTableSupprCol(cbChamp.getSelectedIndex());
		setVisible(false);
		dispose();
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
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
