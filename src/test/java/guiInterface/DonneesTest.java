/*
 * Runs the Données menu actions and the table model, then checks each result in two places: the
 * main window's field vector c with its flat value vector t, and the JTable in the data frame.
 * Interface work runs on the event thread through Essai.surEDT. Menu items are clicked with
 * invokeLater and their dialog is fetched with Essai.attendre, so the test thread does not wait on
 * the click. Values in t are stored row by row, so with five fields the value of column j on row i
 * sits at i * 5 + j. Some tests build TableModel, the calculation dialog or the cell editor
 * without a window, writing MIF/MID files into a temporary folder.
 */
package guiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import donnees.NullTableCellEditor;
import donnees.TableModel;
import donnees.champDonnees;
import jxl.Sheet;
import jxl.Workbook;

/**
 * menu Données : Exporter (xls), Créer un champ, Calculer un champ, Centrer-réduire,
 * sur la carte importée (R1..R4 ; CODE, NOM, POP 100..400, DENS 12.5..50)
 */
public class DonneesTest {

	/**
	 * Gives each test a fresh directory, removed afterwards, for the exported workbook and the
	 * MIF/MID files.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	/**
	 * Set only by the tests that open a window; the MIF/MID, formula and editor tests leave it
	 * null.
	 */
	private FenetrePrincipale f;

	@After
	public void fermer() throws Exception {
		// The null check is needed because several tests never create a window.
		if (f != null)
			Essai.surEDT(() -> f.dispose());
	}

	@Test
	public void lExportXlsPorteLesNomsDesChampsPuisLesValeurs() throws Exception {
		f = Essai.carteImportee();
		File xls = new File(dossier.getRoot(), "donnees.xls");
		// The file is handed to Essai.choisirFichier before the menu click, and the assertions
		// then read that same file.
		Essai.choisirFichier(xls);
		Essai.surEDT(() -> FenetrePrincipale.itemExportD.doClick());

		Workbook classeur = Workbook.getWorkbook(xls);
		Sheet feuille = classeur.getSheet(0);
		// One column per field, and one header row plus four data rows, give 4 columns and 5 rows.
		assertEquals(4, feuille.getColumns());
		assertEquals(5, feuille.getRows());
		assertEquals("CODE NOM POP DENS", ligne(feuille, 0));
		assertEquals("R1 Nord-Ouest 100 12.5", ligne(feuille, 1));
		assertEquals("R4 Sud-Est 400 50", ligne(feuille, 4));
		// Column 3, row 3 is DENS for R3; reading it as a NumberCell checks that it was written as
		// a number, not as text.
		assertEquals(37.5, ((jxl.NumberCell) feuille.getCell(3, 3)).getValue(), 1e-9);
		classeur.close();
	}

	@Test
	public void unChampCreeArriveVideDansLaFenetreDesDonnees() throws Exception {
		f = Essai.carteImportee();
		// ouvrir clicks the menu item later on the event thread and returns the dialog once it
		// appears.
		final BoiteDialogueCreerChamp boite = ouvrir(FenetrePrincipale.itemCreerChamp, BoiteDialogueCreerChamp.class);
		Essai.surEDT(() -> {
			Essai.chercher(boite, JTextField.class).setText("SURF");
			Essai.bouton(boite, Messages.getString("BoiteDialogueCreerChamp.3")).doClick();
		});
		JTable table = tableAffichee();
		assertEquals("CODE NOM POP DENS SURF", colonnes(table));
		assertEquals(List.of("CODE;1", "NOM;1", "POP;0", "DENS;2", "SURF;2"), EnregistrementTest.champs(f.c));
		// Four rows of five fields make 20 values; the new field is index 4 of each row, and every
		// new value is zero.
		assertEquals(20, f.t.size());
		for (int i = 0; i < 4; i++) {
			assertEquals(0.0, (Double) f.t.get(i * 5 + 4), 0);
			assertEquals(0.0, (Double) table.getValueAt(i, 4), 0);
		}
		// Index 10 is row 2, column 0: R3 stays in place after the new column is inserted.
		assertEquals("R3", f.t.get(10));
		// un clic sur une ligne de la nouvelle table montre toujours sa région
		Essai.surEDT(() -> {
			java.awt.Rectangle cellule = table.getCellRect(2, 0, true);
			TriTableTest.cliquer(table, cellule.x + 2, cellule.y + 2);
		});
		// A click on row 2 must select polygon 2 on the map, so the rebuilt table is still tied to
		// the map selection.
		assertEquals(2, f.panneauCentral.getFenetreCarte().getPanneauCarte().getFondCarte().getPSel());
	}

