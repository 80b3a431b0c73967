/*
 * Checks the legend window after analyses made through the dialogs on the imported map: the
 * choropleth rows, their colours and spacing, the proportional symbol sizes both on screen and in
 * the page layout, and the font chosen by the font button. Images are painted on the EDT into
 * arrays. They are then scanned on the test thread by premiereLigne and bandes, which compare
 * exact RGB values, so any blended pixel of a colour is not counted.
 */
package guiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import carto.AnalyseSymboles;
import carto.Carte;
import carto.ClasseDiscret;
import carto.FondCarte;
import carto.MetaPolygone;

/**
 * la fenêtre de légende après une analyse faite par les boîtes de dialogue, sur la carte importée
 */
public class PanneauLegendeTest {
	private FenetrePrincipale f;

	@After
	public void fermer() throws Exception {
		Essai.surEDT(() -> f.dispose());
	}

	@Test
	public void laLegendeChoroplethePorteUneLigneParClasseDansSaCouleur() throws Exception {
		f = Essai.carteImportee();
		Essai.choroplethe(f);
		final PanneauLegende panneau = Essai.attendre(PanneauLegende.class);
		// A one-element array lets the lambda store the image while the captured local stays
		// effectively final.
		final BufferedImage[] image = new BufferedImage[1];
		Essai.surEDT(() -> image[0] = Essai.peindre(panneau));

		Carte carte = f.carte;
		assertEquals(1, carte.getTypeAnalyse());
		assertEquals(4, carte.analysePlages.nbreClasses);
		// chaque couleur de classe paraît, une ligne de 26 pixels sous la précédente
		int yPrecedent = -1;
		for (int i = 0; i < 4; i++) {
			Color c = ((ClasseDiscret) carte.analysePlages.classes.elementAt(i)).couleur;
			int y = premiereLigne(image[0], c);
			assertTrue("couleur de la classe " + (i + 1) + " absente", y >= 0);
			if (i > 0)
				assertEquals(26, y - yPrecedent);
			yPrecedent = y;
		}
	}

	@Test
	public void laLegendeDesSymbolesALaTailleDesSymbolesDeLaCarteEtDeLaMiseEnPage() throws Exception {
		f = Essai.carteImportee();
		SwingUtilities.invokeLater(() -> f.afficheBDSymbolique());
		final BoiteDialogueSymbolique boite = Essai.attendre(BoiteDialogueSymbolique.class);
		Essai.surEDT(() -> {
			// valeur de référence : la plus grande (POP 400), curseur déplacé puis ramené, car sur 4 valeurs
			// la boîte ouvre ce curseur déjà au bout sans avoir retenu la valeur
			for (JSlider s : Essai.composants(boite, JSlider.class))
				if (s.getMaximum() == 3) {
					// JSlider only fires a change when its value actually differs, so setting 3 on
					// a slider already at 3 would notify nothing; going through 2 forces the
					// event.
					s.setValue(2);
					s.setValue(3);
				}
			Essai.bouton(boite, Messages.getString("BoiteDialogueSymbolique.57")).doClick();
		});
		final PanneauLegende panneau = Essai.attendre(PanneauLegende.class);
		final BufferedImage[] image = new BufferedImage[2];
		Essai.surEDT(() -> {
			image[0] = Essai.peindre(panneau);
			// dans la mise en page, à l'échelle de la carte posée sur la page
			FondCarte fond = panneau.getFond();
			// Changes the panel's own fond. The expected page-layout sizes use the same 0.5
			// factor, so the two values must stay equal.
			fond.setCoefMEP(0.5);
			goLegende go = new goLegende(new Point(0, 0), new Dimension(10, 10), panneau);
			// TYPE_INT_RGB starts black; bandes looks only for the symbol colour, so the
			// background does not affect the bands.
			image[1] = new BufferedImage(panneau.getWidth(), panneau.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image[1].createGraphics();
			go.draw(g);
			g.dispose();
		});

		Carte carte = f.carte;
		AnalyseSymboles as = carte.analyseSymb;
		assertEquals(2, carte.getTypeAnalyse());
		// Listed from max to min to match the bands from top to bottom, which assumes the legend
		// draws the largest symbol first.
		int[] index = {as.legMaxIndex, as.legMedIndex, as.legMinIndex};
		List<int[]> symboles = bandes(image[0], as.couleurSymbole);
		List<int[]> symbolesMEP = bandes(image[1], as.couleurSymbole);
		// Exactly three bands are required, so the three symbols must not touch vertically.
		assertEquals(3, symboles.size());
		assertEquals(3, symbolesMEP.size());
		for (int k = 0; k < 3; k++) {
			double taille = ((MetaPolygone) f.panneauCentral.fenetre.panneauCarte.getFondCarte().getEnsMetaPoly()
					.elementAt(index[k])).getParams().tailleSymbole;
			int[] b = symboles.get(k);
			// Band height is the map symbol size times cS, truncated, within 2 pixels; for
			// example, size 40 with cS 0.75 expects 30 rows and accepts 28 to 32.
			assertEquals((int) (taille * as.cS), b[1] - b[0] + 1, 2);
			b = symbolesMEP.get(k);
			assertEquals((int) (taille * 0.5), b[1] - b[0] + 1, 2);
		}
	}

	@Test
	public void laPoliceChoisieParLeBoutonPoliceEstCelleDeLaLegende() throws Exception {
		f = Essai.carteImportee();
		final BoiteDialogueChoroCouleur boite = Essai.boiteChoroplethe(f, 4);
		SwingUtilities.invokeLater(() -> Essai.bouton(boite, Messages.getString("BoiteDialogueChoroCouleur.135")).doClick());
		final JOptionPane choix = Essai.attendre(JOptionPane.class);
		Essai.surEDT(() -> {
			choix.setInputValue("Serif");
			choix.setValue(JOptionPane.OK_OPTION);
		});
		Essai.surEDT(() -> Essai.bouton(boite, Messages.getString("BoiteDialogueChoroCouleur.138")).doClick());
		assertEquals("Serif", f.carte.getPoliceLegende().getFamily());
	}

	/** la première ligne de l'image où paraît la couleur, -1 si aucune */
	private static int premiereLigne(BufferedImage image, Color c) {
		// Scans rows top to bottom, so the first match is the smallest y.
		for (int y = 0; y < image.getHeight(); y++)
			for (int x = 0; x < image.getWidth(); x++)
				if (image.getRGB(x, y) == c.getRGB())
					return y;
		return -1;
	}

	/** les suites de lignes de l'image où paraît la couleur : {première, dernière} */
	private static List<int[]> bandes(BufferedImage image, Color c) {
		List<int[]> bandes = new ArrayList<>();
		int debut = -1;
		// Runs one step past the last row; at y == height the inner loop does not run, presente
		// stays false, and a band reaching the bottom edge is closed.
		for (int y = 0; y <= image.getHeight(); y++) {
			boolean presente = false;
			for (int x = 0; y < image.getHeight() && x < image.getWidth() && !presente; x++)
				presente = image.getRGB(x, y) == c.getRGB();
			if (presente && debut < 0)
				debut = y;
			if (!presente && debut >= 0) {
				// The band ends on the row before the first empty one; for example, colour on rows
				// 5 to 9 is closed at y = 10 as {5, 9}.
				bandes.add(new int[] {debut, y - 1});
				debut = -1;
			}
		}
		return bandes;
	}
}
