package guiInterface;

import carto.AnalyseSymboles;
import carto.Carte;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * Aperçu du symbole dans la boîte de dialogue des symboles proportionnels : un symbole centré,
 * de côté ou de diamètre la racine de la surface de référence, dans les couleurs des valeurs
 * positives ou, si « Positifs » n'est pas coché, des valeurs négatives. Dessiné comme
 * FondCarte.drawFondCarte dessine les symboles de la carte.
 */
public class PanneauSymbole extends JPanel {

	private BoiteDialogueSymbolique dialog;
	private Carte tempCarte;

	public PanneauSymbole(BoiteDialogueSymbolique dialog, Carte tempCarte) {
		this.dialog = dialog;
		this.tempCarte = tempCarte;
	}

	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		Graphics2D g2 = (Graphics2D) g;
		AnalyseSymboles as = tempCarte.analyseSymb;
		int taille = (int) Math.sqrt(as.surfRef);
		int x = (getWidth() - taille) / 2;
		int y = (getHeight() - taille) / 2;
		Color cSurface;
		Color cContour;
		if (dialog.jrbCVPos.isSelected()) {
			cSurface = as.couleurSymbole;
			cContour = as.couleurContour;
		} else {
			cSurface = as.couleurSymboleNeg;
			cContour = as.couleurContourNeg;
		}
		dessiner(g2, as, cSurface, cContour, true, x, y, taille);
	}

	/**
	 * un symbole (cercle ou carré selon typeSymbole) dont le coin haut gauche est en (x, y) :
	 * sa surface dans la couleur donnée avec l'opacité de l'analyse s'il est plein, puis son contour
	 */
	static void dessiner(Graphics2D g2, AnalyseSymboles as, Color cSurface, Color cContour, boolean plein, int x, int y, int taille) {
		if (plein) {
			g2.setPaint(new Color(cSurface.getRed(), cSurface.getGreen(), cSurface.getBlue(),
					(int) (as.opacite * 255)));
			if (as.typeSymbole == 0)
				g2.fillOval(x, y, taille, taille);
			else
				g2.fillRect(x, y, taille, taille);
		}
		g2.setPaint(cContour);
		if (as.typeSymbole == 0)
			g2.drawOval(x, y, taille, taille);
		else
			g2.drawRect(x, y, taille, taille);
	}
}
