package guiInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import carto.Carte;
import carto.ClasseDiscret;
import donnees.champDonnees;

/**
 * Carte > Choroplèthe couleur : effectifs des classes selon la méthode, histogramme du bouton
 * Graphique et curseurs CMJN de l'onglet Couleurs (carte importée, POP : 100, 200, 300, 400)
 */
public class DiscretisationTest {
	private FenetrePrincipale f;

	@After
	public void fermer() throws Exception {
		Essai.surEDT(() -> f.dispose());
	}

	/** Carte > Choroplèthe couleur, la boîte ouverte sur l'onglet Classes avec n classes */
	private BoiteDialogueChoroCouleur ouvrir(int n) throws Exception {
		final BoiteDialogueChoroCouleur boite = Essai.boiteChoroplethe(f, n);
		Essai.surEDT(() -> onglet(boite, Messages.getString("BoiteDialogueChoroCouleur.1")));
		return boite;
	}

	/** onglet Classes, n classes */
	private static void classes(BoiteDialogueChoroCouleur boite, int n) {
		onglet(boite, Messages.getString("BoiteDialogueChoroCouleur.1"));
		for (JSlider s : Essai.composants(boite, JSlider.class))
			if (s.getMaximum() == 8)
				s.setValue(n);
	}

	private static void onglet(BoiteDialogueChoroCouleur boite, String titre) {
		JTabbedPane onglets = Essai.chercher(boite, JTabbedPane.class);
		onglets.setSelectedIndex(onglets.indexOfTab(titre));
		// validate lays out the tab so that maximum() can compare component positions.
		boite.validate();
	}

	/** un clic sur le bouton radio de la méthode */
	private static void methode(BoiteDialogueChoroCouleur boite, String cle) {
		for (JRadioButton b : Essai.composants(boite, JRadioButton.class))
			if (b.getText().equals(Messages.getString(cle)))
				TriTableTest.cliquer(b, b.getWidth() / 2, b.getHeight() / 2);
	}

	private static void ok(BoiteDialogueChoroCouleur boite) {
		Essai.bouton(boite, Messages.getString("BoiteDialogueChoroCouleur.138")).doClick();
	}

	/** la case Maximum de la ligne « Cl. k » de l'onglet Classes */
	private static JTextField maximum(BoiteDialogueChoroCouleur boite, int k) {
		JLabel ligne = null, colonne = null;
		for (JLabel l : Essai.composants(boite, JLabel.class)) {
			// The label key depends on k: class 1 uses key 79, class 2 uses 77 and class 3 uses
			// 75.
			if (l.getText().equals(Messages.getString("BoiteDialogueChoroCouleur." + (81 - 2 * k))))
				ligne = l;
			if (l.getText().equals(Messages.getString("BoiteDialogueChoroCouleur.59")))
				colonne = l;
		}
		for (JTextField t : Essai.composants(ligne.getParent(), JTextField.class))
			if (t.getY() == ligne.getY() && Math.abs(t.getX() - colonne.getX()) < 30)
				return t;
		return null;
	}

	/** le curseur CMJN qui précède sa lettre (C, M, J, N) dans l'onglet Couleurs */
	private static JSlider curseur(BoiteDialogueChoroCouleur boite, String lettre) {
		List<Component> tous = Essai.composants(boite, Component.class);
		// The search starts at 1 because the slider has to come just before its letter label in
		// component order.
		for (int i = 1; i < tous.size(); i++)
			if (tous.get(i) instanceof JLabel && lettre.equals(((JLabel) tous.get(i)).getText())
					&& tous.get(i - 1) instanceof JSlider)
				return (JSlider) tous.get(i - 1);
		return null;
	}

	/** les effectifs des classes de la carte */
	private static List<Integer> effectifs(Carte carte) {
		List<Integer> n = new ArrayList<>();
		for (int i = 0; i < carte.analysePlages.nbreClasses; i++)
			n.add(((ClasseDiscret) carte.analysePlages.classes.elementAt(i)).nbreIndividus);
		return n;
	}

	@Test
	public void lesEffectifsEnIntervallesEgauxFontLeNombreDeValeurs() throws Exception {
		f = Essai.carteImportee();
		final BoiteDialogueChoroCouleur boite = ouvrir(4);
		Essai.surEDT(() -> {
			methode(boite, "BoiteDialogueChoroCouleur.11");
			ok(boite);
		});
		// Four equal classes over 100 to 400 hold one value each.
		assertEquals(List.of(1, 1, 1, 1), effectifs(f.carte));
	}

