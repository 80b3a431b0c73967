package guiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.lowagie.text.pdf.PdfReader;

/**
 * Fenêtres > Mise en page après une choroplèthe : la carte et la légende posées sur la page
 * avec leurs outils, puis exportées en PDF et en PNG ;
 * un export annulé n'écrit rien
 */
public class MiseEnPageExportTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private FenetrePrincipale f;

	@After
	public void fermer() throws Exception {
		Essai.surEDT(() -> f.dispose());
	}

	/** un outil de la barre de la mise en page (boutons sans texte, à icône) */
	private static JButton outil(FenetreMiseEnPage mep, String nom) {
		try {
			// The tools have icons and no text, so they are reached by field name. Renaming jbCa,
			// jbLe, jbPDF or jbPNG makes this throw IllegalStateException.
			Field champ = FenetreMiseEnPage.class.getDeclaredField(nom);
			champ.setAccessible(true);
			return (JButton) champ.get(mep);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** appui en (x1, y1) puis relâchement en (x2, y2) */
	private static void tracer(DesignSurface surface, int x1, int y1, int x2, int y2) {
		// The press carries BUTTON1_DOWN_MASK and the release carries none, since the button is up
		// by then. No drag is sent, so the shape comes from the press and release points alone.
		surface.dispatchEvent(new MouseEvent(surface, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
				InputEvent.BUTTON1_DOWN_MASK, x1, y1, 1, false, MouseEvent.BUTTON1));
		surface.dispatchEvent(new MouseEvent(surface, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(),
				0, x2, y2, 1, false, MouseEvent.BUTTON1));
	}

	/** les couleurs données qui paraissent dans le rectangle de l'image */
	private static int couleursDans(BufferedImage image, Rectangle r, Color[] couleurs) {
		int vues = 0;
		for (Color c : couleurs) {
			boolean vue = false;
			// The scan stops at the first matching pixel, so each colour counts once. The
			// rectangle must lie inside the image, or getRGB throws.
			for (int x = r.x; x < r.x + r.width && !vue; x++)
				for (int y = r.y; y < r.y + r.height && !vue; y++)
					vue = image.getRGB(x, y) == c.getRGB();
			if (vue)
				vues++;
		}
		return vues;
	}

	@Test
	public void laPageAvecCarteEtLegendeSExporteEnPdfEtEnPng() throws Exception {
		f = Essai.carteImportee();
		final Color[] couleurs = Essai.choroplethe(f);
		Essai.surEDT(() -> FenetrePrincipale.itemMEP.doClick());
		final FenetreMiseEnPage mep = f.panneauCentral.fenMEP;
		final DesignSurface surface = Essai.chercher(mep, DesignSurface.class);
		Essai.surEDT(() -> {
			outil(mep, "jbCa").doClick();
			tracer(surface, 50, 50, 350, 350);
			outil(mep, "jbLe").doClick();
			tracer(surface, 50, 400, 250, 600);
		});
		assertEquals(2, surface.getDrawingObjects().size());
		assertTrue(surface.getDrawingObjects().get(0) instanceof goCarte);
		assertTrue(surface.getDrawingObjects().get(1) instanceof goLegende);

		File pdf = new File(dossier.getRoot(), "page.pdf");
		Essai.choisirFichier(pdf);
		Essai.surEDT(() -> outil(mep, "jbPDF").doClick());
		byte[] octets = Files.readAllBytes(pdf.toPath());
		// A PDF file begins with the four bytes "%PDF".
		assertEquals("%PDF", new String(octets, 0, 4, "ISO-8859-1"));
		PdfReader lecteur = new PdfReader(octets);
		assertEquals(1, lecteur.getNumberOfPages());
		lecteur.close();

		File png = new File(dossier.getRoot(), "page.png");
		Essai.choisirFichier(png);
		Essai.surEDT(() -> outil(mep, "jbPNG").doClick());
		BufferedImage image = ImageIO.read(png);
		assertEquals(surface.getSurfaceBounds().width, image.getWidth());
		assertEquals(surface.getSurfaceBounds().height, image.getHeight());
		// la carte occupe le carré de 300 points tracé en (50, 50) : R1 R2 en haut, R3 R4 en bas, chacune dans
		// la couleur de sa classe (POP 100..400, une classe par région)
		int[][] centres = { { 125, 125 }, { 275, 125 }, { 125, 275 }, { 275, 275 } };
		for (int i = 0; i < 4; i++)
			assertEquals("R" + (i + 1), couleurs[i].getRGB(), image.getRGB(centres[i][0], centres[i][1]));
		// la légende, posée au-dessous, montre les 4 couleurs
		assertEquals(4, couleursDans(image, new Rectangle(50, 400, 240, image.getHeight() - 400), couleurs));
	}

	@Test
	public void aLEcranUneLegendeAgrandieLaisseVoirLaCarteQuElleChevauche() throws Exception {
		f = Essai.carteImportee();
		final Color[] couleurs = Essai.choroplethe(f);
		Essai.surEDT(() -> {
			// la fenêtre de légende agrandie, comme par Fenêtres > Mosaïque verticale
			f.panneauCentral.fenLegende.setSize(400, 850);
			f.panneauCentral.fenLegende.validate();
			FenetrePrincipale.itemMEP.doClick();
		});
		final FenetreMiseEnPage mep = f.panneauCentral.fenMEP;
		final DesignSurface surface = Essai.chercher(mep, DesignSurface.class);
		final Rectangle[] visible = new Rectangle[1];
		Essai.surEDT(() -> {
			mep.setBounds(0, 0, 1100, 800);
			mep.validate();
			// la légende en haut, la carte au-dessous, dans l'étendue du panneau de légende
			outil(mep, "jbLe").doClick();
			tracer(surface, 50, 20, 250, 120);
			outil(mep, "jbCa").doClick();
			tracer(surface, 50, 200, 350, 500);
			// The capture rectangle is in screen coordinates: the surface's screen origin plus the
			// size of its visible part.
			visible[0] = new Rectangle(surface.getLocationOnScreen(), surface.getVisibleRect().getSize());
		});
		Robot robot = new Robot();
		// waitForIdle lets pending painting finish before the screen is read.
		robot.waitForIdle();
		BufferedImage ecran = robot.createScreenCapture(visible[0]);
		// Rows from 180 down skip the legend drawn at 20..120. All four map colours must show
		// there even though the enlarged legend panel overlaps the map.
		assertEquals(4, couleursDans(ecran, new Rectangle(0, 180, ecran.getWidth(), ecran.getHeight() - 180), couleurs));
	}

	/** au prochain sélecteur de fichiers, désigne le fichier puis annule */
	private static void designerPuisAnnuler(final File choix) {
		// The chooser opens during the click on the EDT, so it is answered from another thread.
		// That thread sets the file and cancels, on the EDT. If it is interrupted, the thread
		// simply ends.
		new Thread(() -> {
			try {
				final JFileChooser fc = Essai.attendre(JFileChooser.class);
				SwingUtilities.invokeLater(() -> {
					fc.setSelectedFile(choix);
					fc.cancelSelection();
				});
			} catch (InterruptedException e) {
			}
		}).start();
	}

	@Test
	public void unExportAnnuleNEcrasePasLeFichierDesigne() throws Exception {
		f = Essai.fenetre();
		Essai.surEDT(() -> FenetrePrincipale.itemMEP.doClick());
		final FenetreMiseEnPage mep = f.panneauCentral.fenMEP;
		String[] noms = { "page.pdf", "page.png", "page.jpeg" };
		// JPEG is exported by a direct call; the other two go through their tool buttons.
		Runnable[] exports = { () -> outil(mep, "jbPDF").doClick(), () -> outil(mep, "jbPNG").doClick(), () -> mep.exportJPEG() };
		for (int i = 0; i < 3; i++) {
			// Each target already exists with known content, so any write made by a cancelled
			// export would change it.
			File fichier = dossier.newFile(noms[i]);
			Files.write(fichier.toPath(), "à garder".getBytes(StandardCharsets.UTF_8));
			designerPuisAnnuler(fichier);
			Essai.surEDT(exports[i]);
			assertEquals(noms[i], "à garder", new String(Files.readAllBytes(fichier.toPath()), StandardCharsets.UTF_8));
		}
	}
}
