/*
 * Draws a black straight segment from the object's position to a second point, rotating by the
 * object's rotation and restoring paint and transform afterwards.
 */
package guiInterface;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.geom.AffineTransform;

public class goLigne extends GraphicObject {
	
	private Point pt2;
	private double epaisseur=0.2;
	
	public goLigne(Point pt1, Point pt2){
		super(pt1);		
		this.pt2=pt2;
	}
	
	public void draw(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Paint originePaint = g2.getPaint ();      	
        AffineTransform oatx = g2.getTransform ();		
		g2.rotate(Math.toRadians(getRotation ()));
        g2.setPaint (Color.black);
        // The second point is used as given, so changing the position does not move it.
        g2.drawLine(getX(), getY(), pt2.x, pt2.y);
        g2.setPaint(originePaint);
        g2.setTransform (oatx);
	}

}
