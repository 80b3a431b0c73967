package guiInterface;

import carto.ClasseDiscret;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

/**
 * outils communs des tests : la fenêtre principale sur une petite carte importée
 * (src/test/resources/carte.mif et carte.MID : 4 régions R1..R4, champs CODE, NOM, POP, DENS)
 * et les réponses aux sélecteurs de fichiers et boîtes de dialogue
 */
public class Essai {

	public static File fichier(String nom) {
		// Names resolve from the root of the test classpath.
		return new File(Essai.class.getResource("/" + nom).getPath());
	}

	/** exécute sur le fil de l'interface et attend la fin */
	public static void surEDT(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** la fenêtre principale, affichée à une taille fixe */
	public static FenetrePrincipale fenetre() throws Exception {
		final FenetrePrincipale[] f = new FenetrePrincipale[1];
		surEDT(() -> {
			f[0] = new FenetrePrincipale();
			// State 0 is the normal, unmaximized state, so the fixed size below takes effect.
			f[0].setExtendedState(0);
			f[0].setSize(1200, 900);
			f[0].setVisible(true);
			f[0].validate();
		});
		return f[0];
	}

	/** la fenêtre principale après Fichier > Importer MIF de carte.mif */
	public static FenetrePrincipale carteImportee() throws Exception {
		final FenetrePrincipale f = fenetre();
		choisirFichier(fichier("carte.mif"));
		surEDT(() -> f.importerMIFAction(null));
		return f;
	}

	/** répond au prochain sélecteur de fichiers ouvert en choisissant le fichier donné */
	public static void choisirFichier(final File choix) {
		// The answer runs on its own thread because a modal chooser blocks the caller until it
		// closes.
		new Thread(() -> {
			try {
				final JFileChooser fc = attendre(JFileChooser.class);
				// The chooser is changed on the event thread.
				SwingUtilities.invokeLater(() -> {
					fc.setSelectedFile(choix);
					fc.approveSelection();
				});
			} catch (InterruptedException e) {
			}
		}).start();
	}

	/** attend qu'un composant du type donné soit affiché dans une fenêtre, et le rend */
	public static <T extends Component> T attendre(Class<T> type) throws InterruptedException {
		// 200 tries of 50 ms each: about 10 seconds before giving up with IllegalStateException.
		for (int essai = 0; essai < 200; essai++) {
			for (Window w : Window.getWindows()) {
				// Hidden or disposed windows still appear in getWindows and are skipped.
				if (w.isShowing()) {
					T c = chercher(w, type);
					if (c != null)
						return c;
				}
			}
			Thread.sleep(50);
		}
		throw new IllegalStateException("pas de " + type.getSimpleName() + " affiché");
	}

	/** le premier composant du type donné dans l'arbre de c */
	public static <T extends Component> T chercher(Component c, Class<T> type) {
		List<T> trouves = composants(c, type);
		// First means depth-first order, with a container before its children; null when nothing
		// matches.
		return trouves.isEmpty() ? null : trouves.get(0);
	}

	/** le panneau peint comme le peint la mise en page */
	public static BufferedImage peindre(Component c) {
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		c.paint(g);
		g.dispose();
		return image;
	}

	/** les composants du type donné dans l'arbre de c */
	public static <T extends Component> List<T> composants(Component c, Class<T> type) {
		List<T> liste = new ArrayList<>();
		if (type.isInstance(c))
			liste.add(type.cast(c));
		if (c instanceof Container)
			for (Component enfant : ((Container) c).getComponents())
				liste.addAll(composants(enfant, type));
		return liste;
	}

	/** le bouton qui porte ce texte */
	public static JButton bouton(Component c, String texte) {
		for (JButton b : composants(c, JButton.class))
			if (texte.equals(b.getText()))
				return b;
		// null when no button has exactly this text.
		return null;
	}

	/** Carte > Choroplèthe couleur : la boîte ouverte, avec n classes */
	public static BoiteDialogueChoroCouleur boiteChoroplethe(final FenetrePrincipale f, final int n) throws Exception {
		SwingUtilities.invokeLater(() -> f.afficheBDChoroCouleur());
		final BoiteDialogueChoroCouleur boite = attendre(BoiteDialogueChoroCouleur.class);
		surEDT(() -> {
			for (JSlider s : composants(boite, JSlider.class))
				if (s.getMaximum() == 8)
					s.setValue(n);
		});
		return boite;
	}

	/** Carte > Choroplèthe couleur, 4 classes (quantiles) sur POP, OK ; rend les couleurs des classes */
	public static Color[] choroplethe(final FenetrePrincipale f) throws Exception {
		final BoiteDialogueChoroCouleur boite = boiteChoroplethe(f, 4);
		surEDT(() -> bouton(boite, Messages.getString("BoiteDialogueChoroCouleur.138")).doClick());
		// The legend appearing marks the end of the analysis.
		attendre(PanneauLegende.class);
		Color[] couleurs = new Color[4];
		for (int i = 0; i < 4; i++)
			couleurs[i] = ((ClasseDiscret) f.carte.analysePlages.classes.elementAt(i)).couleur;
		return couleurs;
	}
}
