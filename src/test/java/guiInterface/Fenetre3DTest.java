package guiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Carte > Carte 3D sur la carte importée : les régions sont élevées selon le champ que montre la liste
 */
public class Fenetre3DTest {
	private FenetrePrincipale f;

	@After
	public void fermer() throws Exception {
		// Every test here assigns f, so there is no null check.
		Essai.surEDT(() -> f.dispose());
	}

	/** hauteur du dessus de chaque région dans la scène (le champ est ramené à 0,5 au plus, vers le bas) */
	private static double[] hauteurs(Fenetre3D fen) {
		double[] h = new double[4];
		for (int i = 0; i < 4; i++)
			h[i] = fen.createCoordinateData(i)[5 * 3 + 2]; // 5 points au sol, puis le premier point du dessus
		return h;
	}

	private static void attendus(double[] valeurs, double[] h) {
		for (int i = 0; i < 4; i++)
			assertEquals(-valeurs[i] * 0.5 / valeurs[3], h[i], 1e-6);
	}

	@Test
	public void laSceneSuitLeChampDeLaListe() throws Exception {
		f = Essai.carteImportee();
		Essai.surEDT(() -> f.itemCarte3d.doClick());
		final Fenetre3D fen = f.panneauCentral.fen3D;
		final JComboBox liste = Essai.chercher(fen, JComboBox.class);
		// sans analyse : le premier champ numérique, POP
		assertEquals("POP", liste.getSelectedItem());
		attendus(new double[] { 100, 200, 300, 400 }, hauteurs(fen));
		// la carte part de l'origine de la scène, que createSceneGraph recentre ensuite
		float xMin = Float.MAX_VALUE;
		for (int i = 0; i < 4; i++)
			for (int p = 0; p < 5; p++)
				xMin = Math.min(xMin, fen.createCoordinateData(i)[3 * p]);
		assertEquals(0, xMin, 0.01);

		// une seconde vue 3D permet de lier les deux
		assertTrue(!fen.getJCB3().isEnabled());
		// The second click opens a second view and enables the link box on the first.
		Essai.surEDT(() -> f.itemCarte3d.doClick());
		assertTrue(fen.getJCB3().isEnabled());
		// No third view can be opened.
		assertTrue(!f.itemCarte3d.isEnabled());
	}

	@Test
	public void apresUnNouveauChampLaChoroplethePasseParLaVueEtVaAuBout() throws Exception {
		f = Essai.carteImportee();
		Essai.surEDT(() -> f.itemCarte3d.doClick());
		final BoiteDialogueCreerChamp boite = DonneesTest.ouvrir(FenetrePrincipale.itemCreerChamp, BoiteDialogueCreerChamp.class);
		Essai.surEDT(() -> {
			Essai.chercher(boite, JTextField.class).setText("X");
			Essai.bouton(boite, Messages.getString("BoiteDialogueCreerChamp.3")).doClick();
		});
		Essai.choroplethe(f);
		// la fin de afficheBDChoroCouleur, après le rafraîchissement de la vue 3D, a eu lieu
		Essai.surEDT(() -> assertTrue(FenetrePrincipale.itemSupprAnalyses.isEnabled()));
		attendus(new double[] { 100, 200, 300, 400 }, hauteurs(f.panneauCentral.fen3D));
	}

	@Test
	public void apresFermerCarte3DOuvreDeNouveauUnePremiereVue() throws Exception {
		f = Essai.carteImportee();
		Essai.surEDT(() -> f.itemCarte3d.doClick());
		// Closing the file must reset the 3D views, so the next view is again a first one.
		Essai.surEDT(() -> FenetrePrincipale.itemFermer.doClick());
		Essai.choisirFichier(Essai.fichier("carte.mif"));
		Essai.surEDT(() -> f.importerMIFAction(null));
		Essai.surEDT(() -> f.itemCarte3d.doClick());
		Fenetre3D fen = f.panneauCentral.fen3D;
		assertTrue(fen.isShowing());
		assertTrue(!fen.getJCB3().isEnabled());
		assertTrue(f.itemCarte3d.isEnabled());
	}

	@Test
	public void uneNouvelleVueDemarreSurLeChampDeLaChoroplethe() throws Exception {
		f = Essai.carteImportee();
		SwingUtilities.invokeLater(() -> f.afficheBDChoroCouleur());
		final BoiteDialogueChoroCouleur boite = Essai.attendre(BoiteDialogueChoroCouleur.class);
		Essai.surEDT(() -> {
			Essai.chercher(boite, JComboBox.class).setSelectedItem("DENS");
			Essai.bouton(boite, Messages.getString("BoiteDialogueChoroCouleur.138")).doClick();
		});
		Essai.attendre(PanneauLegende.class);
		Essai.surEDT(() -> f.itemCarte3d.doClick());
		Fenetre3D fen = f.panneauCentral.fen3D;
		assertEquals("DENS", Essai.chercher(fen, JComboBox.class).getSelectedItem());
		attendus(new double[] { 12.5, 25, 37.5, 50 }, hauteurs(fen));
	}
}
