package guiInterface;

import carto.Carte;
import carto.ClasseDiscret;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JPanel;

/**
 * Histogramme du champ analysé, entre sa valeur mini et sa valeur maxi : les classes de la carte
 * (en couleur, hauteur = leur effectif) et, par-dessus, les barres de fréquence (contour noir),
 * sur la même échelle verticale. Au survol de la souris, la boîte de dialogue affiche la valeur
 * sous le pointeur, sa classe, l'effectif et la fréquence de cette classe.
 */
public class PanneauGraphique extends JPanel {

	// marges autour du graphique, en pixels
	private static final int GAUCHE = 10;
	private static final int DROITE = 10;
	private static final int HAUT = 10;
	private static final int BAS = 20;

	private int nbFR;
	private Carte carte;
	private BoiteDialogueGraphique dialog;
	private double[][] grBornesV;
	private int[] grCI;
	private long hMax;
	private double vmin;
	private double vmax;

	public PanneauGraphique(int nbFR, Carte carte, BoiteDialogueGraphique dialog,
			double[][] grBornesV, int[] grCI, long hMax, double vmin, double vmax) {
		this.nbFR = nbFR;
		this.carte = carte;
		this.dialog = dialog;
		this.grBornesV = grBornesV;
		this.grCI = grCI;
		this.hMax = hMax;
		this.vmin = vmin;
		this.vmax = vmax;
		setBackground(Color.white);
		addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent evt) {
				survol(evt);
			}
		});
	}

	/** nouvelles barres de fréquence (curseur du nombre de barres) */
	public void majFR(int nbFR, double[][] grBornesV, int[] grCI) {
		this.nbFR = nbFR;
		this.grBornesV = grBornesV;
		this.grCI = grCI;
		// l'échelle verticale suit le plus grand effectif, classe ou barre, comme BoiteDialogueGraphique.grRafraichit
		hMax = 0;
		for (int i = 0; i < carte.analysePlages.nbreClasses; i++)
			if (((ClasseDiscret) carte.analysePlages.classes.elementAt(i)).nbreIndividus > hMax)
				hMax = ((ClasseDiscret) carte.analysePlages.classes.elementAt(i)).nbreIndividus;
		for (int k = 0; k < nbFR; k++)
			if (grCI[k] > hMax)
				hMax = grCI[k];
		repaint();
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		int base = getHeight() - BAS;

		// les classes de la carte
		for (int i = 0; i < carte.analysePlages.nbreClasses; i++) {
			ClasseDiscret cl = (ClasseDiscret) carte.analysePlages.classes.elementAt(i);
			int x1 = xValeur(cl.limiteInf);
			int h = hauteur(cl.nbreIndividus);
			g2.setPaint(cl.couleur);
			g2.fillRect(x1, base - h, xValeur(cl.limiteSup) - x1, h);
		}

		// les barres de fréquence
		g2.setPaint(Color.black);
		for (int k = 0; k < nbFR; k++) {
			int x1 = xValeur(grBornesV[k][0]);
			int h = hauteur(grCI[k]);
			g2.drawRect(x1, base - h, xValeur(grBornesV[k][1]) - x1, h);
		}

		// l'axe des valeurs et ses bornes
		g2.drawLine(GAUCHE, base, getWidth() - DROITE, base);
		g2.setFont(new Font("Dialog", 0, 10)); //$NON-NLS-1$
		g2.drawString(String.valueOf(vmin), GAUCHE, getHeight() - 5);
		String max = String.valueOf(vmax);
		g2.drawString(max, getWidth() - DROITE - g2.getFontMetrics().stringWidth(max), getHeight() - 5);
	}

	/** abscisse d'une valeur */
	private int xValeur(double valeur) {
		return GAUCHE + (int) ((valeur - vmin) * (getWidth() - GAUCHE - DROITE) / (vmax - vmin));
	}

	/** hauteur en pixels d'un effectif */
	private int hauteur(long effectif) {
		return (int) ((double) effectif * (getHeight() - HAUT - BAS) / hMax);
	}

	/** la valeur sous le pointeur, sa classe, l'effectif et la fréquence de la classe */
	private void survol(MouseEvent evt) {
		if (evt.getX() < GAUCHE || evt.getX() > getWidth() - DROITE)
			return;
		double valeur = vmin + (evt.getX() - GAUCHE) * (vmax - vmin) / (getWidth() - GAUCHE - DROITE);
		dialog.afficheValeur(valeur);
		for (int i = 0; i < carte.analysePlages.nbreClasses; i++) {
			ClasseDiscret cl = (ClasseDiscret) carte.analysePlages.classes.elementAt(i);
			if (valeur >= cl.limiteInf && valeur <= cl.limiteSup) {
				dialog.afficheClasse(i);
				dialog.afficheN(cl.nbreIndividus);
				dialog.afficheF(cl.partIndividus);
				break;
			}
		}
	}
}