	@Test
	public void unChampCalculeTientLaFormuleSurChaqueLigne() throws Exception {
		f = Essai.carteImportee();
		final BoiteDialogueCalcChamp boite = ouvrir(FenetrePrincipale.itemCalcChamp, BoiteDialogueCalcChamp.class);
		final String[] formule = new String[1];
		final boolean[] apercu = new boolean[1];
		Essai.surEDT(() -> {
			// nom du champ, puis la formule composée avec la liste des champs et le bouton +
			boite.jtNouvChamp.setText("TOTAL");
			boite.cbChamp.setSelectedItem("POP");
			boite.bPlus.doClick();
			boite.cbChamp.setSelectedItem("DENS");
			// The expected "POP + DENS" shows that choosing a field inserts its name and that the
			// + button adds the operator.
			formule[0] = boite.jtFormule.getText();
			// la boîte montre la valeur de la première ligne
			for (JLabel l : Essai.composants(boite, JLabel.class))
				apercu[0] |= "112.5".equals(l.getText());
			Essai.bouton(boite, Messages.getString("BoiteDialogueCalcChamp.52")).doClick();
		});
		assertEquals("POP + DENS", formule[0]);
		assertTrue(apercu[0]);
		JTable table = tableAffichee();
		assertEquals("CODE NOM POP DENS TOTAL", colonnes(table));
		assertEquals("TOTAL;2", EnregistrementTest.champs(f.c).get(4));
		// Each value is POP + DENS per row: 100 + 12.5, 200 + 25, 300 + 37.5, 400 + 50.
		double[] attendus = { 112.5, 225, 337.5, 450 };
		for (int i = 0; i < 4; i++) {
			assertEquals(attendus[i], (Double) f.t.get(i * 5 + 4), 1e-9);
			assertEquals(attendus[i], (Double) table.getValueAt(i, 4), 1e-9);
		}
	}

	@Test
	public void lePopCentreReduitADeMoyenneZeroEtDEcartTypeUn() throws Exception {
		f = Essai.carteImportee();
		final BoiteDialogueCentreReduireChamp boite = ouvrir(FenetrePrincipale.itemCentrReduc,
				BoiteDialogueCentreReduireChamp.class);
		Essai.surEDT(() -> {
			Essai.chercher(boite, JTextField.class).setText("POP_CR");
			Essai.chercher(boite, JComboBox.class).setSelectedItem("POP");
			Essai.bouton(boite, Messages.getString("BoiteDialogueCentreReduireChamp.7")).doClick();
		});
		JTable table = tableAffichee();
		assertEquals("CODE NOM POP DENS POP_CR", colonnes(table));
		assertEquals("POP_CR;2", EnregistrementTest.champs(f.c).get(4));
		// Mean of POP is 250; the deviations -150, -50, 50, 150 square to 50000, and 50000 / 4 =
		// 12500, whose root is 111.80.
		double somme = 0, carres = 0;
		for (int i = 0; i < 4; i++) {
			double v = (Double) f.t.get(i * 5 + 4);
			somme += v;
			carres += v * v;
		}
		// écart type de TableModel.getEC : racine de la moyenne des carrés des écarts (division par n)
		assertEquals(0, somme / 4, 1e-9);
		assertEquals(1, Math.sqrt(carres / 4), 1e-9);
		// (100 - 250) / 111.80 ; la table affiche deux décimales
		assertEquals(-1.3416, (Double) f.t.get(4), 1e-4);
		assertEquals(-1.34, (Double) table.getValueAt(0, 4), 1e-9);
		assertEquals(1.34, (Double) table.getValueAt(3, 4), 1e-9);
	}

