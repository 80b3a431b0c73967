package guiInterface;

import carto.AnalyseSymboles;
import carto.Carte;
import carto.ClasseDiscret;
import carto.FondCarte;
import carto.MetaPolygone;
import carto.ParamsPolygone;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Dessin de la légende de la carte : une ligne par classe pour les plages (analyses 1, 3 et 4),
 * trois symboles (valeurs maxi, médiane et mini) pour les symboles proportionnels (analyse 2).
 * Le dessin part de (0,0) dans le Graphics reçu : la mise en page (goLegende) le réutilise
 * entre getFond().setPourMEP(true) et setPourMEP(false).
 */
public class PanneauLegende extends JPanel {

	private Carte carte;
	private FondCarte fond;

	/**
	 * @param carte la carte dont on dessine la légende
	 * @param fond le fond de carte, qui porte la taille des symboles dessinés
	 * @param fenetre la fenêtre de légende, qui dimensionne le panneau
	 */
	public PanneauLegende(Carte carte, FondCarte fond, FenetreLegende fenetre) {
		this.carte = carte;
		this.fond = fond;
		// la mise en page dessine ce panneau sur la page : pas de tampon propre, qui la recouvrirait
		setDoubleBuffered(false);
	}

	public void setCarte(Carte carte) {
		this.carte = carte;
	}

	public FondCarte getFond() {
		return fond;
	}

	public void paintComponent(Graphics g) {
		// sur la page, seulement le titre, les cases et les textes : pas le fond du panneau
		if (!fond.isPourMEP())
			super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		if (carte.getPoliceLegende() != null)
			g2.setFont(carte.getPoliceLegende());
		FontMetrics fm = g2.getFontMetrics();
		int y = 10;

		// titre de la légende, s'il a été défini
		String titre;
		if (carte.getTypeAnalyse() == 2)
			titre = carte.analyseSymb.titreLegende;
		else
			titre = carte.analysePlages.titreLegende;
		if (titre != null) {
			g2.setPaint(Color.black);
			g2.drawString(titre, 10, y + fm.getAscent());
			y += fm.getHeight() + 6;
		}

		if (carte.getTypeAnalyse() == 1 || carte.getTypeAnalyse() > 2)
			dessinerClasses(g2, fm, y);
		else if (carte.getTypeAnalyse() == 2)
			dessinerSymboles(g2, fm, y);
	}

	/** une ligne de 26 pixels par classe : la couleur de la classe et son libellé */
	private void dessinerClasses(Graphics2D g2, FontMetrics fm, int y) {
		for (int i = 0; i < carte.analysePlages.nbreClasses; i++) {
			ClasseDiscret cl = (ClasseDiscret) carte.analysePlages.classes.elementAt(i);
			int yLigne = y + i * 26;
			g2.setPaint(cl.couleur);
			g2.fillRect(10, yLigne, 30, 20);
			g2.setPaint(Color.black);
			g2.drawRect(10, yLigne, 30, 20);
			// sans libellé saisi, les bornes de la classe
			String libelle = cl.titreLeg;
			if (libelle == null || libelle.length() == 0)
				libelle = cl.limiteInf + " - " + cl.limiteSup; //$NON-NLS-1$
			g2.drawString(libelle, 50, yLigne + (20 + fm.getAscent() - fm.getDescent()) / 2);
		}
	}

	/**
	 * les symboles des entités de valeur maxi, médiane et mini, de la taille et des couleurs
	 * que leur donne FondCarte.drawFondCarte sur la carte, suivis de leur valeur
	 */
	private void dessinerSymboles(Graphics2D g2, FontMetrics fm, int y) {
		AnalyseSymboles as = carte.analyseSymb;
		int[] index = {as.legMaxIndex, as.legMedIndex, as.legMinIndex};
		double[] valeurs = {as.legMaxValeur, as.legMedValeur, as.legMinValeur};
		ParamsPolygone[] params = new ParamsPolygone[3];
		int[] tailles = new int[3];
		int tailleMax = 0;
		for (int k = 0; k < 3; k++) {
			params[k] = ((MetaPolygone) fond.getEnsMetaPoly().elementAt(index[k])).getParams();
			if (!fond.isPourMEP())
				tailles[k] = (int) (params[k].tailleSymbole * as.cS);
			else
				tailles[k] = (int) (params[k].tailleSymbole * fond.getCoefMEP());
			if (tailles[k] > tailleMax)
				tailleMax = tailles[k];
		}

		int xCentre = 10 + tailleMax / 2;
		for (int k = 0; k < 3; k++) {
			int taille = tailles[k];
			Color cSurface;
			Color cContour;
			if (!params[k].negatif) {
				cSurface = as.couleurSymbole;
				cContour = params[k].estEvide ? as.couleurSymbole : as.couleurContour;
			} else {
				cSurface = as.couleurSymboleNeg;
				cContour = params[k].estEvide ? as.couleurSymboleNeg : as.couleurContourNeg;
			}
			PanneauSymbole.dessiner(g2, as, cSurface, cContour, !params[k].estEvide, xCentre - taille / 2, y, taille);

			g2.setPaint(Color.black);
			g2.drawString(String.valueOf(valeurs[k]), 10 + tailleMax + 10,
					y + (taille + fm.getAscent() - fm.getDescent()) / 2);
			y += Math.max(taille, fm.getHeight()) + 8;
		}
	}
}
