/*
 * Exercises map import and geometry under JUnit 4. Most tests build a FondCarte either from the
 * carte.mif resource or from a small MIF/MID pair written into a per-test temporary folder. They
 * then read back centres, points, bounds or per-region symbol and class parameters. The last tests
 * build squares directly with Polygone and MetaPolygone, with no file involved.
 */
package carto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import donnees.TableModel;
import donnees.champDonnees;

/**
 * le fond de carte et ses polygones : import MIF, enregistrement, copies, limites, paramètres des
 * analyses (src/test/resources/carte.mif et carte.MID : 4 régions R1..R4, champs CODE, NOM, POP, DENS)
 */
public class CarteTest {

	/**
	 * JUnit gives each test a fresh folder and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private static String carteMif() {
		return CarteTest.class.getResource("/carte.mif").getPath();
	}

	/** un MIF et son MID dans le dossier temporaire */
	private String mif(String mif, String mid) throws IOException {
		// newFile throws if essai.mif already exists, so this helper can run only once per test.
		File f = dossier.newFile("essai.mif");
		Files.writeString(f.toPath(), mif);
		// The MID is written beside the MIF under the same base name with an upper-case extension,
		// like the carte.mif and carte.MID resources.
		Files.writeString(new File(dossier.getRoot(), "essai.MID").toPath(), mid);
		return f.getPath();
	}

	/**
	 * Shared header for the generated files: comma delimiter, non-earth km coordinates, and two
	 * character columns, so each MID line holds two quoted values.
	 */
	private static final String ENTETE = "Version 300\nDelimiter \",\"\nCoordSys NonEarth Units \"km\"\nColumns 2\n  CODE Char(5)\n  NOM Char(20)\nData\n\n";

	/**
	 * One closed ring of five points, the first repeated last, tracing the square from (0,10) to
	 * (10,20).
	 */
	private static final String CARRE = "Region  1\n  5\n0 10\n10 10\n10 20\n0 20\n0 10\n";

	@Test
	public void uneRegionSansCentreApresUneRegionAvecCentreARecuSonCentroide() throws Exception {
		// The second square, (10,10) to (20,20), ends with a Pen clause and has no Center line.
		String region2 = "Region  1\n  5\n10 10\n20 10\n20 20\n10 20\n10 10\n    Pen (1,2,0)\n";
		// The first region gets an explicit Center 5 15, so the second region's computed centre
		// must not inherit it.
		FondCarte fond = new FondCarte("importation", mif(ENTETE + CARRE + "    Center 5 15\n" + region2, "\"R1\",\"A\"\n\"R2\",\"B\"\n"));
		// centroïde des 5 points (14 ; 14), décalé de Xmin = 0 et Ymax = 20
		assertArrayEquals(new double[] { 14, -6 }, ((MetaPolygone) fond.getEnsMetaPoly().get(1)).getCentreOrigine(), 1e-9);
	}

	@Test
	public void unFichierIlliblePrevientAuLieuDePlanter() throws Exception {
		// An existing .f file whose two lines are not a readable saved map.
		File entete = dossier.newFile("entete.f");
		Files.writeString(entete.toPath(), "#km\nautre chose\n");
		// Each case is {mode, path}: a missing MIF on import, a missing .f on opening, and an
		// unreadable .f.
		String[][] cas = { { "importation", new File(dossier.getRoot(), "absent.mif").getPath() },
				{ "ouverture", new File(dossier.getRoot(), "absent.f").getPath() }, { "ouverture", entete.getPath() } };
		for (String[] c : cas) {
			try {
				// Returning normally reaches fail, with the path as the failure message.
				new FondCarte(c[0], c[1]);
				fail(c[1]);
			} catch (IllegalArgumentException e) {
				// The message is the FondCarte.40 text followed directly by the path.
				assertEquals(Messages.getString("FondCarte.40") + c[1], e.getMessage());
			}
		}
	}

	@Test
	public void unFondEnregistreAvantAffichageGardeSesPoints() throws Exception {
		// The map is saved right after import, before it is ever drawn.
		FondCarte fond = new FondCarte("importation", carteMif());
		File f = dossier.newFile("fond.f");
		fond.enregistrerFond(f.getPath());
		FondCarte relu = new FondCarte("ouverture", f.getPath());
		assertEquals(20, relu.getNbpts());
		assertArrayEquals(fond.trouverExtremes(), relu.trouverExtremes(), 1e-9);
	}

