package guiInterface;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFWriter;

import donnees.champDonnees;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Données > Importer : colonnes d'un .xls ou d'un .dbf ajoutées à la table, appariées sur le code des régions
 */
public class BoiteDialogueImportXLSTest {
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private FenetrePrincipale f;

	@After
	public void fermer() throws Exception {
		Essai.surEDT(() -> f.dispose());
	}

	/**
	 * un .xls dont les codes sont des nombres (1, 3, 4 ; pas de 2), sur une carte dont les régions
	 * sont codées "1" à "4" : ACTIFS (entiers) et TAUX (décimaux) sont ajoutés, CHEF ne l'est pas
	 */
	@Test
	public void xlsAvecDesCodesNumeriques() throws Exception {
		File mif = new File(dossier.getRoot(), "carte.mif");
		Files.copy(Essai.fichier("carte.mif").toPath(), mif.toPath());
		FileWriter mid = new FileWriter(new File(dossier.getRoot(), "carte.MID"));
		// The codes are the texts "1" to "4", so numeric codes in the workbook must match them
		// once written as integers.
		mid.write("\"1\",\"Nord-Ouest\",100,12.5\n\"2\",\"Nord-Est\",200,25.0\n\"3\",\"Sud-Ouest\",300,37.5\n\"4\",\"Sud-Est\",400,50.0\n");
		mid.close();
		f = Essai.fenetre();
		// The file to pick is set before the menu action runs its file chooser.
		Essai.choisirFichier(mif);
		Essai.surEDT(() -> f.importerMIFAction(null));

		File xls = new File(dossier.getRoot(), "ajout.xls");
		WritableWorkbook classeur = Workbook.createWorkbook(xls);
		WritableSheet feuille = classeur.createSheet("ajout", 0);
		// REGION is not the first column, so the code column is chosen by its name.
		String[] entetes = {"ACTIFS", "REGION", "TAUX", "CHEF"};
		for (int j = 0; j < 4; j++)
			feuille.addCell(new Label(j, 0, entetes[j]));
		// The rows come in code order 3, 1, 4 and the codes are numbers. Code 2 is missing.
		double[][] valeurs = {{30, 3, 0.5}, {10, 1, 0.25}, {40, 4, 0.75}};
		String[] chefs = {"C", "A", "D"};
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++)
				feuille.addCell(new jxl.write.Number(j, i + 1, valeurs[i][j]));
			feuille.addCell(new Label(3, i + 1, chefs[i]));
		}
		classeur.write();
		classeur.close();

		// Indices 0 and 2 select ACTIFS and TAUX. CHEF, at index 3, is left out.
		importer(xls, "REGION", new int[] {0, 2}, "BoiteDialogueImportXLS.3");

		assertEquals("CODE NOM POP DENS ACTIFS TAUX", nomsDesColonnes());
		assertEquals(0, ((champDonnees) f.c.get(4)).typeI);
		assertEquals(2, ((champDonnees) f.c.get(5)).typeI);
		assertEquals("Integer", ((champDonnees) f.c.get(4)).typeS);
		// régions 1 à 4 : ACTIFS et TAUX du fichier, 0 pour la région 2 absente
		Vector t = f.t;
		// 4 regions times 6 fields gives 24 values.
		assertEquals(24, t.size());
		// The expected ACTIFS and TAUX values for each region in turn. The absent region 2 gets 0
		// and 0.0.
		Object[] attendu = {10, 0.25, 0, 0.0, 30, 0.5, 40, 0.75};
		for (int i = 0; i < 4; i++) {
			// Region i starts at offset i*6, and the imported fields sit at offsets 4 and 5.
			assertEquals(String.valueOf(i + 1), t.get(i * 6));
			assertEquals(attendu[i * 2], t.get(i * 6 + 4));
			assertEquals(attendu[i * 2 + 1], t.get(i * 6 + 5));
		}
	}

	/** un .dbf aux codes R1..R4 dans le désordre : le champ texte CHEF et l'entier ACTIFS sont ajoutés */
	@Test
	public void dbfAvecDesCodesTexte() throws Exception {
		f = Essai.carteImportee();
		File dbf = new File(dossier.getRoot(), "ajout.dbf");
		DBFWriter ecrivain = new DBFWriter(dbf);
		DBFField code = new DBFField("REGION", DBFDataType.CHARACTER, 5);
		DBFField chef = new DBFField("CHEF", DBFDataType.CHARACTER, 10);
		DBFField actifs = new DBFField("ACTIFS", DBFDataType.NUMERIC, 8, 0);
		// The field order is CHEF, REGION, ACTIFS, so indices 0 and 2 select CHEF and ACTIFS.
		ecrivain.setFields(new DBFField[] {chef, code, actifs});
		ecrivain.addRecord(new Object[] {"Dupont", "R4", 40});
		ecrivain.addRecord(new Object[] {"Durand", "R2", 20});
		ecrivain.addRecord(new Object[] {"Martin", "R1", 10});
		ecrivain.addRecord(new Object[] {"Petit", "R3", 30});
		ecrivain.close();

		importer(dbf, "REGION", new int[] {0, 2}, "BoiteDialogueImportXLS.3");

		assertEquals("CODE NOM POP DENS CHEF ACTIFS", nomsDesColonnes());
		assertEquals(1, ((champDonnees) f.c.get(4)).typeI);
		assertEquals(0, ((champDonnees) f.c.get(5)).typeI);
		Vector t = f.t;
		// R2 is the second row, so it starts at offset 6. Its CHEF is at 10 and its ACTIFS at 11.
		// R4 starts at 18.
		assertEquals("R2", t.get(6));
		assertEquals("Durand", t.get(10));
		// ACTIFS is an integer field, so it is compared as Integer 20.
		assertEquals(20, t.get(11));
		assertEquals("R4", t.get(18));
		assertEquals("Dupont", t.get(22));
		assertEquals(40, t.get(23));
	}

	/** Annuler : la table garde ses quatre champs et ses valeurs */
	@Test
	public void annulerNAjouteRien() throws Exception {
		f = Essai.carteImportee();
		File xls = new File(dossier.getRoot(), "ajout.xls");
		WritableWorkbook classeur = Workbook.createWorkbook(xls);
		WritableSheet feuille = classeur.createSheet("ajout", 0);
		feuille.addCell(new Label(0, 0, "REGION"));
		feuille.addCell(new Label(1, 0, "ACTIFS"));
		feuille.addCell(new Label(0, 1, "R1"));
		feuille.addCell(new jxl.write.Number(1, 1, 10));
		classeur.write();
		classeur.close();

		// Key .2 is the Cancel button.
		importer(xls, "REGION", new int[] {1}, "BoiteDialogueImportXLS.2");

		assertEquals("CODE NOM POP DENS", nomsDesColonnes());
		assertEquals(4, f.c.size());
		// 4 regions times 4 fields gives 16 values. R1's POP is still 100.
		assertEquals(16, f.t.size());
		assertEquals("R1", f.t.get(0));
		assertEquals(100, f.t.get(2));
	}

	/**
	 * Données > Importer du fichier, code pris dans la colonne nommée, colonnes choisies par leur rang,
	 * puis le bouton de texte donné ; rend quand l'action du menu est finie
	 */
	private void importer(File fichier, final String colonneCode, final int[] colonnes, final String bouton) throws Exception {
		Essai.choisirFichier(fichier);
		// The menu item is clicked through invokeLater so that the dialog it opens does not block
		// the test thread.
		SwingUtilities.invokeLater(() -> FenetrePrincipale.itemImportD.doClick());
		final BoiteDialogueImportXLS boite = Essai.attendre(BoiteDialogueImportXLS.class);
		Essai.surEDT(() -> {
			Essai.chercher(boite, JComboBox.class).setSelectedItem(colonneCode);
			Essai.chercher(boite, JList.class).setSelectedIndices(colonnes);
			Essai.bouton(boite, Messages.getString(bouton)).doClick();
		});
	}

	/** les noms des colonnes de la table affichée */
	private String nomsDesColonnes() throws Exception {
		final StringBuilder noms = new StringBuilder();
		Essai.surEDT(() -> {
			JTable table = f.panneauCentral.jtableau;
			for (int j = 0; j < table.getColumnCount(); j++)
				noms.append(j == 0 ? "" : " ").append(table.getColumnName(j));
		});
		return noms.toString();
	}
}
