package guiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Fenêtres > Mise en page : sélection au lasso, outil Échelle sur une carte d'unité inconnue,
 * dessin de la page, rotation, étiquette, zoom, échelle et police
 */
public class MiseEnPageTest {
	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private FenetrePrincipale f;
	/** les messages affichés (JOptionPane), fermés au fur et à mesure par OK */
	private final List<Object> messages = new CopyOnWriteArrayList<>();
	/**
	 * volatile, so the watcher sees fin set in fermer and stops polling.
	 */
	private volatile boolean fin;

	@After
	public void fermer() throws Exception {
		fin = true;
		Essai.surEDT(() -> f.dispose());
	}

	/** ferme par OK chaque message affiché pendant le test, en notant son texte */
	private void repondreAuxMessages() {
		new Thread(() -> {
			// A pane can stay showing until its OK is handled. vus keeps each message from being
			// recorded twice.
			List<JOptionPane> vus = new ArrayList<>();
			while (!fin) {
				for (Window w : Window.getWindows()) {
					// Only showing windows are searched; disposed ones can still be listed by
					// getWindows.
					JOptionPane p = w.isShowing() ? Essai.chercher(w, JOptionPane.class) : null;
					if (p != null && !vus.contains(p)) {
						vus.add(p);
						messages.add(p.getMessage());
						SwingUtilities.invokeLater(() -> p.setValue(JOptionPane.OK_OPTION));
					}
				}
				try {
					// The watcher polls every 50 ms; an interrupt ends it.
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		}).start();
	}

	/** Fenêtres > Mise en page */
	private DesignSurface miseEnPage() throws Exception {
		Essai.surEDT(() -> FenetrePrincipale.itemMEP.doClick());
		return Essai.attendre(DesignSurface.class);
	}

	private static void souris(DesignSurface s, int id, int x, int y) {
		// The button is held for press and drag and is up on release.
		int masque = id == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
		s.dispatchEvent(new MouseEvent(s, id, System.currentTimeMillis(), masque, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/** appui en (x1, y1), glissé et relâché en (x2, y2) */
	private static void glisser(DesignSurface s, int x1, int y1, int x2, int y2) {
		souris(s, MouseEvent.MOUSE_PRESSED, x1, y1);
		// Unlike tracer, a drag event is sent between press and release.
		souris(s, MouseEvent.MOUSE_DRAGGED, x2, y2);
		souris(s, MouseEvent.MOUSE_RELEASED, x2, y2);
	}

	/** bouton Carte de la mise en page, puis la carte tracée de (50, 50) à (250, 250) */
	private static void poserLaCarte(DesignSurface s) {
		s.setSouris("CarteDebut");
		s.setSelectedObject(null);
		glisser(s, 50, 50, 250, 250);
	}

	/** bouton Échelle, 10 (km) répondu à sa question, puis un clic sur la page hors de la carte */
	private static void echelle(DesignSurface s) {
		s.setAEchelle(10);
		s.setSouris("Echelle");
		s.setSelectedObject(null);
		// (300, 400) lies outside the map square 50..250.
		souris(s, MouseEvent.MOUSE_PRESSED, 300, 400);
		souris(s, MouseEvent.MOUSE_RELEASED, 300, 400);
	}

	/** une copie de carte.mif et carte.MID dont la ligne CoordSys ne donne pas d'unité */
	private File carteSansUnite() throws Exception {
		// ISO-8859-1 maps every byte to one char and back, so the copy differs only by the removed
		// units. If the exact phrase is not found, replace changes nothing and the copy keeps its
		// unit.
		String mif = new String(Files.readAllBytes(Essai.fichier("carte.mif").toPath()), StandardCharsets.ISO_8859_1);
		File copie = new File(dossier.getRoot(), "sansunite.mif");
		Files.write(copie.toPath(), mif.replace("CoordSys NonEarth Units \"km\" Bounds", "CoordSys NonEarth Bounds")
				.getBytes(StandardCharsets.ISO_8859_1));
		// The MID data goes beside the copy under the same base name, pairing it with the MIF.
		Files.copy(Essai.fichier("carte.MID").toPath(), new File(dossier.getRoot(), "sansunite.MID").toPath());
		return copie;
	}

	private FenetrePrincipale importer(File mif) throws Exception {
		final FenetrePrincipale fp = Essai.fenetre();
		Essai.choisirFichier(mif);
		// The chooser answer is set first, since the import opens a file chooser.
		Essai.surEDT(() -> fp.importerMIFAction(null));
		return fp;
	}

	@Test
	public void unGlisseAutourDUnObjetLeSelectionne() throws Exception {
		f = Essai.carteImportee();
		final DesignSurface s = miseEnPage();
		final Object[] objets = new Object[2];
		Essai.surEDT(() -> {
			// bouton Rectangle, rectangle tracé de (100, 100) à (200, 160)
			s.base.ajoutRectangle();
			glisser(s, 100, 100, 200, 160);
			objets[0] = s.getDrawingObjects().get(0);
			// sans outil, un glissé de (80, 80) à (220, 180) l'entoure
			glisser(s, 80, 80, 220, 180);
			objets[1] = s.getSelectedObject();
		});
		assertSame(objets[0], objets[1]);
	}

	@Test
	public void apresLeMessageDUniteInconnueLaSourisRedevientLibre() throws Exception {
		f = importer(carteSansUnite());
		final DesignSurface s = miseEnPage();
		repondreAuxMessages();
		final Object[] objets = new Object[2];
		Essai.surEDT(() -> {
			poserLaCarte(s);
			objets[0] = s.getDrawingObjects().get(0);
			echelle(s);
			// un clic sur la carte la sélectionne
			souris(s, MouseEvent.MOUSE_PRESSED, 150, 150);
			souris(s, MouseEvent.MOUSE_RELEASED, 150, 150);
			objets[1] = s.getSelectedObject();
		});
		// Exactly one message is expected, the unknown-unit one. The click at (150, 150), inside
		// the map, then selects the map.
		assertEquals(List.of(Messages.getString("DesignSurface.1")), messages);
		assertSame(objets[0], objets[1]);
	}

	@Test
	public void uneCarteRouverteDUniteInconnueNAPasDEchelle() throws Exception {
		f = importer(carteSansUnite());
		final File scap = new File(dossier.getRoot(), "sansunite.scap");
		Essai.surEDT(() -> {
			// Saving and reopening makes the unit come from the saved file rather than from the
			// import.
			f.enregistrement(scap.getPath());
			FenetrePrincipale.itemFermer.doClick();
			f.ouverture(scap.getPath());
		});
		final DesignSurface s = miseEnPage();
		repondreAuxMessages();
		final List<Class<?>> objets = new ArrayList<>();
		Essai.surEDT(() -> {
			poserLaCarte(s);
			echelle(s);
			for (int i = 0; i < s.getDrawingObjects().size(); i++)
				objets.add(s.getDrawingObjects().get(i).getClass());
		});
		assertEquals("inconnu", f.getPanneauCentral().getFenetreCarte().getPanneauCarte().getFondCarte().getUniteCoord());
		assertEquals(List.of(Messages.getString("DesignSurface.1")), messages);
		// Only the map was placed; no scale object was added.
		assertEquals(List.of(goCarte.class), objets);
	}

	/** la surface peinte comme à l'écran, dans une image qui tient toute la page */
	private static BufferedImage peindre(DesignSurface s) {
		// The extra 20 pixels each way keep the whole page inside the image.
		BufferedImage image = new BufferedImage(s.getSurfaceBounds().width + 20, s.getSurfaceBounds().height + 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		s.paintComponent(g);
		g.dispose();
		return image;
	}

	/** les points du rectangle où la composante k (1 vert, 2 bleu) dépasse nettement les deux autres */
	private static int points(BufferedImage image, Rectangle r, int k) {
		int n = 0;
		for (int x = r.x; x < r.x + r.width; x++)
			for (int y = r.y; y < r.y + r.height; y++) {
				int rgb = image.getRGB(x, y);
				// Channels are taken in red, green, blue order. A point counts when channel k
				// beats both others by more than 50: (20, 200, 30) counts for k = 1.
				int[] c = { (rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255 };
				if (c[k] > c[(k + 1) % 3] + 50 && c[k] > c[(k + 2) % 3] + 50)
					n++;
			}
		return n;
	}

	@Test
	public void laPageEntiereEtLeCadreDUnObjetTourneSontPeints() throws Exception {
		f = Essai.fenetre();
		final DesignSurface s = miseEnPage();
		final BufferedImage[] images = new BufferedImage[2];
		Essai.surEDT(() -> {
			images[0] = peindre(s);
			// un rectangle tourné de 10 degrés, sélectionné
			GraphicObject rect = new goRectangle(new Point(100, 100), new Dimension(100, 60));
			rect.setRotation(10);
			s.getDrawingObjects().add(rect);
			s.setSelectedObject(rect);
			images[1] = peindre(s);
		});
		Rectangle page = s.getSurfaceBounds(), marges = s.getSurfaceMargins();
		// la page blanche va jusqu'à son bord droit, la marge droite (verte) est à sa place
		assertEquals(Color.WHITE.getRGB(), images[0].getRGB(page.width - 1, 5));
		// This is the one-pixel column at the right edge of the margin rectangle.
		assertTrue(points(images[0], new Rectangle(marges.x + marges.width, marges.y, 1, marges.height), 1) > 0);
		// le cadre bleu de sélection reste près du rectangle
		assertTrue(points(images[1], new Rectangle(40, 80, 200, 150), 2) > 0);
		// le rectangle tourne du même angle que son cadre : son trait noir (gris foncé, lissé) est là aussi
		int gris = 0;
		for (int x = 40; x < 240; x++)
			for (int y = 80; y < 230; y++) {
				Color c = new Color(images[1].getRGB(x, y));
				// A grey pixel has equal channels below 128.
				gris += c.getRed() == c.getGreen() && c.getGreen() == c.getBlue() && c.getRed() < 128 ? 1 : 0;
			}
		assertTrue(gris > 0);
	}

	/**
	 * The timeout turns a drawing loop that never ends into a failure instead of a hung run.
	 */
	@Test(timeout = 60000)
	public void unQuadrillagePlusFinQuUnPixelNeBloquePasLeDessin() throws Exception {
		f = Essai.fenetre();
		DesignSurface s = new DesignSurface(null);
		s.setEcartGrille(1);
		// A white pixel at (20, 20) shows that painting finished with a grid spacing of 1.
		assertEquals(Color.WHITE.getRGB(), peindre(s).getRGB(20, 20));
	}

	@Test
	public void uneEtiquetteHorsCarteEtUneRotationSurUnRectangle() throws Exception {
		f = Essai.fenetre();
		final DesignSurface s = miseEnPage();
		final double[] rotation = new double[1];
		Essai.surEDT(() -> {
			s.base.ajoutRectangle();
			glisser(s, 100, 100, 200, 160);
			// outil Étiquette : un appui sur le rectangle, qui n'est pas une carte, ne place rien
			s.setSouris("Etiquette");
			souris(s, MouseEvent.MOUSE_PRESSED, 150, 130);
			souris(s, MouseEvent.MOUSE_RELEASED, 150, 130);
			// mode Rotation : appui à droite de son coin, glissé au-dessous : un quart de tour
			s.setSouris("Rotation");
			glisser(s, 180, 100, 100, 180);
			rotation[0] = ((GraphicObject) s.getDrawingObjects().get(0)).getRotation();
		});
		assertEquals(1, s.getDrawingObjects().size());
		assertEquals(90.0, rotation[0], 0);
	}

	@Test
	public void leZoomMoinsSArreteA02EtLEchelleAccepteLaVirgule() throws Exception {
		f = Essai.fenetre();
		final DesignSurface s = miseEnPage();
		Essai.surEDT(() -> {
			// Six zoom-out steps are taken; the zoom must rest at 0.2.
			for (int i = 0; i < 6; i++)
				s.base.surfaceZoomM();
		});
		assertEquals(0.2, s.getZoom(), 1e-9);
		// bouton Échelle : 2,5 km répondu
		new Thread(() -> {
			try {
				final JOptionPane p = Essai.attendre(JOptionPane.class);
				SwingUtilities.invokeLater(() -> {
					// The value is typed with a decimal comma and must read as 2.5.
					p.setInputValue("2,5");
					p.setValue(JOptionPane.OK_OPTION);
				});
			} catch (InterruptedException e) {
			}
		}).start();
		Essai.surEDT(() -> s.base.ajoutEchelle());
		assertEquals(2.5, s.getAEchelle(), 0);
	}

	@Test
	public void leChoixDePoliceGardeLeStyle() throws Exception {
		f = Essai.fenetre();
		final DesignSurface s = miseEnPage();
		final Font[] polices = new Font[2];
		Essai.surEDT(() -> {
			// le choix de police s'ouvre sur celle d'un texte en gras italique de taille 14
			FontChooser choix = new FontChooser(null, s, new Font("Dialog", Font.BOLD | Font.ITALIC, 14));
			polices[0] = s.getAFonte();
			// puis la taille 20 est choisie
			Essai.composants(choix, JComboBox.class).get(1).setSelectedItem("20");
			polices[1] = s.getAFonte();
		});
		assertEquals(Font.BOLD | Font.ITALIC, polices[0].getStyle());
		assertEquals(14, polices[0].getSize());
		assertEquals(Font.BOLD | Font.ITALIC, polices[1].getStyle());
		assertEquals(20, polices[1].getSize());
	}
}
