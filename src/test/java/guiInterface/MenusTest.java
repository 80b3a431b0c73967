/*
 * Drives items of the Carte, Aide and Fichier menus on the imported map and checks their effects:
 * removing analyses clears legend and colours, the JTS item prints three geometry lines, the About
 * box shows its title and text, and the last saved file reopens. Fields aPropos and iniAvant are
 * set only by the tests that need them. The @After step disposes whatever windows were opened and
 * writes scapj.ini back when it existed before the last-file test rewrote it.
 */
package guiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;


/**
 * menus Carte (Supprimer les analyses, Test JTS), Aide (À propos) et Fichier (dernier fichier)
 */
public class MenusTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private FenetrePrincipale f;
	private BoiteDialogueAPropos aPropos;
	/**
	 * The last-file test reads this file back to check the stored path of the last saved map.
	 */
	private File ini = new File(System.getProperty("user.dir"), "scapj.ini");
	private byte[] iniAvant;

	@After
	public void fermer() throws Exception {
		Essai.surEDT(() -> {
			if (aPropos != null)
				aPropos.dispose();
			f.dispose();
		});
		// iniAvant stays null unless the last-file test found an existing file, so the other tests
		// leave scapj.ini as it is.
		if (iniAvant != null)
			Files.write(ini.toPath(), iniAvant);
	}

	/** les couleurs données qui paraissent sur la carte peinte */
	private List<Color> couleursDeLaCarte(Color[] couleurs) throws Exception {
		final List<Color> vues = new ArrayList<>();
		Essai.surEDT(() -> {
			BufferedImage image = Essai.peindre(f.panneauCentral.fenetre.panneauCarte);
			// Each colour is scanned for until its first matching pixel; the loop guards then
			// stop, so each colour is added once at most and the list size counts distinct colours
			// seen, from 0 to 4.
			for (Color c : couleurs)
				for (int x = 0; x < image.getWidth() && !vues.contains(c); x++)
					for (int y = 0; y < image.getHeight() && !vues.contains(c); y++)
						if (image.getRGB(x, y) == c.getRGB())
							vues.add(c);
		});
		return vues;
	}

	@Test
	public void supprimerLesAnalysesRendLaCarteSansLegendeNiCouleurs() throws Exception {
		f = Essai.carteImportee();
		Color[] couleurs = Essai.choroplethe(f);
		assertEquals(4, couleursDeLaCarte(couleurs).size());
		assertTrue(FenetrePrincipale.itemSupprAnalyses.isEnabled());

		Essai.surEDT(() -> FenetrePrincipale.itemSupprAnalyses.doClick());
		assertNull(f.panneauCentral.fenLegende);
		for (JInternalFrame fen : f.panneauCentral.getAllFrames())
			assertFalse(fen instanceof FenetreLegende);
		assertEquals(0, f.carte.getTypeAnalyse());
		assertEquals(-1, f.carte.analysePlages.champNum);
		// The same four class colours must now be absent from the repainted map.
		assertEquals(0, couleursDeLaCarte(couleurs).size());
		assertFalse(FenetrePrincipale.itemSupprAnalyses.isEnabled());
		assertFalse(f.barreOutil.bCorbeille.isEnabled());
	}

	@Test
	public void leTestJTSEcritLesContoursDesDeuxPremieresRegionsEtLeurTampon() throws Exception {
		f = Essai.carteImportee();
		PrintStream sortie = System.out;
		ByteArrayOutputStream ecrit = new ByteArrayOutputStream();
		// Output goes to a UTF-8 buffer during the click; the finally block restores System.out
		// even if the click throws, so later tests print normally.
		System.setOut(new PrintStream(ecrit, true, "UTF-8"));
		try {
			Essai.surEDT(() -> FenetrePrincipale.itemCarteJTS.doClick());
		} finally {
			System.setOut(sortie);
		}
		// \R splits on any line break, so the count of three holds whatever line separator the
		// printing side uses.
		String[] lignes = ecrit.toString("UTF-8").split("\\R");
		assertEquals(3, lignes.length);
		assertTrue(lignes[0], lignes[0].matches("Geometry 0 : LINESTRING \\(.*\\)"));
		assertTrue(lignes[1], lignes[1].matches("Geometry 1 : LINESTRING \\(.*\\)"));
		assertTrue(lignes[2], lignes[2].matches("Geometry 3 : POLYGON \\(\\(.*\\)\\)"));
		// deux carrés fermés de 5 points, côte à côte : le 2e point de R1 est le 1er de R2
		String[] r1 = lignes[0].replaceAll(".*\\((.*)\\)", "$1").split(", ");
		String[] r2 = lignes[1].replaceAll(".*\\((.*)\\)", "$1").split(", ");
		assertEquals(5, r1.length);
		assertEquals(5, r2.length);
		assertEquals(r1[0], r1[4]);
		assertEquals(r1[1], r2[0]);
	}

	@Test
	public void aProposSOuvreAvecSonTitreEtSonTexte() throws Exception {
		f = Essai.fenetre();
		// The click is queued with invokeLater so this thread stays free to poll for the dialog
		// with attendre.
		SwingUtilities.invokeLater(() -> FenetrePrincipale.itemAPropos.doClick());
		aPropos = Essai.attendre(BoiteDialogueAPropos.class);
		final String[] textes = new String[2];
		// Title and text are read on the event thread into an array and asserted afterwards on the
		// test thread.
		Essai.surEDT(() -> {
			textes[0] = aPropos.getTitle();
			textes[1] = Essai.chercher(aPropos, JTextArea.class).getText();
		});
		assertEquals("À propos de SCAPJ", textes[0]);
		assertTrue(textes[1], textes[1].startsWith("SCAPJ\n"));
		assertFalse(textes[1].contains("!"));
	}

	@Test
	public void leDernierFichierSeRouvreDepuisLeMenuFichier() throws Exception {
		if (ini.exists())
			iniAvant = Files.readAllBytes(ini.toPath());
		f = Essai.carteImportee();
		final File scap = new File(dossier.getRoot(), "dernier.scap");
		// Fichier > Enregistrer, Fermer, Ouvrir, Fermer : chaque sélecteur répondu
		Essai.choisirFichier(scap);
		Essai.surEDT(() -> FenetrePrincipale.itemEnregistrer.doClick());
		Essai.surEDT(() -> FenetrePrincipale.itemFermer.doClick());
		Essai.choisirFichier(scap);
		Essai.surEDT(() -> FenetrePrincipale.itemOuvrir.doClick());
		Essai.surEDT(() -> FenetrePrincipale.itemFermer.doClick());
		// After the last Fermer the desktop is empty, and both the Fichier menu label and the ini
		// file hold the saved path.
		assertEquals(0, f.panneauCentral.getAllFrames().length);
		assertEquals(scap.getPath(), f.itemDernier.getText());
		assertEquals(scap.getPath(), new String(Files.readAllBytes(ini.toPath()), "UTF-8").trim());

		final List<String> titres = new ArrayList<>();
		final int[] lignes = new int[2];
		Essai.surEDT(() -> {
			// The click and every reading of frames, table rows and polygons run in one
			// event-thread task, so they all see the reopened map.
			f.itemDernier.doClick();
			for (JInternalFrame fen : f.panneauCentral.getAllFrames())
				if (fen.isShowing())
					titres.add(fen.getTitle());
			lignes[0] = Essai.chercher(f.panneauCentral, JTable.class).getRowCount();
			lignes[1] = f.panneauCentral.fenetre.panneauCarte.getFondCarte().getEnsMetaPoly().size();
		});
		assertTrue(titres.toString(), titres.contains(Messages.getString("FenetrePrincipale.54")));
		assertTrue(titres.toString(), titres.contains(Messages.getString("FenetrePrincipale.55")));
		assertEquals(4, lignes[0]);
		assertEquals(4, lignes[1]);
		// The reopened data keep the four imported fields in their order, each with its number
		// after the semicolon, and 16 entries in f.t.
		assertEquals(List.of("CODE;1", "NOM;1", "POP;0", "DENS;2"), EnregistrementTest.champs(f.c));
		assertEquals(16, f.t.size());
		assertTrue(FenetrePrincipale.itemFermer.isEnabled());
		// The reopened map is closed as well before the @After step disposes the window.
		Essai.surEDT(() -> FenetrePrincipale.itemFermer.doClick());
	}
}