	@Test
	public void enLogarithmesUneValeurNulleOuAbsenteNaPasDeSymbole() throws Exception {
		FondCarte fond = new FondCarte("importation", carteMif());
		Vector colonnes = new Vector();
		// The first column is of type 1, used for the region code. The second is of type 0 and is
		// the value column at index 1.
		for (int type : new int[] { 1, 0 }) {
			champDonnees c = new champDonnees();
			c.typeI = type;
			colonnes.add(c);
		}
		// Flat table with two cells per row: R1 holds 0, R2 null, R3 100 and R4 1000.
		fond.setTableauCols(new Vector(Arrays.asList("R1", 0, "R2", null, "R3", 100, "R4", 1000)), colonnes);
		Carte carte = fond.getCarte();
		carte.setTypeAnalyse(2);
		carte.analyseSymb.champNum = 1;
		carte.analyseSymb.typeProportion = 2;
		// With surfRef 100, a value equal to valeurReference 1000 should give size sqrt(100) = 10,
		// which R4 checks.
		carte.analyseSymb.surfRef = 100;
		carte.analyseSymb.valeurReference = 1000;
		fond.setParams();
		double[] tailles = new double[4];
		for (int i = 0; i < 4; i++)
			tailles[i] = ((MetaPolygone) fond.getEnsMetaPoly().get(i)).getParams().tailleSymbole;
		// R3 at 100 is not asserted.
		assertEquals(0, tailles[0], 0);
		assertEquals(0, tailles[1], 0);
		assertEquals(10, tailles[3], 1e-9);
	}

	@Test
	public void uneValeurEgaleALaBorneInferieurePrendLaCouleurDeSaClasse() throws Exception {
		FondCarte fond = new FondCarte("importation", carteMif());
		Carte carte = fond.getCarte();
		// Class values come from a TableModel read over the resource files, not from
		// setTableauCols.
		carte.tm = new TableModel("importerMID", carteMif());
		carte.setTypeAnalyse(1);
		carte.analysePlages.champNum = 3; // DENS : 12.5, 25, 37.5, 50
		// The classes meet at 30, between 25 and 37.5, and the lowest value, 12.5, sits exactly on
		// the first lower bound.
		carte.analysePlages.nbreClasses = 2;
		double[][] bornes = { { 12.5, 30 }, { 30, 50 } };
		Color[] couleurs = { Color.red, Color.blue };
		for (int i = 0; i < 2; i++) {
			ClasseDiscret c = (ClasseDiscret) carte.analysePlages.classes.get(i);
			c.limiteInf = bornes[i][0];
			c.limiteSup = bornes[i][1];
			c.couleur = couleurs[i];
		}
		// Region 0 (12.5, equal to limiteInf) must get red, and region 3 (50, equal to the last
		// limiteSup) must get blue.
		assertEquals(Color.red, fond.definitionParams(0).couleur);
		assertEquals(Color.blue, fond.definitionParams(3).couleur);
	}

	/**
	 * The square has its corner at (0,0) and four points, without repeating the first.
	 */
	private static Polygone carre(double cote) {
		Polygone p = new Polygone();
		for (double[] pt : new double[][] { { 0, 0 }, { cote, 0 }, { cote, cote }, { 0, cote } })
			p.ajouterPoint(pt);
		return p;
	}

	@Test
	public void lesCopiesNeModifientPasLOriginal() {
		Polygone p = carre(10);
		((Polygone) p.clone()).decalerCoord(1, 1);
		assertArrayEquals(new double[] { 0, 10, 10, 0 }, p.trouverExtremes(), 0);

		MetaPolygone mp = new MetaPolygone();
		mp.ajouterPolygone(carre(10));
		mp.setCentreOrigine(new double[] { 5, 5 });
		// The clone is shifted and recoloured. The original must keep centre (5,5) and its white
		// colour, so the clone cannot share either with it.
		MetaPolygone copie = (MetaPolygone) mp.clone();
		copie.decalerCoord(1, 1);
		copie.getParams().couleur = Color.red;
		assertArrayEquals(new double[] { 5, 5 }, mp.getCentreOrigine(), 0);
		assertEquals(Color.white, mp.getParams().couleur);
	}

	@Test
	public void lesLimitesSuiventLeZoom() {
		Polygone p = carre(10);
		p.calculerCoord(0, 0, 1);
		assertEquals(10, p.getBounds().width);
		// Scale 2 doubles the width from 10 to 20, so the bounds are recomputed on each call.
		p.calculerCoord(0, 0, 2);
		assertEquals(20, p.getBounds().width);
	}

	@Test
	public void unMultipolygoneSansPolygoneNeChangePasLesLimites() {
		FondCarte fond = new FondCarte();
		// An empty MetaPolygone comes first, so the limits must come only from the square added
		// after it.
		fond.ajouterMetaPoly(new MetaPolygone());
		MetaPolygone mp = new MetaPolygone();
		mp.ajouterPolygone(carre(10));
		mp.calculerCoord(0, 0, 1);
		fond.ajouterMetaPoly(mp);
		assertArrayEquals(new double[] { 0, 10, 10, 0 }, fond.trouverExtremes(), 0);
		assertArrayEquals(new double[] { 0, 0, 10, -10 }, fond.trouverLimites(), 0);
	}
}
