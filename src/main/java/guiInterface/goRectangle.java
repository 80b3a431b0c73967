/*
 * Draws the black outline of a rectangle at the object's position and size, saving paint and
 * transform first and restoring them after drawing.
 */
package guiInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.geom.AffineTransform;

/**
 * Rectangle MEP.
 */

public class goRectangle extends GraphicObject {	

	/**
	 * Créé à partir d'une position et d'une taille
	 * @param position
	 * @param taille
	 */
	public goRectangle(Point position, Dimension taille){
		super (position, taille);
    }

    public void draw(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Paint originePaint = g2.getPaint ();   
        AffineTransform oatx = g2.getTransform ();		
		// The rotation turns about the graphics origin, not the rectangle's corner, so a nonzero
		// angle also moves the rectangle.
		g2.rotate(Math.toRadians(getRotation ()));

        g2.setPaint (Color.black);
                
        g2.drawRect(getX(), getY(), getWidth(), getHeight());
        g2.setPaint (originePaint);
        g2.setTransform (oatx);
    }
}