	@Test
	public void leMIDLuGardeSesChampsVidesEtOteLesGuillemetsDuDernier() throws Exception {
		// The first MID line has an empty POP, read as 0; the second has an empty CODE, read as
		// "". The quotes around the last field are removed, and the two rows are flattened into
		// one list.
		File mif = mif("CODE Char(5)", "POP Integer", "NOM Char(20)");
		Files.write(new File(dossier.getRoot(), "t.MID").toPath(), List.of("\"R1\",,\"Nord\"", ",5,\"Sud\""));
		TableModel tm = new TableModel("importerMID", mif.getPath());
		assertEquals(Arrays.asList("R1", 0, "Nord", "", 5, "Sud"), tm.getData());
	}

	@Test
	public void unMIDManquantArreteLImportation() throws Exception {
		// Only t.mif is written; the constructor must throw UncheckedIOException, and fail() is
		// reached if it returns instead.
		File mif = mif("CODE Char(5)", "POP Integer");
		try {
			new TableModel("importerMID", mif.getPath());
			fail();
		} catch (UncheckedIOException e) {
		}
	}

	@Test
	public void laFormuleRemplaceChaqueNomEntierParSaValeurExacte() throws Exception {
		// POP est contenu dans POP2 ; une valeur négative élevée au carré ; 0.004 affiché 0.0 dans la table
		TableModel tm = new TableModel("calulerChamp", "R", new Vector(List.of(100, 0.004, -3, 0.0)),
				champs("POP", 0, "POP2", 2), "POP2 * 1000 + POP^2");
		// The rows are (100, 0.004) and (-3, 0.0). Row 0 gives 0.004 * 1000 + 100^2 = 10004, so
		// POP inside POP2 is not replaced; the result is at index 2 of a three-value row.
		assertEquals(10004, (Double) tm.getData().get(2), 1e-9);
		// Row 1 gives 0 * 1000 + (-3)^2 = 9, so a negative value squares to a positive one.
		assertEquals(9, (Double) tm.getData().get(5), 1e-9);

		// The dialog has no owner and a single row: POP 100, POP2 7, TAUX(%) 0.5.
		final BoiteDialogueCalcChamp boite = new BoiteDialogueCalcChamp(null, champs("POP", 0, "POP2", 0, "TAUX(%)", 2),
				new Vector(List.of(100, 7, 0.5)));
		final boolean[] apercu = new boolean[1];
		Essai.surEDT(() -> {
			boite.jtFormule.setText("POP2 + TAUX(%) * 2");
			for (JLabel l : Essai.composants(boite, JLabel.class))
				apercu[0] |= "8.0".equals(l.getText());
			boite.dispose();
		});
		assertTrue(apercu[0]);
	}

	@Test
	public void leTypeDesVariablesEstCeluiDeLaColonneDemandee() throws Exception {
		// The method is private, so it is called through reflection.
		Method m = TableModel.class.getDeclaredMethod("typeDesVariables", StringTokenizer.class, int.class);
		m.setAccessible(true);
		TableModel tm = new TableModel("", "");
		// The column index counts from zero: column 1 of "int str int" is str.
		assertEquals("str", m.invoke(tm, new StringTokenizer("int str int"), 1));
		assertEquals("int", m.invoke(tm, new StringTokenizer("int str int"), 2));
	}

