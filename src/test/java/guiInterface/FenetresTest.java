/*
 * Checks the Fenêtres menu layouts on the imported map, whose desktop then holds exactly two
 * internal frames, and checks that the help page names every menu. Each test builds its own main
 * window into f, and the @After step disposes it on the event thread.
 */
package guiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import javax.swing.JInternalFrame;

import org.junit.After;
import org.junit.Test;

/**
 * menus Fenêtres (mosaïques) et Aide (page d'aide)
 */
public class FenetresTest {
	private FenetrePrincipale f;

	@After
	public void fermer() throws Exception {
		Essai.surEDT(() -> f.dispose());
	}

	@Test
	public void lesMosaiquesPlacentLesFenetresLUneSousLAutreOuCoteACote() throws Exception {
		f = Essai.carteImportee();
		final FenetreMilieu bureau = f.getPanneauCentral();
		Essai.surEDT(() -> f.itemMosaH.doClick());
		JInternalFrame[] fenetres = bureau.getAllFrames();
		assertEquals(2, fenetres.length);
		// Horizontal tiling gives each frame the full width and half the height, by integer
		// division; a desktop 701 pixels high gives 350, and the two tops must then differ by
		// exactly 350.
		int h = bureau.getHeight() / 2;
		for (JInternalFrame fen : fenetres) {
			assertEquals(0, fen.getX());
			assertEquals(bureau.getWidth(), fen.getWidth());
			assertEquals(h, fen.getHeight());
		}
		// The absolute value is taken because getAllFrames does not fix which of the two frames is
		// the upper one.
		assertEquals(h, Math.abs(fenetres[0].getY() - fenetres[1].getY()));

		Essai.surEDT(() -> f.itemMosaV.doClick());
		for (JInternalFrame fen : fenetres) {
			assertEquals(0, fen.getY());
			assertEquals(bureau.getWidth() / 2, fen.getWidth());
			assertEquals(bureau.getHeight(), fen.getHeight());
		}
	}

	@Test
	public void laCascadeDecaleLesFenetresSansLesEtendreAToutLeBureau() throws Exception {
		f = Essai.carteImportee();
		final FenetreMilieu bureau = f.getPanneauCentral();
		Essai.surEDT(() -> f.itemCascade.doClick());
		JInternalFrame[] fenetres = bureau.getAllFrames();
		assertEquals(2, fenetres.length);
		// The step between the first two frames must be positive and the same in x and y, while
		// every frame still ends inside the desktop on the right and at the bottom.
		int pas = fenetres[1].getX() - fenetres[0].getX();
		assertTrue(pas > 0);
		assertEquals(pas, fenetres[1].getY() - fenetres[0].getY());
		for (JInternalFrame fen : fenetres)
			assertTrue(fen.getX() + fen.getWidth() <= bureau.getWidth() && fen.getY() + fen.getHeight() <= bureau.getHeight());
	}

	@Test
	public void laPageDAideEstUnFichierQuiDecritChaqueMenu() throws Exception {
		f = Essai.fenetre();
		// l'adresse que donne Aide > Utilisation
		File page = new File(new URI(FenetrePrincipale.class.getResource("/ressources/scapj_aide.html").toString()));
		String texte = new String(Files.readAllBytes(page.toPath()), "UTF-8");
		// Each menu title read from the bar, such as "Aide", must appear in the page as "Menu
		// Aide".
		for (int i = 0; i < f.getJMenuBar().getMenuCount(); i++)
			assertTrue(texte.contains("Menu " + f.getJMenuBar().getMenu(i).getText()));
	}
}
