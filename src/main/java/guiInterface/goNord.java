/*
 * Draws a north arrow: a narrow black triangle with its tip 15 pixels above the position and its
 * 4-pixel base 15 pixels below, plus an N label to the right.
 */
package guiInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.geom.AffineTransform;

public class goNord extends GraphicObject {
	
	public goNord(Point position){
		// The fixed 10 by 10 size is smaller than the 30-pixel-high arrow drawn.
		super(position, new Dimension(10,10));
	}

	public void draw(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Paint originePaint = g2.getPaint ();      	
        AffineTransform oatx = g2.getTransform ();		
		g2.rotate(Math.toRadians(getRotation ()));
        g2.setPaint (Color.black);
        g2.drawLine(getX()-2, getY()+15, getX(), getY()-15);
        g2.drawLine(getX(), getY()-15, getX()+2, getY()+15);
        g2.drawLine(getX()-2, getY()+15, getX()+2, getY()+15);
        g2.drawString("N",getX()+5, getY()+5); //$NON-NLS-1$
        g2.setPaint(originePaint);
        g2.setTransform (oatx);
	}

}