	@Test
	public void lEditeurDeCelluleAccepteUneCelluleVideEtRefuseUnTexte() throws Exception {
		final DefaultTableModel modele = new DefaultTableModel(new Object[][] { { 5 }, { null } }, new Object[] { "POP" }) {
			// Declaring the column as Integer makes the JTable use the editor registered for
			// Integer.
			public Class getColumnClass(int c) {
				return Integer.class;
			}
		};
		final boolean[] accepte = new boolean[2];
		Essai.surEDT(() -> {
			JTable table = new JTable(modele);
			table.setDefaultEditor(Integer.class, new NullTableCellEditor());
			table.editCellAt(1, 0);
			((JTextField) table.getEditorComponent()).setText("7");
			// Entering 7 in the empty row 1 is accepted and stored.
			accepte[0] = table.getCellEditor().stopCellEditing();
			table.editCellAt(0, 0);
			((JTextField) table.getEditorComponent()).setText("abc");
			// "abc" is rejected, so the editor stays open and must be cancelled; the stored 5 is
			// kept.
			accepte[1] = table.getCellEditor().stopCellEditing();
			table.getCellEditor().cancelCellEditing();
		});
		assertTrue(accepte[0]);
		assertEquals(7, modele.getValueAt(1, 0));
		assertFalse(accepte[1]);
		assertEquals(5, modele.getValueAt(0, 0));
	}

	/** un fichier t.mif aux champs donnés (« NOM Type »), sans son MID */
	private File mif(String... champs) throws Exception {
		// The header holds the version, charset and delimiter lines and the Columns count,
		// followed by one declaration per field and then Data.
		List<String> l = new ArrayList<>(List.of("Version 300", "Charset \"WindowsLatin1\"", "Delimiter \",\"",
				"Columns " + champs.length));
		l.addAll(Arrays.asList(champs));
		l.add("Data");
		File mif = new File(dossier.getRoot(), "t.mif");
		Files.write(mif.toPath(), l);
		return mif;
	}

	/** les champs donnés par paires nom, type */
	private static Vector champs(Object... nomsTypes) {
		Vector c = new Vector();
		// The arguments come as name, type pairs; an odd count would fail on the last missing
		// type.
		for (int i = 0; i < nomsTypes.length; i += 2) {
			champDonnees cd = new champDonnees();
			cd.nom = (String) nomsTypes[i];
			cd.typeI = (Integer) nomsTypes[i + 1];
			c.add(cd);
		}
		return c;
	}

	/** clique l'article de menu et attend sa boîte de dialogue */
	static <T extends JDialog> T ouvrir(final javax.swing.JMenuItem article, Class<T> type) throws Exception {
		// The click is queued rather than run here so the test thread goes on to wait for the
		// dialog.
		SwingUtilities.invokeLater(() -> article.doClick());
		return Essai.attendre(type);
	}

	/** la table de la seule fenêtre des données, affichée, une fois l'action du menu achevée */
	private JTable tableAffichee() throws Exception {
		final List<JInternalFrame> donnees = new ArrayList<>();
		Essai.surEDT(() -> {
			// Collects every internal frame titled as the data window, so that a duplicate data
			// frame fails the size check below.
			for (JInternalFrame fen : f.panneauCentral.getAllFrames())
				if (fen.getTitle().equals(Messages.getString("FenetrePrincipale.55")))
					donnees.add(fen);
		});
		assertEquals(1, donnees.size());
		JTable table = Essai.chercher(donnees.get(0), JTable.class);
		assertTrue(table.isShowing());
		// The table shown must be the panel's jtableau, the one the other checks read through
		// f.panneauCentral.
		assertTrue(table == f.panneauCentral.jtableau);
		return table;
	}

	private static String colonnes(JTable table) {
		List<String> noms = new ArrayList<>();
		for (int j = 0; j < table.getColumnCount(); j++)
			noms.add(table.getColumnName(j));
		return String.join(" ", noms);
	}

	private static String ligne(Sheet feuille, int l) {
		List<String> cellules = new ArrayList<>();
		for (int j = 0; j < feuille.getColumns(); j++)
			cellules.add(feuille.getCell(j, l).getContents());
		return String.join(" ", cellules);
	}
}
