package guiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import carto.AnalyseSymboles;
import carto.MetaPolygone;

/**
 * Carte > Symboles proportionnels sur la carte importée (POP : 100, 200, 300, 400), et la taille des
 * symboles quand on agrandit la fenêtre de la carte après une analyse
 */
public class SymbolesTest {
	private FenetrePrincipale f;

	@After
	public void fermer() throws Exception {
		Essai.surEDT(() -> f.dispose());
	}

	/** Carte > Symboles proportionnels, OK sans rien changer */
	private void symboles() throws Exception {
		symboles(boite -> {
		});
	}

	/** Carte > Symboles proportionnels, les réglages donnés puis OK */
	private void symboles(final Consumer<BoiteDialogueSymbolique> reglages) throws Exception {
		// The dialog is queued rather than opened through surEDT, so this thread stays free to
		// wait for it.
		SwingUtilities.invokeLater(() -> f.afficheBDSymbolique());
		final BoiteDialogueSymbolique boite = Essai.attendre(BoiteDialogueSymbolique.class);
		Essai.surEDT(() -> {
			reglages.accept(boite);
			Essai.bouton(boite, Messages.getString("BoiteDialogueSymbolique.57")).doClick();
		});
	}

	/** POP négative, vide pour R2 : la légende va de -400 à -100, médiane -300 ; la case vide n'y entre pas */
	@Test
	public void laLegendeLaisseDeCoteLesValeursVides() throws Exception {
		f = Essai.carteImportee();
		Essai.surEDT(() -> {
			// POP is column 2 of the four per region in the flat table, so R1 to R4 sit at 2, 6,
			// 10 and 14.
			f.t.set(2, -100);
			f.t.set(6, null);
			f.t.set(10, -300);
			f.t.set(14, -400);
		});
		symboles();
		AnalyseSymboles as = f.carte.analyseSymb;
		assertEquals(-400, as.legMinValeur, 0);
		assertEquals(-300, as.legMedValeur, 0);
		assertEquals(-100, as.legMaxValeur, 0);
		// Legend indices are region rows: R4 holds the minimum, R3 the median and R1 the maximum.
		// R2, being empty, is never picked.
		assertEquals(3, as.legMinIndex);
		assertEquals(2, as.legMedIndex);
		assertEquals(0, as.legMaxIndex);
	}

	/** le facteur de la racine choisi dans la boîte est celui de la carte */
	@Test
	public void leFacteurDeLaRacineEstGarde() throws Exception {
		f = Essai.carteImportee();
		symboles(boite -> {
			// The root factor spinner is the one whose maximum is 10.0.
			for (JSpinner s : Essai.composants(boite, JSpinner.class))
				if (((SpinnerNumberModel) s.getModel()).getMaximum().equals(10.0))
					s.setValue(3.0);
		});
		assertEquals(3.0, f.carte.analyseSymb.facteurRacine, 0);
	}

	@Test
	public void surUnePetiteTableLaValeurDeReferenceEstLaPlusGrande() throws Exception {
		f = Essai.carteImportee();
		symboles();
		final List<Double> tailles = new ArrayList<>();
		Essai.surEDT(() -> {
			for (Object o : f.getPanneauCentral().getFenetreCarte().getPanneauCarte().getFondCarte().getEnsMetaPoly())
				tailles.add(((MetaPolygone) o).getParams().tailleSymbole);
		});
		// The largest POP, 400, becomes the reference value, and every symbol size must be
		// positive and below 1000.
		assertEquals(400, f.carte.analyseSymb.valeurReference, 0);
		assertEquals(4, tailles.size());
		for (double taille : tailles)
			assertTrue("symbole de taille " + taille, taille > 0 && taille < 1000);
	}

	@Test
	public void apresChaqueAnalyseAgrandirLaCarteAgranditSesSymboles() throws Exception {
		f = Essai.carteImportee();
		symboles();
		agrandirEtVerifier();
		// A second analysis, choropleth in colours, is followed by another resize, so cS must
		// still track the panel after the analysis changes.
		SwingUtilities.invokeLater(() -> f.afficheBDChoroCouleur());
		final BoiteDialogueChoroCouleur boite = Essai.attendre(BoiteDialogueChoroCouleur.class);
		Essai.surEDT(() -> Essai.bouton(boite, Messages.getString("BoiteDialogueChoroCouleur.138")).doClick());
		agrandirEtVerifier();
	}

	/**
	 * la fenêtre de la carte agrandie de 100 pixels en largeur et en hauteur : le coefficient des symboles
	 * de la carte en cours suit la racine du rapport des surfaces du panneau
	 */
	private void agrandirEtVerifier() throws Exception {
		final double[] cS = new double[2];
		final Dimension[] taille = new Dimension[2];
		Essai.surEDT(() -> {
			FenetreCarte fenetre = f.getPanneauCentral().getFenetreCarte();
			PanneauCarte panneau = fenetre.getPanneauCarte();
			// cS is read after a paint at each size, so both values are the ones used to draw at
			// that size.
			Essai.peindre(panneau);
			cS[0] = f.carte.analyseSymb.cS;
			taille[0] = panneau.getSize();
			fenetre.setSize(fenetre.getWidth() + 100, fenetre.getHeight() + 100);
			// validate lays the panel out at its new size before the second paint.
			fenetre.validate();
			Essai.peindre(panneau);
			cS[1] = f.carte.analyseSymb.cS;
			taille[1] = panneau.getSize();
		});
		// For example, 400x300 grown to 500x400 gives sqrt(200000/120000), about 1.29.
		double rapport = Math.sqrt((double) taille[1].width * taille[1].height / (taille[0].width * taille[0].height));
		// This rejects a resize too small to tell a scaled cS from an unchanged one.
		assertTrue(rapport > 1.1);
		assertEquals(cS[0] * rapport, cS[1], 1e-9);
	}
}
