package guiInterface;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import carto.AnalyseSymboles;

/**
 * l'aperçu du symbole dans Carte > Symboles proportionnels, sur la carte importée
 */
public class PanneauSymboleTest {
	private FenetrePrincipale f;

	@After
	public void fermer() throws Exception {
		Essai.surEDT(() -> f.dispose());
	}

	@Test
	public void lApercuSuitLaSurfaceLOpaciteEtLeSigneChoisis() throws Exception {
		f = Essai.carteImportee();
		SwingUtilities.invokeLater(() -> f.afficheBDSymbolique());
		final BoiteDialogueSymbolique boite = Essai.attendre(BoiteDialogueSymbolique.class);
		final PanneauSymbole panneau = Essai.attendre(PanneauSymbole.class);
		// Index 0 is painted with the positive colour and index 1 after switching to the negative
		// colours. Both are taken before OK closes the dialog.
		final BufferedImage[] image = new BufferedImage[2];
		Essai.surEDT(() -> {
			// surface de référence 900 pixels : un carré de 30 pixels de côté, opacité 0,5
			for (JSlider s : Essai.composants(boite, JSlider.class))
				if (s.getMaximum() == 30000)
					s.setValue(900);
			// The opacity spinner is the one whose maximum is 1.0. The surface slider above is the
			// one whose maximum is 30000.
			for (JSpinner s : Essai.composants(boite, JSpinner.class))
				if (((SpinnerNumberModel) s.getModel()).getMaximum().equals(1.0))
					s.setValue(0.5);
			image[0] = Essai.peindre(panneau);
			// les couleurs des valeurs négatives
			for (JRadioButton b : Essai.composants(boite, JRadioButton.class))
				if (b.getText().equals(Messages.getString("BoiteDialogueSymbolique.36")))
					b.doClick();
			image[1] = Essai.peindre(panneau);
			Essai.bouton(boite, Messages.getString("BoiteDialogueSymbolique.57")).doClick();
		});

		AnalyseSymboles as = f.carte.analyseSymb;
		assertEquals(900, as.surfRef);
		int centre = panneau.getWidth() / 2;
		int milieu = panneau.getHeight() / 2;
		// le symbole est centré et mesure la racine de la surface
		assertEquals(30, largeur(image[0], milieu), 1);
		// Centred means the distance from the left edge to the centre column is half the width,
		// within one pixel.
		assertEquals(largeur(image[0], milieu) / 2, centre - gauche(image[0], milieu), 1);
		// couleur du symbole posée sur le blanc à l'opacité 0,5
		assertCouleur(melange(as.couleurSymbole, 0.5), new Color(image[0].getRGB(centre, milieu)));
		assertCouleur(melange(as.couleurSymboleNeg, 0.5), new Color(image[1].getRGB(centre, milieu)));
	}

	private static Color melange(Color c, double opacite) {
		// The value is truncated, so opacity 0.5 gives 127 and a black channel becomes (0*127 +
		// 255*128)/255 = 128.
		int a = (int) (opacite * 255);
		return new Color((c.getRed() * a + 255 * (255 - a)) / 255, (c.getGreen() * a + 255 * (255 - a)) / 255,
				(c.getBlue() * a + 255 * (255 - a)) / 255);
	}

	private static void assertCouleur(Color attendue, Color lue) {
		// Two units per channel absorb rounding differences between this integer blend and the
		// painted one.
		assertEquals(attendue.getRed(), lue.getRed(), 2);
		assertEquals(attendue.getGreen(), lue.getGreen(), 2);
		assertEquals(attendue.getBlue(), lue.getBlue(), 2);
	}

	/** la première colonne non blanche de la ligne y, en partant du milieu vers la gauche */
	private static int gauche(BufferedImage image, int y) {
		int x = image.getWidth() / 2;
		// The scan starts on the centre column, so the symbol must cover it, and the row needs a
		// white pixel before the image's left edge.
		while (image.getRGB(x - 1, y) != Color.white.getRGB())
			x--;
		return x;
	}

	/** la largeur de la partie non blanche de la ligne y qui contient le milieu */
	private static int largeur(BufferedImage image, int y) {
		int x = image.getWidth() / 2;
		while (image.getRGB(x + 1, y) != Color.white.getRGB())
			x++;
		// Both edge columns count, so edges 85 and 114 give a width of 30.
		return x - gauche(image, y) + 1;
	}
}