	@Test
	public void enManuelleChaqueClasseSeCompteSurSonMaximum() throws Exception {
		f = Essai.carteImportee();
		final BoiteDialogueChoroCouleur boite = ouvrir(3);
		Essai.surEDT(() -> {
			methode(boite, "BoiteDialogueChoroCouleur.19");
			// classes ]..150[, [150, 350[, [350, 400] : 100 | 200, 300 | 400
			maximum(boite, 1).setText("150");
			maximum(boite, 2).setText("350");
			maximum(boite, 3).setText("400");
			ok(boite);
		});
		// 200 ferme la 1re classe et compte dans la 2e, 400 reste dans la derniere
		assertEquals(List.of(1, 2, 1), effectifs(f.carte));
	}

	/** la boîte ouverte sur un seul champ VAL de ces valeurs, n classes par la méthode donnée, OK : les effectifs */
	private List<Integer> effectifsSur(final int n, final String methode, Object... valeurs) throws Exception {
		final Vector<champDonnees> c = new Vector<>();
		final Vector<Object> t = new Vector<>(List.of(valeurs));
		champDonnees champ = new champDonnees();
		champ.nom = "VAL";
		// The field type is integer when the first value is an Integer, and decimal otherwise.
		champ.typeI = valeurs[0] instanceof Integer ? 0 : 2;
		c.add(champ);
		Essai.surEDT(() -> {
			// A non-modal dialog, so setVisible returns and the clicks run in the same EDT task.
			BoiteDialogueChoroCouleur boite = new BoiteDialogueChoroCouleur(f, false, "", c, t);
			boite.setVisible(true);
			classes(boite, n);
			methode(boite, methode);
			ok(boite);
		});
		return effectifs(f.carte);
	}

	@Test
	public void enEcartTypeSeptClassesLaSixiemeVaDe1Virgule5A2Virgule5EcartsTypes() throws Exception {
		f = Essai.carteImportee();
		// moyenne 6,09, écart-type 7,84 : 18 est à +1,52 écart-type, 26 à +2,54
		List<Integer> n = effectifsSur(7, "BoiteDialogueChoroCouleur.15", 1, 1, 1, 2, 2, 2, 3, 5, 6, 18, 26);
		assertEquals("sixième classe", 1, (int) n.get(5));
		assertEquals("septième classe", 1, (int) n.get(6));
	}

	@Test
	public void enEcartTypeLesClassesAuDessusDeLaPlusGrandeValeurRestentVides() throws Exception {
		f = Essai.carteImportee();
		// moyenne 9, écart-type 3 : aucune valeur n'atteint la moyenne + 0,5 écart-type (10,5)
		Object[] valeurs = { 0, 10, 10, 10, 10, 10, 10, 10, 10, 10 };
		assertEquals(List.of(1, 8, 1), effectifsSur(3, "BoiteDialogueChoroCouleur.15", valeurs));
		assertEquals(List.of(1, 0, 8, 0, 1), effectifsSur(5, "BoiteDialogueChoroCouleur.15", valeurs));
		assertEquals(List.of(1, 0, 0, 8, 0, 0, 1), effectifsSur(7, "BoiteDialogueChoroCouleur.15", valeurs));
	}

	@Test
	public void enMoyennesEmboiteesLesClassesExtremesComptentToutesLeursValeurs() throws Exception {
		f = Essai.carteImportee();
		// moyenne 51,6 ; moyennes des deux moitiés 18,4 et 101,5
		Object[] valeurs = { 2.2, 3.75, 12.5, 21.5, 30.0, 40.25, 64.8, 88.0, 102.4, 150.75 };
		assertEquals(List.of(3, 3, 2, 2), effectifsSur(4, "BoiteDialogueChoroCouleur.13", valeurs));
		assertEquals(List.of(2, 1, 2, 1, 1, 1, 1, 1), effectifsSur(8, "BoiteDialogueChoroCouleur.13", valeurs));
	}

	@Test
	public void enIntervallesEgauxLesBornesSontDesMultiplesDeLaLargeur() throws Exception {
		f = Essai.carteImportee();
		// largeur 10 / 3 : bornes 3,33 et 6,67
		assertEquals(List.of(4, 3, 4), effectifsSur(3, "BoiteDialogueChoroCouleur.11", 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10));
		// largeur 2,5 : la 2e classe [2,5 ; 5[ reste vide, 6 est dans la 3e
		assertEquals(List.of(2, 0, 1, 1), effectifsSur(4, "BoiteDialogueChoroCouleur.11", 0, 1, 6, 10));
	}

