/*
 * Drives the choropleth dialog on the imported map to open a graph panel, then sends a synthetic
 * mouse move to the panel's centre. After that it collects the text of every JLabel in the panel's
 * window. The assertions find each caption by its message text and read the label right after it,
 * so they rely on each value label following its caption in the order Essai.composants returns.
 * Both windows are disposed inside the same EDT block once the texts are copied, and fermer
 * disposes the main frame afterwards.
 */
package guiInterface;

import static org.junit.Assert.assertEquals;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Carte > Choroplèthe couleur > Graphique, sur la carte importée (POP : 100, 200, 300, 400)
 */
public class PanneauGraphiqueTest {
	private FenetrePrincipale f;

	@After
	public void fermer() throws Exception {
		Essai.surEDT(() -> f.dispose());
	}

	@Test
	public void leSurvolAfficheLaValeurEtSaClasse() throws Exception {
		f = Essai.carteImportee();
		// 4 classes (quantiles) sur POP : une région par classe
		final BoiteDialogueChoroCouleur boite = Essai.boiteChoroplethe(f, 4);
		// The click is queued with invokeLater rather than run through Essai.surEDT, so the test
		// thread is not held while it runs and can go on to look up the panel.
		SwingUtilities.invokeLater(() -> Essai.bouton(boite, Messages.getString("BoiteDialogueChoroCouleur.81")).doClick());
		final PanneauGraphique panneau = Essai.attendre(PanneauGraphique.class);
		// Filled on the EDT inside the lambda and read afterwards on the test thread.
		final List<String> textes = new ArrayList<>();
		Essai.surEDT(() -> {
			// le pointeur au milieu du graphique, vers la valeur 250 : 2e classe [200, 300]
			panneau.dispatchEvent(new MouseEvent(panneau, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0,
					panneau.getWidth() / 2, panneau.getHeight() / 2, 0, false));
			for (JLabel l : Essai.composants(SwingUtilities.getWindowAncestor(panneau), JLabel.class))
				textes.add(l.getText());
			SwingUtilities.getWindowAncestor(panneau).dispose();
			boite.dispose();
		});
		// valeur, classe, effectif et fréquence de la classe
		double valeur = Double.parseDouble(textes.get(textes.indexOf(Messages.getString("BoiteDialogueGraphique.11")) + 1));
		// The pointer x comes from an integer halving of the width, so the value is checked within
		// 3 of 250 rather than exactly.
		assertEquals(250, valeur, 3);
		assertEquals("2", textes.get(textes.indexOf(Messages.getString("BoiteDialogueGraphique.3")) + 1));
		assertEquals("1", textes.get(textes.indexOf(Messages.getString("BoiteDialogueGraphique.7")) + 1));
		// One region out of four falls in the class, so the frequency text is 1/4 as a percentage,
		// formatted as a double: "25.0".
		assertEquals("25.0", textes.get(textes.indexOf(Messages.getString("BoiteDialogueGraphique.15")) + 1));
	}
}
