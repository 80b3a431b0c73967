package guiInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.geom.AffineTransform;

public class goLegende extends GraphicObject {

	private PanneauLegende legende;
	private double  coefMEP=0.0;
	
	public goLegende(Point position, Dimension size, PanneauLegende legende1) {
		super(position, size);
		setType("Legende"); //$NON-NLS-1$
		legende = legende1;
		// The frame takes the panel's current size, replacing the size given.
		setWidth(legende.getWidth());
		setHeight(legende.getHeight());
	}

	public void draw(Graphics g){
		// Nothing is drawn until the legend's map has a nonzero layout coefficient, as set by
		// goCarte.draw.
		if (legende.getFond().getCoefMEP ()==0){
			return;
		}
        Graphics2D g2 = (Graphics2D) g;
        Paint originePaint = g2.getPaint ();      	
        AffineTransform oatx = g2.getTransform ();		
		g2.rotate(Math.toRadians(getRotation()));		
        g2.translate(getX (), getY ());
        //Contours
		g2.setPaint(Color.black);
		//Dessin du contenu de la légende
		//on dit au fond de carte de se transformer en fonction du coeff
		legende.getFond().setPourMEP(true);
		// The panel paints relative to the translated origin, with the map in layout mode only
		// during this call.
		legende.paint (g);
		legende.getFond().setPourMEP(false);
		
		//On remet le systeme de transformation à l'etat avant le calcul des coord
		g2.setTransform (oatx);
		g2.setPaint (originePaint);		
	}

}
