package guiInterface;

import carto.FondCarte;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;

/**
 * Layout element that draws a FondCarte inside its frame, scaled to fit.
 */
public class goCarte extends GraphicObject{
	
	// le fondCarte contient toutes les données
	private FondCarte fondCarte;
	//Coef : coefficient à utilisé pour obtenir un fond de carte à l'échelle 1/1 (pour la MEP ça marche mais en zoom l'épaisseur de la ligne n'est pas modifiée)
	private double coef;
	private double coefMEP=0;
	
	private int larg1;
	private int haut1;
	
	
	public goCarte(){
		setType("Carte"); //$NON-NLS-1$
	}
	
	public goCarte(Point position, Dimension size, FondCarte fondCarte){
		super(position, size);
		setType("Carte"); //$NON-NLS-1$
		this.fondCarte = fondCarte;
		// The smaller ratio is kept and the frame is shrunk on the other axis to the map's
		// proportions.
		coef=calculCoeff(getWidth(),getHeight(),fondCarte);	
	}
	



	public FondCarte getFondCarte() {
		return fondCarte;
	}

	public void setFondCarte(FondCarte fondCarte) {
		this.fondCarte = fondCarte;
	}

	@Override
	public void draw(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		AffineTransform oatx = g2.getTransform ();		
		g2.rotate(Math.toRadians(getRotation ()));
		g2.translate(getX(), getY());
		// Layout mode stays on only while drawFondCarte runs.
		fondCarte.setPourMEP (true);
		fondCarte.calculerCoord( 0,0,coef);
		
		// Zero means not yet computed. It is computed on the first draw and cached, so later frame
		// resizes leave it unchanged.
		if (coefMEP == 0.0){
			coefMEP=calculeCoefMEP();
		}
			//On informe le fondCarte
			fondCarte.setCoefMEP (coefMEP);
			
				fondCarte.drawFondCarte(g);
			fondCarte.setPourMEP (false);

			g2.setTransform (oatx);
		
	}
	
	
	/**
	 * compare la taille du fond de carte et la taille transferée, garde le coefficient le plus petit et recalcule le cadre en fonction
	 * @param inputWidth largeur transferée
	 * @param inputHeight hauteur transferée
	 * @param fondCarte
	 * @return le coefficient retenu
	 * 
	 */
	public double calculCoeff(int inputWidth, int inputHeight, FondCarte fondCarte){
		
		double coeffX;
		double coeffY;
		
		// Frame 200x100, map 400x400: coeffX 0.5, coeffY 0.25. coeffY is kept and the width
		// becomes 100.
		coeffX = (double)inputWidth / fondCarte.getLargeur ();
		coeffY = (double)inputHeight / fondCarte.getHauteur ();
		
		if (coeffX>coeffY){
			//On reinitialise les dimensions du cadre de la MEP
			this.setWidth ((int)(fondCarte.getLargeur() * coeffY));
			return coeffY;
		}else{
			this.setHeight ((int)(fondCarte.getHauteur() * coeffX));
			return coeffX;
		}
		
	}
	
	public double calculeCoefMEP(){
		//On cherche la limite de la carte
		double [] extremes;
		extremes = fondCarte.trouverLimites ();
		double largeurE, hauteurE;
		largeurE = extremes[2] - extremes[0];
		hauteurE = extremes[3] - extremes[1];
		
		double c1,coeffX,coeffY;
		
		//C1:C1<-Facteur global pour ramener les dimensions de l'element à celle du cadre de MEP
		//coeffX ET coeffY ramènent l'élément aux dimensions du cadre tout en ayant la même forme qu'elle
		c1 = java.lang.Math.sqrt (java.lang.Math.abs ((this.getHeight () * this.getWidth ()) / (hauteurE * largeurE)));
		coeffX = (java.lang.Math.abs ((double)this.getWidth ()  / largeurE)) / c1;
		coeffY = (java.lang.Math.abs ((double)this.getHeight () / hauteurE )) / c1;
		
		//On retient le plus petit des deux facteurs
		if (coeffX<coeffY){
			return coeffX;
		}else{
			return coeffY;
		}
	}
}