	@Test
	public void enKMoyennesLaDerniereClasseCompteSaDerniereValeur() throws Exception {
		f = Essai.carteImportee();
		// moyennes 1 et 10 : 2 rejoint la 1re classe
		assertEquals(List.of(3, 1), effectifsSur(2, "BoiteDialogueChoroCouleur.17", 0, 1, 2, 10));
		// la dernière classe ne tient que 10 : sa moyenne est 10
		assertEquals(List.of(2, 1, 1), effectifsSur(3, "BoiteDialogueChoroCouleur.17", 0, 1, 2, 10));
	}

	@Test
	public void enManuelleUneBorneVideEstSignaleeEtLaBoiteResteOuverte() throws Exception {
		f = Essai.carteImportee();
		final BoiteDialogueChoroCouleur boite = ouvrir(3);
		Essai.surEDT(() -> {
			methode(boite, "BoiteDialogueChoroCouleur.19");
			maximum(boite, 2).setText("");
		});
		// OK is clicked through invokeLater because the warning it opens is modal.
		SwingUtilities.invokeLater(() -> ok(boite));
		final JOptionPane message = Essai.attendre(JOptionPane.class);
		final Object[] texte = new Object[1];
		Essai.surEDT(() -> {
			texte[0] = message.getMessage();
			SwingUtilities.getWindowAncestor(message).dispose();
		});
		assertEquals(Messages.getString("BoiteDialogueChoroCouleur.148"), texte[0]);
		assertTrue(boite.isShowing());
	}

	@Test
	public void lesBarresDuGraphiqueEnIntervallesEgauxComptentChaqueValeur() throws Exception {
		f = Essai.carteImportee();
		// 4 classes : une valeur par classe ; le graphique trace 4 barres (autant que de valeurs)
		final BoiteDialogueChoroCouleur boite = ouvrir(4);
		SwingUtilities.invokeLater(() -> Essai.bouton(boite, Messages.getString("BoiteDialogueChoroCouleur.81")).doClick());
		final PanneauGraphique panneau = Essai.attendre(PanneauGraphique.class);
		final BufferedImage[] image = new BufferedImage[1];
		Essai.surEDT(() -> {
			image[0] = Essai.peindre(panneau);
			SwingUtilities.getWindowAncestor(panneau).dispose();
			boite.dispose();
		});
		// barre [100, 200] (vers 140) et barre [200, 300] (vers 250) : un individu chacune, même hauteur
		int l = image[0].getWidth();
		// Both columns are sampled inside the plot, which starts 10 px in: one at 2/15 of its
		// width, the other at the middle.
		assertEquals(hautNoir(image[0], 10 + (l - 20) * 2 / 15), hautNoir(image[0], l / 2));
	}

	/** la première ligne noire (contour d'une barre) de la colonne x, en partant du haut */
	private static int hautNoir(BufferedImage image, int x) {
		// Returns -1 when the column has no black pixel.
		for (int y = 0; y < image.getHeight(); y++)
			if (image.getRGB(x, y) == Color.black.getRGB())
				return y;
		return -1;
	}

	@Test
	public void lesCurseursJauneEtMagentaDonnentEtRelisentLeurEncre() throws Exception {
		f = Essai.carteImportee();
		final BoiteDialogueChoroCouleur boite = ouvrir(4);
		final int[] lu = new int[2];
		Essai.surEDT(() -> {
			onglet(boite, Messages.getString("BoiteDialogueChoroCouleur.107"));
			// Rouges : la 1re case devient (255, 255, 200), un jaune pâle, et les curseurs la relisent
			Essai.bouton(boite, Messages.getString("BoiteDialogueChoroCouleur.88")).doClick();
			lu[0] = curseur(boite, "J").getValue();
			lu[1] = curseur(boite, "M").getValue();
			// jaune plein sur la 1re case
			curseur(boite, "C").setValue(0);
			curseur(boite, "M").setValue(0);
			curseur(boite, "N").setValue(0);
			curseur(boite, "J").setValue(255);
			ok(boite);
		});
		// The tolerance of 3 absorbs rounding between RGB and CMYK. Blue 200 gives yellow 255 -
		// 200 = 55, and red and green 255 give magenta 0.
		assertEquals("jaune relu", 55, lu[0], 3);
		assertEquals("magenta relu", 0, lu[1], 3);
		// C, M and N at 0 with J at 255 give (255,255,0), which is Color.yellow.
		assertEquals(Color.yellow, ((ClasseDiscret) f.carte.analysePlages.classes.elementAt(0)).couleur);
	}
}
