/*
 * Draws a map scale bar: an open bracket whose base spans the object's width, with "0" at the left
 * end and the stored kilometre count at the right end. Paint and transform are saved before
 * drawing and restored afterwards, so later objects see the graphics state unchanged.
 */
package guiInterface;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.geom.AffineTransform;

public class goEchelle extends GraphicObject {
	/**
	 * Kilometres printed at the right end; it is only a label, since the bar length comes from the
	 * width.
	 */
	int m_kms=0;
	
	public goEchelle(Point position, Dimension size, int kms){
		super(position, size);
		m_kms=kms;
	}
	
	public goEchelle(int posX, int posY, Dimension size, int kms){
		super(posX, posY, size);
		m_kms=kms;
	}
	
	public goEchelle(int posX, int posY, int width, int height, int kms){
		super(posX, posY, width, height);
		m_kms=kms;
	}
	
	public goEchelle(Point position, Dimension size, int kms, double rotation){
		super(position, size, rotation);
		m_kms=kms;
	}
	
	public goEchelle(int posX, int posY, int width, int height, int kms, double rotation){
		super(posX, posY, width, height, rotation);
		m_kms=kms;
	}

    public void draw(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        Paint originePaint = g2.getPaint ();      	
        AffineTransform oatx = g2.getTransform ();		
		// The rotation turns about the graphics origin, not about the bar's position.
		g2.rotate(Math.toRadians(getRotation ()));
        g2.setPaint (Color.black);
        // Ticks run from y down to y+5, with the base at y+5; for example x=10, y=20, width=100
        // gives a base from (10,25) to (110,25).
        g2.drawLine(getX(), getY()+5, getX(), getY());
        g2.drawLine(getX(), getY()+5, getX()+getWidth(), getY()+5);
        g2.drawLine(getX()+getWidth(), getY()+5, getX()+getWidth(), getY());
        g2.drawString("0",getX()-2, getY()-5); //$NON-NLS-1$
        g2.drawString(String.valueOf(m_kms)+" km",getX()+getWidth()-5, getY()-5); //$NON-NLS-1$
        g2.setPaint (originePaint);
		g2.setTransform (oatx);
    }
}
