package guiInterface;

import donnees.champDonnees;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import jxl.Cell;
import jxl.CellType;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import com.linuxense.javadbf.DBFException;
import com.linuxense.javadbf.DBFReader;

/**
 * Boîte de dialogue de Données > Importer : lit un fichier .xls (première feuille, noms des champs
 * sur la première ligne) ou .dbf ; l'utilisateur choisit la colonne qui porte le code des régions
 * (celui de la première colonne de la table) et les colonnes à ajouter.
 * OK remplit parent.newC (les champs importés) et parent.newT (pour chaque ligne du fichier, le code
 * puis les valeurs), Annuler les laisse vides.
 */
public class BoiteDialogueImportXLS extends JDialog {
	private FenetrePrincipale fen; //fenetrePrincipale
	private Vector nomsColonnes = new Vector(); //noms des colonnes du fichier
	private Vector lignes = new Vector(); //lignes du fichier : Object[] de String, Double ou null (cellule vide)
	private JButton bok;
	private JButton bcancel;
	private JLabel jLabelCode;
	private JLabel jLabelChamps;
	private JComboBox cbCode;
	private JList listeChamps;
	private JPanel pannelCode;
	private JPanel pannelChamps;
	private JPanel jPanelBouton;

	/**
	 * Constructeur de la classe BoiteDialogueImportXLS
	 * @param parent fenêtre principale
	 * @param modal
	 * @param titre
	 * @param c champs de la table
	 * @param t valeurs de la table
	 * @param fichier chemin du fichier .xls ou .dbf
	 */
	public BoiteDialogueImportXLS(FenetrePrincipale parent, boolean modal, String titre, Vector c, Vector t, String fichier) {
		super(parent, titre, modal);
		fen = parent;

		// The extension test ignores case, and any name not ending in .dbf is read as an Excel
		// workbook.
		if (fichier.toLowerCase().endsWith(".dbf")) //$NON-NLS-1$
			lireDBF(fichier);
		else
			lireXLS(fichier);

		// The combo and the list share one Vector, so the same index picks a column name, a list
		// entry and a slot in each row array.
		cbCode = new JComboBox(nomsColonnes);
		listeChamps = new JList(nomsColonnes);
		jLabelCode = new JLabel();
		jLabelChamps = new JLabel();
		pannelCode = new JPanel();
		pannelChamps = new JPanel();
		jPanelBouton = new JPanel();
		bok = new JButton();
		bcancel = new JButton();

		// Closing the window counts as Cancel, so newC and newT are always replaced, either by
		// empty Vectors or by the import.
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent evt) {
				bcancelActionPerformed(null);
			}
		});

		//colonne du code des régions
		jLabelCode.setText(Messages.getString("BoiteDialogueImportXLS.0")); //$NON-NLS-1$
		jLabelCode.setForeground(new java.awt.Color(0, 51, 51));
		jLabelCode.setFont(new java.awt.Font("Dialog", 0, 12)); //$NON-NLS-1$
		pannelCode.add(jLabelCode);

		cbCode.setMaximumRowCount(20);
		cbCode.setBackground(new java.awt.Color(255, 255, 255));
		cbCode.setPreferredSize(new java.awt.Dimension(230, 22));
		pannelCode.add(cbCode);

		//colonnes à importer
		jLabelChamps.setText(Messages.getString("BoiteDialogueImportXLS.1")); //$NON-NLS-1$
		jLabelChamps.setForeground(new java.awt.Color(0, 51, 51));
		jLabelChamps.setFont(new java.awt.Font("Dialog", 0, 12)); //$NON-NLS-1$
		pannelChamps.add(jLabelChamps);

		listeChamps.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		JScrollPane defilement = new JScrollPane(listeChamps);
		defilement.setPreferredSize(new java.awt.Dimension(230, 120));
		pannelChamps.add(defilement);

		//bouton Annuler
		bcancel.setText(Messages.getString("BoiteDialogueImportXLS.2")); //$NON-NLS-1$
		bcancel.setFont(new java.awt.Font("Dialog", 0, 10)); //$NON-NLS-1$
		bcancel.setPreferredSize(new java.awt.Dimension(100, 27));
		jPanelBouton.add(bcancel);
		bcancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				bcancelActionPerformed(evt);
			}
		});

		//bouton ok
		bok.setText(Messages.getString("BoiteDialogueImportXLS.3")); //$NON-NLS-1$
		bok.setFont(new java.awt.Font("Dialog", 0, 10)); //$NON-NLS-1$
		bok.setPreferredSize(new java.awt.Dimension(100, 27));
		jPanelBouton.add(bok);
		bok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				bokActionPerformed(evt);
			}
		});

		getContentPane().add(pannelCode, BorderLayout.NORTH);
		getContentPane().add(pannelChamps, BorderLayout.CENTER);
		getContentPane().add(jPanelBouton, BorderLayout.SOUTH);

		pack();
	}

	/**
	 * lit la première feuille d'un fichier .xls : les noms des colonnes sur la ligne 0, les valeurs ensuite
	 * @param fichier
	 */
	private void lireXLS(String fichier) {
		try {
			Workbook classeur = Workbook.getWorkbook(new File(fichier));
			Sheet feuille = classeur.getSheet(0);
			int i, j;
			// Row 0 holds the names. Every row array gets getColumns() slots, so indices taken
			// from the names are valid in each row.
			for (j = 0; j < feuille.getColumns(); j++) {
				nomsColonnes.add(feuille.getCell(j, 0).getContents());
			}
			for (i = 1; i < feuille.getRows(); i++) {
				Object[] ligne = new Object[feuille.getColumns()];
				for (j = 0; j < feuille.getColumns(); j++) {
					Cell cellule = feuille.getCell(j, i);
					// Numeric cells become Double, empty cells stay null and other cells keep
					// their displayed text, as typeColonne and texte expect.
					if (cellule instanceof NumberCell)
						ligne[j] = Double.valueOf(((NumberCell) cellule).getValue());
					else if (cellule.getType() != CellType.EMPTY)
						ligne[j] = cellule.getContents();
				}
				lignes.add(ligne);
			}
			// Read errors reach the caller as IllegalArgumentException, wrapping the original
			// exception.
			classeur.close();
		} catch (IOException e) {throw new IllegalArgumentException(e);
		} catch (BiffException e) {throw new IllegalArgumentException(e);
		}
	}

	/**
	 * lit un fichier .dbf : les noms des champs, puis les enregistrements
	 * @param fichier
	 */
	private void lireDBF(String fichier) {
		try (DBFReader lecteur = new DBFReader(new FileInputStream(fichier))) {
			int j;
			for (j = 0; j < lecteur.getFieldCount(); j++) {
				nomsColonnes.add(lecteur.getField(j).getName());
			}
			Object[] enr;
			while ((enr = lecteur.nextRecord()) != null) {
				// A row is as long as its record, and each value goes into the slot matching its
				// field index.
				Object[] ligne = new Object[enr.length];
				for (j = 0; j < enr.length; j++) {
					// Any Number becomes a Double, so rows from a .dbf carry the same types as
					// rows from a .xls.
					if (enr[j] instanceof Number)
						ligne[j] = Double.valueOf(((Number) enr[j]).doubleValue());
					else if (enr[j] != null)
						ligne[j] = enr[j].toString();
				}
				lignes.add(ligne);
			}
			lecteur.close();
		} catch (FileNotFoundException e) {throw new IllegalArgumentException(e);
		} catch (DBFException e) {throw e;
		}
	}

	/**
	 * type d'une colonne d'après ses cellules : 1 texte s'il y a du texte, 2 décimal si un nombre
	 * n'est pas entier, 0 entier sinon
	 * @param colonne
	 */
	private int typeColonne(int colonne) {
		// A String anywhere returns 1 at once, and nulls are skipped. With values 10, null and
		// 0.25 the result is 2. With 10 and 20 it is 0.
		int type = 0;
		for (int i = 0; i < lignes.size(); i++) {
			Object valeur = ((Object[]) lignes.get(i))[colonne];
			if (valeur instanceof String)
				return 1;
			if (valeur != null && ((Double) valeur).doubleValue() != Math.rint(((Double) valeur).doubleValue()))
				type = 2;
		}
		return type;
	}

	/**
	 * une cellule en texte : un nombre entier lu comme 1.0 redevient "1", comme le code de la table
	 * @param valeur
	 */
	private String texte(Object valeur) {
		// Turns a cell into text. Null gives "", 3.0 gives "3" and 0.25 gives "0.25", so a numeric
		// code 1.0 matches the table code "1".
		if (valeur == null)
			return ""; //$NON-NLS-1$
		if (valeur instanceof Double && ((Double) valeur).doubleValue() == Math.rint(((Double) valeur).doubleValue()))
			return String.valueOf(((Double) valeur).longValue());
		return valeur.toString();
	}

	/**
	 * gerer les evenement sur buttonOk : les champs choisis et leurs valeurs, derrière le code de chaque ligne
	 * @param evt
	 */
	private void bokActionPerformed(ActionEvent evt) {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		int code = cbCode.getSelectedIndex();
		int[] choix = listeChamps.getSelectedIndices();
		Vector newC = new Vector();
		Vector newT = new Vector();
		int i, k;

		// There is one field per selected column, in ascending index order, because
		// getSelectedIndices returns sorted indices.
		for (k = 0; k < choix.length; k++) {
			champDonnees champ = new champDonnees();
			champ.nom = (String) nomsColonnes.get(choix[k]);
			champ.typeI = typeColonne(choix[k]);
			champ.typeS = champ.getTypeFromInt(champ.typeI);
			newC.add(champ);
		}

		// newT is flat. Each file row adds its code, then one value per chosen field. For example,
		// 3 rows with 2 fields give 9 entries.
		for (i = 0; i < lignes.size(); i++) {
			Object[] ligne = (Object[]) lignes.get(i);
			newT.add(texte(ligne[code]));
			for (k = 0; k < choix.length; k++) {
				Object valeur = ligne[choix[k]];
				switch (((champDonnees) newC.get(k)).typeI) {
				//entier
				case 0:
					// Integer field: an empty cell becomes 0 and a Double is truncated by
					// intValue, so 2.0 gives 2.
					newT.add(Integer.valueOf(valeur == null ? 0 : ((Double) valeur).intValue()));
					break;
				//texte
				case 1:
					newT.add(texte(valeur));
					break;
				//décimal
				case 2:
					// Decimal field: an empty cell becomes 0.0, and other values go in as the
					// Double that was read.
					newT.add(valeur == null ? Double.valueOf(0) : valeur);
					break;
				}
			}
		}

		// The results are set on the main window before dispose, so they are ready once the dialog
		// closes.
		fen.newC = newC;
		fen.newT = newT;
		setVisible(false);
		dispose();
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * gerer les evenement sur buttonAnnuler : rien à importer, la table reste telle quelle
	 * @param evt
	 */
	private void bcancelActionPerformed(ActionEvent evt) {
		// Empty Vectors mean there is nothing to import.
		fen.newC = new Vector();
		fen.newT = new Vector();
		setVisible(false);
		dispose();
	}
}
